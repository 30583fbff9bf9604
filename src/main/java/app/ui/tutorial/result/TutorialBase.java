/*
 * Base for screen tutorials: show records offsetY and the callback, and startTutorial then decides
 * from shouldShow, showAgain and a stored seen flag whether to open a TutorialHighlight over the
 * given steps.
 */
package app.ui.tutorial.result;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import app.model.TutorialStep;
import app.ui.tutorial.TutorialHighlight;
import app.util.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A tutorial over a screen of activityRef. It starts when shouldShow is set, once per tutorial,
 * or again every time when showAgain is set.
 */
public abstract class TutorialBase {

    /**
     * The simple class name, which also keys the seen flag, so each subclass has its own flag.
     */
    public final String TAG = Logger.tagFor(getClass());

    public final boolean showAgain;
    public final boolean shouldShow;
    public WeakReference<Activity> activityRef = new WeakReference<>(null);
    public boolean compactMode;
    public Integer offsetY;
    public TutorialHighlight.Callback callback;

    public TutorialBase(boolean showAgain, boolean shouldShow) {
        this.showAgain = showAgain;
        this.shouldShow = shouldShow;
    }

    /** Subclasses gather their steps after this and start them with startTutorial. */
    public void show(Integer offsetY, String widgetId, TutorialHighlight.Callback callback) {
        Logger.log(TAG, "show for " + widgetId);
        this.offsetY = offsetY;
        this.callback = callback;
    }

    public boolean canHighlight(View view) {
        // A view qualifies only when it exists, is shown with its ancestors visible, and has a
        // nonzero laid-out size.
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    public <T> T findViewHolder(RecyclerView recyclerView, int position, Class<T> type) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // Null when no holder is bound at that position or it is of another type.
        return type.isInstance(holder) ? type.cast(holder) : null;
    }

    public void startTutorial(Activity activity, List<Pair<View, TutorialStep>> steps, TutorialHighlight.Callback callback) {
        SharedPreferences seen = activity.getSharedPreferences("tutorials", Activity.MODE_PRIVATE);
        // Nothing starts when shouldShow is false, there are no steps, or the flag is set and
        // showAgain is not.
        if (!shouldShow || steps.isEmpty() || (!showAgain && seen.getBoolean(TAG, false))) {
            return;
        }
        // The flag is written before the overlay opens, so leaving mid-tutorial still counts as
        // seen.
        seen.edit().putBoolean(TAG, true).apply();
        // A missing offsetY means 0, and a callback passed here wins over the one stored by show.
        new TutorialHighlight(activity, steps, offsetY == null ? 0 : offsetY, callback != null ? callback : this.callback).show();
    }
}

/*
 * Lays a full-window overlay on the activity's decor view and walks target views paired with
 * TutorialStep settings. show attaches it and opens step 0; the button advances index until the
 * last step, where it finishes, as skip does at once. finish detaches the overlay, then tells the
 * callback if one was given.
 */
package app.ui.tutorial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.welritix.apps.android.betdata.R;

import app.model.TutorialStep;

import java.util.List;

/**
 * An overlay over the activity that walks the steps in order: each shows its title and text,
 * frames its target when asked, and offers its button and, while showSkip, a skip. The callback
 * hears when the tutorial ends.
 */
public class TutorialHighlight extends FrameLayout {

    public interface Callback {
        void onTutorialFinished();
    }

    public final Activity activity;
    public final List<Pair<View, TutorialStep>> steps;
    public final int offsetY;
    public final Callback callback;
    /**
     * Position of the step now shown; set only by showStep and read by the button to choose
     * between the next step and finish.
     */
    public int index;

    public final View frame;
    public final TextView title;
    public final TextView text;
    public final TextView button;
    public final View skip;

    public TutorialHighlight(Activity activity, List<Pair<View, TutorialStep>> steps, int offsetY, Callback callback) {
        super(activity);
        this.activity = activity;
        this.steps = steps;
        this.offsetY = offsetY;
        this.callback = callback;
        inflate(activity, R.layout.view_tutorial_highlight, this);
        frame = findViewById(R.id.tutorial_frame);
        title = findViewById(R.id.tutorial_title);
        text = findViewById(R.id.tutorial_text);
        button = findViewById(R.id.tutorial_button);
        skip = findViewById(R.id.tutorial_skip);
        button.setOnClickListener(v -> {
            if (index < steps.size() - 1) {
                showStep(index + 1);
            } else {
                finish();
            }
        });
        skip.setOnClickListener(v -> finish());
        // Marks the overlay clickable so it consumes taps that would otherwise reach the screen
        // beneath it.
        setClickable(true);
    }

    public void show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The overlay is attached at full size before step 0 is drawn, and finish later removes it
        // from that same parent.
        showStep(0);
    }

    public void showStep(int index) {
        this.index = index;
        View target = steps.get(index).first;
        TutorialStep step = steps.get(index).second;
        // A titleRes of 0 means the step has no title, so the view is hidden.
        title.setVisibility(step.titleRes == 0 ? GONE : VISIBLE);
        if (step.titleRes != 0) {
            title.setText(step.titleRes);
        }
        text.setText(step.text != null ? step.text : activity.getString(step.textRes));
        button.setText(step.buttonTextRes);
        skip.setVisibility(step.showSkip ? VISIBLE : GONE);
        frame.setVisibility(step.highlightTarget ? VISIBLE : GONE);
        if (step.highlightTarget) {
            int[] location = new int[2];
            target.getLocationInWindow(location);
            // The frame is the target grown by padding on each side: a 100 by 40 target at window
            // position (20, 300) with padding 8 and offsetY 50 gives a 116 by 56 frame at left 12,
            // top 242.
            LayoutParams params = new LayoutParams(target.getWidth() + 2 * step.padding, target.getHeight() + 2 * step.padding);
            params.leftMargin = location[0] - step.padding;
            params.topMargin = location[1] - step.padding - offsetY;
            frame.setLayoutParams(params);
        }
    }

    public void finish() {
        ((ViewGroup) getParent()).removeView(this);
        // The overlay is removed before the callback runs, so the callback sees the screen without
        // it.
        if (callback != null) {
            callback.onTutorialFinished();
        }
    }
}

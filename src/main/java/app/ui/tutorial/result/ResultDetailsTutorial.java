/*
 * Builds the ordered list of tutorial steps for the result-details screen and hands it to
 * startTutorial. After the base show call, it finds three views in the activity held by
 * activityRef. Each view that passes canHighlight adds one step, and the match-header step is
 * added only when AppConfig.mode is 2. If the activity is gone, no tutorial starts and a log line
 * is written.
 */
package app.ui.tutorial.result;

import android.app.Activity;
import android.view.View;

import com.welritix.apps.android.betdata.R;

import app.core.common.base.shared.AppConfig;
import app.model.TutorialStep;
import app.ui.tutorial.TutorialHighlight;
import app.util.Logger;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ResultDetailsTutorial extends TutorialBase {

	public ResultDetailsTutorial(boolean showAgain, boolean shouldShow) {
		super(showAgain, shouldShow);
	}


	@Override
	public void show(Integer offsetY, final String widgetId, final TutorialHighlight.Callback callback) {
		super.show(offsetY, widgetId, callback);

		final List<Pair<View, TutorialStep>> steps = new ArrayList<>();
		Activity activity = activityRef.get();
		if (activity != null) {
			final View headerWrapper = activity.findViewById(R.id.headerWrapper);
			final View headerTop = activity.findViewById(R.id.match_header);
			final View recyclerView = activity.findViewById(R.id.recycler_view);
			if (canHighlight(headerWrapper)) {
				TutorialStep step = new TutorialStep();
				step.textRes = R.string.result_details_tutorial_1;
				steps.add(new Pair<>(headerWrapper, step));
			}
			// This is the only step with a title, and it is skipped unless mode is 2, so in other
			// modes the tutorial has at most two steps.
			if (AppConfig.mode == 2 && canHighlight(headerTop)) {
				TutorialStep step1 = new TutorialStep();
				step1.titleRes = R.string.result_details_tutorial_title;
				step1.textRes = R.string.result_details_tutorial_2;
				steps.add(new Pair<>(headerTop, step1));
			}
			// The recycler-view step comes last, so it carries the finish button and hides skip.
			if (canHighlight(recyclerView)) {
				TutorialStep step = new TutorialStep();
				step.textRes = R.string.result_details_tutorial_3;
				step.padding = 0;
				step.buttonTextRes = R.string.finish;
				step.showSkip = false;
				steps.add(new Pair<>(recyclerView, step));
			}
			// This runs even when steps is empty, for example when no view passed canHighlight.
			startTutorial(activity, steps, null);
		} else {
			Logger.log(TAG, "Activity reference is null");
		}
	}
}

/*
 * Assembles the results-list tutorial and passes the steps to startTutorial in the order they are
 * added. Hints for the first result row come first, then one hint for each sorting-bar button.
 * Which steps exist depends on AppConfig.mode, on compactMode and on canHighlight for each target
 * view. The row steps also need a ResultHolder returned by findViewHolder for index 0.
 */
package app.ui.tutorial.result;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welritix.apps.android.betdata.R;
import com.welritix.apps.android.betdata.ui.component.SortingBar;

import app.core.common.base.shared.AppConfig;
import app.model.TutorialStep;
import app.ui.list.adapter.ResultsAdapter;
import app.ui.tutorial.TutorialHighlight;
import app.util.Logger;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ResultsTutorial extends TutorialBase {

	public ResultsTutorial(boolean showAgain, boolean shouldShow) {
		super(showAgain, shouldShow);
	}

	@Override
	public void show(Integer offsetY, String widgetId, TutorialHighlight.Callback callback) {
		super.show(offsetY, widgetId, callback);

		List<Pair<View, TutorialStep>> steps = new ArrayList<>();
		Activity activity = activityRef.get();
		if (activity != null) {
			RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
			SortingBar sortingBar = activity.findViewById(R.id.sorting_bar);
			if (recyclerView != null) {
				// If no holder is found, all row steps are skipped, but the sorting-bar steps
				// below are still added.
				ResultsAdapter.ResultHolder holder = findViewHolder(recyclerView, 0, ResultsAdapter.ResultHolder.class);
				if (holder != null) {
					if (AppConfig.mode == 2) {
						if (compactMode) {
							// both hints are shown in a single step
							TutorialStep step = new TutorialStep();
							step.titleRes = R.string.results_tutorial_title;
							String s1 = activity.getString(R.string.results_tutorial_1);
							String s2 = activity.getString(R.string.results_tutorial_2);
							// The two hints are joined with a newline, so "A" and "B" become
							// "A\nB", and the step sets text instead of textRes.
							step.text = s1 + "\n" + s2;
							// Unlike every other step here, this one is added without a
							// canHighlight check on resultView.
							steps.add(new Pair<>(holder.resultView, step));
						} else {
							if (canHighlight(holder.resultView)) {
								TutorialStep step1 = new TutorialStep();
								step1.titleRes = R.string.results_tutorial_title;
								step1.textRes = R.string.results_tutorial_1;
								steps.add(new Pair<>(holder.resultView, step1));
							}
							// Both steps target the same resultView, so the user sees two hints in
							// a row on one view.
							if (canHighlight(holder.resultView)) {
								TutorialStep step2 = new TutorialStep();
								step2.titleRes = R.string.results_tutorial_title;
								step2.textRes = R.string.results_tutorial_2;
								steps.add(new Pair<>(holder.resultView, step2));
							}
						}
					}
					if (canHighlight(holder.infoView)) {
						TutorialStep step3 = new TutorialStep();
						step3.titleRes = R.string.results_tutorial_title;
						// The info hint reuses a string from the matches tutorial, as the
						// sorting-bar steps below do.
						step3.textRes = R.string.matches_tutorial_4;
						steps.add(new Pair<>(holder.infoView, step3));
					}
					if (canHighlight(holder.itemView)) {
						TutorialStep step4 = new TutorialStep();
						step4.titleRes = R.string.results_tutorial_title;
						step4.textRes = R.string.results_tutorial_3;
						steps.add(new Pair<>(holder.itemView, step4));
					}
				}
			}
			if (sortingBar != null) {
				if (canHighlight(sortingBar.getSortByCountry())) {
					TutorialStep step = new TutorialStep();
					step.titleRes = R.string.results_tutorial_title;
					step.textRes = R.string.matches_tutorial_6;
					// Each sorting-bar step sets highlightTarget to false, unlike the row steps.
					step.highlightTarget = false;
					steps.add(new Pair<>(sortingBar.getSortByCountry(), step));
				}
				if (canHighlight(sortingBar.getSortByTime())) {
					TutorialStep step = new TutorialStep();
					step.titleRes = R.string.results_tutorial_title;
					step.textRes = R.string.matches_tutorial_7;
					step.highlightTarget = false;
					// In mode 0 neither the tipster steps nor the odds steps are added, so the
					// time step becomes the closing one and takes the finish button.
					if (AppConfig.mode == 0) {
						step.buttonTextRes = R.string.finish;
						step.showSkip = false;
					}
					steps.add(new Pair<>(sortingBar.getSortByTime(), step));
				}
				// Tipster steps appear only in mode 2, between the time step and the odds steps.
				if (AppConfig.mode == 2) {
					if (canHighlight(sortingBar.getSortByTipster1())) {
						TutorialStep step = new TutorialStep();
						step.titleRes = R.string.results_tutorial_title;
						step.textRes = R.string.matches_tutorial_8;
						step.highlightTarget = false;
						steps.add(new Pair<>(sortingBar.getSortByTipster1(), step));
					}
					if (canHighlight(sortingBar.getSortByTipsterX())) {
						TutorialStep step = new TutorialStep();
						step.titleRes = R.string.results_tutorial_title;
						step.textRes = R.string.matches_tutorial_9;
						step.highlightTarget = false;
						steps.add(new Pair<>(sortingBar.getSortByTipsterX(), step));
					}
					if (canHighlight(sortingBar.getSortByTipster2())) {
						TutorialStep step = new TutorialStep();
						step.titleRes = R.string.results_tutorial_title;
						step.textRes = R.string.matches_tutorial_10;
						step.highlightTarget = false;
						steps.add(new Pair<>(sortingBar.getSortByTipster2(), step));
					}
				}
				// In any mode other than 0 the three odds steps close the list, and the Odds2 step
				// carries finish with skip hidden.
				if (AppConfig.mode != 0) {
					if (canHighlight(sortingBar.getSortByOdds1())) {
						TutorialStep step = new TutorialStep();
						step.titleRes = R.string.results_tutorial_title;
						step.textRes = R.string.matches_tutorial_11;
						step.highlightTarget = false;
						steps.add(new Pair<>(sortingBar.getSortByOdds1(), step));
					}
					if (canHighlight(sortingBar.getSortByOddsX())) {
						TutorialStep step = new TutorialStep();
						step.titleRes = R.string.results_tutorial_title;
						step.textRes = R.string.matches_tutorial_12;
						step.highlightTarget = false;
						steps.add(new Pair<>(sortingBar.getSortByOddsX(), step));
					}
					if (canHighlight(sortingBar.getSortByOdds2())) {
						TutorialStep step = new TutorialStep();
						step.titleRes = R.string.results_tutorial_title;
						step.textRes = R.string.matches_tutorial_13;
						step.highlightTarget = false;
						step.buttonTextRes = R.string.finish;
						step.showSkip = false;
						steps.add(new Pair<>(sortingBar.getSortByOdds2(), step));
					}
				}
			}
			// Example: in mode 2, not compact, with every target passing canHighlight, the list
			// has 2 result, 1 info, 1 row, 1 country, 1 time, 3 tipster and 3 odds steps, 12 in
			// all.
			startTutorial(activity, steps, null);
		} else {
			Logger.log(TAG, "Activity reference is null");
		}
	}
}

/*
 * Draws the custom bar and statistic views onto a RecordingCanvas and checks the rounded rects,
 * paints, bitmaps and texts they produce, so drawing is checked as numbers rather than pixels.
 * TipstersBarView depends on the static AppConfig.mode, which one test changes, so an After hook
 * sets it back to 2. Views are sized with exact measure specs before onDraw is called on them
 * directly.
 */
package com.welritix.apps.android.betdata.ui.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welritix.apps.android.betdata.R;

import app.core.common.base.shared.AppConfig;
import app.core.common.base.shared.model.TeamStatistics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * AppConfig.mode is static and outlives a test; without this reset, the mode 0 set in
     * tipstersBarDrawsTheSharesOnlyInMode2 would suppress drawing in later tests.
     */
    @After
    public void resetMode() {
        AppConfig.mode = 2;
    }

    /**
     * EXACTLY specs force the requested size whatever the view would ask for, and layout then
     * places it at the origin so its width and height match.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Builds the bar from XML-style attributes with both bubble rows on or off and a 20px bar
     * height, then lays it out at 300 by 20.
     */
    private TipstersBarView tipstersBar(boolean bubbles) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.showTopBubbles, String.valueOf(bubbles))
                .addAttribute(R.attr.showBottomBubbles, String.valueOf(bubbles))
                .addAttribute(R.attr.barHeight, "20px")
                .build();
        TipstersBarView view = new TipstersBarView(activity, attrs);
        layout(view, 300, 20);
        return view;
    }

    @Test
    public void formBarFillsTheShareOfPossiblePoints() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.numOfMatches, "5")
                .addAttribute(R.attr.points, "10")
                .build();
        TeamFormBarView bar = new TeamFormBarView(activity, attrs);
        layout(bar, 300, 12);
        RecordingCanvas canvas = new RecordingCanvas();
        bar.onDraw(canvas);
        assertEquals(3, canvas.rects.size());
        assertEquals(198f, canvas.rects.get(2)[2], 0.01f);

        // With these figures the fill rect collapses: its right edge must not be past its left.
        bar.setFormData(0, 10);
        canvas = new RecordingCanvas();
        bar.onDraw(canvas);
        assertTrue(canvas.rects.get(2)[2] <= canvas.rects.get(2)[0]);
    }

    @Test
    public void tipstersBarDrawsTheSharesOnlyInMode2() {
        TipstersBarView view = tipstersBar(false);
        view.setCounts(40, 20, 40);
        RecordingCanvas canvas = new RecordingCanvas();
        view.onDraw(canvas);
        // shadow, border, draw across, home from the left, away from the right
        assertEquals(5, canvas.rects.size());
        assertEquals(view.drawBarPaint, canvas.paints.get(2));
        assertEquals(view.homeBarPaint, canvas.paints.get(3));
        // Counts 40, 20 and 40 out of 100 on a 300 px bar put the home rect's right edge at 120
        // and the away rect's left edge at 180. The 120 to 180 share comes from the full-width
        // draw rect underneath.
        assertEquals(120f, canvas.rects.get(3)[2], 0.01f);
        assertEquals(view.awayBarPaint, canvas.paints.get(4));
        assertEquals(180f, canvas.rects.get(4)[0], 0.01f);

        // In mode 0 the bar draws no rects at all.
        AppConfig.mode = 0;
        canvas = new RecordingCanvas();
        view.onDraw(canvas);
        assertEquals(0, canvas.rects.size());
    }

    @Test
    public void tipstersBarShowsLockAndUnavailableStates() {
        TipstersBarView view = tipstersBar(false);
        view.setCounts(40, 20, 40);
        // Locking swaps the draw-across paint for lockedPaint and adds exactly one bitmap.
        view.setIsLocked(true);
        RecordingCanvas canvas = new RecordingCanvas();
        view.onDraw(canvas);
        assertEquals(view.lockedPaint, canvas.paints.get(2));
        assertEquals(1, canvas.bitmaps);

        view.setIsLocked(false);
        // All-zero counts mark the view unavailable, so it draws only the shadow, the border and
        // one rect painted with a shaded gradient.
        view.setCounts(0, 0, 0);
        assertTrue(view.unavailable);
        canvas = new RecordingCanvas();
        view.onDraw(canvas);
        assertEquals(3, canvas.rects.size());
        assertEquals(view.gradientPaint, canvas.paints.get(2));
        assertNotNull(view.gradientPaint.getShader());
    }

    @Test
    public void tipstersBarMeasuresItsBubbleRows() {
        TipstersBarView plain = tipstersBar(false);
        TipstersBarView bubbles = tipstersBar(true);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        plain.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), unspecified);
        bubbles.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), unspecified);
        assertEquals(20, plain.getMeasuredHeight());
        // Each bubble row adds padding above and below the text bounds plus a top margin. With
        // both rows on, the measured height is the 20 px bar plus two such rows, truncated to int.
        float row = bubbles.bubblePaddingTop + bubbles.textBounds.height() + bubbles.bubblePaddingBottom + bubbles.bubbleMarginTop;
        assertEquals((int) (20 + 2 * row), bubbles.getMeasuredHeight());

        bubbles.setCounts(10, 20, 70);
        bubbles.setPercentages(10, 20, 70);
        RecordingCanvas canvas = new RecordingCanvas();
        bubbles.onDraw(canvas);
        // Percent labels are drawn before the count labels, each set in the order the values were
        // passed.
        assertEquals(java.util.Arrays.asList("10%", "20%", "70%", "10", "20", "70"), canvas.texts);
    }

    @Test
    public void teamStatisticsShowFiguresAndWeighTheChains() {
        TeamStatisticView view = new TeamStatisticView(activity);
        TeamStatistics stats = new TeamStatistics();
        stats.wins = 5;
        stats.draws = 3;
        stats.losses = 2;
        stats.over = 6;
        stats.under = 4;
        stats.goals01 = 1;
        stats.goals23 = 7;
        stats.goals46 = 2;
        // R.string.app_name serves only as a title resource here; it resolves to BetData.
        view.setStatistics(R.string.app_name, stats);

        assertEquals("BetData", view.titleView.getText().toString());
        int[] ids = {R.id.win, R.id.draw, R.id.loss, R.id.over, R.id.under, R.id.goals_01, R.id.goals_23, R.id.goals_46};
        float[] expected = {5, 3, 2, 6, 4, 1, 7, 2};
        float[] weights = new float[ids.length];
        for (int i = 0; i < ids.length; i++) {
            TextView figure = view.findViewById(ids[i]);
            assertEquals(String.valueOf((int) expected[i]), figure.getText().toString());
            // Each figure's horizontal weight in its ConstraintLayout chain equals its count, so
            // 5, 3 and 2 split the win, draw and loss chain 50, 30 and 20.
            weights[i] = ((ConstraintLayout.LayoutParams) figure.getLayoutParams()).horizontalWeight;
        }
        assertArrayEquals(expected, weights, 0.01f);
    }
}

/*
 * Builds one equally wide text button per label in the sorting_bar_labels array and hands them out
 * by position through fixed getters.
 */
package com.welritix.apps.android.betdata.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welritix.apps.android.betdata.R;

/**
 * The bar of the eight sort buttons over a list: country, time, the tipsters' 1 X 2, the odds'
 * 1 X 2.
 */
public class SortingBar extends LinearLayout {

    public final TextView[] buttons;

    public SortingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] labels = getResources().getStringArray(R.array.sorting_bar_labels);
        // The array length sets the button count, but the getters read indexes 0 to 7, so the
        // array needs at least eight labels.
        buttons = new TextView[labels.length];
        for (int i = 0; i < labels.length; i++) {
            buttons[i] = new TextView(context);
            buttons[i].setText(labels[i]);
            buttons[i].setGravity(Gravity.CENTER);
            buttons[i].setPadding(0, 12, 0, 12);
            // Width 0 with weight 1 splits the bar's width evenly among the buttons, whatever
            // their labels.
            addView(buttons[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Callers attach their own click handling to the returned views; the bar itself sets none.
     */
    public View getSortByCountry() {
        return buttons[0];
    }

    public View getSortByTime() {
        return buttons[1];
    }

    public View getSortByTipster1() {
        return buttons[2];
    }

    public View getSortByTipsterX() {
        return buttons[3];
    }

    public View getSortByTipster2() {
        return buttons[4];
    }

    public View getSortByOdds1() {
        return buttons[5];
    }

    public View getSortByOddsX() {
        return buttons[6];
    }

    public View getSortByOdds2() {
        return buttons[7];
    }
}

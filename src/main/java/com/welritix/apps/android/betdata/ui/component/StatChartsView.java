/*
 * Stacks one TeamStatisticView per call in a vertical column.
 */
package com.welritix.apps.android.betdata.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.core.common.base.shared.model.TeamStatistics;

/**
 * A column of team statistics, one TeamStatisticView each.
 */
public class StatChartsView extends LinearLayout {

    public StatChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Only appends. The title is a string resource id, and clearing is left to the caller, as
     * TeamDetailsActivity does with removeAllViews before refilling.
     */
    public void addStatistics(int title, TeamStatistics stats) {
        TeamStatisticView view = new TeamStatisticView(getContext());
        view.setStatistics(title, stats);
        addView(view);
    }
}

/*
 * Holds a radio choice and a list of result rows. Each row is tagged with whether it was a home
 * game, and changing the choice walks the rows and hides those of the other side.
 */
package com.welritix.apps.android.betdata.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welritix.apps.android.betdata.R;

/**
 * A team's results under a home / all / away choice: the choice shows the results of that side.
 */
public class HomeAllAwayView extends LinearLayout {

    public final RadioGroup choice;
    public final LinearLayout results;

    public HomeAllAwayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_home_all_away, this);
        choice = findViewById(R.id.home_all_away);
        results = findViewById(R.id.results_list);
        choice.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < results.getChildCount(); i++) {
                View row = results.getChildAt(i);
                boolean home = (Boolean) row.getTag();
                // All shows every row; otherwise a row shows when its home tag matches the choice,
                // so away hides home rows and home hides away rows.
                boolean shown = checkedId == R.id.all || (checkedId == R.id.home) == home;
                row.setVisibility(shown ? VISIBLE : GONE);
            }
        });
    }

    public void clear() {
        results.removeAllViews();
        // Resets the choice to all. Rows added afterwards start visible, and the filter only runs
        // again when the choice changes.
        choice.check(R.id.all);
    }

    /** Adds a result that the team played at home or away. */
    public void addResult(boolean home, String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTag(home);
        row.setPadding(0, 8, 0, 8);
        results.addView(row);
    }
}

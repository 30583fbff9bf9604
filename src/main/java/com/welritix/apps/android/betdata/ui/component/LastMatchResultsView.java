/*
 * Turns a comma-separated result string into a row of equal square marks, rebuilding the row on
 * every call.
 */
package com.welritix.apps.android.betdata.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welritix.apps.android.betdata.R;

/**
 * Shows a team's last matches, one coloured mark a match: W win, D draw, L loss.
 */
public class LastMatchResultsView extends LinearLayout {

    public LastMatchResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setLastResults(String lastResults) {
        removeAllViews();
        // Null or empty leaves the row cleared, since removeAllViews has already run.
        if (TextUtils.isEmpty(lastResults)) {
            return;
        }
        int size = getResources().getDimensionPixelSize(R.dimen.last_result_size);
        // "W,D,L" gives three marks. Any piece other than exactly W or L, including a letter with
        // spaces around it, takes the draw colour.
        for (String result : lastResults.split(",")) {
            TextView mark = new TextView(getContext());
            mark.setText(result);
            mark.setGravity(Gravity.CENTER);
            mark.setTextColor(getResources().getColor(R.color.white));
            mark.setBackgroundResource("W".equals(result) ? R.color.win : "L".equals(result) ? R.color.loss : R.color.draw_bg);
            LayoutParams params = new LayoutParams(size, size);
            // The margin is in raw pixels, not scaled by screen density.
            params.setMarginEnd(2);
            addView(mark, params);
        }
    }
}

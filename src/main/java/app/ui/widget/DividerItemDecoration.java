/*
 * Draws the divider drawable over the list after the rows, once per attached child, the last one
 * included.
 */
package app.ui.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider under each row of a list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public final Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            // Each divider starts at the row's bottom edge, spans the list width inside its
            // horizontal padding and is as tall as the drawable's intrinsic height.
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}

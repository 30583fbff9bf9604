/*
 * Draws a horizontal form bar: a bordered rounded track with a filled part whose length is the
 * points earned as a share of three points per match. The match and point counts come from XML
 * attributes in the constructor or from the setters, and each setter schedules a redraw and a
 * relayout. onDraw then paints three rounded rectangles, border, track and fill, with paints built
 * once in the constructor and reused on every draw.
 */
package com.welritix.apps.android.betdata.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import b.y.Utils;

import com.welritix.apps.android.betdata.R;

import app.core.common.base.shared.Styleable;

public class TeamFormBarView extends View {
    /**
     * Corner radius in pixels, shared by the border, the track and the fill.
     */
    public float cornerRadius;
    /**
     * Points earned; together with numOfMatches it sets how long the filled part is.
     */
    public int points;
    public int numOfMatches;
    public Paint borderPaint = new Paint();
    public Paint backgroundPaint;
    public Paint pointsPaint;

    public TeamFormBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamFormBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(context.getResources().getColor(R.color.tipster_bar_border));
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);

        backgroundPaint = new Paint();
        backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(context.getResources().getColor(R.color.md_grey_400));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);

        pointsPaint = new Paint();
        pointsPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        pointsPaint.setColor(context.getResources().getColor(R.color.home_win_bg));
        pointsPaint.setStyle(Paint.Style.FILL);
        pointsPaint.setStrokeJoin(Paint.Join.ROUND);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.TeamFormBarView, 0, defStyle);

        // Both counts default to 0, which keeps the filled part at zero width until attributes or
        // setters supply matches.
        numOfMatches = a.getInteger(0, 0);
        points = a.getInteger(1, 0);
        cornerRadius = a.getDimension(2, getResources().getDimension(R.dimen.team_form_bar_corner_radius));

        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Width inside the horizontal padding; the filled share is scaled by this width.
        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        int left = getPaddingLeft();
        int right = getMeasuredWidth() - getPaddingRight();

        drawRoundedRect(canvas, borderPaint, left, top, right, bottom, cornerRadius);
        // Inset by 2 px on every side, so the border paint shows as a 2 px ring around the track.
        drawRoundedRect(canvas, backgroundPaint, left + 2, top + 2, right - 2, bottom - 2, cornerRadius);

        // share of the maximum possible points (3 per match)
        float pointsWidth = numOfMatches > 0 ? (float) points / (numOfMatches * 3) : 0;
        // Example: 5 matches and 10 points give 10 / 15 = 0.67, so on a 300 px content width the
        // fill spans 200 px.
        pointsWidth *= contentWidth;

        // Uses the same 2 px inset as the track, so at full points the right edge is left +
        // contentWidth - 2, which is exactly the track's right edge.
        drawRoundedRect(canvas, pointsPaint, left + 2, top + 2, left + pointsWidth - 2, bottom - 2, cornerRadius);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = Utils.defaultSize(widthMeasureSpec, 0);
        int measuredHeight = Utils.defaultSize(heightMeasureSpec, 0);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Each setter stores its value, then invalidate schedules onDraw and requestLayout runs
     * onMeasure again.
     */
    public void setNumOfMatches(int numOfMatches) {
        this.numOfMatches = numOfMatches;
        invalidate();
        requestLayout();
    }

    public void setPoints(int points) {
        this.points = points;
        invalidate();
        requestLayout();
    }

    /**
     * Sets both values and triggers only one redraw, for updates where both change together.
     */
    public void setFormData(int numOfMatches, int points) {
        this.numOfMatches = numOfMatches;
        this.points = points;
        invalidate();
        requestLayout();
    }

    /**
     * Uses the float overload from API 21 and builds a RectF on older versions.
     */
    public final void drawRoundedRect(Canvas canvas, Paint paint, float left, float top, float right, float bottom, float radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
        } else {
            canvas.drawRoundRect(new RectF(left, top, right, bottom), radius, radius, paint);
        }
    }
}

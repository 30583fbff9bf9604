/*
 * Draws how tipsters' picks split between home win, draw and away win as one rounded bar, with an
 * optional row of percentage bubbles above it and an optional row of count bubbles below it. The
 * constructor reads sizes, flags and values from XML attributes, builds every paint and decodes
 * the lock icon. It also measures one sample number, so that all bubbles share a single size.
 * onMeasure and onDraw stack the same parts in the same order (top bubbles, then bar and shadow,
 * then bottom bubbles), so the heights each adds must stay in step. The setters only store values;
 * callers then call refresh to redraw.
 */
package com.welritix.apps.android.betdata.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import b.y.Utils;

import com.welritix.apps.android.betdata.R;

import app.core.common.base.shared.AppConfig;
import app.core.common.base.shared.Styleable;
import app.core.common.base.shared.util.NumberFormatter;

public class TipstersBarView extends View {
    /**
     * Colour resource ids that are turned into colours at draw time for the diagonal gradient of
     * an unavailable bar; their order sets the order of the colours in the gradient.
     */
    public static final int[] UNAVAILABLE_COLORS = {
        R.color.home_win_tipster_faded,
        R.color.draw_bg_tipster_faded,
        R.color.away_win_bg_tipster_faded
    };

    /**
     * Bar height in pixels; both onMeasure and onDraw add it when stacking the parts.
     */
    public float barHeight;
    public float borderStroke;
    public float cornerRadius;

    /**
     * These values appear only as text in the top bubbles; they never affect the bar's segment
     * widths.
     */
    public double homeWinPercent;
    public double drawPercent;
    public double awayWinPercent;

    public boolean showTopBubbles;

    /**
     * onDraw reads each count as a percent of the bar width and shows it as a number in the bottom
     * bubbles; setIsUnavailable(true) sets all three to -1.
     */
    public int homeCount;
    public int drawCount;
    public int awayCount;

    public boolean showBottomBubbles;
    public float scoreTextSize;

    public int scoreColor;
    public float bubbleTextSize;

    // margin between the top bubbles and the bar or the bottom bubbles
    public float bubbleMarginTop;
    public float bubblePaddingLeft;
    public float bubblePaddingTop;
    public float bubblePaddingRight;
    public float bubblePaddingBottom;

    /**
     * When set, the bar is filled with lockedPaint plus the lock icon and no bubbles are drawn,
     * although the space for the top row is still reserved.
     */
    public boolean locked;
    public boolean unavailable;
    public boolean shadowEnabled;

    /**
     * Equals shadowRadius when shadows are on and 0 otherwise; it pulls in the right edge and
     * moves each shadow down and to the right.
     */
    public float shadowInset;
    public float shadowRadius;
    public int shadowColor;

    public Paint borderPaint;
    public Paint homeBarPaint;
    public Paint drawBarPaint;
    public Paint awayBarPaint;
    public Paint homeOutlinePaint;
    public Paint drawOutlinePaint;
    public Paint awayOutlinePaint;
    public Paint whitePaint;
    public Paint lockedPaint;
    public Paint shadowPaint;

    public Paint gradientPaint;

    public TextPaint scorePaint;
    public TextPaint homeBubbleTextPaint;
    public TextPaint drawBubbleTextPaint;
    public TextPaint awayBubbleTextPaint;

    public Bitmap lockIcon;

    /**
     * Size of the sample number's text; every bubble's width, height and centre are derived from
     * it.
     */
    public Rect textBounds;

    public TipstersBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipstersBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attribute indices follow Styleable.TipstersBarView, not the order of the fields.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.TipstersBarView, 0, defStyle);

        barHeight = a.getDimension(4, getResources().getDimension(R.dimen.tipsters_bar_height));
        borderStroke = a.getDimension(3, getResources().getDimension(R.dimen.tipster_bar_border_stroke));
        cornerRadius = a.getDimension(26, getResources().getDimension(R.dimen.corner_radius));

        homeWinPercent = a.getFloat(18, 0.0f);
        drawPercent = a.getFloat(12, 0.0f);
        awayWinPercent = a.getFloat(1, 0.0f);

        showTopBubbles = a.getBoolean(11, false);
        homeCount = a.getInteger(19, 0);
        drawCount = a.getInteger(13, 0);
        awayCount = a.getInteger(2, 0);

        showBottomBubbles = a.getBoolean(14, false);
        scoreTextSize = a.getDimension(24, getResources().getDimension(R.dimen.tipsters_bar_score_text_size));

        scoreColor = a.getColor(0, Color.WHITE);

        bubbleTextSize = a.getDimension(10, getResources().getDimension(R.dimen.tipsters_bar_bubble_text_size));

        bubbleMarginTop = a.getDimension(5, getResources().getDimension(R.dimen.tipsters_bar_bubble_margin_top));

        bubblePaddingLeft = a.getDimension(7, getResources().getDimension(R.dimen.tipsters_bar_bubble_padding_left));
        bubblePaddingRight = a.getDimension(8, getResources().getDimension(R.dimen.tipsters_bar_bubble_padding_right));
        bubblePaddingTop = a.getDimension(9, getResources().getDimension(R.dimen.tipsters_bar_bubble_padding_top));
        bubblePaddingBottom = a.getDimension(6, getResources().getDimension(R.dimen.tipsters_bar_bubble_padding_bottom));

        locked = a.getBoolean(20, false);
        unavailable = a.getBoolean(22, false);

        // Shadows default to on, unlike the other boolean attributes, which default to off.
        shadowEnabled = a.getBoolean(16, true);
        shadowColor = a.getInt(17, Color.DKGRAY);
        shadowRadius = a.getDimension(25, 0.0f);

        a.recycle();

        // FILL_AND_STROKE with borderStroke widens the border by half the stroke width beyond the
        // bar's rectangle.
        borderPaint = createPaint(context, Paint.Style.FILL_AND_STROKE, R.color.tipster_bar_border, borderStroke);
        homeBarPaint = createPaint(context, Paint.Style.FILL, R.color.home_win_bg, 0);
        drawBarPaint = createPaint(context, Paint.Style.FILL, R.color.draw_bg, 0);
        awayBarPaint = createPaint(context, Paint.Style.FILL, R.color.away_win_bg, 0);
        // Outline paints with a 5 px stroke, used for the rings around the top bubbles.
        homeOutlinePaint = createPaint(context, Paint.Style.STROKE, R.color.home_win_bg, 5.0f);
        drawOutlinePaint = createPaint(context, Paint.Style.STROKE, R.color.draw_bg, 5.0f);
        awayOutlinePaint = createPaint(context, Paint.Style.STROKE, R.color.away_win_bg, 5.0f);
        whitePaint = createPaint(context, Paint.Style.FILL, R.color.white, 0);
        lockedPaint = createPaint(context, Paint.Style.FILL, R.color.tipster_locked, 0.0f);

        // This overload takes a colour value rather than a resource. The shadow layer blurs by
        // shadowRadius with no offset; drawShadow supplies the offset.
        shadowPaint = createPaint(Paint.Style.FILL, shadowColor, 0.0f);
        shadowPaint.setShadowLayer(shadowRadius, 0.0f, 0.0f, shadowColor);

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStyle(Paint.Style.FILL);

        // scorePaint takes bubbleTextSize, so bottom bubble text is the same size as top bubble
        // text.
        scorePaint = createTextPaint(scoreColor, bubbleTextSize);

        homeBubbleTextPaint = createTextPaint(context, R.color.home_win_bg, bubbleTextSize);
        drawBubbleTextPaint = createTextPaint(context, R.color.draw_bg, bubbleTextSize);
        awayBubbleTextPaint = createTextPaint(context, R.color.away_win_bg, bubbleTextSize);

        textBounds = new Rect();

        // Decoded once here and drawn at its own pixel size.
        lockIcon = BitmapFactory.decodeResource(getResources(), R.drawable.vip_black);

        // bubbles are sized to fit the widest value
        String test = NumberFormatter.formatNumber(100f);

        // Measured with scorePaint at bubbleTextSize and then fixed; later changes to the paints
        // do not resize the bubbles.
        Rect bounds = new Rect();
        scorePaint.getTextBounds(test, 0, test.length(), bounds);
        textBounds.set(bounds);

        shadowInset = shadowEnabled ? shadowRadius : 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // shadowInset is taken off the right edge, so that shadows drawn at right + shadowInset
        // still end inside the padding.
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int right = getMeasuredWidth() - getPaddingRight() - (int) shadowInset;

        // The top bubbles are drawn in every mode, but never while the bar is locked.
        if (showTopBubbles && !locked) {
            // With centre = left + w/2 + padLeft, the bubble rectangle, which starts at centre -
            // w/2 - padLeft, begins exactly at left; the right bubble ends exactly at right. w/2
            // uses integer division, so a width of 25 gives 12.
            float leftBubbleCenterX = left + textBounds.width() / 2 + bubblePaddingLeft;
            float middleBubbleCenterX = left + (right - left) / 2.0f;
            float rightBubbleCenterX = right - textBounds.width() / 2 - bubblePaddingRight;
            float bubbleCenterY = top + textBounds.height() / 2 + bubblePaddingTop;

            drawBubble(canvas, homeOutlinePaint, whitePaint, homeBubbleTextPaint, leftBubbleCenterX, bubbleCenterY, homeWinPercent, false);
            drawBubble(canvas, drawOutlinePaint, whitePaint, drawBubbleTextPaint, middleBubbleCenterX, bubbleCenterY, drawPercent, false);
            drawBubble(canvas, awayOutlinePaint, whitePaint, awayBubbleTextPaint, rightBubbleCenterX, bubbleCenterY, awayWinPercent, false);
        }

        // top moves past the top bubble row whenever the row is enabled, even when it was skipped
        // because the bar is locked; this matches the height onMeasure added.
        top += showTopBubbles ? textBounds.height() + bubblePaddingTop + bubblePaddingBottom + shadowInset + bubbleMarginTop : 0;

        // Only mode 2 draws the bar and the bottom bubbles; any other value leaves just the top
        // bubbles.
        int mode = AppConfig.mode;

        if (mode == 2) {
            // The shadow is drawn first so that the border and the segments cover it.
            drawShadow(canvas, left, top, right, top + barHeight);

            drawRoundedRect(canvas, borderPaint, left, top, right, top + barHeight, cornerRadius);

            float barWidth = right - left;

            if (locked) {
                drawRoundedRect(canvas, lockedPaint, left, top, right, top + barHeight, cornerRadius);
                // The icon is centred on the whole view, using getWidth and getHeight, rather than
                // on the bar.
                canvas.drawBitmap(lockIcon, getWidth() / 2 - lockIcon.getWidth() / 2,
                                  getHeight() / 2 - lockIcon.getHeight() / 2,
                                  null);
            } else if (unavailable) {
                int[] colors = new int[UNAVAILABLE_COLORS.length];

                for (int i = 0; i < colors.length; ++i) {
                    colors[i] = ContextCompat.getColor(getContext(), UNAVAILABLE_COLORS[i]);
                }

                // The gradient runs from the view's top-left corner to its bottom-right corner.
                // The colours are evenly spaced because positions is null, and the pattern repeats
                // beyond its end.
                gradientPaint.setShader(
                    new LinearGradient(0, 0, getWidth(), getHeight(), colors, null, Shader.TileMode.REPEAT));

                drawRoundedRect(canvas, gradientPaint, left, top, right, top + barHeight, cornerRadius);
            } else {
                // The draw colour fills the whole bar, home grows from the left and away grows
                // from the right, so the draw colour shows in the gap. Example: home 40 and away
                // 35 on a 300 px bar give home 0–120, away 195–300 and draw 120–195. If no branch
                // matches, for example all counts are 0 or negative, only the border shows.
                if (homeCount > 0 && drawCount > 0 && awayCount > 0) {
                    drawRoundedRect(canvas, drawBarPaint, left, top, right, top + barHeight, cornerRadius);

                    float width = ((float) homeCount / 100) * barWidth;
                    drawRoundedRect(canvas, homeBarPaint, left, top, left + width, top + barHeight, cornerRadius);

                    width = ((float) awayCount / 100) * barWidth;
                    drawRoundedRect(canvas, awayBarPaint, right - width, top, right, top + barHeight, cornerRadius);
                } else if (homeCount > 0 && drawCount == 0 && awayCount == 0) {
                    drawRoundedRect(canvas, homeBarPaint, left, top, right, top + barHeight, cornerRadius);
                } else if (drawCount > 0 && homeCount == 0 && awayCount == 0) {
                    drawRoundedRect(canvas, drawBarPaint, left, top, right, top + barHeight, cornerRadius);
                } else if (awayCount > 0 && homeCount == 0 && drawCount == 0) {
                    drawRoundedRect(canvas, awayBarPaint, left, top, right, top + barHeight, cornerRadius);
                } else if (homeCount > 0 && drawCount > 0 && awayCount == 0) {
                    drawRoundedRect(canvas, drawBarPaint, left, top, right, top + barHeight, cornerRadius);

                    float width = ((float) homeCount / 100) * barWidth;
                    drawRoundedRect(canvas, homeBarPaint, left, top, left + width, top + barHeight, cornerRadius);
                } else if (homeCount > 0 && awayCount > 0 && drawCount == 0) {
                    drawRoundedRect(canvas, awayBarPaint, left, top, right, top + barHeight, cornerRadius);

                    float width = ((float) homeCount / 100) * barWidth;
                    drawRoundedRect(canvas, homeBarPaint, left, top, left + width, top + barHeight, cornerRadius);
                } else if (drawCount > 0 && awayCount > 0 && homeCount == 0) {
                    drawRoundedRect(canvas, drawBarPaint, left, top, right, top + barHeight, cornerRadius);

                    float width = ((float) awayCount / 100) * barWidth;
                    drawRoundedRect(canvas, awayBarPaint, right - width, top, right, top + barHeight, cornerRadius);
                }
            }
        }

        // top moves past the bar to the bottom row, but only when that row is enabled.
        top += showBottomBubbles ? barHeight + shadowInset + bubbleMarginTop : 0;

        if (mode == 2) {
            // The bottom bubbles are skipped while locked, like the top row.
            if (showBottomBubbles && !locked) {
                float leftBubbleCenterX = left + textBounds.width() / 2 + bubblePaddingLeft;
                float middleBubbleCenterX = left + (right - left) / 2.0f;
                float rightBubbleCenterX = right - textBounds.width() / 2 - bubblePaddingRight;
                float bubbleCenterY = top + textBounds.height() / 2 + bubblePaddingTop;

                // The bar paints use FILL style and the fill paint is null, so these bubbles are
                // solid coloured pills with scorePaint text, and each count is shown with
                // formatNumber.
                drawBubble(canvas, homeBarPaint, null, scorePaint, leftBubbleCenterX, bubbleCenterY, homeCount, true);
                drawBubble(canvas, drawBarPaint, null, scorePaint, middleBubbleCenterX, bubbleCenterY, drawCount, true);
                drawBubble(canvas, awayBarPaint, null, scorePaint, rightBubbleCenterX, bubbleCenterY, awayCount, true);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec; only the height is computed here.
        int measuredWidth = Utils.defaultSize(widthMeasureSpec, 0);

        // Height of the view is the sum of each main component's heights
        float height = barHeight + shadowInset;

        if (showTopBubbles) {
            // Example: padding 4 + 4, text height 12, shadowInset 4 and margin 6 add 30 px for
            // each bubble row, on top of barHeight + shadowInset.
            height += bubblePaddingTop + textBounds.height() + bubblePaddingBottom + shadowInset + bubbleMarginTop;
        }

        if (showBottomBubbles) {
            height += bubblePaddingTop + textBounds.height() + bubblePaddingBottom + shadowInset + bubbleMarginTop;
        }

        height += getPaddingTop() + getPaddingBottom();

        // resolveSizeAndState keeps an EXACTLY spec as given and caps the computed height under
        // AT_MOST.
        int measuredDimension = View.resolveSizeAndState((int) height, heightMeasureSpec, 0);

        setMeasuredDimension(measuredWidth, measuredDimension);
    }

    public void setScore(String score) {
    }

    /**
     * If the counts add up to 0, the view becomes unavailable and the counts are replaced by -1.
     * Nothing is redrawn until refresh is called.
     */
    public void setCounts(int homeCount, int drawCount, int awayCount) {
        this.homeCount = homeCount;
        this.drawCount = drawCount;
        this.awayCount = awayCount;

        this.unavailable = this.homeCount + this.drawCount + this.awayCount == 0;

        // A nonzero sum passes false here, which clears an earlier unavailable flag and keeps the
        // counts as given.
        setIsUnavailable(unavailable);
    }

    /**
     * Stores the values without redrawing; call refresh afterwards.
     */
    public void setPercentages(double homeWinPercent, double drawPercent, double awayWinPercent) {
        this.homeWinPercent = homeWinPercent;
        this.drawPercent = drawPercent;
        this.awayWinPercent = awayWinPercent;
    }

    /**
     * invalidate repaints the view; requestLayout is needed because flags such as the bubble rows
     * change the measured height.
     */
    public void refresh() {
        invalidate();
        requestLayout();
    }

    public void setIsLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Setting false alone leaves any earlier -1 counts in place; then no count branch in onDraw
     * matches and only the border is drawn.
     */
    public void setIsUnavailable(boolean unavailable) {
        this.unavailable = unavailable;

        if (unavailable) {
            awayCount = -1;
            drawCount = -1;
            homeCount = -1;
        }
    }

    /**
     * Resolves a colour resource through ContextCompat; the overload below takes a colour value
     * directly.
     */
    public final Paint createPaint(Context context, Paint.Style style, int colorResource, float strokeWidth) {
        int color = ContextCompat.getColor(context, colorResource);

        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setStrokeJoin(Paint.Join.ROUND);

        return paint;
    }

    public final Paint createPaint(Paint.Style style, int color, float strokeWidth) {
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setStrokeJoin(Paint.Join.ROUND);

        return paint;
    }
    public final TextPaint createTextPaint(Context context, int color, float textSize) {
        int javaColor = ContextCompat.getColor(context, color);
        return createTextPaint(javaColor, textSize);
    }

    /**
     * CENTER alignment makes the x given to drawText the middle of the text, which is how each
     * bubble's centreX centres its label.
     */
    public final TextPaint createTextPaint(int javaColor, float textSize) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(javaColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);

        return paint;
    }

    /**
     * Draws a rectangle of the same size shifted right and down by shadowInset; it draws nothing
     * when shadows are off.
     */
    public final void drawShadow(Canvas canvas, float left, float top, float right, float bottom) {
        if (shadowEnabled) {
            drawRoundedRect(canvas, shadowPaint, left + shadowInset, top + shadowInset,
                            right + shadowInset, bottom + shadowInset, cornerRadius);
        }
    }

    /**
     * The steps run in this order: shadow, white fill (top bubbles only), outline, then text, so
     * each layer covers the one before it. fillPaint may be null for bottom bubbles because the
     * fill step is skipped for them.
     */
    public final void drawBubble(Canvas canvas, Paint outlinePaint, Paint fillPaint, Paint textPaint,
                            float centerX, float centerY, double count, boolean isBottom) {
        if (shadowEnabled) {
            drawShadow(canvas,
               centerX - textBounds.width() / 2 - bubblePaddingLeft,
               centerY - textBounds.height() / 2 - bubblePaddingTop,
               centerX + textBounds.width() / 2 + bubblePaddingRight,
               centerY + textBounds.height() / 2 + bubblePaddingBottom);
        }

        String percentage;

        // Bottom bubbles show counts through formatNumber; top bubbles show percentages through
        // formatPercentage.
        if (isBottom) {
            percentage = NumberFormatter.formatNumber(count);
        } else {
            percentage = NumberFormatter.formatPercentage(count);
        }

        if (!isBottom) {
            drawRoundedRect(canvas, fillPaint,
               centerX - textBounds.width() / 2 - bubblePaddingLeft,
               centerY - textBounds.height() / 2 - bubblePaddingTop,
               centerX + textBounds.width() / 2 + bubblePaddingRight,
               centerY + textBounds.height() / 2 + bubblePaddingBottom,
               cornerRadius);
        }

        drawRoundedRect(canvas, outlinePaint,
           centerX - textBounds.width() / 2 - bubblePaddingLeft,
           centerY - textBounds.height() / 2 - bubblePaddingTop,
           centerX + textBounds.width() / 2 + bubblePaddingRight,
           centerY + textBounds.height() / 2 + bubblePaddingBottom,
           cornerRadius);

        // The text baseline sits at centerY + bubblePaddingTop, which is below the bubble's centre
        // line.
        canvas.drawText(percentage, centerX, centerY + bubblePaddingTop, textPaint);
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

/*
 * Canvas subclass that records calls instead of drawing them. Each drawRoundRect call appends its
 * bounds as left, top, right, bottom and its paint at the same index. drawText appends the string,
 * and drawBitmap only increases a count. Other draw calls go to Canvas unrecorded.
 */
package com.welritix.apps.android.betdata.ui.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/** Keeps the rounded rects, bitmaps and texts that a view draws. */
public class RecordingCanvas extends Canvas {
    /**
     * rects and paints stay index-aligned, so paints.get(i) is the paint used for rects.get(i).
     */
    public final List<float[]> rects = new ArrayList<>();
    public final List<Paint> paints = new ArrayList<>();
    public final List<String> texts = new ArrayList<>();
    public int bitmaps;

    @Override
    public void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, Paint paint) {
        rects.add(new float[]{left, top, right, bottom});
        paints.add(paint);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
        bitmaps++;
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
        texts.add(text);
    }
}

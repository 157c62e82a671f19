// Plain stand-in for MPAndroidChart's PieChart (the library can't be had here), written from this
// app's calls: draws the slices clockwise from the top in the data set's colours and selects the
// slice a tap is on.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean mDrawHole = true;
    /**
     * This stub never draws entry labels or values, so the label colour, percent and draw-label
     * settings are only stored, unlike MPAndroidChart, which draws them on the slices.
     */
    private int mEntryLabelColor = Color.WHITE;
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    private List<? extends Entry> slices() {
        return mData.getEntries(0);
    }

    private float total() {
        float total = 0;
        for (Entry entry : slices()) total += Math.abs(entry.getY());
        return total;
    }

    private float radius() {
        return Math.min(mContentRect.width(), mContentRect.height()) / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (mData.getDataSetCount() == 0) return;
        float total = total();
        float r = radius();
        RectF oval = new RectF(mContentRect.centerX() - r, mContentRect.centerY() - r, mContentRect.centerX() + r, mContentRect.centerY() + r);
        mPaint.setStyle(Paint.Style.FILL);
        float start = -90f;
        List<? extends Entry> slices = slices();
        for (int i = 0; i < slices.size() && total > 0; i++) {
            float sweep = Math.abs(slices.get(i).getY()) / total * 360f;
            mPaint.setColor(mData.getDataSets().get(0).getColor(i));
            canvas.drawArc(oval, start, sweep, true, mPaint);
            start += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(Color.WHITE);
            // This stub draws only the hole; MPAndroidChart by default also draws a translucent
            // ring around it.
            canvas.drawCircle(oval.centerX(), oval.centerY(), r / 2f, mPaint);
        }
    }

    /** Slice i is highlighted with x = i. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData.getDataSetCount() == 0) return null;
        float dx = x - mContentRect.centerX();
        float dy = y - mContentRect.centerY();
        if (Math.hypot(dx, dy) > radius()) return null;
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360;
        float total = total();
        float end = 0;
        List<? extends Entry> slices = slices();
        for (int i = 0; i < slices.size() && total > 0; i++) {
            end += Math.abs(slices.get(i).getY()) / total * 360f;
            if (angle <= end) return new Highlight(i, slices.get(i).getY(), 0, -1);
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        if (mData == null || mData.getDataSetCount() == 0) return null;
        int index = (int) highlight.getX();
        return index >= 0 && index < slices().size() ? slices().get(index) : null;
    }

    @Override
    protected float[] getMarkerPosition(Entry entry, Highlight highlight) {
        float total = total();
        float before = 0;
        for (int i = 0; i < (int) highlight.getX(); i++) before += Math.abs(slices().get(i).getY());
        double middle = Math.toRadians(-90 + (before + Math.abs(entry.getY()) / 2f) / total * 360f);
        float r = radius() * 0.75f;
        return new float[]{mContentRect.centerX() + (float) (Math.cos(middle) * r), mContentRect.centerY() + (float) (Math.sin(middle) * r)};
    }
}

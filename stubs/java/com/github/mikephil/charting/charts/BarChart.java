// Plain stand-in for MPAndroidChart's BarChart (the library can't be had here), written from this
// app's calls: draws bars (stacked segments coloured in turn from the data set's colours), side by
// side when grouped, and tells which stack segment a tap is on.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars;
    private boolean mGrouped;
    private float mGroupFromX;
    private float mGroupSpace;
    private float mBarSpace;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public BarData getBarData() {
        return mData;
    }

    /** New data is drawn ungrouped until groupBars is called again. */
    @Override
    public void setData(BarData data) {
        mGrouped = false;
        super.setData(data);
    }

    /**
     * Puts the bars of all data sets with the same x side by side: group i starts at fromX + i *
     * group width (see BarData.getGroupWidth).
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        mGrouped = true;
        mGroupFromX = fromX;
        mGroupSpace = groupSpace;
        mBarSpace = barSpace;
        invalidate();
    }

    @Override
    protected float getXPosition(int dataSetIndex, Entry entry) {
        if (!mGrouped) return entry.getX();
        float barWidth = mData.getBarWidth();
        float groupStart = mGroupFromX + entry.getX() * mData.getGroupWidth(mGroupSpace, mBarSpace);
        return groupStart + mGroupSpace / 2f + dataSetIndex * (barWidth + mBarSpace) + mBarSpace / 2f + barWidth / 2f;
    }

    @Override
    protected float getXRangeMin() {
        return mGrouped ? mGroupFromX : mData.getXMin() - 0.5f;
    }

    @Override
    protected float getXRangeMax() {
        return mGrouped ? mGroupFromX + (mData.getXMax() + 1) * mData.getGroupWidth(mGroupSpace, mBarSpace)
                : mData.getXMax() + 0.5f;
    }

    @Override
    protected float getYRangeMin() {
        return Math.min(0f, mData.getYMin());
    }

    @Override
    protected float getYRangeMax() {
        return Math.max(0f, mData.getYMax());
    }

    @Override
    protected double getTouchDistance(float along, float across) {
        return Math.abs(along);
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        float half = mData.getBarWidth() / 2f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BarDataSet set = mData.getDataSets().get(i);
            int colorIndex = 0;
            for (BarEntry entry : set.getValues()) {
                float x = getXPosition(i, entry);
                float[] segments = entry.getYVals() != null && entry.getYVals().length > 0
                        ? entry.getYVals() : new float[]{entry.getY()};
                float base = 0;
                for (float value : segments) {
                    mPaint.setColor(set.getColor(colorIndex++));
                    float[] a = toPixel(x - half, base);
                    float[] b = toPixel(x + half, base + value);
                    canvas.drawRect(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]), mPaint);
                    base += value;
                }
            }
        }
    }

    /**
     * On a stacked bar the tapped segment is found from the touched value; the highlight's y is
     * then the top of that segment.
     */
    @Override
    protected Highlight getHighlightByTouchPoint(float px, float py) {
        Highlight highlight = super.getHighlightByTouchPoint(px, py);
        Entry entry = highlight != null ? getEntryForHighlight(highlight) : null;
        if (!(entry instanceof BarEntry) || ((BarEntry) entry).getYVals() == null || ((BarEntry) entry).getYVals().length < 2) {
            return highlight;
        }
        float[] values = ((BarEntry) entry).getYVals();
        float touched = getValueAt(px, py);
        float top = 0;
        int stack = 0;
        for (; stack < values.length; stack++) {
            top += values[stack];
            if (touched <= top) break;
        }
        return new Highlight(highlight.getX(), top, highlight.getDataSetIndex(), Math.min(stack, values.length - 1));
    }
}

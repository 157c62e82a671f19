// Plain stand-in for MPAndroidChart's BarLineChartBase (the library can't be had here), written
// from this app's calls: a chart with an x axis and two y axes that maps values onto its area and
// selects the value nearest a tap. It keeps its zoom settings but never zooms.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private boolean mDragEnabled = true;
    private boolean mHighlightPerTap = true;
    private boolean mDrawGridBackground;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Shows the whole data again (this stand-in never zooms, so it only redraws). */
    public void fitScreen() {
        invalidate();
    }

    public float getYMin() {
        return mData != null ? mData.getYMin() : 0f;
    }

    public float getYMax() {
        return mData != null ? mData.getYMax() : 0f;
    }

    protected float getXRangeMin() {
        return mData.getXMin();
    }

    protected float getXRangeMax() {
        return mData.getXMax();
    }

    protected float getYRangeMin() {
        return mData.getYMin();
    }

    protected float getYRangeMax() {
        return mData.getYMax();
    }

    /** A horizontal chart runs its x values down the view and its y values across it. */
    protected boolean isHorizontal() {
        return false;
    }

    /** Where along the x axis an entry of a data set is drawn. */
    protected float getXPosition(int dataSetIndex, Entry entry) {
        return entry.getX();
    }

    /** The view point of an (x, y) value. */
    protected float[] toPixel(float x, float y) {
        float xMin = getXRangeMin(), xMax = getXRangeMax(), yMin = getYRangeMin(), yMax = getYRangeMax();
        float xFraction = xMax > xMin ? (x - xMin) / (xMax - xMin) : 0.5f;
        float yFraction = yMax > yMin ? (y - yMin) / (yMax - yMin) : 0.5f;
        RectF r = mContentRect;
        if (isHorizontal()) {
            return new float[]{r.left + yFraction * r.width(), r.top + xFraction * r.height()};
        }
        return new float[]{r.left + xFraction * r.width(), r.bottom - yFraction * r.height()};
    }

    /** The y value under a view point. */
    protected float getValueAt(float px, float py) {
        RectF r = mContentRect;
        float fraction = isHorizontal() ? (px - r.left) / r.width() : (r.bottom - py) / r.height();
        return getYRangeMin() + fraction * (getYRangeMax() - getYRangeMin());
    }

    /** How far a touch is from a value, given the distances along and across the x axis. */
    protected double getTouchDistance(float along, float across) {
        return Math.hypot(along, across);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float px, float py) {
        if (!mHighlightPerTap) return null;
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            for (Entry entry : mData.getEntries(i)) {
                float[] p = toPixel(getXPosition(i, entry), entry.getY());
                float along = isHorizontal() ? p[1] - py : p[0] - px;
                float across = isHorizontal() ? p[0] - px : p[1] - py;
                double distance = getTouchDistance(along, across);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(entry.getX(), entry.getY(), i, -1);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Entry entry, Highlight highlight) {
        return toPixel(getXPosition(highlight.getDataSetIndex(), entry), highlight.getY());
    }
}

// Plain stand-in for MPAndroidChart's CandleDataSet (the library can't be had here), written from
// this app's calls: candles and the colours for rising, falling and flat ones.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mDrawIcons = true;
    private float mShadowWidth = 3f;
    private int mDecreasingColor;
    private int mIncreasingColor;
    private int mNeutralColor;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
        mDecreasingColor = mIncreasingColor = mNeutralColor = getColor();
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public void setShadowWidth(float width) {
        mShadowWidth = width;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingPaintStyle = style;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingPaintStyle = style;
    }

    /**
     * The colour a candle is drawn in: rising (close above open), falling, or flat.
     */
    public int getColorFor(CandleEntry entry) {
        if (entry.getClose() > entry.getOpen()) return mIncreasingColor;
        if (entry.getClose() < entry.getOpen()) return mDecreasingColor;
        return mNeutralColor;
    }
}

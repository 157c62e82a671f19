// Plain stand-in for MPAndroidChart's BarData (the library can't be had here), written from this
// app's calls: the bar series of a bar chart and the bar width (in x units).
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData() {
        super();
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Width of one group of side-by-side bars: every data set's bar and bar space, plus the group
     * space. Two sets of 0.35 with 0.06 space and 0.18 group space give 1.0.
     */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSetCount() * (mBarWidth + barSpace) + groupSpace;
    }
}

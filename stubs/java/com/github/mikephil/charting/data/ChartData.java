// Plain stand-in for MPAndroidChart's ChartData (the library can't be had here), written from this
// app's calls: the data sets a chart shows, with the value-label settings shared by them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ChartData<S> {
    private final List<S> mDataSets;
    /**
     * The value-label settings are only stored in this stub and no value text is drawn, unlike
     * MPAndroidChart, which draws values on the chart by default.
     */
    private ValueFormatter mValueFormatter;
    private boolean mDrawValues = true;
    private float mValueTextSize = 10f;
    private int mValueTextColor;
    private boolean mHighlightEnabled = true;

    protected ChartData() {
        mDataSets = new ArrayList<>();
    }

    protected ChartData(List<? extends S> dataSets) {
        mDataSets = new ArrayList<>(dataSets);
    }

    public List<S> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public void addDataSet(S dataSet) {
        mDataSets.add(dataSet);
    }

    /**
     * Removes every data set.
     */
    public void clearValues() {
        mDataSets.clear();
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    /**
     * Turning highlighting off has no effect in this stub, so a tap still selects a value, unlike
     * MPAndroidChart.
     */
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public List<? extends Entry> getEntries(int dataSetIndex) {
        S set = mDataSets.get(dataSetIndex);
        return set instanceof DataSet ? ((DataSet<?>) set).getValues() : Collections.emptyList();
    }

    public float getXMin() {
        return bound(true, true);
    }

    public float getXMax() {
        return bound(true, false);
    }

    public float getYMin() {
        return bound(false, true);
    }

    public float getYMax() {
        return bound(false, false);
    }

    /**
     * Smallest or largest x or y over all entries (a candle counts with its low and high); 0 with
     * no entries.
     */
    private float bound(boolean onX, boolean min) {
        float result = min ? Float.MAX_VALUE : -Float.MAX_VALUE;
        boolean any = false;
        for (int i = 0; i < mDataSets.size(); i++) {
            for (Entry e : getEntries(i)) {
                float value;
                if (onX) {
                    value = e.getX();
                } else if (e instanceof CandleEntry) {
                    value = min ? ((CandleEntry) e).getLow() : ((CandleEntry) e).getHigh();
                } else {
                    value = e.getY();
                }
                result = min ? Math.min(result, value) : Math.max(result, value);
                any = true;
            }
        }
        return any ? result : 0f;
    }
}

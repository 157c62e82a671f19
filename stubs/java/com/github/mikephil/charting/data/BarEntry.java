// Plain stand-in for MPAndroidChart's BarEntry (the library can't be had here), written from this
// app's calls: a bar whose y values are stacked segments; its y is their sum.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] mYVals;

    public BarEntry(float x, float[] yVals) {
        this(x, yVals, null);
    }

    public BarEntry(float x, float[] yVals, Object data) {
        super(x, sum(yVals), data);
        mYVals = yVals;
    }

    public float[] getYVals() {
        return mYVals;
    }

    private static float sum(float[] values) {
        float sum = 0;
        if (values != null) {
            for (float value : values) {
                sum += value;
            }
        }
        return sum;
    }
}

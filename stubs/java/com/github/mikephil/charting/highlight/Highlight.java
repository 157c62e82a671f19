// Plain stand-in for MPAndroidChart's Highlight (the library can't be had here), written from this
// app's calls: which value of which data set is selected, and which stack segment of a bar.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mX;
    private final float mY;
    private final int mDataSetIndex;
    private final int mStackIndex;

    /**
     * stackIndex is -1 when the value is not a segment of a stacked bar.
     */
    public Highlight(float x, float y, int dataSetIndex, int stackIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
        mStackIndex = stackIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public boolean isStacked() {
        return mStackIndex >= 0;
    }

    public int getStackIndex() {
        return mStackIndex;
    }
}

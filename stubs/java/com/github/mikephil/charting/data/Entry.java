// Plain stand-in for MPAndroidChart's Entry (the library can't be had here), written from this
// app's calls: one x/y value of a chart, with optional data attached for tooltips.
package com.github.mikephil.charting.data;

public class Entry {
    private final float mX;
    private float mY;
    private final Object mData;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    protected Entry(float x, float y, Object data) {
        mX = x;
        mY = y;
        mData = data;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setY(float y) {
        mY = y;
    }

    public Object getData() {
        return mData;
    }
}

// Plain stand-in for MPAndroidChart's MPPointF (the library can't be had here), written from this
// app's calls: a point, used as a marker offset.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public final float x;
    public final float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

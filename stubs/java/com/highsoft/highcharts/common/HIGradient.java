// Plain stand-in for Highcharts for Android's HIGradient (the library can't be had here), written
// from this app's calls: the geometry of a radial (cx, cy, r) or linear (x1, y1, x2, y2) gradient.
package com.highsoft.highcharts.common;

public class HIGradient {
    private final float[] mValues;

    public HIGradient(float cx, float cy, float r) {
        mValues = new float[]{cx, cy, r};
    }

    public HIGradient(float x1, float y1, float x2, float y2) {
        mValues = new float[]{x1, y1, x2, y2};
    }
}

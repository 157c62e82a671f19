// Plain stand-in for Highcharts for Android's HIStop (the library can't be had here), written from
// this app's calls: one colour stop (offset 0..1) of a gradient.
package com.highsoft.highcharts.common;

public class HIStop {
    private final float mOffset;
    private final HIColor mColor;

    public HIStop(float offset, HIColor color) {
        mOffset = offset;
        mColor = color;
    }
}

// Plain stand-in for Highcharts for Android's HIDial (the library can't be had here), written from
// this app's calls: a gauge's dial. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIDial {
    private Object radius;
    private HIColor backgroundColor;
    private Number baseWidth;
    private Number topWidth;
    private Object baseLength;
    private Object rearLength;
    private HIColor borderColor;

    public void setRadius(Object radius) {
        this.radius = radius;
    }

    public void setBackgroundColor(HIColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBaseWidth(Number baseWidth) {
        this.baseWidth = baseWidth;
    }

    public void setTopWidth(Number topWidth) {
        this.topWidth = topWidth;
    }

    public void setBaseLength(Object baseLength) {
        this.baseLength = baseLength;
    }

    public void setRearLength(Object rearLength) {
        this.rearLength = rearLength;
    }

    public void setBorderColor(HIColor borderColor) {
        this.borderColor = borderColor;
    }
}

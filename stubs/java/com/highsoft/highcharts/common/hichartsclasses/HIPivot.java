// Plain stand-in for Highcharts for Android's HIPivot (the library can't be had here), written from
// this app's calls: a gauge's pivot. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIPivot {
    private Number radius;
    private HIColor backgroundColor;

    public void setRadius(Number radius) {
        this.radius = radius;
    }

    public void setBackgroundColor(HIColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}

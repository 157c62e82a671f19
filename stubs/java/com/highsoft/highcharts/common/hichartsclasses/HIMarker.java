// Plain stand-in for Highcharts for Android's HIMarker (the library can't be had here), written
// from this app's calls: point marker options. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIMarker {
    private HIColor fillColor;

    public void setFillColor(HIColor fillColor) {
        this.fillColor = fillColor;
    }
}

// Plain stand-in for Highcharts for Android's HIBackground (the library can't be had here), written
// from this app's calls: a pane background. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIBackground {
    private HIColor backgroundColor;
    private Number borderWidth;
    private Object innerRadius;
    private Object outerRadius;

    public void setBackgroundColor(HIColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBorderWidth(Number borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setInnerRadius(Object innerRadius) {
        this.innerRadius = innerRadius;
    }

    public void setOuterRadius(Object outerRadius) {
        this.outerRadius = outerRadius;
    }
}

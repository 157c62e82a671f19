// Plain stand-in for Highcharts for Android's HIPlotBands (the library can't be had here), written
// from this app's calls: a coloured band of an axis. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIPlotBands {
    private HIColor color;
    private Number from;
    private Number to;
    private Object innerRadius;
    private Object outerRadius;

    public void setColor(HIColor color) {
        this.color = color;
    }

    public void setFrom(Number from) {
        this.from = from;
    }

    public void setTo(Number to) {
        this.to = to;
    }

    public void setInnerRadius(Object innerRadius) {
        this.innerRadius = innerRadius;
    }

    public void setOuterRadius(Object outerRadius) {
        this.outerRadius = outerRadius;
    }
}

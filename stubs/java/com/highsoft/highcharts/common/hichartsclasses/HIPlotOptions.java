// Plain stand-in for Highcharts for Android's HIPlotOptions (the library can't be had here),
// written from this app's calls: options shared by all series of a type. It only holds what it is
// given.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIPlotOptions {
    private HIColumn column;
    private HIGauge gauge;

    public void setColumn(HIColumn column) {
        this.column = column;
    }

    public HIColumn getColumn() {
        return column;
    }

    public void setGauge(HIGauge gauge) {
        this.gauge = gauge;
    }
}

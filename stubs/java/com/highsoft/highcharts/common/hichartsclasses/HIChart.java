// Plain stand-in for Highcharts for Android's HIChart (the library can't be had here), written from
// this app's calls: chart-wide options (type, zoom, size, background). It only holds what it is
// given.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIChart {
    private String type;
    private String zoomType;
    private Number marginTop;
    private Number plotBorderWidth;
    private Number height;
    private String renderTo;
    private HIColor backgroundColor;

    public void setType(String type) {
        this.type = type;
    }

    public void setZoomType(String zoomType) {
        this.zoomType = zoomType;
    }

    public void setMarginTop(Number marginTop) {
        this.marginTop = marginTop;
    }

    public void setPlotBorderWidth(Number plotBorderWidth) {
        this.plotBorderWidth = plotBorderWidth;
    }

    public void setHeight(Number height) {
        this.height = height;
    }

    public void setRenderTo(String renderTo) {
        this.renderTo = renderTo;
    }

    public void setBackgroundColor(HIColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}

// Plain stand-in for Highcharts for Android's HIYAxis (the library can't be had here), written from
// this app's calls: y axis options. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;
import java.util.ArrayList;

/**
 * Only keeps the y axis options it is given. Unlike the library's HIYAxis, its setters notify no
 * observers, and only the title and labels can be read back.
 */
public class HIYAxis {
    private ArrayList<String> categories;
    private Number min;
    private Number max;
    private Boolean allowDecimals;
    private Boolean startOnTick;
    private Boolean endOnTick;
    private HITitle title;
    private HILabels labels;
    private Number lineWidth;
    private Object minorTickInterval;
    private Number minorTickWidth;
    private Number minorTickLength;
    private String minorTickPosition;
    private HIColor minorTickColor;
    private Number tickPixelInterval;
    private Number tickWidth;
    private Number tickLength;
    private String tickPosition;
    private ArrayList<HIPlotBands> plotBands;

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public void setMin(Number min) {
        this.min = min;
    }

    public void setMax(Number max) {
        this.max = max;
    }

    public void setAllowDecimals(Boolean allowDecimals) {
        this.allowDecimals = allowDecimals;
    }

    public void setStartOnTick(Boolean startOnTick) {
        this.startOnTick = startOnTick;
    }

    public void setEndOnTick(Boolean endOnTick) {
        this.endOnTick = endOnTick;
    }

    public void setTitle(HITitle title) {
        this.title = title;
    }

    public HITitle getTitle() {
        return title;
    }

    public void setLabels(HILabels labels) {
        this.labels = labels;
    }

    public HILabels getLabels() {
        return labels;
    }

    public void setLineWidth(Number lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setMinorTickInterval(Object minorTickInterval) {
        this.minorTickInterval = minorTickInterval;
    }

    public void setMinorTickWidth(Number minorTickWidth) {
        this.minorTickWidth = minorTickWidth;
    }

    public void setMinorTickLength(Number minorTickLength) {
        this.minorTickLength = minorTickLength;
    }

    public void setMinorTickPosition(String minorTickPosition) {
        this.minorTickPosition = minorTickPosition;
    }

    public void setMinorTickColor(HIColor minorTickColor) {
        this.minorTickColor = minorTickColor;
    }

    public void setTickPixelInterval(Number tickPixelInterval) {
        this.tickPixelInterval = tickPixelInterval;
    }

    public void setTickWidth(Number tickWidth) {
        this.tickWidth = tickWidth;
    }

    public void setTickLength(Number tickLength) {
        this.tickLength = tickLength;
    }

    public void setTickPosition(String tickPosition) {
        this.tickPosition = tickPosition;
    }

    public void setPlotBands(ArrayList<HIPlotBands> plotBands) {
        this.plotBands = plotBands;
    }
}

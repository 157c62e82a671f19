// Plain stand-in for Highcharts for Android's HIColumn (the library can't be had here), written
// from this app's calls: a column series. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

public class HIColumn extends HISeries {
    private Number pointPadding;
    private Number borderWidth;
    private Boolean colorByPoint;
    private ArrayList<String> colors;
    private Boolean grouping;

    public void setPointPadding(Number pointPadding) {
        this.pointPadding = pointPadding;
    }

    public void setBorderWidth(Number borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setColorByPoint(Boolean colorByPoint) {
        this.colorByPoint = colorByPoint;
    }

    public void setColors(ArrayList<String> colors) {
        this.colors = colors;
    }

    public void setGrouping(Boolean grouping) {
        this.grouping = grouping;
    }
}

// Plain stand-in for Highcharts for Android's HIXAxis (the library can't be had here), written from
// this app's calls: x axis options. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

public class HIXAxis {
    private ArrayList<String> categories;
    private HICrosshair crosshair;
    private Number gridLineWidth;

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public void setCrosshair(HICrosshair crosshair) {
        this.crosshair = crosshair;
    }

    public void setGridLineWidth(Number gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }
}

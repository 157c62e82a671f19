// Plain stand-in for Highcharts for Android's HIPane (the library can't be had here), written from
// this app's calls: the pane of a gauge. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

public class HIPane {
    private Object size;
    private Number startAngle;
    private Number endAngle;
    private ArrayList<String> center;
    private ArrayList<HIBackground> background;

    public void setSize(Object size) {
        this.size = size;
    }

    public void setStartAngle(Number startAngle) {
        this.startAngle = startAngle;
    }

    public void setEndAngle(Number endAngle) {
        this.endAngle = endAngle;
    }

    public void setCenter(ArrayList<String> center) {
        this.center = center;
    }

    public void setBackground(ArrayList<HIBackground> background) {
        this.background = background;
    }
}

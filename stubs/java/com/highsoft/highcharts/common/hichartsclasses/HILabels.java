// Plain stand-in for Highcharts for Android's HILabels (the library can't be had here), written
// from this app's calls: axis label options. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

public class HILabels {
    private Boolean enabled;
    private Number y;
    private Number distance;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setY(Number y) {
        this.y = y;
    }

    public void setDistance(Number distance) {
        this.distance = distance;
    }
}

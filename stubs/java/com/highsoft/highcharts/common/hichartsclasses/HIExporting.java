// Plain stand-in for Highcharts for Android's HIExporting (the library can't be had here), written
// from this app's calls: the export menu switch. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIExporting {
    private Boolean enabled;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}

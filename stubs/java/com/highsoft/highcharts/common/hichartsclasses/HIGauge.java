// Plain stand-in for Highcharts for Android's HIGauge (the library can't be had here), written from
// this app's calls: a gauge series. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIGauge extends HISeries {
    private HIDial dial;
    private HIPivot pivot;

    public void setDial(HIDial dial) {
        this.dial = dial;
    }

    public void setPivot(HIPivot pivot) {
        this.pivot = pivot;
    }
}

// Plain stand-in for Highcharts for Android's HIBubble (the library can't be had here), written
// from this app's calls: a bubble series. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIBubble extends HISeries {
    private HIMarker marker;

    public void setMarker(HIMarker marker) {
        this.marker = marker;
    }

    public HIMarker getMarker() {
        return marker;
    }
}

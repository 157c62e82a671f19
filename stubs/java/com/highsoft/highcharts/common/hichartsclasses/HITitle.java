// Plain stand-in for Highcharts for Android's HITitle (the library can't be had here), written from
// this app's calls: a title and its style. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

public class HITitle {
    private String text;
    private HICSSObject style;

    public void setText(String text) {
        this.text = text;
    }

    public void setStyle(HICSSObject style) {
        this.style = style;
    }

    public HICSSObject getStyle() {
        return style;
    }
}

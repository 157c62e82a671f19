// Plain stand-in for Highcharts for Android's HICSSObject (the library can't be had here), written
// from this app's calls: CSS style options. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

public class HICSSObject {
    private String fontSize;
    private String textAlign;

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }
}

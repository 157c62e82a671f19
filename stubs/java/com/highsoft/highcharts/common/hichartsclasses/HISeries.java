// Plain stand-in for Highcharts for Android's HISeries (the library can't be had here), written
// from this app's calls: one series: its data rows, the keys naming the row fields, name and
// colour. It only holds what it is given.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;
import java.util.ArrayList;

public class HISeries {
    private ArrayList<?> data;
    private String name;
    private Boolean showInLegend;
    private ArrayList<String> keys;
    private HIColor color;
    private ArrayList<?> dataLabels;

    public void setData(ArrayList<?> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowInLegend(Boolean showInLegend) {
        this.showInLegend = showInLegend;
    }

    public void setKeys(ArrayList<String> keys) {
        this.keys = keys;
    }

    public void setColor(HIColor color) {
        this.color = color;
    }

    public void setDataLabels(ArrayList<?> dataLabels) {
        this.dataLabels = dataLabels;
    }
}

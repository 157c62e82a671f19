// Plain stand-in for Highcharts for Android's HIHeatmap (the library can't be had here), written
// from this app's calls: a heat-map series (each data row places a coloured cell by x and y).
package com.highsoft.highcharts.common.hichartsclasses;

public class HIHeatmap extends HISeries {
}

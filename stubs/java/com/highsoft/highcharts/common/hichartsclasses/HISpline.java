// Plain stand-in for Highcharts for Android's HISpline (the library can't be had here), written
// from this app's calls: a spline series.
package com.highsoft.highcharts.common.hichartsclasses;

public class HISpline extends HISeries {
}

// Plain stand-in for Highcharts for Android's HICrosshair (the library can't be had here), written
// from this app's calls: an axis crosshair (default options).
package com.highsoft.highcharts.common.hichartsclasses;

public class HICrosshair {
}

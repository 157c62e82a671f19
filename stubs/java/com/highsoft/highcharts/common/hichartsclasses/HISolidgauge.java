// Plain stand-in for Highcharts for Android's HISolidgauge (the library can't be had here), written
// from this app's calls: a solid-gauge series (each data row is a filled arc).
package com.highsoft.highcharts.common.hichartsclasses;

public class HISolidgauge extends HISeries {
}

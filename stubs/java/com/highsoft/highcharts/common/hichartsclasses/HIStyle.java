// Plain stand-in for Highcharts for Android's HIStyle (the library can't be had here), written from
// this app's calls: a style object (the app only creates one).
package com.highsoft.highcharts.common.hichartsclasses;

public class HIStyle {
}

// Plain stand-in for Highcharts for Android's HIFunction (the library can't be had here), written
// from this app's calls: a JavaScript function given as text (e.g. a tooltip formatter).
package com.highsoft.highcharts.core;

public class HIFunction {
    private final String mFunction;

    public HIFunction(String jsFunction) {
        mFunction = jsFunction;
    }
}

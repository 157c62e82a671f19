// Plain stand-in for Highcharts for Android's HIColor (the library can't be had here), written from
// this app's calls: a colour given as rgba, hex, name or gradient. It only holds what it is given.
package com.highsoft.highcharts.common;

import java.util.LinkedList;

public class HIColor {
    private final String mValue;
    private final HIGradient mGradient;
    private final LinkedList<HIStop> mStops;

    private HIColor(String value, HIGradient gradient, LinkedList<HIStop> stops) {
        mValue = value;
        mGradient = gradient;
        mStops = stops;
    }

    public static HIColor initWithRGBA(int red, int green, int blue, double alpha) {
        return new HIColor("rgba(" + red + "," + green + "," + blue + "," + alpha + ")", null, null);
    }

    /** With or without the leading '#'. */
    public static HIColor initWithHexValue(String hex) {
        return new HIColor("#" + hex.replace("#", ""), null, null);
    }

    public static HIColor initWithName(String name) {
        return new HIColor(name, null, null);
    }

    public static HIColor initWithLinearGradient(HIGradient gradient, LinkedList<HIStop> stops) {
        return new HIColor("linearGradient", gradient, stops);
    }

    public static HIColor initWithRadialGradient(HIGradient gradient, LinkedList<HIStop> stops) {
        return new HIColor("radialGradient", gradient, stops);
    }
}

// Plain stand-in for MPAndroidChart's ColorTemplate (the library can't be had here), written from
// this app's calls: turns "#RRGGBB" (or "RRGGBB") into an opaque colour int.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return Color.rgb((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);
    }
}

// Plain stand-in for MPAndroidChart's LargeValueFormatter (the library can't be had here), written
// from this app's calls: shortens large numbers, e.g. 1200 -> "1.2k", 3400000 -> "3.4m".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class LargeValueFormatter extends ValueFormatter {
    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};

    public LargeValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        double shown = value;
        int suffix = 0;
        while (Math.abs(shown) >= 1000 && suffix < SUFFIXES.length - 1) {
            shown /= 1000;
            suffix++;
        }
        return new DecimalFormat("###.#").format(shown) + SUFFIXES[suffix];
    }
}

// Plain stand-in for MPAndroidChart's PieEntry (the library can't be had here), written from this
// app's calls: a labelled pie slice value.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String mLabel;

    public PieEntry(float value, String label) {
        super(0, value);
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}

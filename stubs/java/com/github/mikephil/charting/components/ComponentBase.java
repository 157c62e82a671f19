// Plain stand-in for MPAndroidChart's ComponentBase (the library can't be had here), written from
// this app's calls: what a chart's description, legend and axes share.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}

// Plain stand-in for MPAndroidChart's OnChartValueSelectedListener (the library can't be had here),
// written from this app's calls: told when a tap on a chart selects a value or nothing.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}

// Plain stand-in for MPAndroidChart's PercentFormatter (the library can't be had here), written
// from this app's calls: a pie's values as percentages, e.g. 12.34 -> "12.3 %".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final PieChart mPieChart;

    public PercentFormatter(PieChart pieChart) {
        mPieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        return new DecimalFormat("#,##0.0").format(value) + " %";
    }
}

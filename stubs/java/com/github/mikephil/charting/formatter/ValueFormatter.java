// Plain stand-in for MPAndroidChart's ValueFormatter (the library can't be had here), written from
// this app's calls: turns a chart value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.CandleEntry;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return new DecimalFormat("#,##0.##").format(value);
    }

    /**
     * A candle is labelled with its high value.
     */
    public String getCandleLabel(CandleEntry candleEntry) {
        return getFormattedValue(candleEntry.getHigh());
    }
}

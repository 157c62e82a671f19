// Plain stand-in for MPAndroidChart's CandleData (the library can't be had here), written from this
// app's calls: the candle sets of a candle chart.
package com.github.mikephil.charting.data;

public class CandleData extends ChartData<CandleDataSet> {

    public CandleData() {
        super();
    }
}

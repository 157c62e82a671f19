// Plain stand-in for MPAndroidChart's ILineDataSet (the library can't be had here), written from
// this app's calls: the type of a line chart's data sets.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {

    String getLabel();

    int getColor();
}

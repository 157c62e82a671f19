// Plain stand-in for Highcharts for Android's HIChartView (the library can't be had here), written
// from this app's calls: a View that keeps the chart options it is given. It draws nothing but its
// background (the real one renders the options in a web view).
package com.highsoft.highcharts.core;

import android.content.Context;
import android.view.View;

import com.highsoft.highcharts.common.hichartsclasses.HIOptions;

public class HIChartView extends View {
    private HIOptions mOptions;

    public HIChartView(Context context) {
        super(context);
    }

    public void setOptions(HIOptions options) {
        mOptions = options;
        invalidate();
    }

    public HIOptions getOptions() {
        return mOptions;
    }
}

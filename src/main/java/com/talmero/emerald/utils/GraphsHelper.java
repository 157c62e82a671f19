/*
 * Styles MPAndroidChart line charts. The bottom X axis is labelled as HH:mm clock time, the left Y
 * axis is padded by a tenth of the top value, and dashed max and min limit lines can be added. X
 * values must be milliseconds after X_ORIGIN. setYAxisStyle reads the chart's current Y range, so
 * data has to be set before it is called.
 */
package com.talmero.emerald.utils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GraphsHelper {

    /**
     * Chart x values are milliseconds after this whole minute. Epoch milliseconds held as float are
     * only about two minutes precise; whole seconds within a day of it stay exact.
     */
    public static final long X_ORIGIN = System.currentTimeMillis() / 60000 * 60000;

    /**
     * A new SimpleDateFormat is made on each call, so no non-thread-safe instance is shared. It
     * uses the default time zone and locale.
     */
    public static SimpleDateFormat getXFormat() {
        return new SimpleDateFormat("HH:mm");

    }

    public static void setXAxisStyle(LineChart lineChart) {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(0.1f);
        // X values are milliseconds after X_ORIGIN.
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return getXFormat().format(new Date(X_ORIGIN + (long) value));
            }
        });
    }

    public static void setYAxisStyle(LineChart lineChart) {
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularity(0.01f);
        // Both ends are padded by a tenth of the absolute value of yMax. Example: yMin 20 and yMax
        // 50 give bounds 15 and 55, while yMax 0 gives no padding.
        leftAxis.setAxisMinimum(  lineChart.getYMin() - Math.abs( lineChart.getYMax() / 10) );
        leftAxis.setAxisMaximum(  lineChart.getYMax() +  Math.abs(lineChart.getYMax() / 10));

        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);

    }

    /**
     * Both lines go on the left axis and are drawn behind the data. Each call adds two more lines
     * without removing earlier ones.
     */
    public static void setLimitLine(LineChart lineChart,  float maximum , float minimum){
        LimitLine ll1 = new LimitLine(maximum, "Max Value");
        ll1.setLineWidth(4f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);

        LimitLine ll2 = new LimitLine(minimum, "Min Value");
        ll2.setLineWidth(4f);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll2.setTextSize(10f);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
    }
}

/*
 * Builds the options for a Highcharts bubble chart and wraps them in an Android chart view made
 * from the context given to the constructor. The constructor sets defaults: plot border width,
 * title font size, an empty title, and exporting and credits turned off. initOptions, with or
 * without a title, then sets the chart type, axes and two series of fixed points on the shared
 * options object. getChartView styles the chart object that initOptions sets, so it must come
 * after it. The series data is written into getSeries, so nothing outside the class changes the
 * plotted points.
 */
package com.talmero.emerald.utils.ChartsHelpers;

import android.content.Context;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.HIGradient;
import com.highsoft.highcharts.common.HIStop;
import com.highsoft.highcharts.common.hichartsclasses.HIBubble;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.talmero.emerald.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;

/**
 * Defines a class for Bubble Map Chart.
 */
public class BubblesMapBuilder {

    /**
     * The chart type string given to the Highcharts chart, selecting bubble series rendering.
     */
    private static final String BUBBLE = "BUBBLE";
    HIOptions options;
    private int plotBorderWidth;
    private int titleFontSize;
    private ArrayList<String> YLabels;
    private String chartType;
    /**
     * Used both to create the chart view and to look up the transparent background color.
     */
    private final Context mContext;

    public BubblesMapBuilder(Context context) {
        options = new HIOptions();
        mContext = context;

        initDefaultValues();
    }

    /**
     * The title font size of 24 takes effect only through the titled initOptions overload.
     */
    private void initDefaultValues() {
        chartType = BUBBLE;
        YLabels = new ArrayList<>();
        plotBorderWidth = 1;
        titleFontSize = 24;

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
    }

    /**
     * Sets a styled title before building the rest; the no-argument version keeps the empty title
     * from the defaults.
     */
    public void initOptions(String title) {
        options.setTitle(getTitle(title, titleFontSize));
        initOptions();
    }

    public void initOptions() {
        options.setChart(getChart(chartType));
        options.setXAxis(getXAxis());
        options.setYAxis(getYAxis());
        options.setSeries(getSeries());
    }

    private HITitle getTitle(String title, int fontSize) {
        HITitle t = new HITitle();
        t.setText(title);
        t.setStyle(new HICSSObject());
        t.getStyle().setFontSize(fontSize + "px");
        return t;
    }

    @SuppressWarnings("SameParameterValue")
    private HIChart getChart(String chartType) {
        HIChart chart = new HIChart();
        chart.setType(chartType);
        // A plot border width of 1 draws a frame around the plot area.
        chart.setPlotBorderWidth(plotBorderWidth);
        chart.setZoomType("xy");
        return chart;
    }

    private ArrayList<HIXAxis> getXAxis() {
        HIXAxis axis = new HIXAxis();
        // Gives the x axis grid lines one pixel wide, so the bubbles sit on a grid in both
        // directions.
        axis.setGridLineWidth(1);
        return new ArrayList<>(Collections.singletonList(axis));
    }

    private ArrayList<HIYAxis> getYAxis() {
        HIYAxis axis = new HIYAxis();
        // Leaving the ends off ticks lets the y range fit the bubbles instead of stretching out to
        // the next tick.
        axis.setStartOnTick(false);
        axis.setEndOnTick(false);
        return new ArrayList<>(Collections.singletonList(axis));
    }

    private ArrayList<HISeries> getSeries() {

        HIBubble series = new HIBubble();
        // Each triple is x, y and z, where z sets a bubble's size relative to the other bubbles.
        series.setData(new ArrayList<Number[]>(Arrays.asList(
                new Number[]{9, 81, 63},
                new Number[]{98, 5, 89},
                new Number[]{51, 50, 73},
                new Number[]{41, 22, 14},
                new Number[]{58, 24, 20},
                new Number[]{78, 37, 34},
                new Number[]{55, 56, 53},
                new Number[]{18, 45, 70},
                new Number[]{42, 44, 28},
                new Number[]{3, 52, 59},
                new Number[]{31, 18, 97},
                new Number[]{79, 91, 63},
                new Number[]{93, 23, 23},
                new Number[]{44, 83, 22}
        )));
        series.setMarker(new HIMarker());
        // The radial gradient geometry is shared by both series; the stops run from
        // half-transparent white at the center to a half-transparent blue at the edge, giving each
        // bubble a shaded look.
        HIGradient gr = new HIGradient(0.4f, 0.3f, 0.7f);
        LinkedList<HIStop> stops = new LinkedList<>();
        stops.add(new HIStop(0f, HIColor.initWithRGBA(255, 255, 255, 0.5)));
        stops.add(new HIStop(1f, HIColor.initWithRGBA(124, 181, 236, 0.5)));
        series.getMarker().setFillColor(HIColor.initWithRadialGradient(gr, stops));

        HIBubble series2 = new HIBubble();
        series2.setData(new ArrayList<Number[]>(Arrays.asList(
                new Number[]{42, 38, 20},
                new Number[]{6, 18, 1},
                new Number[]{1, 93, 55},
                new Number[]{57, 2, 90},
                new Number[]{80, 76, 22},
                new Number[]{11, 74, 96},
                new Number[]{88, 56, 10},
                new Number[]{30, 47, 49},
                new Number[]{57, 62, 98},
                new Number[]{4, 16, 16},
                new Number[]{46, 10, 11},
                new Number[]{22, 87, 89},
                new Number[]{57, 91, 82},
                new Number[]{45, 15, 98}
        )));
        series2.setMarker(new HIMarker());
        LinkedList<HIStop> stops2 = new LinkedList<>();
        stops2.add(new HIStop(0f, HIColor.initWithRGBA(255, 255, 255, 0.5)));
        stops2.add(new HIStop(1f, HIColor.initWithRGBA(67, 67, 72, 0.5)));
        // Same gradient geometry as the first series, with a dark grey outer stop, so the two
        // series differ only in edge color.
        series2.getMarker().setFillColor(HIColor.initWithRadialGradient(gr, stops2));

        return new ArrayList<>(Arrays.asList(series, series2));
    }

    private HITooltip setTooltip() {
        return new HITooltip();
    }

    public HIChartView getChartView() {
        HIChartView chartView = new HIChartView(mContext);
        // Transparent chart and view backgrounds let the host layout show through behind the
        // bubbles.
        options.getChart().setBackgroundColor(HIColor.initWithRGBA(255, 255, 255, 0));
        chartView.setOptions(options);
        chartView.setBackgroundColor(mContext.getResources().getColor(R.color.transparentColor));
        return chartView;
    }
}

/*
 * Builds Highcharts options for a chart that overlays a spline on a column series, both sharing
 * one category x-axis. Callers set data, labels, colors and title through the setters, then call
 * initOptions to assemble the shared options object, then getChartView to render it. initOptions
 * must run before getChartView, because getChartView reads the chart object that initOptions
 * installs. Column and spline lists are copied when series are built, so later setter calls take
 * effect only after another initOptions call.
 */
package com.talmero.emerald.utils.ChartsHelpers;

import android.content.Context;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISpline;
import com.highsoft.highcharts.common.hichartsclasses.HIStyle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.talmero.emerald.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class LineColumnBarHelper {
    /**
     * One options object lives for the helper's lifetime; the constructor fills in defaults and
     * each initOptions call overwrites its chart, title, axes, tooltip and series.
     */
    HIOptions options = new HIOptions();
    private ArrayList<Object[]> columnData;
    private ArrayList<Object[]> splineData;
    private ArrayList<String> columnColors;
    private ArrayList<String> XLabels;
    private String title;
    private int titleFontSize;
    private Context mContext;

    public LineColumnBarHelper(Context c) {

        mContext = c;

        initDefaultValues();
    }

//    -----------------------------------------------------
//    Private functions
//    -----------------------------------------------------
    private void initDefaultValues(){
        // Lists start empty and the title starts blank, so initOptions with no setter calls builds
        // a chart with no points or labels and an 18px empty title.
        this.columnData = new ArrayList<>();
        this.splineData = new ArrayList<>();
        this.columnColors = new ArrayList<>();
        this.title = "";
        this.titleFontSize = 18;
        this.XLabels = new ArrayList<>();

        HITitle t = new HITitle();
        t.setText("");
        this.options.setTitle(t);

//        Disable export button
        HIExporting exp = new HIExporting();
        exp.setEnabled(false);
        this.options.setExporting(exp);

//        Disable highcharts credits
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        this.options.setCredits(credits);
    }

//    -----------------------------------------------------
//    Chart building
//    -----------------------------------------------------
    public void initOptions(String t){
        // Stores the title so the no-argument overload below uses it alongside the current font
        // size.
        this.title = t;

        initOptions();
    }

    public void initOptions(){

        this.options.setChart(getChart());
        this.options.setTitle(getTitle(this.title, this.titleFontSize));
        this.options.setXAxis(getXAxis());
        this.options.setYAxis(getYAxis());
        this.options.setTooltip(setTooltip());
        this.options.setSeries(getSeries());
    }

    private HIChart getChart(){
        HIChart chart = new HIChart();

//        Allow user to zoom the chart
        chart.setZoomType("xy");

        return chart;
    }

    public HIChartView getChartView(Context context) {
        HIChartView chartView = new HIChartView(context);

        // An alpha of 0 makes the chart's own background transparent, matching the view background
        // set below.
        this.options.getChart().setBackgroundColor(HIColor.initWithRGBA(255, 255, 255, 0.));
        chartView.setOptions(this.options);

        chartView.setBackgroundColor(context.getResources().getColor(R.color.transparentColor));
        return chartView;
    }

    private ArrayList<HIXAxis> getXAxis(){
        HIXAxis x = new HIXAxis();
        // The labels list is stored on the axis as the same reference, unlike the series data.
        x.setCategories(this.XLabels);

        return new ArrayList<>(Collections.singletonList(x));
    }

    private ArrayList<HIYAxis> getYAxis(){
        HIYAxis y = new HIYAxis();
        y.setTitle(new HITitle());
        y.getTitle().setText("");

        return new ArrayList<>(Arrays.asList(y));
    }

    private HITooltip setTooltip(){
        HITooltip tooltip = new HITooltip();

        HIStyle s = new HIStyle();
        tooltip.setStyle(new HICSSObject());
        tooltip.getStyle().setTextAlign("center");

        tooltip.setUseHTML(true);
        // The formatter is JavaScript assembled from localized strings; it reads unitsProducedOK,
        // unitsProducedTheoretically and percentage from the hovered point, which exist only
        // because getKeys names those positions in each data row.
        tooltip.setFormatter(new HIFunction(
                "function () { return '" +
                    mContext.getString(R.string.good_units) + " <b>' + this.point.unitsProducedOK + '</b><br>" +
                    mContext.getString(R.string.theoretical_units) + " <b>' + this.point.unitsProducedTheoretically + '</b><br>" +
                    mContext.getString(R.string.percentage) + " <b>' + this.point.percentage + ' %</b>' }"));

        return tooltip;
    }

    private HITitle getTitle(String title, int fontSize) {
        HITitle t = new HITitle();
        t.setText(title);

        t.setStyle(new HICSSObject());
        // A font size of 18 becomes "18px".
        t.getStyle().setFontSize(fontSize + "px");

        return t;
    }

    private ArrayList<HISeries> getSeries() {
        ArrayList<HISeries> series = new ArrayList<>();

        HIColumn column = new HIColumn();
        column.setName(mContext.getString(R.string.good_units));
        // Each Object[] row is read positionally through getKeys, so a row {80, 100, 80, 80.0}
        // gives y 80, unitsProducedTheoretically 100, unitsProducedOK 80 and percentage 80.0.
        column.setData(new ArrayList<>(this.columnData));
        // With colorByPoint, each column takes the next entry of columnColors in order instead of
        // one series color.
        column.setColorByPoint(true);
        column.setKeys(getKeys());
        column.setShowInLegend(false);
        column.setColors(this.columnColors);
        series.add(column);

        HISpline spline = new HISpline();
        // The spline uses the same keys, so its rows need the same four-position layout for the
        // shared tooltip to show values.
        spline.setData(new ArrayList<>(this.splineData));
        spline.setShowInLegend(false);
        spline.setKeys(getKeys());
        series.add(spline);

        return series;
    }

    /**
     * Key order must match the element order inside every column and spline row; the first element
     * becomes the plotted height.
     */
    public ArrayList<String> getKeys(){
        ArrayList<String> keys = new ArrayList<>();

        keys.add("y");
        keys.add("unitsProducedTheoretically");
        keys.add("unitsProducedOK");
        keys.add("percentage");

        return keys;
    }

//    -----------------------------------------------------
//    Setters
//    -----------------------------------------------------

    public void setXLabels(ArrayList<String> XLabels) {
        // Kept by reference, so changes the caller makes to this list before the next initOptions
        // call appear in the axis.
        this.XLabels = XLabels;
    }

    public void setColumnData(ArrayList<Object[]> columnData) {
        this.columnData = columnData;
    }

    public void setSplineData(ArrayList<Object[]> splineData) {
        this.splineData = splineData;
    }

    public void setColumnColors(ArrayList<String> colors) {
        this.columnColors = colors;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

}

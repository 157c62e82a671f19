/*
 * Builds a Highcharts options object for two overlapping column series plus an optional spline,
 * then wraps it in a chart view. Callers fill labels, point data and colors through the setters,
 * call initOptions to copy that state into the options, and only then call getChartView.
 * getChartView reads the chart object that only initOptions sets, and setters change nothing
 * already built until initOptions runs again. Each point is an Object array whose positions map
 * through getKeys to y and to the named fields the tooltip formatter reads. The constructor sets
 * an empty title and turns off exporting and credits once.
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
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISpline;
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

public class LineDoubleColumnBarHelper {
    /**
     * Shared options object that initOptions fills and getChartView hands to the view.
     */
    HIOptions options = new HIOptions();
    private Context mContext;

    private ArrayList<String> XLabels;
    /**
     * Points of the series drawn in front; each Object[] is read by position through getKeys.
     */
    private ArrayList<Object[]> columnPaintedData;
    /**
     * Points of the series listed first in getSeries, so it is drawn behind the painted series.
     */
    private ArrayList<Object[]> columnData;
    private ArrayList<Object[]> splineData;
    /**
     * columnColors colour the front series point by point, column2Color the back series.
     */
    private ArrayList<String> columnColors, column2Color;
    private boolean withSpline;
    private String title;
    private int titleFontSize;

    public LineDoubleColumnBarHelper(Context context){
        this.mContext = context;
        initDefaultValues();
    }

    /**
     * The local HITitle shadows the String field, so the chart shows an empty heading until
     * initOptions builds the real title.
     */
    private void initDefaultValues(){
        columnPaintedData = new ArrayList<>();
        columnData = new ArrayList<>();
        splineData = new ArrayList<>();
        columnColors = new ArrayList<>();
        column2Color = new ArrayList<>();
        withSpline = true;
        title = "";
        titleFontSize = 18;
        XLabels = new ArrayList<>();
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
     * The stored title persists, so later calls to initOptions() without an argument keep it.
     */
    public void initOptions(String title){
        this.title = title;
        initOptions();
    }

    /**
     * Each call replaces every part from the current fields. Series data lists are copied here,
     * while the label list is passed on by reference.
     */
    public void initOptions(){
        options.setChart(getChart());
        options.setTitle(getTitle(title, titleFontSize));
        options.setPlotOptions(getPlotOptions());
        options.setXAxis(getXAxis());
        options.setYAxis(getYAxis());
        options.setTooltip(getTooltip());
        options.setSeries(getSeries());
    }

    private HIPlotOptions getPlotOptions(){
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setDataLabels(new ArrayList<>());
        // With grouping off, both columns at the same x position are drawn over each other rather
        // than side by side.
        plotOptions.getColumn().setGrouping(false);
        return plotOptions;
    }

    private HIChart getChart(){
        HIChart chart = new HIChart();
        return chart;
    }

    public HIChartView getChartView(Context context){
        HIChartView chartView = new HIChartView(context);
        // The chart background is fully transparent so the view's half-transparent resource colour
        // shows through.
        options.getChart().setBackgroundColor(HIColor.initWithRGBA(0, 0, 0, 0));
        chartView.setOptions(options);
        chartView.setBackgroundColor(context.getResources().getColor(R.color.whiteHalfTransparent));
        return chartView;
    }

    private ArrayList<HIXAxis> getXAxis(){
        HIXAxis xAxis = new HIXAxis();
        // Point i of every series sits under XLabels entry i.
        xAxis.setCategories(XLabels);
        return new ArrayList<>(Collections.singletonList(xAxis));
    }

    private ArrayList<HIYAxis> getYAxis(){
        HIYAxis yAxis = new HIYAxis();
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("");
        return new ArrayList<>(Arrays.asList(yAxis));
    }

    private HITooltip getTooltip(){
        HITooltip tooltip = new HITooltip();
        tooltip.setStyle(new HICSSObject());
        tooltip.getStyle().setTextAlign("center");
        tooltip.setUseHTML(true);
            // The JavaScript body joins localized labels with point properties such as
            // this.point.machineName, which exist only because each series sets keys from getKeys.
            tooltip.setFormatter(new HIFunction(
                    //machineName, unidades objetivo
                    "function () { return '" +mContext.getString(R.string.machine_name)+" <b>' + this.point.machineName + '</b><br>" +
                    mContext.getString(R.string.units_target)+" <b>' + this.point.unitsTarget + '</b><br>" +
                    //unidades OK
                    mContext.getString(R.string.good_units)+" <b>' + this.point.unitsProducedOK + '</b><br>" +
                    //unidades teoricas
                    mContext.getString(R.string.theoretical_units)+" <b>' + this.point.unitsProducedTheoretically + '</b><br>" +
                    //Percentage
                    mContext.getString(R.string.percentage)+" <b>' + this.point.percentage + ' %</b>' }"));
        return tooltip;
    }

    private HITitle getTitle(String text, int fontSize){
        HITitle title = new HITitle();
        title.setText(text);
        title.setStyle(new HICSSObject());
        // For example the default size 18 becomes "18px".
        title.getStyle().setFontSize(fontSize + "px");
        return title;
    }

    private ArrayList<HISeries> getSeries(){
        HIColumn column = new HIColumn();
        column.setName(mContext.getString(R.string.good_units));
        column.setData(new ArrayList<>(columnPaintedData));
        column.setColorByPoint(true);
        column.setKeys(getKeys());
        column.setShowInLegend(false);
        column.setColors(columnColors);

        HIColumn column1 = new HIColumn();
        column1.setName("mContext.getString(R.string.good_units)");
        column1.setData(new ArrayList<>(columnData));
        column1.setColorByPoint(true);
        column1.setKeys(getKeys());
        column1.setColors(column2Color);
        column1.setShowInLegend(false);

        // The spline is listed last, so it is drawn above both columns in an opaque blue.
        if(withSpline) {
            HISpline spline = new HISpline();
            spline.setData(new ArrayList<>(splineData));
            spline.setShowInLegend(false);
            spline.setKeys(getKeys());
            spline.setColor(HIColor.initWithRGBA(0, 140, 255,1));
            // column1 goes before column so the painted data overlays the other column data.
            return new ArrayList<>(Arrays.asList(column1, column, spline));
        }else {
            return new ArrayList<>(Arrays.asList(column1, column));
        }
    }

    /**
     * Keys are applied by position to each Object[] point: for a point {120, "A", 150, 120, 140,
     * 80}, y is 120, machineName "A", unitsTarget 150, unitsProducedOK 120,
     * unitsProducedTheoretically 140 and percentage 80.
     */
    public ArrayList<String> getKeys(){
        ArrayList<String> keys = new ArrayList<>();
        keys.add("y");
        keys.add("machineName");
        keys.add("unitsTarget");
        keys.add("unitsProducedOK");
        keys.add("unitsProducedTheoretically");
        keys.add("percentage");
        return keys;
    }

    /**
     * The list is stored by reference, so edits to it before the next initOptions call show up in
     * the categories.
     */
    public void setXLabels(ArrayList<String> XLabels) {
        this.XLabels = XLabels;
    }

    public void setColumnPaintedData(ArrayList<Object[]> columnData) {
        this.columnPaintedData = columnData;
    }

    public void setColumnData(ArrayList<Object[]> columnData) {
        this.columnData = columnData;
    }

    public void setSplineData(ArrayList<Object[]> splineData) {
        this.splineData = splineData;
    }

    public void setColumnColors(ArrayList<String> columnColors) {
        this.columnColors = columnColors;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    public void setColumn2Color(ArrayList<String> column2Color) {
        this.column2Color = column2Color;
    }

    public void setWithSpline(boolean withSpline) {
        this.withSpline = withSpline;
    }
}

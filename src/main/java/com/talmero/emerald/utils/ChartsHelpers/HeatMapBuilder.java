package com.talmero.emerald.utils.ChartsHelpers;

import android.content.Context;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIHeatmap;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.talmero.emerald.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds the Highcharts options for a heat map insight. Every data row is read through the keys
 * (HeatMatriceParser.getKeys): x and y place the cell, "value" is its text, "color" its colour, and
 * the remaining keys feed the tooltip. Set the labels, data and keys before initOptions.
 */
public class HeatMapBuilder {

    private static final String HEATMAP = "heatmap";
    HIOptions options;
    private final Context mContext;
    private final int mInsightId;
    private ArrayList<String> XLabels;
    private ArrayList<String> YLabels;
    private ArrayList<Object[]> mHeatmapData;
    private ArrayList<String> mKeys;

    public HeatMapBuilder(Context context, int insightId) {
        options = new HIOptions();
        mContext = context;
        mInsightId = insightId;

        initDefaultValues();
    }

    private void initDefaultValues() {
        XLabels = new ArrayList<>();
        YLabels = new ArrayList<>();
        mHeatmapData = new ArrayList<>();
        mKeys = new ArrayList<>();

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
     * Reads the current fields, so later setter calls only take effect after it runs again. It
     * must run before getChartView, which reads the chart set here.
     */
    public void initOptions() {
        options.setChart(getChart());
        options.setXAxis(getXAxis());
        options.setYAxis(getYAxis());
        options.setTooltip(getTooltip());
        options.setSeries(getSeries());
    }

    private HIChart getChart() {
        HIChart chart = new HIChart();
        chart.setType(HEATMAP);
        chart.setMarginTop(10);
        // Outlines the grid of cells.
        chart.setPlotBorderWidth(1);
        return chart;
    }

    private ArrayList<HIXAxis> getXAxis() {
        HIXAxis axis = new HIXAxis();
        // Cell x values are indexes into these labels.
        axis.setCategories(XLabels);
        return new ArrayList<>(Collections.singletonList(axis));
    }

    private ArrayList<HIYAxis> getYAxis() {
        HIYAxis axis = new HIYAxis();
        // Cell y values are indexes into these labels.
        axis.setCategories(YLabels);
        axis.setTitle(new HITitle());
        axis.getTitle().setText("");
        return new ArrayList<>(Collections.singletonList(axis));
    }

    /**
     * The formatter reads the point fields named by the keys. Cells without data carry an empty
     * value and show no tooltip. The localized strings sit inside single-quoted JavaScript, so they
     * must not contain a single quote or backslash.
     */
    private HITooltip getTooltip() {
        HITooltip tooltip = new HITooltip();
        tooltip.setUseHTML(true);
        String rows;
        // The fields follow HeatMatriceParser.getKeys for the same insight.
        if (mInsightId == 230 || mInsightId == 231 || mInsightId == 237 || mInsightId == 239) {
            // The row and column names head the tooltip.
            rows = "'<b>' + this.point.YName + '</b><br>' + this.point.XName + ' <b>' + this.point.valueInPercentage + '</b><br>" +
                    mContext.getString(R.string.target) + " <b>' + this.point.target + '</b><br>" +
                    mContext.getString(R.string.percentage) + " <b>' + this.point.Percentage + '</b>'";
        } else {
            // Insights 225, 226 and 227.
            rows = "'" + mContext.getString(R.string.good_units) + " <b>' + this.point.unitsProducedOK + '</b><br>" +
                    mContext.getString(R.string.theoretical_units) + " <b>' + this.point.unitsProducedTheoretically + '</b><br>" +
                    mContext.getString(R.string.percentage) + " <b>' + this.point.percentage + ' %</b>'";
        }
        tooltip.setFormatter(new HIFunction(
                "function () { if (this.point.value === '') { return false; } return " + rows + "; }"));
        return tooltip;
    }

    private ArrayList<HISeries> getSeries() {
        HIHeatmap series = new HIHeatmap();
        series.setName("");
        series.setShowInLegend(false);
        series.setKeys(mKeys);
        // Copies the rows as they are now.
        series.setData(new ArrayList<>(mHeatmapData));
        return new ArrayList<>(Collections.singletonList(series));
    }

    /**
     * initOptions must run first. The zero-alpha chart background and transparent view let the
     * parent show through.
     */
    public HIChartView getChartView() {
        HIChartView chartView = new HIChartView(mContext);
        options.getChart().setBackgroundColor(HIColor.initWithRGBA(255, 255, 255, 0));
        chartView.setOptions(options);
        chartView.setBackgroundColor(mContext.getResources().getColor(R.color.transparentColor));
        return chartView;
    }

    public void setXLabels(ArrayList<String> XLabels) {
        this.XLabels = XLabels;
    }

    public void setYLabels(ArrayList<String> YLabels) {
        this.YLabels = YLabels;
    }

    public void setHeatmapData(ArrayList<Object[]> heatmapData) {
        this.mHeatmapData = heatmapData;
    }

    public void setKeys(ArrayList<String> keys) {
        this.mKeys = keys;
    }
}

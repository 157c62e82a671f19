/*
 * Builds the options for a Highcharts column chart and wraps them in an Android chart view.
 * Callers set the title, x labels and data through the setters, then call initOptions, then
 * getChartView. initOptions reads the current fields to rebuild the chart, title, axes, tooltip,
 * plot options and series on the shared options object, so later setter calls need another
 * initOptions to show. getChartView styles the chart object that initOptions sets, so it must come
 * after it. The tooltip text and legend visibility depend on the insight id and argument given to
 * the constructor.
 */
package com.talmero.emerald.utils.ChartsHelpers;

import android.content.Context;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HICrosshair;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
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

/**
 * Defines a class for basicColumn Chart.
 */
public class BasicColumnHelper {

    /**
     * mInsightId and mInsightArg pick the tooltip format and legend visibility; mInsightArg is
     * read with equals, so it must be non-null whenever the id is 236 or 240 or the data has any
     * series.
     */
    private final int mInsightId;
    private int titleFontSize;
    private String title;
    private Context mContext;
    /**
     * Outer list is indexed by x category; each inner list has one entry per series, where element
     * [0] is a Float value and element [1] is the series name as a String.
     */
    private ArrayList<ArrayList<Object[]>> mData;
    private ArrayList<String> XLabels;
    private final String mInsightArg;
    HIOptions options;

    public BasicColumnHelper(String args, int insightId, Context context) {
        options = new HIOptions();
        mInsightId = insightId;
        mInsightArg = args;
        mContext = context;

        // Calling initDefaultValues again later also drops any labels and data that were set.
        initDefaultValues();
    }

    public void initDefaultValues() {
        title = "";
        titleFontSize = 18;
        XLabels = new ArrayList<>();
        mData = new ArrayList<>();

        // This local shadows the title field; the empty title is a placeholder until initOptions
        // sets the styled one.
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

    public void initOptions() {
        options.setChart(getChart());
        options.setTitle(getTitle(title, titleFontSize));
        options.setXAxis(getXAxis());
        options.setYAxis(getYAxis());
        options.setTooltip(setTooltip());
        options.setPlotOptions(getPlotOptions());
        options.setSeries(getSeries());
    }

    private HITooltip setTooltip() {
        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");

        // For id 236 the value shows with one decimal, for 240 the localized R.string.min unit
        // follows it (y=3.14 gives "3.1" plus the unit), and argument "2294" leaves the series
        // name out of the label cell; other ids set no point format.
        if (mInsightId == 236) {
            if (mInsightArg.equals("2294")) {
                tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">: " + "" + "</td>" +
                        "<td style=\"padding:0\"><b>{point.y:.1f}" + "</b></td></tr>");
            } else
                tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}" + ": " + "" + "</td>" +
                        "<td style=\"padding:0\"><b>{point.y:.1f}" + "</b></td></tr>");
        } else if (mInsightId == 240) {
            if (mInsightArg.equals("2294")) {
                tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">: " + "" + "</td><td style=\"padding:0\"><b>{point.y:.1f}" +
                        " " + mContext.getString(R.string.min) + "</b></td></tr>");
            } else
                tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}" + ": " + "" + "</td><td style=\"padding:0\"><b>{point.y:.1f}" + " " + mContext.getString(R.string.min) + "</b></td></tr>");
        }

        tooltip.setFooterFormat("</table>");
        // A shared tooltip lists every series at the hovered category in one table, opened by the
        // header and closed by the footer; useHTML lets that table markup render.
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        return tooltip;
    }

    private HIChart getChart() {
        HIChart chart = new HIChart();
        chart.setMarginTop(10);
        chart.setZoomType("xy");
        chart.setType("column");
        return chart;
    }

    private HITitle getTitle(String title, int fontSize) {
        HITitle t = new HITitle();
        t.setText(title);
        t.setStyle(new HICSSObject());
        t.getStyle().setFontSize(fontSize + "px");
        return t;
    }

    private ArrayList<HIXAxis> getXAxis() {
        HIXAxis axis = new HIXAxis();
        axis.setCategories(XLabels);
        axis.setCrosshair(new HICrosshair());
        return new ArrayList<>(Collections.singletonList(axis));
    }

    private ArrayList<HIYAxis> getYAxis() {
        HIYAxis axis = new HIYAxis();
        // The y axis starts at 0 and uses whole-number ticks only.
        axis.setMin(0);
        axis.setAllowDecimals(false);
        axis.setTitle(new HITitle());
        axis.getTitle().setText("");
        return new ArrayList<>(Arrays.asList(axis));
    }

    private HIPlotOptions getPlotOptions() {
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        return plotOptions;
    }

    private ArrayList<HISeries> getSeries() {

        ArrayList<HISeries> series = new ArrayList<>();
        ArrayList<ArrayList<Object[]>> pointsList = new ArrayList<>();

        // With null or empty data, or an empty first row, the chart gets an empty series list and
        // draws no columns.
        if (mData != null && mData.size() > 0) {
            if (mData.get(0) != null && mData.get(0).size() > 0) {
                // One series per entry of the first row, named from its element [1]; later rows
                // must not have more entries than the first, since their index j selects a points
                // list.
                for (int i = 0; i < mData.get(0).size(); i++) {
                    HIColumn sh1 = new HIColumn();
                    // With argument "2294", every series is hidden from the legend.
                    if (mInsightArg.equals("2294")) {
                        sh1.setShowInLegend(false);
                    }
                    sh1.setName((String) mData.get(0).get(i)[1]);
                    series.add(sh1);
                    pointsList.add(new ArrayList<Object[]>());
                }
                for (int i = 0; i < mData.size(); i++) {
                    for (int j = 0; j < mData.get(i).size(); j++) {
                        // Zero values are skipped so no empty column is drawn, and each point is
                        // [row index, value]. Example: rows [[5,A],[0,B]] and [[2,A],[4,B]] give A
                        // = [0,5],[1,2] and B = [1,4].
                        if (((Float) mData.get(i).get(j)[0]) != 0)
                            pointsList.get(j).add(new Object[]{i, mData.get(i).get(j)[0]});
                    }
                }
                for (int index = 0; index < series.size(); index++) {
                    series.get(index).setData(pointsList.get(index));
                }
            }
        }
        return series;
    }

    public HIChartView getChartView(Context activity) {
        HIChartView chartView = new HIChartView(activity);
        // The chart and the view both get transparent backgrounds so the host layout shows
        // through.
        options.getChart().setBackgroundColor(HIColor.initWithRGBA(255, 255, 255, 0));
        chartView.setOptions(options);
        chartView.setBackgroundColor(activity.getResources().getColor(R.color.transparentColor));
        return chartView;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleFontSize() {
        return titleFontSize;
    }

    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    public ArrayList<String> getXLabels() {
        return XLabels;
    }

    /**
     * The list is stored as given and read by getXAxis when initOptions runs, so set it before
     * that call.
     */
    public void setXLabels(ArrayList<String> XLabels) {
        this.XLabels = XLabels;
    }

    public ArrayList<ArrayList<Object[]>> getData() {
        return mData;
    }

    public void setData(ArrayList<ArrayList<Object[]>> data) {
        this.mData = data;
    }
}

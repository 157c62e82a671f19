/*
 * Builds a Highcharts half-circle gauge that shows one value on Android. The caller sets the range
 * and the value, calls initOptions to turn these fields into chart, pane, axis, series and plot
 * options, and then calls getChartView to wrap the options in a view. The constructor only fills
 * in defaults: an empty title, and exporting and credits turned off. The fields are read only when
 * initOptions runs, so setter calls made afterwards have no effect until it runs again.
 */
package com.talmero.emerald.utils.ChartsHelpers;

import android.content.Context;
import android.graphics.Color;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.HIGradient;
import com.highsoft.highcharts.common.HIStop;
import com.highsoft.highcharts.common.hichartsclasses.HIBackground;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIDial;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIGauge;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPane;
import com.highsoft.highcharts.common.hichartsclasses.HIPivot;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.talmero.emerald.fragments.kpi.adapters.DepartmentKpisAdapter;
import com.talmero.emerald.fragments.kpi.models.AppColorsAndLimits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;

public class GaugeHelper {

    /**
     * Axis range and needle value. All start at 0 and are read by initOptions, not when they are
     * set.
     */
    private double minValue;
    private double maxValue;
    private double currentValue;
    /**
     * Shared options object. The constructor puts the title, exporting and credits in it,
     * initOptions adds the rest, and getChartView hands it to the view.
     */
    HIOptions options = new HIOptions();
    private String title;
    private int titleFontSize;

    /**
     * Picks the plot band layout in getPlotBands. Any type other than GAUGE_1_COLOR or
     * GAUGE_3_COLORS gets no bands.
     */
    private final DepartmentKpisAdapter.KpiDisplayType mGaugeType;
    private final AppColorsAndLimits mAppColorsAndLimits;

    public GaugeHelper(DepartmentKpisAdapter.KpiDisplayType gaugeType, AppColorsAndLimits appColorsAndLimits) {
        mGaugeType = gaugeType;
        mAppColorsAndLimits = appColorsAndLimits;
        initDefaultValues();
    }

    /**
     * The local HITitle shadows the title field. The field keeps the empty string, and initOptions
     * later replaces this title with one built from that field at titleFontSize.
     */
    private void initDefaultValues() {
        title = "";
        titleFontSize = 18;
        currentValue = 0;
        minValue = 0;
        maxValue = 0;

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
     * Each call builds new chart, pane, axis, series and plot options objects from the current
     * fields, so set min, max and value before calling it. It must also run before getChartView,
     * which edits the chart object set here.
     */
    public void initOptions() {
        options.setChart(getChart());
        options.setTitle(getTitle(title, titleFontSize));
        options.setPane(getPane());
        options.setYAxis(getYAxis());
        options.setTooltip(setTooltip());
        options.setSeries(getSeries());
        options.setPlotOptions(getPlotOptions());
    }

    private HIChart getChart() {
        HIChart chart = new HIChart();
        chart.setType("gauge");
        chart.setHeight(90);
        chart.setRenderTo("container'");
        return chart;
    }

    private HITitle getTitle(String title, int titleFontSize) {
        HITitle hiTitle = new HITitle();
        hiTitle.setText(title);
        hiTitle.setStyle(new HICSSObject());
        hiTitle.getStyle().setFontSize(titleFontSize + "px");
        return hiTitle;
    }

    /**
     * The needle is a grey dial with no rear part, reaching half the pane radius, 10 wide at the
     * base and 1 at the tip. A grey pivot circle of radius 5 sits at its base.
     */
    private HIPlotOptions getPlotOptions() {
        HIPlotOptions plotOptions = new HIPlotOptions();


        HIGauge gauge = new HIGauge();
        gauge.setDataLabels(new ArrayList<>());

        HIDial dial = new HIDial();
        dial.setRadius("50%");
        dial.setBackgroundColor(HIColor.initWithHexValue("5f5f5f"));
        dial.setBaseWidth(10);
        dial.setTopWidth(1);
        dial.setBaseLength("2%");
        dial.setRearLength("0%");
        dial.setBorderColor(HIColor.initWithName("red"));
        gauge.setDial(dial);

        HIPivot pivot = new HIPivot();
        pivot.setRadius(5);
        pivot.setBackgroundColor(HIColor.initWithHexValue("5f5f5f"));

        gauge.setPivot(pivot);

        plotOptions.setGauge(gauge);

        return plotOptions;
    }

    private HITooltip setTooltip() {
        HITooltip tooltip = new HITooltip();
        tooltip.setEnabled(false);
        return tooltip;
    }

    /**
     * Angles from -90 to 90 make the pane a half circle. Moving the centre to 80% of the height
     * and the size to 130% lowers and enlarges that arc inside the 90-pixel-high chart.
     */
    private HIPane getPane() {
        HIPane pane = new HIPane();
        pane.setSize("130%");
        pane.setStartAngle(-90);
        pane.setEndAngle(90);
        ArrayList<String> center = new ArrayList<>(Arrays.asList("50%", "80%"));
        pane.setCenter(center);

        HIBackground background = new HIBackground();
        background.setBackgroundColor(HIColor.initWithName("white"));
        background.setBorderWidth(0);
        background.setInnerRadius("0%");
        background.setOuterRadius("100%");

        ArrayList<HIBackground> backgrounds = new ArrayList<>(Collections.singletonList(background));
        pane.setBackground(backgrounds);

        return pane;
    }

    /**
     * A single y axis from minValue to maxValue, with zero-width ticks, minor ticks and axis line.
     * This leaves only the labels and the plot bands to mark the scale.
     */
    private ArrayList<HIYAxis> getYAxis() {
        HIYAxis yAxis = new HIYAxis();
        yAxis.setMin(minValue);
        yAxis.setMax(maxValue);
        yAxis.setLineWidth(0);
        yAxis.setLabels(new HILabels());
        yAxis.getLabels().setEnabled(true);
        yAxis.getLabels().setY(16);
        yAxis.getLabels().setDistance(-3);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("");
        yAxis.setMinorTickInterval("auto");
        yAxis.setMinorTickWidth(0);
        yAxis.setMinorTickLength(0);
        yAxis.setMinorTickPosition("inside");
        yAxis.setMinorTickColor(HIColor.initWithHexValue("#c56758"));

        yAxis.setTickPixelInterval(0);
        yAxis.setTickWidth(0);
        yAxis.setTickLength(0);
        yAxis.setTickPosition("inside");

        yAxis.setPlotBands(getPlotBands());

        ArrayList<HIYAxis> value = new ArrayList<>(Collections.singletonList(yAxis));

        return value;
    }

    /**
     * For GAUGE_1_COLOR one band spans the whole range; for GAUGE_3_COLORS three bands meet at the
     * low and high limits. The outer edges cast min and max to int, so a range of 0.5 to 9.7 gives
     * edges at 0 and 9.
     */
    private ArrayList<HIPlotBands> getPlotBands() {
        ArrayList<HIPlotBands> plotBands = new ArrayList<>();
        switch (mGaugeType) {
            case GAUGE_1_COLOR:
                LinkedList<HIStop> stop = new LinkedList<>();
                stop.add(new HIStop(0, HIColor.initWithHexValue("a2d0ff")));
                stop.add(new HIStop(0.52f, HIColor.initWithHexValue("0080ff")));
                stop.add(new HIStop(1, HIColor.initWithHexValue("00468b")));
                // A gradient along the vector (0,1) to (1,1), with colour stops at 0, 0.52 and 1.
                HIColor lowLevel = HIColor.initWithLinearGradient(new HIGradient(0, 1, 1, 1), stop);
                plotBands.add(createPlotBand((int) minValue, (int) maxValue,
                        lowLevel));
                break;
            case GAUGE_3_COLORS:
                // Colours come from AppColorsAndLimits as strings, and every '#' is removed before
                // they are passed to initWithHexValue.
                plotBands.add(createPlotBand((int) minValue, getLowLimit(),
                        HIColor.initWithHexValue(mAppColorsAndLimits.getLowColor().replace("#", ""))));
                plotBands.add(createPlotBand(getLowLimit(), getHighLimit(), HIColor.initWithHexValue(mAppColorsAndLimits.getMediumColor().replace("#", ""))));
                plotBands.add(createPlotBand(getHighLimit(), (int) maxValue, HIColor.initWithHexValue(mAppColorsAndLimits.getHighColor().replace("#", ""))));
                break;
            default:
                break;
        }

        return plotBands;
    }

    /**
     * Turns the high limit, a percentage of the range, into an axis value. With min 20, max 120
     * and a limit of 75, the border is (100 / 100) * 75 + 20 = 95.
     */
    private double getHighLimit() {
        return (((this.maxValue - this.minValue) / 100.0f) * mAppColorsAndLimits.getHighLimit() + this.minValue);
    }

    /**
     * Same conversion for the low limit. With min 0, max 200 and a limit of 30, the border is 2 *
     * 30 + 0 = 60.
     */
    private double getLowLimit() {
        return (((this.maxValue - this.minValue) / 100.0f) * mAppColorsAndLimits.getLowLimit() + this.minValue);
    }

    /**
     * Every band is a ring from 80% to 100% of the pane radius, so the bands form the outer arc.
     */
    private HIPlotBands createPlotBand(double min, double max, HIColor color) {
        HIPlotBands band = new HIPlotBands();
        band.setColor(color);
        band.setFrom(min);
        band.setTo(max);
        band.setInnerRadius("80%");
        band.setOuterRadius("100%");
        return band;
    }

    /**
     * One gauge series whose only point is the clamped currentValue, which the needle points at.
     */
    private ArrayList<HISeries> getSeries() {
        HIGauge speed = new HIGauge();
        speed.setName("Speed");
        speed.setData(new ArrayList<>(Collections.singletonList(currentValue)));
        return new ArrayList<>(Collections.singletonList(speed));
    }

    /**
     * Makes the chart's own background transparent and paints the view white. options.getChart()
     * is only set by initOptions, so that method must run first.
     */
    public HIChartView getChartView(Context context) {
        HIChartView chartView = new HIChartView(context);
        options.getChart().setBackgroundColor(HIColor.initWithRGBA(255, 255, 255, 0));
        chartView.setOptions(options);
        chartView.setBackgroundColor(Color.WHITE);
        return chartView;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Clamps into the current range, so set min and max first. With a range of 0 to 100, a value
     * of 120 becomes 100 and -5 becomes 0.
     */
    public void setCurrentValue(double currentValue) {
        if (currentValue > this.maxValue){
            this.currentValue = this.maxValue;
        } else {
            this.currentValue = Math.max(currentValue, this.minValue);
        }
    }
}

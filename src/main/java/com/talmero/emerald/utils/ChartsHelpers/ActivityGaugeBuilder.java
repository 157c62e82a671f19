package com.talmero.emerald.utils.ChartsHelpers;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIBackground;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPane;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISolidgauge;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.talmero.emerald.R;
import com.talmero.emerald.models.ActivityGaugeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Builds the Highcharts options for an activity gauge: one full-circle ring per item, outermost
 * first, filled to the item's percent in its colour over a faint track of the same colour. A tap
 * on a ring reports that ring's item to the listener; a tap inside the rings reports the center
 * item.
 */
public class ActivityGaugeBuilder {

    // Ring radii are percents of the pane radius. The rings share the band from 100% down to 40%,
    // with a small gap between them, and leave the middle free for the center item's text.
    private static final float RINGS_OUTER_RADIUS = 100f;
    private static final float RINGS_INNER_RADIUS = 40f;
    private static final float RING_GAP = 2f;

    HIOptions options = new HIOptions();
    private final ArrayList<ActivityGaugeItem> mRings;
    private final ActivityGaugeItem mCenterItem;
    private final OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(ActivityGaugeItem activityGaugeItem);
    }

    public ActivityGaugeBuilder(ArrayList<ActivityGaugeItem> rings, ActivityGaugeItem centerItem, OnItemClickListener listener) {
        mRings = rings;
        mCenterItem = centerItem;
        mListener = listener;

        initDefaultValues();
    }

    private void initDefaultValues() {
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
     * Must run before getChartView, which reads the chart object set here.
     */
    public void initOptions() {
        options.setChart(getChart());
        options.setTooltip(getTooltip());
        options.setPane(getPane());
        options.setYAxis(getYAxis());
        options.setSeries(getSeries());
    }

    private HIChart getChart() {
        HIChart chart = new HIChart();
        chart.setType("solidgauge");
        return chart;
    }

    private HITooltip getTooltip() {
        // The fragment shows the tapped item's name and percent, so no tooltip is needed.
        HITooltip tooltip = new HITooltip();
        tooltip.setEnabled(false);
        return tooltip;
    }

    /**
     * A 0 to 360 sweep draws full circles. Each ring gets a background track in its own colour at
     * 30% opacity.
     */
    private HIPane getPane() {
        HIPane pane = new HIPane();
        pane.setSize("100%");
        pane.setStartAngle(0);
        pane.setEndAngle(360);

        ArrayList<HIBackground> backgrounds = new ArrayList<>();
        for (int i = 0; i < mRings.size(); i++) {
            int color = parseColor(mRings.get(i).getColor());
            HIBackground background = new HIBackground();
            background.setBackgroundColor(HIColor.initWithRGBA(Color.red(color), Color.green(color), Color.blue(color), 0.3));
            background.setBorderWidth(0);
            background.setOuterRadius(getOuterRadius(i) + "%");
            background.setInnerRadius(getInnerRadius(i) + "%");
            backgrounds.add(background);
        }
        pane.setBackground(backgrounds);
        return pane;
    }

    /**
     * Percent values on a 0 to 100 axis with no line, ticks or labels, so only the rings show.
     */
    private ArrayList<HIYAxis> getYAxis() {
        HIYAxis yAxis = new HIYAxis();
        yAxis.setMin(0);
        yAxis.setMax(100);
        yAxis.setLineWidth(0);
        yAxis.setTickWidth(0);
        yAxis.setTickLength(0);
        yAxis.setMinorTickLength(0);
        yAxis.setLabels(new HILabels());
        yAxis.getLabels().setEnabled(false);
        return new ArrayList<>(Collections.singletonList(yAxis));
    }

    /**
     * One series per ring with a single point, read through the keys: the percent, the ring's
     * radii and its colour.
     */
    private ArrayList<HISeries> getSeries() {
        ArrayList<HISeries> series = new ArrayList<>();
        for (int i = 0; i < mRings.size(); i++) {
            ActivityGaugeItem item = mRings.get(i);
            HISolidgauge ring = new HISolidgauge();
            ring.setName(item.getName());
            ring.setKeys(new ArrayList<>(Arrays.asList("y", "radius", "innerRadius", "color")));
            ring.setData(new ArrayList<>(Collections.singletonList(new Object[]{
                    item.getPercent(), getOuterRadius(i) + "%", getInnerRadius(i) + "%", "#" + item.getColor().replace("#", "")})));
            series.add(ring);
        }
        return series;
    }

    private float getRingStep() {
        return (RINGS_OUTER_RADIUS - RINGS_INNER_RADIUS) / Math.max(1, mRings.size());
    }

    private float getOuterRadius(int ring) {
        return RINGS_OUTER_RADIUS - ring * getRingStep();
    }

    private float getInnerRadius(int ring) {
        return getOuterRadius(ring) - getRingStep() + RING_GAP;
    }

    private static int parseColor(String hex) {
        return Color.parseColor("#" + hex.replace("#", ""));
    }

    /**
     * initOptions must run first. The chart and view backgrounds are transparent so the fragment's
     * background shows through.
     */
    public View getChartView(Context context) {
        HIChartView chartView = new HIChartView(context);
        options.getChart().setBackgroundColor(HIColor.initWithRGBA(255, 255, 255, 0));
        chartView.setOptions(options);
        chartView.setBackgroundColor(context.getResources().getColor(R.color.transparentColor));
        chartView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onTap(v, event.getX(), event.getY());
                v.performClick();
            }
            return true;
        });
        return chartView;
    }

    /**
     * The pane fills the smaller side of the view around its center, so a distance from the center
     * is turned into a percent of half that side and matched against the ring radii.
     */
    private void onTap(View view, float x, float y) {
        float paneRadius = Math.min(view.getWidth(), view.getHeight()) / 2f;
        if (paneRadius <= 0 || mListener == null) return;
        float percent = (float) Math.hypot(x - view.getWidth() / 2f, y - view.getHeight() / 2f) / paneRadius * 100f;
        for (int i = 0; i < mRings.size(); i++) {
            if (percent >= getInnerRadius(i) && percent <= getOuterRadius(i)) {
                mListener.onItemClick(mRings.get(i));
                return;
            }
        }
        if (percent < RINGS_INNER_RADIUS && mCenterItem != null) {
            mListener.onItemClick(mCenterItem);
        }
    }
}

/*
 * Turns insight graph items into an MPAndroidChart line chart, or a stacked area chart when the
 * display type is 7, and places it in a given container next to a clickable legend list. The
 * constructor first runs setGraphValues to build one data set per legend and the x labels. It then
 * runs initGraphData to create the chart from that data, and setSmallMode to strip labels, grid
 * and touch for small widgets. Clicking a legend toggles its display flag and rebuilds every data
 * set through setGraph, while the reset image restores the zoom. mLineData, mLabels and mLineChart
 * are shared by all these steps.
 */
package com.talmero.emerald.utils.ChartsHelpers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.talmero.emerald.R;
import com.talmero.emerald.adapters.MachinesNameAdapter;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.MachineName;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsights;
import com.talmero.emerald.server.responses.resultInsightsResponse.GraphItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Helper for the line and stacked area graphs, builds the chart view and its legend
 */

public class GraphChartHelper implements View.OnClickListener, MachinesNameAdapter.MachineNameClickListener {

    /**
     * Display type ids compared with getDisplayTypeID().
     */
    public static final int STACKED_AREA = 7;
    private static final int LINE_CHART = 1;

    private final RecyclerView mLegendRecycler;
    private final TextView mMarker;
    private final LinearLayout mContainer;
    private final Context mContext;
    private ArrayList<GraphItem> mGraphItems;
    private ArrayList<String> mLabels;
    private final InsightsItem mInsightItem;
    /**
     * One entry per series: entry i gives the colour and the shown flag for the data set built
     * from the i-th y value of every graph item.
     */
    private ArrayList<MachineName> mLegends;
    private final FilterInsights mFilterInsights;
    private final boolean mIsSmallWidget;

    private MachinesNameAdapter mLegendAdapter;

    /**
     * Filled by setGraphValues and reused by every rebuild; setGraph clears it instead of
     * replacing it.
     */
    private LineData mLineData;

    private LineChart mLineChart;
    private final ImageView mReset;
    /**
     * True only when the filter asks for static limits and the insight's low and high values
     * differ. In that case the y axis starts at the low value instead of zero.
     */
    private final boolean mIsStaticLimits;


    public GraphChartHelper(Context context, RecyclerView recyclerView,
                            ImageView reset, TextView marker,
                            LinearLayout container, ArrayList<GraphItem> graphItems,
                            InsightsItem insightsItem, FilterInsights filterByClass,
                            ArrayList<MachineName> legends, boolean isSmallWidget) {
        mLabels = new ArrayList<>();
        mLegendAdapter = new MachinesNameAdapter();
        mLineData = new LineData();
        this.mContext = context;
        this.mContainer = container;
        this.mLegendRecycler = recyclerView;
        this.mReset = reset;
        this.mMarker = marker;
        this.mIsSmallWidget = isSmallWidget;
        this.mGraphItems = graphItems;
        this.mInsightItem = insightsItem;
        this.mLegends = legends;
        // A null list becomes empty. setGraphValues then adds one default legend, so there is at
        // least one series whenever graph items exist.
        if (legends == null) {
            this.mLegends = new ArrayList<>();
        }
        this.mFilterInsights = filterByClass;
        // Both mFilterInsights and insightsItem are dereferenced here, so neither may be null.
        this.mIsStaticLimits = mFilterInsights.isStaticLimit() && (insightsItem.getLValue() != insightsItem.getHValue());

        // The order matters. The data and labels must exist before initGraphData hands them to the
        // chart, and setSmallMode needs the chart that initGraphData creates.
        setGraphValues();
        initGraphData();
        setSmallMode();
    }

    /**
     * mLineChart is null when there was no context or no data, hence the check.
     */
    private void setSmallMode() {
        if (mIsSmallWidget) {
            if (mLineChart != null) {
                mLineChart.setOnChartValueSelectedListener(null);
                mLineChart.getXAxis().setTextSize(5);
                mLineChart.getAxisLeft().setDrawLabels(false);
                mLineChart.setTouchEnabled(false);
                mLineChart.getXAxis().setDrawGridLines(false);
                mLineChart.getAxisLeft().setDrawGridLines(false);
                mLineChart.getXAxis().setDrawAxisLine(false);
                mLineChart.getAxisLeft().setDrawAxisLine(false);
            }
            if (mLineData != null) {
                mLineData.setDrawValues(false);
            }
        }
    }


    /**
     * Only appends to mLabels and mLineData, so both must be empty beforehand. Nothing happens
     * when mGraphItems is null.
     */
    private void setGraphValues() {
        if (mGraphItems != null) {
            ArrayList<ArrayList<Entry>> mValues = new ArrayList<>();
            if (mLegends.size() == 0) {
                mLegends.add(new MachineName("", ColorTemplate.rgb("#29ACAF")));
            }
            for (int i = 0; i < mLegends.size(); i++) {
                mValues.add(new ArrayList<>());
            }
            // Each entry's x is the index of its graph item. A label is added for every item, even
            // one with null y values, so labels stay aligned with x positions.
            for (int entries = 0; entries < mGraphItems.size(); entries++) {

                GraphItem graphItem = mGraphItems.get(entries);
                float[] yValues = graphItem.getYValues();
                if (yValues != null) {
                    float sumY = 0;
                    for (int yPosition = 0; yPosition < yValues.length; yPosition++) {
                        // Y values beyond the number of legends are dropped.
                        if (mValues.size() > yPosition) {
                            ArrayList<Entry> yList = mValues.get(yPosition);
                            // A hidden legend gets no entry at this x. In stacked mode it also
                            // adds nothing to the running sum, so the series above it move down.
                            if (mLegends.get(yPosition).getDisplay()) {
                                // Stacked area stores running totals. With y values 2, 3 and 5 and
                                // all legends shown, the entries are 2, 5 and 10.
                                if (mInsightItem.getDisplayTypeID() == STACKED_AREA) {
                                    sumY += yValues[yPosition];
                                    yList.add(new Entry(entries, sumY));
                                } else {
                                    yList.add(new Entry(entries, yValues[yPosition]));
                                }
                            }
                        }
                    }
                }
                this.mLabels.add(graphItem.getLabel());
            }
            for (int i = 0; i < mLegends.size(); i++) {
                ArrayList<Entry> entries = mValues.get(i);
                // The standard deviation step runs only for category 3 line charts with deviation
                // removal on, and never for insight ids 211, 212 and 214.
                if (mInsightItem.getCategoryId() == 3 && mFilterInsights.isDeviationRemoved()) {
                    if (mInsightItem.getDisplayTypeID() == LINE_CHART) {
                        int insightId = mInsightItem.getID();
                        if (insightId != 211 &&
                                insightId != 212 && insightId != 214) {
                            ChartHelper.standardDeviation(entries);
                        }
                    }

                }
                LineDataSet dataSet = new LineDataSet(entries, "" + i);
                Integer color = mLegends.get(i).getColor();
                dataSet.setColor(color);
                dataSet.setDrawValues(false);
                dataSet.setCircleColor(color);
                dataSet.setDrawCircleHole(false);
                dataSet.setCircleRadius(2f);
                dataSet.setDrawCircles(true);
                dataSet.setLineWidth(3f);
                dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                // Stacked sets are filled in the legend colour at alpha 170 of 255 and drawn
                // without circles.
                if (mInsightItem.getDisplayTypeID() == STACKED_AREA) {
                    dataSet.setDrawFilled(true);
                    dataSet.setFillColor(color);
                    dataSet.setFillAlpha(170);
                    dataSet.setDrawCircles(false);
                }
                mLineData.addDataSet(dataSet);
            }
            mLineData.setDrawValues(PersistenceManager.getInstance().getShowLabelsForInsights());
            // Reverses the data set list, so the last legend's set comes first. In stacked mode
            // that set holds the largest running sums.
            Collections.reverse(mLineData.getDataSets());
        }
    }


    /**
     * Without a context nothing is created. With no graph items, a no-data image goes into the
     * container instead of a chart, and the reset button and legend list are left untouched.
     */
    private void initGraphData() {
        if (mContext != null) {
            if (mGraphItems != null && mGraphItems.size() > 0) {
                if (mReset != null) {
                    mReset.setVisibility(View.VISIBLE);
                    mReset.setOnClickListener(this);
                }
                ChartHelper.setLegendList(mContext, mLegendRecycler, mLegendAdapter, mLegends, this);
                mLineChart = initGraphChart();
                mLineChart.setOnChartValueSelectedListener(ChartHelper.getOnValueClickListener(mContext,
                        mGraphItems, mMarker, mLegends, mInsightItem.getDisplayFormat(),
                        mInsightItem.getSelectedInsightArgs(), mInsightItem.getDisplayTypeID()));
                mContainer.addView(mLineChart);
                XAxis xAxis = mLineChart.getXAxis();
                ChartHelper.initLabels(xAxis, mLabels);
            } else {
                ChartHelper.setNoDataMessage(mContext, mContainer, mContext.getResources().getDrawable(R.drawable.bar_no_data_image));
            }
        }
    }

    /**
     * The axes use the standard formatter. Data values switch to the hour-minute formatter when
     * the display format is 782 or 785, or when the selected args key is 782, 785 or 1267 and
     * InsightsItem.showHoursAndMinutes accepts the insight id.
     */
    private LineChart initGraphChart() {
        LineChart lineChart = new LineChart(mContext);
        lineChart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        IndexAxisValueFormatter valueFormatter = ChartHelper.getValueFormatter(mContext, mInsightItem.getDisplayFormat(), mInsightItem.getSelectedInsightArgs(), true);
        lineChart.getAxisLeft().setValueFormatter(valueFormatter);
        lineChart.getXAxis().setValueFormatter(valueFormatter);
        if (((mInsightItem.getDisplayFormat()!=null && (mInsightItem.getDisplayFormat().equals("782") || mInsightItem.getDisplayFormat().equals("785")))) || ((mInsightItem.getSelectedInsightArgs() != null && mInsightItem.getSelectedInsightArgs().getKey() != null) && (mInsightItem.getSelectedInsightArgs().getKey().equals("782")||mInsightItem.getSelectedInsightArgs().getKey().equals("785") || mInsightItem.getSelectedInsightArgs().getKey().equals("1267"))) && InsightsItem.showHoursAndMinutes(mInsightItem.getID())) {
            valueFormatter = ChartHelper.getValueFormatterHourMin(mContext);
            mLineData.setValueFormatter(valueFormatter);
        } else {
            mLineData.setValueFormatter(valueFormatter);
        }
        mLineData.setDrawValues(PersistenceManager.getInstance().getShowLabelsForInsights());
        lineChart.setData(mLineData);

        lineChart.animateY(1400, Easing.EaseInOutQuad);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getDescription().setEnabled(false);
        // The chart's own legend is hidden because the legend recycler shows the series instead.
        lineChart.getLegend().setEnabled(false);
        lineChart.setExtraBottomOffset(20);

        // With static limits the y axis starts at the low value and, except for the ids in
        // checkIfAxisMaximum, ends 0.01 above the high value. Otherwise it starts at zero and the
        // top is left to the chart.
        if (mIsStaticLimits) {
            lineChart.getAxisLeft().setAxisMinimum(mInsightItem.getLValue());
            if (checkIfAxisMaximum(mInsightItem.getID())) {
                lineChart.getAxisLeft().setAxisMaximum(mInsightItem.getHValue() + 0.01f);
            }
        } else {
            lineChart.getAxisLeft().setAxisMinimum(0);
        }

        lineChart.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

        // Only horizontal zoom is allowed; fitScreen in onClick undoes it.
        lineChart.setScaleYEnabled(false);

        lineChart.invalidate();
        return lineChart;
    }

    @Override
    public void onClick(View v) {
        if (!mIsSmallWidget) {
            mLineChart.fitScreen();
        }
    }


    @Override
    public void onMachineNameClick(int position) {
        if (!mIsSmallWidget) {
            MachineName legend = mLegends.get(position);
            legend.setDisplay(!legend.getDisplay());
            setGraph();
            setSmallMode();
            mLegendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The highlight is cleared so no selection from the old data remains. The data and labels are
     * cleared because setGraphValues only appends. Data values here get the same standard
     * formatter as the axes.
     */
    private void setGraph() {
        mLineChart.highlightValue(null);
        mLineData.clearValues();
        mLabels.clear();
        setGraphValues();
        IndexAxisValueFormatter valueFormatter = ChartHelper.getValueFormatter(mContext, mInsightItem.getDisplayFormat(), mInsightItem.getSelectedInsightArgs(), false);
        mLineChart.getAxisLeft().setValueFormatter(valueFormatter);
        mLineChart.getXAxis().setValueFormatter(valueFormatter);
        ChartHelper.initLabels(mLineChart.getXAxis(), mLabels);
        mLineData.setValueFormatter(valueFormatter);
        mLineData.setDrawValues(PersistenceManager.getInstance().getShowLabelsForInsights());
        mLineChart.setData(mLineData);
        mLineChart.invalidate();
    }

    /**
     * Returns false, leaving the axis maximum to the chart, for the twelve listed insight ids, and
     * true for every other id.
     */
    private boolean checkIfAxisMaximum(int id) {
        switch (id) {
            case 42:
            case 45:
            case 48:
            case 51:
            case 54:
            case 57:
            case 79:
            case 60:
            case 61:
            case 74:
            case 75:
            case 76:
                return false;
        }
        return true;
    }
}

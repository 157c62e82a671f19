/*
 * Builds an MPAndroidChart pie chart from graph items, adds it to a container, and fills a legend
 * list whose entries can be tapped. The constructor turns each item into a pie entry and a legend
 * entry coloured by the same index, then adds either the chart or a no-data image. Tapping a
 * legend entry in a large widget flips its display flag, and the entries and colours are then
 * rebuilt from the displayed items only, reusing the same PieChart. Small widgets drop labels,
 * values and touch, and hide the legend when there are more than four items. mGraphItems, mLegends
 * and mColors stay aligned by index.
 */
package com.talmero.emerald.utils.ChartsHelpers;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.talmero.emerald.R;
import com.talmero.emerald.adapters.MachinesNameAdapter;
import com.talmero.emerald.models.MachineName;
import com.talmero.emerald.server.responses.resultInsightsResponse.GraphItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.views.XYMarkerView;

import java.util.ArrayList;

/* HELPING CLASS FOR PIE CHARTS ANALYTIC */

public class PieChartHelper implements MachinesNameAdapter.MachineNameClickListener {
    /**
     * Above this many slices, value labels are hidden.
     */
    private static final int MAX_DISPLAY_VALUES = 7;

    private Context mContext;
    private ArrayList<GraphItem> mGraphItems;
    @SuppressWarnings("CanBeFinal")
    private final InsightsItem mInsightItem;
    private final boolean mIsSmallWidget;

    private final LinearLayout mChartContainer;
    private final RecyclerView mLegendRecycler;

    private PieChart mPieChart;

    private final MachinesNameAdapter mLegendAdapter = new MachinesNameAdapter();
    private final ArrayList<Integer> mColors;
    /**
     * Starts as a copy of all colours and is then filtered in step with mPieValues, so each
     * visible slice keeps its own item's colour after others are hidden.
     */
    private final ArrayList<Integer> mFilteredColors;
    private ArrayList<MachineName> mLegends = new ArrayList<>();
    private ArrayList<PieEntry> mPieValues;

    public PieChartHelper(Context pContext,
                          ArrayList<GraphItem> pGraphItems,
                          InsightsItem insightsItem,
                          LinearLayout chartContainer,
                          RecyclerView legendRecycler,
                          ArrayList<Integer> colors,
                          boolean isSmallWidget) {
        this.mContext = pContext;
        this.mGraphItems = pGraphItems;
        this.mInsightItem = insightsItem;
        this.mChartContainer = chartContainer;
        this.mLegendRecycler = legendRecycler;
        this.mColors = colors;
        this.mIsSmallWidget = isSmallWidget;
        this.mFilteredColors = new ArrayList<>(colors);

        setPIValues();
        initPIData();
    }

    /**
     * Runs after each setData, because it changes the new PieData object.
     */
    private void setSmallMode(PieChart chart) {
        if (mIsSmallWidget) {
            mPieChart.setExtraOffsets(5, 0, 5, 0);
            chart.setOnChartValueSelectedListener(null);
            chart.getData().setDrawValues(false);
            mPieChart.getData().setValueTextSize(5f);
            mPieChart.setDrawEntryLabels(false);
            chart.setTouchEnabled(false);
            //don't show the legend if there are too many labels
            if (mGraphItems != null && mGraphItems.size() > 4) {
                mLegendRecycler.setVisibility(View.GONE);
            } else {
                mLegendRecycler.setVisibility(View.VISIBLE);
                mLegendAdapter.setTextSize(8);
            }
        }
    }

    /**
     * Needs at least as many colours as graph items, because mColors.get(i) is read for every
     * item.
     */
    private void setPIValues() {
        mPieValues = new ArrayList<>();
        for (int i = 0; i < mGraphItems.size(); i++) {
            GraphItem item = mGraphItems.get(i);
            mPieValues.add(new PieEntry(item.getValue(), item.getLabel()));
            mLegends.add(new MachineName(item.getLabel(), mColors.get(i)));
        }
    }

    private void initPIData() {
        // With a null context no legend or chart is set up.
        if (mContext != null) {
            if (mPieValues.size() > 0) {
                //List of machine names for every machine
                ChartHelper.setLegendList(mContext, mLegendRecycler, mLegendAdapter, mLegends, this);

                //Chart
                mChartContainer.addView(initPieChart());
            } else {
                //No data
                ChartHelper.setNoDataMessage(mContext, mChartContainer, mContext.getResources().getDrawable(R.drawable.pie_no_data_image));
            }
        }
    }

    private PieChart initPieChart() {
        // The chart view is created and configured once; later calls only replace its data.
        if (mPieChart == null) {
            mPieChart = new PieChart(mContext);
            mPieChart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mPieChart.animateX(1400, Easing.EaseInOutQuad);
            mPieChart.setDrawHoleEnabled(false);
            mPieChart.setEntryLabelColor(Color.BLACK);
            // Together with PercentFormatter, each slice shows its share of the displayed total:
            // values 30 and 10 show 75% and 25%, and hiding one leaves the other at 100%.
            mPieChart.setUsePercentValues(true);
            mPieChart.getDescription().setEnabled(false);
            mPieChart.getLegend().setWordWrapEnabled(true);
            mPieChart.setDrawEntryLabels(false);
            mPieChart.getLegend().setEnabled(false);
            mPieChart.setExtraOffsets(0, 40, 0, 40);

            //---------------------------------------MarkerView only in large widgets--------------------
            XYMarkerView mv = new XYMarkerView(mContext, null, mInsightItem, mLegends, null, 0, null);
            mv.setChartView(mPieChart);
            mPieChart.setMarker(mv);
        }
        PieDataSet set = new PieDataSet(mPieValues, "");

        set.setValueLinePart1OffsetPercentage(90.f);
        set.setValueLinePart1Length(0.7f);
        set.setValueLinePart2Length(0.4f);
        set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        set.setColors(mFilteredColors);
        set.setSliceSpace(2f); //separation of slides

        //Final Data set
        PieData data = new PieData(set);
        data.setValueFormatter(new PercentFormatter(mPieChart));

        //hide data values if there are too many
        data.setDrawValues(mPieValues.size() > MAX_DISPLAY_VALUES ? false : true);

        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);

        mPieChart.setData(data);
        mPieChart.invalidate();

        setSmallMode(mPieChart);
        return mPieChart;
    }


    /**
     * The highlight and old data are cleared first so that no highlight points at an entry index
     * that may no longer exist. The loop walks mLegends by index and uses the same index in
     * mGraphItems and mColors.
     */
    private void setGraph() {
        mPieChart.highlightValue(null);
        mPieChart.clear();
        mPieValues.clear();
        mFilteredColors.clear();
        for (int i = 0; i < mLegends.size(); i++) {
            MachineName legend = mLegends.get(i);
            GraphItem item = mGraphItems.get(i);
            if (legend.getDisplay()) {
                mPieValues.add(new PieEntry(item.getValue(), item.getLabel()));
                mFilteredColors.add(mColors.get(i));
            }
        }
        initPieChart();
    }

    /**
     * Ignored in small widgets. After the graph is rebuilt, the adapter is refreshed so it redraws
     * each entry's display state.
     */
    @Override
    public void onMachineNameClick(int position) {
        if(!mIsSmallWidget) {
            MachineName name = mLegends.get(position);
            name.setDisplay(!name.getDisplay());
            setGraph();
            mLegendAdapter.notifyDataSetChanged();
        }
    }
}

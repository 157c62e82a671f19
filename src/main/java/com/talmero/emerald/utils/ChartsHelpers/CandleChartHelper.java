/*
 * Builds a candlestick chart from a list of graph items, one candle per item, inside a given
 * container, with a legend list and a tooltip marker. The constructor runs three steps in order:
 * setCandleValues turns the items into candle entries, labels, colors and tooltip text;
 * initCandleData creates the chart or shows a no-data message; setData attaches one colored data
 * set per candle plus the formatters. The item keyed "ProductionTime" is the reference for the
 * efficiency percentages in the tooltips. The steps share state through fields, and both the
 * passed items and the passed colors list are changed in place.
 */
package com.talmero.emerald.utils.ChartsHelpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.talmero.emerald.R;
import com.talmero.emerald.adapters.MachinesNameAdapter;
import com.talmero.emerald.models.CandleEntryData;
import com.talmero.emerald.models.MachineName;
import com.talmero.emerald.models.newInsights.heatMap.HeatMatriceParser;
import com.talmero.emerald.server.responses.resultInsightsResponse.GraphItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightArgs;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.Target;
import com.talmero.emerald.utils.TimeUtils;
import com.talmero.emerald.views.XYMarkerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class CandleChartHelper implements MachinesNameAdapter.MachineNameClickListener {

    private CandleStickChart mCandleChart;
    private static final int MAX_DISPLAY_VALUES = 7;
    private MachinesNameAdapter mLegendAdapter = new MachinesNameAdapter();
    private ArrayList<MachineName> mLegends = new ArrayList<>();
    private LinearLayout mChartContainer;
    private RecyclerView mLegendRecycler;
    private ArrayList<GraphItem> mGraphItems;
    /**
     * One entry per graph item, at x equal to the item's index in mGraphItems.
     */
    private ArrayList<CandleEntry> mCandleValues;
    private ArrayList<String> mLabels = new ArrayList<>();
    /**
     * The caller's list itself: setCandleValues appends each item's color to it, and setData reads
     * it by candle index.
     */
    private ArrayList<Integer> mColors;
    /**
     * Copy of the colors as passed in, taken before setCandleValues appends to the shared list.
     */
    private final ArrayList<Integer> mFilteredColors;
    private boolean mIsSmallWidget;
    private ValueFormatter mFormater;
    /**
     * Maps each item's shifted value to its second value for the data value formatter; two items
     * whose shifted values coincide share one key, and the later one wins.
     */
    private HashMap<Float, Float> valuesToShow;
    private Context mContext;
    private final ArrayList<Target> mTargets;
    private final InsightsItem mInsightItem;

    /**
     * The call order matters: setData only draws when initCandleData has created the chart, and
     * initCandleData decides that from the entries built by setCandleValues.
     */
    public CandleChartHelper(Context context, ArrayList<GraphItem> chartItems, InsightsItem insightItem, LinearLayout chartContainer, RecyclerView legendListView, ArrayList<Integer> colors, ArrayList<Target> targets, boolean isSmallWidget) {
        this.mContext = context;
        this.mGraphItems = chartItems;
        this.mInsightItem = insightItem;
        this.mChartContainer = chartContainer;
        this.mLegendRecycler = legendListView;
        this.mColors = colors;
        this.mIsSmallWidget = isSmallWidget;
        this.mFilteredColors = new ArrayList<>(colors);
        this.mTargets = targets;
        setCandleValues();
        initCandleData();
        setData();
    }

    /**
     * Strips the chart down for a small widget: no touch, no selection listener, tiny x labels,
     * and no left labels, grid or axis lines. It must run after setData so that there is data
     * whose value text can be hidden.
     */
    private void setSmallMode(CandleStickChart chart) {
        if (mIsSmallWidget) {
            chart.setOnChartValueSelectedListener(null);
            chart.getXAxis().setTextSize(5);
            chart.getAxisLeft().setDrawLabels(false);
            chart.setTouchEnabled(false);
            chart.getXAxis().setDrawLabels(true);
            chart.getXAxis().setDrawGridLines(false);
            chart.getAxisLeft().setDrawGridLines(false);
            chart.getXAxis().setDrawAxisLine(false);
            chart.getAxisLeft().setDrawAxisLine(false);
            if (chart.getData() != null) {
                chart.getData().setDrawValues(false);
            }
        }
    }

    /**
     * Builds the entries, labels, colors and tooltips from mGraphItems, shifting each item's value
     * by its index as it goes.
     */
    private void setCandleValues() {
        String toolTipKey = "ProductionTime";
        // This is the same object as one element of mGraphItems, so its value is read once here,
        // before its own iteration shifts it.
        GraphItem graphItemGroup = getItemByKey(toolTipKey);
        float groupValue = graphItemGroup != null ? graphItemGroup.getValue() : 0;
        mCandleValues = new ArrayList<>();
        valuesToShow = new HashMap<>();
        for (int i = 0; i < mGraphItems.size(); i++) {
            float target = 0;
            float productionEfficiency = 0;
            GraphItem graphItem = mGraphItems.get(i);
            String toolTipMsg = "";
            // If the time formatting throws, the whole label line is dropped, because the
            // concatenation fails before anything is appended.
            try {
                toolTipMsg += graphItem.getLabel() + ": " + TimeUtils.getHourAndMinFormat((long) graphItem.getValue(), mContext) + "\n";
            } catch (Exception ignored) {
            }
            // Efficiency is shown only for items after the first, with a nonzero second value and
            // a value below the reference. Example: second value 30 against a reference of 120
            // gives 100 * 30 / 120 = 25%.
            if (i > 0 && graphItemGroup != null && graphItem.getSecondValue() != 0 && graphItem.getValue() < groupValue) {
                productionEfficiency = 100 * graphItem.getSecondValue() / groupValue;
                toolTipMsg += String.format("%s%%",
                        new DecimalFormat("#.##").format((productionEfficiency)));
                toolTipMsg += "\n";
            }
            // A target of 0 means no matching group was found, so no target line is added. With
            // target 80 and efficiency 25 the line reads "55% " plus the target string.
            if (mTargets != null) {
                target = getTarget(graphItem.getKey(), mTargets);
                if (target != 0 && mContext !=null) {
                    toolTipMsg += String.format("%s%% %s",
                            new DecimalFormat("#.##").format((target - productionEfficiency)),
                            mContext.getString(R.string.target) + "\n");
                }
            }
            if (mContext != null && graphItem.getPEString() !=null) {
                toolTipMsg += mContext.getString(R.string.good_units) + "  :" + HeatMatriceParser.formatNumber(graphItem.getUnitsProducedOK());
                toolTipMsg += "\n" + mContext.getString(R.string.theoretical_units) + " : " + HeatMatriceParser.formatNumber(graphItem.getUnitsProducedTheoretically());
            }

            // Shifts the value by the index (10 at index 2 becomes 12); the candle, the
            // valuesToShow key and later reads of this item all use the shifted value.
            graphItem.setValue(graphItem.getValue()+i);
            // Both shadows sit at the value, and the body runs from value minus second value up to
            // the value. A positive second value therefore makes an increasing candle whose height
            // equals the second value.
            mCandleValues.add(new CandleEntry(
                    i,
                    graphItem.getValue(),
                    graphItem.getValue(),
                    graphItem.getValue() - graphItem.getSecondValue(),
                    graphItem.getValue(), new CandleEntryData(toolTipMsg, 0)));

            mLabels.add(cutNameString(graphItem.getLabel(), 10));
            mColors.add(graphItem.getColor());
            valuesToShow.put(graphItem.getValue(), graphItem.getSecondValue());
        }
    }

    /**
     * Returns the first item whose key equals the given key, or null when the key, the list or a
     * match is missing. Every item's key must be non-null, since equals is called on it.
     */
    private GraphItem getItemByKey(String key) {
        GraphItem graphItem = null;
        if (key != null && mGraphItems != null) {
            for (GraphItem g : mGraphItems) {
                if (g.getKey().equals(key)) {
                    graphItem = g;
                    break;
                }
            }
        }
        return graphItem;
    }

    /**
     * Returns the target of the first group whose name matches, or 0 when none does.
     */
    private float getTarget(String name, ArrayList<com.talmero.emerald.server.responses.resultInsightsResponse.Target> targets) {
        float target = 0;
        for (Target targetItem : targets
        ) {
            if (targetItem.getGroupName().equals(name)) {
                target = targetItem.getGroupTarget();
                break;
            }
        }
        return target;
    }

    private void setData() {
        // the chart is only created when there are values to show
        if (mContext != null && mCandleChart != null) {
            CandleData data = new CandleData();
            ArrayList<CandleEntry> values = null;
            // Each candle gets its own data set, so each one can carry its own color taken from
            // mColors at the same index.
            for (int i = 0; i < mCandleValues.size(); i++) {
                values = new ArrayList<>();
                values.add(mCandleValues.get(i));
                CandleDataSet set1 = new CandleDataSet(values, "");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setDrawIcons(false);
                set1.setShadowWidth(0.7f);
                ValueFormatter valueFormatter = ChartHelper.getValueFormatter(mContext, mInsightItem.getDisplayFormat(),
                        new InsightArgs("785"), true);

                mCandleChart.getAxisLeft().setValueFormatter(valueFormatter);
                mCandleChart.getXAxis().setValueFormatter(valueFormatter);

                set1.setDecreasingColor(mColors.get(i));
                set1.setIncreasingColor(mColors.get(i));
                set1.setNeutralColor(mColors.get(i));
                set1.setDecreasingPaintStyle(Paint.Style.FILL);
                set1.setIncreasingPaintStyle(Paint.Style.FILL);
                set1.setValueTextColor(Color.BLACK);
                data.addDataSet(set1);
            }
            // This formatter also receives valuesToShow, unlike the per-set axis formatters above.
            ValueFormatter valueFormatter = ChartHelper.getValueFormatter(mContext, mInsightItem.getDisplayFormat(),
                    new InsightArgs("785"), valuesToShow, true);
            data.setValueFormatter(valueFormatter);
            // One x label per candle, without forcing the count; initLabels then supplies the
            // truncated item labels.
            mCandleChart.getXAxis().setLabelCount(mCandleValues.size(), false);
            ChartHelper.initLabels(mCandleChart.getXAxis(), mLabels);
            data.setHighlightEnabled(true);
            // Replaces the marker already set in initCandleChart with a new one bound to the same
            // chart.
            XYMarkerView chartMarker = new XYMarkerView(mContext, null, mInsightItem, mLegends, null, 0, null);
            chartMarker.setChartView(mCandleChart);
            mCandleChart.setMarker(chartMarker);
            mCandleChart.setData(data);
            setSmallMode(mCandleChart);

        }
    }

    /**
     * With no entries the container shows the no-data image instead, mCandleChart stays null, and
     * setData draws nothing.
     */
    private void initCandleData() {
        if (mContext != null) {
            if (mCandleValues.size() > 0) {
                ChartHelper.setLegendList(mContext, mLegendRecycler, mLegendAdapter, mLegends, this);
                mChartContainer.addView(initCandleChart());
            } else {
                ChartHelper.setNoDataMessage(mContext, mChartContainer, mContext.getResources().getDrawable(R.drawable.pie_no_data_image));
            }
        }
    }

    /**
     * Creates and configures the chart only on the first call; later calls return the same
     * instance.
     */
    private CandleStickChart initCandleChart() {
        if (mCandleChart == null) {
            mCandleChart = new CandleStickChart(mContext);
            mCandleChart.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mCandleChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            mCandleChart.getXAxis().setDrawLabels(true);
            mCandleChart.getXAxis().mLabelWidth = 1;
            mCandleChart.getXAxis().setLabelRotationAngle(-30);
            mCandleChart.getXAxis().setGranularity(1f);
            mCandleChart.getXAxis().mLabelRotatedHeight = 100;
            mCandleChart.getAxisRight().setEnabled(false);
            mCandleChart.getXAxis().setDrawAxisLine(true);
            mCandleChart.getAxisLeft().setDrawAxisLine(true);
            mCandleChart.getAxisRight().setDrawAxisLine(true);
            mCandleChart.getXAxis().setDrawGridLines(true);
            mCandleChart.getAxisLeft().setDrawGridLines(true);
            mCandleChart.getLegend().setEnabled(false);
            mCandleChart.setPinchZoom(true);
            mCandleChart.setScaleXEnabled(true);
            mCandleChart.setScaleYEnabled(true);
            mCandleChart.setDragEnabled(true);
            mCandleChart.setHighlightPerTapEnabled(true);
            // The left axis starts at zero, so candles are always measured from a zero baseline.
            mCandleChart.getAxisLeft().setAxisMinimum(0);
            mCandleChart.getAxisLeft().setValueFormatter(mFormater);
            mCandleChart.setMinOffset(20f);
            mCandleChart.getDescription().setEnabled(false);
            XYMarkerView chartMarker = new XYMarkerView(mContext, null, mInsightItem, mLegends, null, 0, null);
            chartMarker.setChartView(mCandleChart);
            mCandleChart.setMarker(chartMarker);
        }
        return mCandleChart;
    }

    @Override
    public void onMachineNameClick(int position) {
    }

    private String cutNameString(String name, int charNumber) {
        String stationName = name;
        if (name.length() > charNumber) {
            stationName = name.substring(0, charNumber);
        }
        return stationName;
    }
}

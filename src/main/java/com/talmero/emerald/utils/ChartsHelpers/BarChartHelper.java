/*
 * Builds a vertical or horizontal bar chart from a list of insight graph items, adds it to a
 * container view, and wires a reset button and a legend list whose entries can be toggled. The
 * constructor runs the whole pipeline once: it sorts the items for display types 8 and 9, turns
 * them into bar entries and x-axis labels, creates the data sets and their colors, then builds the
 * chart. A legend click flips that entry's display flag and rebuilds the bars through the two-bars
 * filter or the stacked filter. Both filters reuse the chart, the BarData and the two data sets
 * held in fields, and mDisplayLegends is shared by reference with the chart's marker view.
 */
package com.talmero.emerald.utils.ChartsHelpers;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.talmero.emerald.R;
import com.talmero.emerald.adapters.MachinesNameAdapter;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.MachineName;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsights;
import com.talmero.emerald.server.responses.resultInsightsResponse.GraphItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.utils.StringUtils;
import com.talmero.emerald.views.TooltipData;
import com.talmero.emerald.views.XYMarkerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Serves as its own click listener for the reset image and as the callback for legend clicks from
 * the legend adapter.
 */
public class BarChartHelper implements View.OnClickListener, MachinesNameAdapter.MachineNameClickListener {

    private final Context mContext;
    private final boolean mIsSmallWidget;
    private final ImageView mReset;
    private final RecyclerView mLegendRecycler;

    /**
     * Stored by reference, so the in-place sort in sortGraphItems also reorders the caller's list.
     */
    private final ArrayList<GraphItem> mGraphItems;
    /**
     * X-axis labels in entry order. A non-null list from the caller is appended to, not replaced.
     */
    private ArrayList<String> mLabels;
    /**
     * Legend entries with their color and display flag. addLegendsAndColors may add two date
     * entries here, and the filters read the display flags on every rebuild.
     */
    private ArrayList<MachineName> mLegends;
    /**
     * Names of the visible legends, filled by setStackedBarFilter and cleared for each graph item,
     * so it ends up holding the names for the last item processed. The same list object is handed
     * to every XYMarkerView.
     */
    private ArrayList<String> mDisplayLegends = new ArrayList<>();
    private MachinesNameAdapter mLegendAdapter = new MachinesNameAdapter();

    private ArrayList<String> mLegendsThatTooltipNotFromZero;
    private final FilterInsights mFilterInsights;
    private final InsightsItem mInsightItem;
    private final DateAndCompareDateFormatter mFormatter;
    private LinearLayout mChartContainer;
    private BarChart mBarChart;
    /**
     * The single BarData the chart shows. It is created in addLegendsAndColors, and the filters
     * empty and refill it rather than replacing it.
     */
    private BarData data;
    /**
     * The first set holds the current values and the second holds the compare values. Both sets
     * are kept even when the second is not added to the chart.
     */
    private BarDataSet mBarDataSet1, mBarDataSet2;
    /**
     * Entries for the two data sets, keyed by x index. A stacked entry carries one float per
     * legend segment.
     */
    private ArrayList<BarEntry> mBarValues1, mBarValues2;
    private int mTooltipType;

    public static final String Date = "DATE";
    public static final String LargeNumber = "LargeNumber";
    public static final String Decimal = "Decimal";
    /**
     * When mTooltipType has this value, initBarChart turns value labels off whatever the stored
     * preference says.
     */
    public static final int TOOLTIP_FROM_ZERO_WITH_MACHINE_NAME = 3;
    /**
     * Display type IDs compared with getDisplayTypeID(). Type 9 is checked as a literal next to
     * HORIZONTAL_BAR wherever a horizontal chart is chosen.
     */
    private static final int ONE_BAR = 2;
    private static final int TOW_BARS = 3;
    private static final int HORIZONTAL_BAR = 8;
    public static final int DOUBLE_BAR = 4;

    /**
     * The order of the steps matters. Sorting runs before setBarValues so that x indices and
     * labels follow the sorted order. initBarData needs the entries that setBarValues produces. A
     * null legend list is replaced by an empty one, so the later size checks run on a real list.
     */
    public BarChartHelper(Context mContext, LinearLayout chartContainer, ImageView reset, TextView noData,
                          RecyclerView legendRecycler,
                          ArrayList<GraphItem> graphItems,
                          InsightsItem insightItem,
                          DateAndCompareDateFormatter formatter,
                          ArrayList<String> labels,
                          ArrayList<MachineName> mLegends,
                          FilterInsights filterInsights,
                          boolean isSmallWidget,
                          int tooltipType,
                          ArrayList<String> machinesWithDataProblem) {

        this.mContext = mContext;
        mChartContainer = chartContainer;
        mIsSmallWidget = isSmallWidget;
        mReset = reset;
        mLegendRecycler = legendRecycler;
        mGraphItems = graphItems;
        mInsightItem = insightItem;
        mFormatter = formatter;
        mLabels = (labels != null) ? labels : new ArrayList<>();
        this.mLegends = mLegends;
        mTooltipType = tooltipType;
        mLegendsThatTooltipNotFromZero = machinesWithDataProblem;

        if (this.mLegends == null)
            this.mLegends = new ArrayList<>();

        mFilterInsights = filterInsights;

        // ChartHelper receives the items, the filter and the insight before any entries or chart
        // are built.
        ChartHelper.setStaticValues(mGraphItems, mFilterInsights, mInsightItem);
        sortGraphItems();
        setBarValues();
        initBarData();
    }

    /**
     * Called last in initBarChart, so it overrides settings made there, including value drawing.
     * Small widgets lose touch, selection, value text, grid lines and axis lines.
     */
    private void setSmallMode(BarChart barChart) {

        if (mIsSmallWidget) {
            barChart.setOnChartValueSelectedListener(null);
            barChart.setTouchEnabled(false);
            barChart.getData().setDrawValues(false);
            barChart.setDrawValueAboveBar(false);
            barChart.getXAxis().setDrawGridLines(false);
            barChart.getAxisLeft().setDrawGridLines(false);
            barChart.getAxisRight().setDrawGridLines(false);

            barChart.getXAxis().setDrawAxisLine(false);
            barChart.getAxisLeft().setDrawAxisLine(false);
            barChart.getAxisRight().setDrawAxisLine(false);

            // For horizontal types the right axis carries the value formatter (see initBarChart),
            // so its labels are hidden. Otherwise the left axis, the value axis of a vertical
            // chart, is hidden.
            if (mInsightItem.getDisplayTypeID() == HORIZONTAL_BAR || mInsightItem.getDisplayTypeID() == 9) {
                barChart.getXAxis().setTextSize(5);
                barChart.getAxisRight().setDrawLabels(false);
            } else {
                barChart.getXAxis().setTextSize(5);
                barChart.getAxisLeft().setDrawLabels(false);
            }
        }
    }

    /**
     * Only display types 8 and 9 are sorted, in ascending order of the first y value. For first
     * values 5, 2 and 9 the items end up in the order 2, 5, 9. An item with an empty y array
     * compares equal to every other item.
     */
    private void sortGraphItems() {
        if (mInsightItem.getDisplayTypeID() == 8 || mInsightItem.getDisplayTypeID() == 9) {
            Collections.sort(mGraphItems, new Comparator<GraphItem>() {
                @Override
                public int compare(GraphItem o1, GraphItem o2) {
                    if (o1.getYValues().length > 0 && o2.getYValues().length > 0)
                        return Double.compare(o1.getYValues()[0], o2.getYValues()[0]);
                    else return 0;
                }
            });
        }
    }

    /**
     * Fills mBarValues1, mBarValues2 and mLabels. Insight 32 with DOUBLE_BAR gets one stacked bar
     * per date. Every other case gets one bar per graph item.
     */
    private void setBarValues() {

        mBarValues1 = new ArrayList<>();
        mBarValues2 = new ArrayList<>();
        if (mGraphItems != null) {

            if (mInsightItem.getID() == 32
                    && mGraphItems.size() > 0 &&
                    mInsightItem.getDisplayTypeID() == DOUBLE_BAR) {

                // The whole y array of the first item becomes one stacked bar at x = 0, labeled
                // with the current date. The remaining items are not used on this path.
                mBarValues1.add(new BarEntry(0, mGraphItems.get(0).getYValues()));
                mLabels.add(mFormatter.getDate());

                // A second stacked bar at x = 1 needs compare switched on in both the insight and
                // the filter.
                if (mInsightItem.isCompare() && mFilterInsights.isCompare()) {
                    mBarValues1.add(new BarEntry(1, mGraphItems.get(0).getSecondYValues()));
                    mLabels.add(mFormatter.getCompareDate());
                }

                // With no legends, two more labels are appended from setFormatter, which gives the
                // dates, or shift names when there is no formatter.
                if (mLegends.size() == 0) {
                    mLabels.add(setFormatter(false));
                    mLabels.add(setFormatter(true));
                }

            } else {

                // The x index equals the item's position. For three items the entries sit at x =
                // 0, 1 and 2. A compare entry with the same x is added only when the item has
                // second y values.
                for (int i = 0; i < mGraphItems.size(); i++) {
                    GraphItem graphItem = mGraphItems.get(i);
                    mBarValues1.add(new BarEntry(i, graphItem.getYValues(), new TooltipData(graphItem.getLabel())));
                    if (graphItem.getSecondYValues() != null) {
                        mBarValues2.add(new BarEntry(i, graphItem.getSecondYValues(), new TooltipData(graphItem.getLabel())));
                    }
                    if (graphItem.getLabel() != null) {
                        // Labels are cut to 13 characters. An item with a null label adds no
                        // label.
                        mLabels.add(StringUtils.getEllipsizedString(graphItem.getLabel(), 13));
                    }

                }
            }
        }
    }

    /**
     * Does nothing without a context. With no entries, it shows the no-data image in place of the
     * chart.
     */
    private void initBarData() {

        if (mContext != null) {
            if (mBarValues1.size() > 0) {

                if (mReset != null) {
                    mReset.setVisibility(View.VISIBLE);
                    // The reset image is shown only when there is data, and a tap on it runs
                    // onClick, which calls fitScreen.
                    mReset.setOnClickListener(this);
                }

                // The legend list is shown only for more than one legend, or for display type 9
                // whatever the legend count.
                if (mLegends.size() > 1 || mInsightItem.getDisplayTypeID() == 9)
                    ChartHelper.setLegendList(mContext, mLegendRecycler, mLegendAdapter, mLegends, this);

                // Must run before initBarChart, because it creates the data field that the chart
                // binds.
                addLegendsAndColors();

                mBarChart = initBarChart(mContext, data, mBarValues1.size());
                mChartContainer.addView(mBarChart);

                // make x axis labels
                ChartHelper.initLabels(mBarChart.getXAxis(), mLabels);
                // Runs the filter once right away, so the chart matches the legend display flags
                // from the start. Display types without a filter keep the full data.
                if (mLegends.size() > 0) {
                    switch (mInsightItem.getDisplayTypeID()) {
                        case TOW_BARS:
                            setTwoBarsFilter();
                            break;
                        case DOUBLE_BAR:
                        case HORIZONTAL_BAR:
                            setStackedBarFilter();
                            break;
                    }
                }

            } else {
                ChartHelper.setNoDataMessage(mContext, mChartContainer, mContext.getResources().getDrawable(R.drawable.bar_no_data_image));
            }

        }
    }

    /**
     * Creates the two data sets from the current entry lists, colors them, and builds data with
     * the first set plus the second set when it applies.
     */
    private void addLegendsAndColors() {
        mBarDataSet1 = new BarDataSet(mBarValues1, "");
        mBarDataSet2 = new BarDataSet(mBarValues2, "");
        mBarDataSet1.setValueTextColor(ContextCompat.getColor(mContext, R.color.white));
        mBarDataSet2.setValueTextColor(ContextCompat.getColor(mContext, R.color.white));

        // When there are more than 7 entries, value text is turned off for both sets.
        if (mBarValues1.size() > 7) {
            mBarDataSet1.setDrawValues(false);
            mBarDataSet2.setDrawValues(false);
        }
        int firstColor = ContextCompat.getColor(mContext, R.color.insight_current_color);
        int secondColor = ContextCompat.getColor(mContext, R.color.brown);
        switch (mInsightItem.getDisplayTypeID()) {
            case ONE_BAR:
            case TOW_BARS:
            case HORIZONTAL_BAR:
                // Insight 23 uses two fixed colors, and this branch is checked before any legend
                // colors are read.
                if (mInsightItem.getID() == 23) {
                    firstColor = ColorTemplate.rgb("#8D74A5");
                    secondColor = ColorTemplate.rgb("#29ACAF");
                } else if (mLegends.size() == 0 && mInsightItem.isCompare() && mFilterInsights.isCompare()) {
                    if (mFormatter != null) {
                        mLegends.add(new MachineName(mFormatter.getDate(), firstColor));
                        mLegends.add(new MachineName(mFormatter.getCompareDate(), secondColor));
                    }
                } else if (mLegends.size() > 1) {
                    firstColor = mLegends.get(0).getColor();
                    secondColor = mLegends.get(1).getColor();
                } else if (mLegends.size() > 0) {
                    firstColor = mLegends.get(0).getColor();
                }
                mBarDataSet1.setColor(firstColor);
                mBarDataSet2.setColor(secondColor);
                break;
            // Stacked bars: segment i gets the color of legend i. With no legends, the sets keep
            // their default colors.
            case DOUBLE_BAR:
                mBarDataSet1.setDrawValues(false);
                mBarDataSet2.setDrawValues(false);
                int[] colors = new int[mLegends.size()];
                for (int i = 0; i < mLegends.size(); i++) {
                    MachineName machineName = mLegends.get(i);
                    colors[i] = machineName.getColor();
                }
                if (colors.length > 0) {
                    mBarDataSet1.setColors(colors);
                    mBarDataSet2.setColors(colors);
                }
                break;

        }

        data = new BarData();
        data.addDataSet(mBarDataSet1);

        // The second set is always shown for insight 23. Otherwise it needs compare entries,
        // compare on the insight or display type 3, and compare on the filter.
        if (mInsightItem.getID() == 23) {
            data.addDataSet(mBarDataSet2);
        } else if (mBarValues2.size() > 0 && (mInsightItem.isCompare() || mInsightItem.getDisplayTypeID() == 3) && mFilterInsights.isCompare()) {
            data.addDataSet(mBarDataSet2);
        }
    }

    /**
     * Tries the formatter's dates first, then the shift names from resources, and returns an empty
     * string if neither is available.
     */
    private String setFormatter(boolean isSecondLegend) {
        if (mFormatter != null) {
            return isSecondLegend ? mFormatter.getCompareDate() : mFormatter.getDate();
        } else if (mContext != null) {
            return isSecondLegend ? mContext.getResources().getString(R.string.Compare_shift) : mContext.getResources().getString(R.string.Current_shift);
        } else
            return "";
    }

    private BarChart initBarChart(Context context, BarData data, int size) {

        // The chart is built only on the first call. Later calls from setStackedBarFilter reuse it
        // and only rebind the data, formatter, grouping and marker.
        if (mBarChart == null) {
            IndexAxisValueFormatter labelVal = ChartHelper.getValueFormatter(mContext, mInsightItem.getDisplayFormat(), mInsightItem.getSelectedInsightArgs(), true);
            // The horizontal chart puts the value formatter and the zero minimum on the right axis
            // and disables the left axis. The vertical chart does the reverse and also turns off
            // vertical scaling.
            if (mInsightItem.getDisplayTypeID() == HORIZONTAL_BAR || mInsightItem.getDisplayTypeID() == 9) {

                mBarChart = new HorizontalBarChart(context);
                mBarChart.getAxisRight().setValueFormatter(labelVal);
                mBarChart.getAxisRight().setAxisMinimum(0f);
                mBarChart.getAxisLeft().setEnabled(false);

            } else {
                mBarChart = new BarChart(context);
                mBarChart.setScaleYEnabled(false);
                mBarChart.getAxisLeft().setValueFormatter(labelVal);
                mBarChart.getAxisRight().setEnabled(false);
            }

            mBarChart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));

            mBarChart.getXAxis().setDrawGridLines(true);
            mBarChart.setFitBars(true);
            mBarChart.animateY(1400, Easing.EaseInOutQuad);
            mBarChart.getDescription().setEnabled(false);
            mBarChart.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            mBarChart.setExtraBottomOffset(10);
            mBarChart.getAxisLeft().setAxisMinimum(0);
            mBarChart.getLegend().setEnabled(false);
            mBarChart.setDrawValueAboveBar(false);
        }

        // An hour-and-minute value formatter is used for display formats 782 and 785. It is also
        // used for the listed argument keys, but only when showHoursAndMinutes allows it for this
        // insight ID. All other cases use the general formatter.
        if ((mInsightItem.getDisplayFormat() != null && (mInsightItem.getDisplayFormat().equals("782") || mInsightItem.getDisplayFormat().equals("785"))) ||
                (mInsightItem.getSelectedInsightArgs() != null && mInsightItem.getSelectedInsightArgs().getKey() != null && (mInsightItem.getSelectedInsightArgs().getKey().equals("782")
                        || mInsightItem.getSelectedInsightArgs().getKey().equals("785") || mInsightItem.getSelectedInsightArgs().getKey().equals("2315")|| mInsightItem.getSelectedInsightArgs().getKey().equals("1267")) && InsightsItem.showHoursAndMinutes(mInsightItem.getID()))
        ) {
            data.setValueFormatter(ChartHelper.getValueFormatterHourMin(mContext));
        } else
            data.setValueFormatter(ChartHelper.getValueFormatter(context, mInsightItem.getDisplayFormat(), mInsightItem.getSelectedInsightArgs(), false));

        // The stored preference decides whether values are drawn. The tooltip type can turn them
        // off, and setSmallMode can turn them off again later.
        data.setDrawValues(PersistenceManager.getInstance().getShowLabelsForInsights());
        if (mTooltipType == TOOLTIP_FROM_ZERO_WITH_MACHINE_NAME)
            data.setDrawValues(false);

        mBarChart.setData(data);

        // Grouping for two data sets: a bar width of 0.35, a bar space of 0.06 and a group space
        // of 0.18 give a group width of 2 × (0.35 + 0.06) + 0.18 = 1.0. With size 4 the x axis
        // runs from 0 to 4, and group i fills the range from i to i+1 with its label centered.
        if (data.getDataSetCount() > 1) {
            mBarChart.getXAxis().setCenterAxisLabels(true);
            mBarChart.getLegend().setWordWrapEnabled(true);

            mBarChart.getBarData().setBarWidth(0.35f);

            mBarChart.getXAxis().setAxisMinimum(0);
            mBarChart.getXAxis().setAxisMaximum(mBarChart.getBarData().getGroupWidth(0.18f, 0.06f) * size);
            mBarChart.groupBars(0, 0.18f, 0.06f);

        }

        // A new marker is built on every call so that it receives the current legend lists and
        // tooltip settings.
        XYMarkerView barMarkerView = new XYMarkerView(mContext, null, mInsightItem, mLegends, mDisplayLegends, mTooltipType, mLegendsThatTooltipNotFromZero);
        barMarkerView.setChartView(mBarChart); // For bounds control

        mBarChart.setMarker(barMarkerView);

        mBarChart.invalidate();

        setSmallMode(mBarChart);
        return mBarChart;
    }

    @Override
    public void onClick(View v) {
        // Resets any zoom or pan back to the full chart.
        mBarChart.fitScreen();
    }

    @Override
    public void onMachineNameClick(int position) {
        // Legend clicks are ignored for display type 9. Otherwise the clicked legend's flag is
        // flipped, the bars are rebuilt, and the adapter is told to redraw the legend state.
        if (mInsightItem.getDisplayTypeID() == 9) return;
        MachineName machineName = mLegends.get(position);
        machineName.setDisplay(!machineName.getDisplay());
        setFilteredGraph();
        mLegendAdapter.notifyDataSetChanged();
    }

    /**
     * The highlight is cleared first so that no marker is left pointing at entries the rebuild
     * removes.
     */
    private void setFilteredGraph() {
        mBarChart.highlightValue(null);
        data.clearValues();
        switch (mInsightItem.getDisplayTypeID()) {
            case TOW_BARS:
                setTwoBarsFilter();
                break;
            case DOUBLE_BAR:
            case HORIZONTAL_BAR:
                setStackedBarFilter();
                break;
        }
    }

    /**
     * Rebuilds every stacked entry from mGraphItems and the display flags. All lists, data sets
     * and chart contents are cleared first, so the same objects can be refilled and bound again.
     */
    private void setStackedBarFilter() {
        mBarValues1.clear();
        mBarValues2.clear();
        mBarDataSet1.clear();
        mBarDataSet2.clear();
        data.getDataSets().clear();
        mBarChart.clear();

        ArrayList<Integer> colorsList = new ArrayList<>();
        ArrayList<Integer> colorsListSec = new ArrayList<>();

        // Insight 32: for each visible legend i, one stacked bar takes value i from the first
        // item's y values, and the compare bar takes value i from its second y values. Indices
        // beyond either array are skipped.
        if (mInsightItem.getID() == 32) {
            ArrayList<Float> entries = new ArrayList<>();
            ArrayList<Float> entriesSec = new ArrayList<>();
            for (int i = 0; i < mLegends.size(); i++) {
                MachineName machineName = mLegends.get(i);
                if (!machineName.getDisplay()) continue;
                if (mGraphItems != null && mGraphItems.size() > 0 && mGraphItems.get(0).getYValues() != null && mGraphItems.get(0).getYValues().length > i)
                    entries.add(mGraphItems.get(0).getYValues()[i]);
                if (mGraphItems != null && mGraphItems.size() > 0 && mGraphItems.get(0).getSecondYValues() != null && mGraphItems.get(0).getSecondYValues().length > i)
                    entriesSec.add(mGraphItems.get(0).getSecondYValues()[i]);
                colorsList.add(machineName.getColor());
                colorsListSec.add(machineName.getColor());
            }

            mBarValues1.add(new BarEntry(0, convertArrayListToArray(entries)));

            if (mInsightItem.isCompare() && mFilterInsights.isCompare())
                mBarValues1.add(new BarEntry(1, convertArrayListToArray(entriesSec)));

        } else {
            // The compare values are read from the second half of the legends: legend j maps to
            // second y value j - secIndex. For 4 legends, secIndex is 2, so j = 2 reads index 0
            // and j = 3 reads index 1. The compare segment uses the legend color at alpha 100 out
            // of 255.
            int secIndex = mLegends.size() / 2;
            for (int i = 0; i < mGraphItems.size(); i++) {
                GraphItem graphItem = mGraphItems.get(i);
                ArrayList<Float> entries = new ArrayList<>();
                ArrayList<Float> entriesSec = new ArrayList<>();
                // For insights other than the four listed, each item becomes a stack with one
                // segment per visible legend that has a value. The tooltip data carries the label,
                // PE string and unit counts.
                if (mInsightItem.getID() != 134 &&
                        mInsightItem.getID() != 139 &&
                        mInsightItem.getID() != 223 &&
                        mInsightItem.getID() != 224
                ) {
                    mDisplayLegends.clear();
                    for (int j = 0; j < mLegends.size(); j++) {
                        if (mLegends.get(j).getDisplay() && j < graphItem.getYValues().length) {
                            entries.add(graphItem.getYValues()[j]);
                            colorsList.add(mLegends.get(j).getColor());
                            mDisplayLegends.add(mLegends.get(j).getName());
                        }
                        int tempSecIndex = j - secIndex;
                        if (mInsightItem.isCompare() && mFilterInsights.isCompare() && graphItem.getSecondYValues() != null && tempSecIndex >= 0) {
                            if (mLegends.get(j).getDisplay() && tempSecIndex < graphItem.getSecondYValues().length) {
                                colorsListSec.add(Color.argb(100, Color.red(mLegends.get(j).getColor()), Color.green(mLegends.get(j).getColor()), Color.blue(mLegends.get(j).getColor())));
                                entriesSec.add(graphItem.getSecondYValues()[tempSecIndex]);
                            }
                        }
                    }

                    mBarValues1.add(new BarEntry(i, convertArrayListToArray(entries), new TooltipData(graphItem.getLabel(), graphItem.getPEString(), graphItem.getUnitsProducedOK(), graphItem.getUnitsProducedTheoretically())));
                    mBarValues2.add(new BarEntry(i, convertArrayListToArray(entriesSec)));
                } else {

                    // For the four listed insights, each item is one bar, kept only if a visible
                    // legend has the same name as the item's label. Entries keep x = i, so hidden
                    // items leave empty positions.
                    if (isLegendDisplay(graphItem.getLabel()) && graphItem.getYValues().length > 0) {  //event reason name

                        entries.add(graphItem.getYValues()[0]);

                        setEventReasonColor(colorsList, graphItem);
                        mBarValues1.add(new BarEntry(i, convertArrayListToArray(entries)));
                        mBarValues2.add(new BarEntry(i, convertArrayListToArray(entriesSec)));
                    }
                }
            }
        }

        // A color list that would otherwise be empty gets one 0 (fully transparent) color, so each
        // set always has at least one color.
        if (colorsList.size() == 0) colorsList.add(0);
        if (colorsListSec.size() == 0) colorsListSec.add(0);
        mBarDataSet1.setColors(colorsList);
        mBarDataSet2.setColors(colorsListSec);

        mBarDataSet1.setValues(mBarValues1);
        mBarDataSet2.setValues(mBarValues2);
        data.addDataSet(mBarDataSet1);
        // The compare set is added only when compare is on in both the insight and the filter, and
        // the insight ID is neither 32 nor 0.
        if (mInsightItem.isCompare() && mFilterInsights.isCompare() && mInsightItem.getID() != 32 && mInsightItem.getID() != 0)
            data.addDataSet(mBarDataSet2);

        // The chart already exists at this point, so initBarChart only rebinds data, formatter,
        // grouping and marker.
        mBarChart = initBarChart(mContext, data, mBarValues1.size());

    }

    /**
     * Returns true only for a non-null legend whose name equals the given name and whose display
     * flag is set.
     */
    private boolean isLegendDisplay(String name) {
        for (MachineName machineName : mLegends) {
            if (machineName != null && machineName.getName() != null && machineName.getName().equals(name) && machineName.getDisplay())
                return true;
        }

        return false;
    }

    /**
     * Appends one color per item, chosen from its event reason. A null or unmatched reason gets
     * the default, which is the same value as Idle.
     */
    private void setEventReasonColor(ArrayList<Integer> colorsList, GraphItem graphItem) {

        int eventReasonColor = ColorTemplate.rgb("#A6A8AB");

        if (graphItem.getEventReason() != null) {
            switch (graphItem.getEventReason()) {
                case "Idle":
                    eventReasonColor = ColorTemplate.rgb("#A6A8AB");
                    break;
                case "Setup":
                    eventReasonColor = ColorTemplate.rgb("#411769");
                    break;
                case "NoCommunication":
                    eventReasonColor = ColorTemplate.rgb("#21809E");
                    break;
                case "DownTime":
                    eventReasonColor = ColorTemplate.rgb("#BF1620");
                    break;
                case "EventReason":
                    eventReasonColor = ColorTemplate.rgb("#90EE90");
                    break;
            }
        }

        colorsList.add(eventReasonColor);

    }

    /**
     * Legend 0 controls the first data set and legend 1 the second. The second is added only for
     * insight 23 or when the filter compares. The data set objects are kept, so toggling a legend
     * back on re-adds the same set.
     */
    private void setTwoBarsFilter() {
        data.clearValues();

        if (mLegends.size() > 0 && mLegends.get(0).getDisplay())
            data.addDataSet(mBarDataSet1);

        if (mLegends.size() > 1 && mLegends.get(1).getDisplay() && (mInsightItem.getID() == 23 || mFilterInsights.isCompare()))
            data.addDataSet(mBarDataSet2);

        mBarChart.setData(data);
        mBarChart.invalidate();
    }

    /**
     * Unboxes the list into a new array of the same length, so an empty list gives an empty array.
     * A null element would throw on unboxing.
     */
    public static float[] convertArrayListToArray(ArrayList<Float> list) {
        float[] array = new float[list.size()];

        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i);
        }

        return array;
    }
}

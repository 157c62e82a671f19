/*
 * Shows one parameter's graphs for one or more machines full screen in a line chart.
 * openGraphOnFullScreen puts the graph and colour lists into extras; onCreate reads them, sets up
 * views, listeners and chart style, builds the data sets and then styles the axes. Each graph's
 * items are split at null values into separate LineDataSets labelled with the machine name, all
 * kept in mAllDataSets. setGraph copies the sets whose machine is marked displayed into mCopyList
 * and hands that list to the chart. Tapping a machine name or the select-all box flips display
 * flags and calls setGraph again.
 */
package com.talmero.emerald.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.talmero.emerald.R;
import com.talmero.emerald.adapters.MachinesNameAdapter;
import com.talmero.emerald.models.MachineName;
import com.talmero.emerald.server.responses.Utils.FilterData;
import com.talmero.emerald.server.responses.graph.Graph;
import com.talmero.emerald.server.responses.graph.GraphColor;
import com.talmero.emerald.server.responses.graph.Item;
import com.talmero.emerald.utils.GraphsHelper;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GraphActivity extends BaseActivity implements View.OnClickListener, OnChartValueSelectedListener,
        MachinesNameAdapter.MachineNameClickListener {

    private LineChart mGraphView;
    private View markHorizontal;
    private View markVertical;
    /**
     * One entry per graph that has a current graph, holding its name, colour and display flag; the
     * adapter shows it and setGraph filters by it.
     */
    private ArrayList<MachineName> mMachineNamesList = new ArrayList<>();
    private CheckBox mSelectAll;
    private MachinesNameAdapter mAdapter;
    /**
     * Every segment of every machine, whether shown or not.
     */
    private ArrayList<ILineDataSet> mAllDataSets;
    /**
     * The shown subset, in the same order as the chart's LineData, so chart highlight indexes
     * point into this list.
     */
    private ArrayList<ILineDataSet> mCopyList;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        // Without extras or a graph list, nothing is set up and the chart stays empty.
        if (getIntent().getExtras() != null) {

            ArrayList<Graph> graphList = getIntent().getExtras().getParcelableArrayList(Graph.TAG);
            ArrayList<GraphColor> graphColorList = getIntent().getExtras().getParcelableArrayList(GraphColor.TAG);

            if (graphList != null) {
                // initView must come first, because initListener and the style methods use
                // mGraphView and mSelectAll.
                initView();
                initListener();
                setChartStyle();
                initGraphData(graphList, graphColorList);
                // Runs after the data is set, so the axis styling applies to the loaded chart,
                // which is then redrawn.
                setChartStyleAfterLoadData();
            }
        }
    }

    private void initListener() {
        findViewById(R.id.AG_exit_fullscreen).setOnClickListener(this);
        findViewById(R.id.AG_reset_graph).setOnClickListener(this);
        findViewById(R.id.AG_horizontal_btn).setOnClickListener(this);
        findViewById(R.id.AG_vertical_btn).setOnClickListener(this);
        mGraphView.setOnChartValueSelectedListener(this);
        // select all list
        mSelectAll.setOnClickListener(this);
    }

    private void setChartStyleAfterLoadData() {
        // disable default legend
        Legend l = mGraphView.getLegend();
        l.setEnabled(false);
        // set horizontal and vertical style
        GraphsHelper.setXAxisStyle(mGraphView);
        GraphsHelper.setYAxisStyle(mGraphView);
        // enable touch gestures
        mGraphView.setScaleXEnabled(true);
        // Only horizontal scaling is on at start; the horizontal and vertical buttons toggle each
        // axis.
        mGraphView.setScaleYEnabled(false);
        mGraphView.invalidate();
    }

    private void setChartStyle() {
        // background color
        mGraphView.setBackgroundColor(Color.WHITE);
        // disable description text
        mGraphView.getDescription().setEnabled(false);
        // enable touch gestures
        mGraphView.setTouchEnabled(true);
        // no grid background
        mGraphView.setDrawGridBackground(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mGraphView.setPinchZoom(true);
    }

    private void initView() {
        mSelectAll = findViewById(R.id.AG_select_all_check_box);
        mGraphView = findViewById(R.id.AG_graph);
        markHorizontal = findViewById(R.id.AG_horizontal_mark);
        markVertical = findViewById(R.id.AG_vertical_mark);
        RecyclerView machineNamesList = findViewById(R.id.AG_machines_list);
        machineNamesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mAdapter = new MachinesNameAdapter(mMachineNamesList);
        mAdapter.setClickListener(this);
        machineNamesList.setAdapter(mAdapter);
    }

    private void initGraphData(final ArrayList<Graph> graphList, final ArrayList<GraphColor> graphColorList) {
        // An empty list leaves the header texts and the chart untouched.
        if (graphList.size() > 0) {
            setGraphView(graphList);
            setGraphItems(graphList, graphColorList);
        }
    }

    private void setGraphItems(final ArrayList<Graph> graphList, final ArrayList<GraphColor> graphColorList) {
        mAllDataSets = new ArrayList<>();
        for (int index = 0; index < graphList.size(); index++) {
            // Graphs without a current graph get no machine entry and no data sets. The colour
            // list is read with the same index, so it must have at least as many entries as
            // graphList.
            if (graphList.get(index).getCurrentGraph() == null) {
                continue;
            }
            // Color.parseColor throws IllegalArgumentException when the hex code cannot be parsed.
            int mColor = Color.parseColor(graphColorList.get(index).getHexCode());
            mMachineNamesList.add(new MachineName(graphList.get(index).getMachineName(), mColor));
            // split list by null values
            ArrayList<List<Item>> listOfList = FilterData.splitItemsByNull(graphList.get(index).getCurrentGraph().getItems());
            // Each non-empty piece becomes its own data set, so one machine can own several sets
            // that share a label and a colour.
            if (listOfList.size() > 0) {
                for (List<Item> list : listOfList) {
                    // if the list is contain items
                    if (list.size() > 0) {
                        ArrayList<Entry> vals1 = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // convert the item's time and y value to a chart entry
                            insertDateToItem(list, vals1, i);
                        }
                        LineDataSet set = getLineDataSet(graphList, index, mColor, vals1);
                        mAllDataSets.add(set);
                    }
                }
            }
        }
        // show all list
        if (graphList.get(0).getCurrentGraph() != null) {
            setGraph();
        }
    }

    private LineDataSet getLineDataSet(final ArrayList<Graph> graphList, final int index, final int mColor, final ArrayList<Entry> vals1) {
        // The machine name becomes the label, and setGraph relies on this label to match a set to
        // its MachineName entry.
        LineDataSet set = new LineDataSet(vals1, graphList.get(index).getMachineName());
        set.setColor(mColor);
        set.setDrawCircles(true);
        set.setCircleColor(mColor);
        set.setCircleHoleColor(mColor);
        // Value labels are off and points are joined by straight lines, in the machine's colour.
        set.setDrawValues(false);
        set.setMode(LineDataSet.Mode.LINEAR);
        return set;
    }

    private void insertDateToItem(final List<Item> list, final ArrayList<Entry> vals1, final int i) {
        // Items whose date cannot be parsed add no entry.
        Date date = TimeUtils.convertDateStringToDate(list.get(i).getX());
        if (date != null) {
            // x is the date in milliseconds after GraphsHelper.X_ORIGIN. Items whose date cannot be
            // parsed are dropped.
            // y goes through its string form, e.g. 12.5 becomes "12.5" and then 12.5f.
            vals1.add(new Entry(date.getTime() - GraphsHelper.X_ORIGIN, Float.valueOf(String.valueOf(list.get(i).getY()))));
        }
    }

    private void setGraphView(final ArrayList<Graph> graphList) {
        TextView value = this.findViewById(R.id.AG_param);
        // The header comes from the first graph. Only with a single graph are the machine name,
        // the max/min limit lines and a hidden select-all box applied.
        value.setText(graphList.get(0).getDisplayName());
        this.findViewById(R.id.AG_param).setSelected(true);
        value = this.findViewById(R.id.AG_key_value);
        if (graphList.get(0).getCurrentGraph() != null) {
            value.setText(graphList.get(0).getCurrentGraph().getName());
        }
        this.findViewById(R.id.AG_key_value).setSelected(true);
        if (graphList.size() == 1) {
            value = this.findViewById(R.id.AG_machine_name);
            value.setText(graphList.get(0).getMachineName());
            this.findViewById(R.id.AG_machine_name).setSelected(true);
            if (graphList.get(0).getCurrentGraph() != null) {
                GraphsHelper.setLimitLine(mGraphView, graphList.get(0).getCurrentGraph().getMaxValue(),
                        graphList.get(0).getCurrentGraph().getMinValue());
            }
            mSelectAll.setVisibility(View.GONE);
        }
    }

    public void setGraph() {
        mCopyList = new ArrayList<>();
        // Each data set is checked against every machine name and kept when the labels match and
        // that machine is displayed, so the order of mAllDataSets is kept.
        for (int i = 0; i < mAllDataSets.size(); i++) {
            for (int j = 0; j < mMachineNamesList.size(); j++) {
                if (mAllDataSets.get(i).getLabel() != null) {
                    if (mAllDataSets.get(i).getLabel().equals(mMachineNamesList.get(j).getName())) {
                        if (mMachineNamesList.get(j).getDisplay()) {
                            // add items to copy list
                            mCopyList.add(mAllDataSets.get(i));
                        }
                    }
                }
            }
        }
        // If no machine is displayed, the chart gets empty LineData and draws nothing.
        LineData data = new LineData(mCopyList);
        mGraphView.setData(data);
        mGraphView.invalidate();
    }

    public static void openGraphOnFullScreen(final FragmentActivity activity, final ArrayList<Graph> graphList,
                                             final ArrayList<GraphColor> graphColorList) {
        Intent intent = new Intent(activity, GraphActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Graph.TAG, graphList);
        bundle.putParcelableArrayList(GraphColor.TAG, graphColorList);
        intent.putExtras(bundle);
        // With a null activity the intent is built but never started.
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LanguageHelper.initLanguage(getBaseContext());
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.AG_exit_fullscreen:
                finish();
                break;
            case R.id.AG_reset_graph:
                if (mGraphView != null) {
                    // fitScreen resets the zoom and pan to the whole data range.
                    mGraphView.fitScreen();
                }
                break;
            case R.id.AG_horizontal_btn:
                // Each button toggles its mark view and scaling on its axis together, so a visible
                // mark means that axis can be scaled.
                if (markHorizontal.getVisibility() == View.GONE) {
                    markHorizontal.setVisibility(View.VISIBLE);
                    mGraphView.setScaleXEnabled(true);
                } else {
                    markHorizontal.setVisibility(View.GONE);
                    mGraphView.setScaleXEnabled(false);
                }
                break;
            case R.id.AG_vertical_btn:
                if (markVertical.getVisibility() == View.GONE) {
                    markVertical.setVisibility(View.VISIBLE);
                    mGraphView.setScaleYEnabled(true);
                } else {
                    markVertical.setVisibility(View.GONE);
                    mGraphView.setScaleYEnabled(false);
                }
                break;
            case R.id.AG_select_all_check_box:
                selectAllList();
                break;

        }
    }

    @Override
    public void onValueSelected(final Entry e, final Highlight h) {
        if (mAllDataSets != null) {
            findViewById(R.id.AG_values_view).setVisibility(View.VISIBLE);
            findViewById(R.id.AG_machine_name).setVisibility(View.VISIBLE);
            TextView value = this.findViewById(R.id.AG_machine_name);
            // The highlight's data set index points into mCopyList, because that list was given to
            // the chart's LineData in the same order.
            value.setText(mCopyList.get(h.getDataSetIndex()).getLabel());
            value = this.findViewById(R.id.AG_value);
            // "##.##" shows at most two decimals: 3.14159 becomes "3.14" and 7.5 becomes "7.5".
            value.setText(new DecimalFormat("##.##").format(e.getY()));
            value = this.findViewById(R.id.AG_time);
            // x was stored as milliseconds after X_ORIGIN, so it converts back to a Date.
            value.setText(GraphsHelper.getXFormat().format(new Date(GraphsHelper.X_ORIGIN + (long) e.getX())));
            this.findViewById(R.id.AG_values_view).setBackgroundColor(mCopyList.get(h.getDataSetIndex()).getColor());
        }
    }

    @Override
    public void onNothingSelected() {
        findViewById(R.id.AG_values_view).setVisibility(View.INVISIBLE);
        findViewById(R.id.AG_machine_name).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onMachineNameClick(final int position) {
        // change saved value
        MachineName machineName = mMachineNamesList.get(position);
        // Flips only this machine's flag, then rebuilds the chart from the updated flags.
        machineName.setDisplay(!machineName.getDisplay());
        setGraph();
        // change theme
        mAdapter.notifyDataSetChanged();
        // The box stays checked only while every machine is displayed.
        mSelectAll.setChecked(isAllListSelected());
    }

    private boolean isAllListSelected() {
        for (int i = 0; i < mMachineNamesList.size(); i++) {
            if (!mMachineNamesList.get(i).getDisplay()) {
                return false;
            }
        }
        return true;
    }

    private void selectAllList() {
        // Every flag is set to the box's new checked state; setGraph and the adapter refresh run
        // once per machine, and the state after the last pass is what stays on screen.
        for (int i = 0; i < mMachineNamesList.size(); i++) {
            MachineName machineName = mMachineNamesList.get(i);
            // select all
            if (mSelectAll.isChecked()) {
                machineName.setDisplay(true);
            }
            // unselect all
            else {
                machineName.setDisplay(false);
            }
            setGraph();
            // change theme
            mAdapter.notifyDataSetChanged();
        }
    }
}

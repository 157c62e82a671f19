/*
 * Draws one or more graphs as a static line chart on a white background, and opens them full
 * screen when the fullscreen view is tapped. Graphs and colors arrive through setData, either from
 * newInstance before the view exists or later. A later call refits and rebuilds the chart at once.
 * Each graph's current items are split at nulls into separate lines that share the color at the
 * graph's own index in the colors list. Each item's x date becomes milliseconds after
 * GraphsHelper.X_ORIGIN. When no data set results, the chart is cleared and a no-data message is
 * shown.
 */
package com.talmero.emerald.fragments.shift.department;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talmero.emerald.R;
import com.talmero.emerald.activities.GraphActivity;
import com.talmero.emerald.fragments.BaseFragment;
import com.talmero.emerald.server.responses.Utils.FilterData;
import com.talmero.emerald.server.responses.graph.Graph;
import com.talmero.emerald.server.responses.graph.GraphColor;
import com.talmero.emerald.server.responses.graph.Item;
import com.talmero.emerald.utils.GraphsHelper;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GraphDepartmentFragment extends BaseFragment {

    private LineChart mGraphView;
    private TextView mText, mTitle;

    private ArrayList<Graph> mGraphs;
    private ArrayList<GraphColor> mColors;

    /**
     * Set by newInstance and exposed through getPrivateTag; nothing inside the fragment reads it.
     */
    private String mPrivateTag;


    public static GraphDepartmentFragment newInstance(ArrayList<Graph> graphs, ArrayList<GraphColor> colors, String privateTag) {

        GraphDepartmentFragment fragment = new GraphDepartmentFragment();
        // The arguments Bundle stays empty; the graphs, colors and tag are held in fields.
        Bundle args = new Bundle();
        fragment.setPrivateTag(privateTag);

        fragment.setData(graphs, colors);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_graph_department, container, false);
        cleanViewParentBeforeCreate(view);

        // Order matters: views must be bound before styling, and data is loaded before the legend
        // and axis styling and the final invalidate.
        initViews(view);
        setGraphViewParams();
        initGraphData();
        setChartStyleAfterLoadData();
        return view;
    }

    private void initViews(View view) {
        mGraphView = view.findViewById(R.id.FGD_graph);
        mTitle = view.findViewById(R.id.FGD_title);
        mText = view.findViewById(R.id.FGD_text);

        view.findViewById(R.id.FGD_fullscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGraphInFullScreen();
            }
        });
    }

    private void setGraphViewParams() {

        //region Graph default style
        mGraphView.setBackgroundColor(Color.WHITE);
        mGraphView.getDescription().setEnabled(false);

        // With touch off, the embedded chart cannot be zoomed or panned; the fullscreen button is
        // the way to inspect it.
        mGraphView.setTouchEnabled(false);

        mGraphView.setDrawGridBackground(false);

        //endregion

    }

    private void setChartStyleAfterLoadData() {
            mGraphView.getLegend().setEnabled(false);

            GraphsHelper.setXAxisStyle(mGraphView);
            GraphsHelper.setYAxisStyle(mGraphView);

            mGraphView.invalidate();
    }

    private void openGraphInFullScreen(){
        GraphActivity.openGraphOnFullScreen(getActivity(), mGraphs, mColors);
    }


    private void initGraphData(){
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // The title depends on the first graph having a current graph. The chart data is attached
        // whenever any data sets were built.
        if (mGraphs != null && mGraphs.size() > 0){
            fillGraphData(dataSets);

            if(mGraphs.get(0).getCurrentGraph() != null){
                mTitle.setText(mGraphs.get(0).getDisplayName());
            }

            if(dataSets.size() > 0){
                LineData lineData = new LineData(dataSets);
                mGraphView.setData(lineData);
            }
        }
        else {
            // This branch leaves dataSets empty, so the check below sets the same no-data message
            // again and clears the chart.
            mTitle.setText("");
            try {
                mText.setText(getResources().getString(R.string.no_data_graphs));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        // This also covers graphs that exist but yield no data sets, for example when every
        // current graph is null.
        if(dataSets.size() == 0) {
            mGraphView.clear();
            try {
                mText.setText(getResources().getString(R.string.no_data_graphs));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            // Clears a no-data message left by an earlier build once data arrives.
            mText.setText("");
        }
    }



    private void fillGraphData(ArrayList<ILineDataSet> dataSets){
        for (int z = 0; z<mGraphs.size(); z++){
            if(mGraphs.get(z).getCurrentGraph() != null){

                // mColors must have an entry at every index z whose graph has a current graph. For
                // example, graphs 0 and 1 use colors 0 and 1. Color.parseColor throws
                // IllegalArgumentException on text it cannot parse.
                int color = Color.parseColor(mColors.get(z).getHexCode());

                // each run of items between null values becomes its own line
                ArrayList<List<Item>>  listsOfLines = FilterData.splitItemsByNull(mGraphs.get(z).getCurrentGraph().getItems());
                // For example, items [a, b, null, c] give the lists [a, b] and [c], which become
                // two data sets with the same color and label.
                if(listsOfLines.size() > 0) {

                    for (List<Item> items : listsOfLines){
                        if(items.size() > 0){
                            ArrayList<Entry> entires = new ArrayList<>();

                            for(int i = 0; i < items.size(); i++){
                                // Items whose x does not parse to a date are dropped. The x value
                                // is the date in milliseconds after GraphsHelper.X_ORIGIN.
                                Date date = TimeUtils.convertDateStringToDate(items.get(i).getX());
                                if(date != null) {
                                    // y passes through its string form to a float, so
                                    // Float.valueOf throws NumberFormatException if that text is
                                    // not a number.
                                    entires.add(new Entry(date.getTime() - GraphsHelper.X_ORIGIN, Float.valueOf(String.valueOf(items.get(i).getY()))));
                                }
                            }

                            // A run whose dates all fail to parse still adds a data set, with no
                            // entries.
                            dataSets.add(initLineDataSet(z, color, entires));
                        }
                    }
                }
            }
        }
    }


    private LineDataSet initLineDataSet(int z, int color, ArrayList<Entry> entries) {
        LineDataSet dataSet = new LineDataSet(entries, mGraphs.get(z).getMachineName());

        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);

        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setColor(color);

        return dataSet;
    }

    public String getPrivateTag() {
        return mPrivateTag;
    }

    public void setPrivateTag(String privateTag) {
        this.mPrivateTag = privateTag;
    }

    /**
     * Before the view exists, or while the fragment is detached, only the fields are stored and
     * onCreateView draws them later. Otherwise fitScreen resets any zoom before the chart is
     * rebuilt and restyled.
     */
    public void setData(ArrayList<Graph> graphs, ArrayList<GraphColor> colors) {
        this.mGraphs = graphs;
        this.mColors = colors;

        if(mGraphView != null && getContext() != null){
            mGraphView.fitScreen();

            initGraphData();
            setChartStyleAfterLoadData();
        }
    }
}

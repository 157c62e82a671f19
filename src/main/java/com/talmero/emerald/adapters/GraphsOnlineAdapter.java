/*
 * Renders a list of graphs, each as a title, a full-screen button and a non-interactive line chart
 * of the graph's current series. setData copies the graphs in and redraws all rows. Each bind
 * splits the series into groups and turns each group into its own line data set, with x as a time
 * offset and y as a number, then styles and draws the chart. Tapping the full-screen button hands
 * the graph to GraphsOnlineAdapterListener.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talmero.emerald.R;
import com.talmero.emerald.server.responses.Utils.FilterData;
import com.talmero.emerald.server.responses.graph.Graph;
import com.talmero.emerald.server.responses.graph.GraphSeries;
import com.talmero.emerald.server.responses.graph.Item;
import com.talmero.emerald.utils.GraphsHelper;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GraphsOnlineAdapter extends RecyclerView.Adapter<GraphsOnlineAdapter.GraphsOnlineAdapterViewHolder> {

    /**
     * The adapter owns this list; setData refills it rather than keeping the caller's list.
     */
    private ArrayList<Graph> mGraphs = new ArrayList<>();

    public interface GraphsOnlineAdapterListener {
        void onItemClick(Graph g);
    }

    private GraphsOnlineAdapterListener mListener;
    private Context mContext;

    public GraphsOnlineAdapter(Context context, GraphsOnlineAdapterListener listener) {
        mContext = context;
        this.mListener = listener;
    }

    /**
     * Copies the elements, so later edits to the caller's list do not show until setData runs
     * again. A null list throws at addAll.
     */
    public void setData(ArrayList<Graph> graphs) {
        mGraphs.clear();
        mGraphs.addAll(graphs);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GraphsOnlineAdapter.GraphsOnlineAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View v = LayoutInflater.from(mContext).inflate(R.layout.graph_layout, parent, false);
        return new GraphsOnlineAdapter.GraphsOnlineAdapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GraphsOnlineAdapter.GraphsOnlineAdapterViewHolder holder, int position) {
        holder.title.setText(mGraphs.get(position).getDisplayName());
        setOnFullScreenListener(mGraphs.get(position), holder.fullScreenBtn);
        // getCurrentGraph may return null, and setGraphData then draws an empty chart.
        setGraphData(mGraphs.get(position).getCurrentGraph(), holder.graph);
    }

    private void setOnFullScreenListener(final Graph g, View fullScreenBtn) {
        fullScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(g);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mGraphs.size();
    }

    /**
     * Looks up the title, the full-screen button and the chart once for each inflated row.
     */
    class GraphsOnlineAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private View fullScreenBtn;
        private LineChart graph;

        GraphsOnlineAdapterViewHolder(@NonNull final View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.GL_title);
            fullScreenBtn = itemView.findViewById(R.id.GL_fullscreen);
            graph = itemView.findViewById(R.id.GL_graph);

        }
    }

    private void setGraphData(GraphSeries graphSeries, LineChart graph) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // A null series gives no groups. Each non-empty group becomes a separate data set, so the
        // groups draw as separate lines that are not joined to each other.
        ArrayList<List<Item>> splitItems = graphSeries == null ? new ArrayList<>() : FilterData.splitItemsByNull(graphSeries.getItems());
        if (splitItems.size() > 0) {
            for (List<Item> items : splitItems) {
                if (items.size() > 0) {

                    ArrayList<Entry> entries = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        Date date = TimeUtils.convertDateStringToDate(items.get(i).getX());
                        // A point whose x fails to parse is dropped, and a group where no x parses
                        // still adds an empty data set. Y goes through its string form, so a
                        // non-numeric y throws NumberFormatException.
                        if (date != null) {
                            // Entry stores x as a float, so x is milliseconds after
                            // GraphsHelper.X_ORIGIN. Y is parsed from its string form.
                            entries.add(new Entry(date.getTime() - GraphsHelper.X_ORIGIN, Float.valueOf(String.valueOf(items.get(i).getY()))));
                        }
                    }
                    setLineDataParams(dataSets, entries);
                }
            }
        }

        // Styling runs on every bind, and invalidate then redraws the chart with the new data.
        LineData lineData = new LineData(dataSets);
        setGraphParam(graph);
        graph.setData(lineData);
        graph.invalidate();

    }

    private void setGraphParam(LineChart graph) {

        graph.setBackgroundColor(Color.WHITE);
        graph.getDescription().setEnabled(false);
        // With touch off, the chart cannot be scrolled or zoomed inside the list. The full-screen
        // button is the row's only click target.
        graph.setTouchEnabled(false);
        graph.setDrawGridBackground(false);
        graph.getLegend().setEnabled(false);

        GraphsHelper.setXAxisStyle(graph);
        GraphsHelper.setYAxisStyle(graph);

    }

    /**
     * Every group gets the same dark colour, no circles and no value labels, so the groups look
     * like one line with gaps. The empty label never shows because the legend is disabled.
     */
    private void setLineDataParams(ArrayList<ILineDataSet> dataSets, ArrayList<Entry> entries) {
        LineDataSet lineDataSet = new LineDataSet(entries, "");

        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setColor(Color.parseColor("#191919"));

        dataSets.add(lineDataSet);
    }
}

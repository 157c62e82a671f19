/*
 * Shows one insight chart, table or heat map full screen, built from data the launching screen
 * passes as Intent extras. onCreate inflates the view binding and copies each extra into a field,
 * and setGraphType then picks one renderer from whichever fields are non-null. Chart data (graph
 * items or the QC parser) comes first and is routed by the insight's display type to a chart
 * helper, which receives the chart container and the legend list. Without chart data, table
 * headers produce a grid table, and heat-matrix data with display type 11 produces a heat map.
 */
package com.talmero.emerald.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.DictionaryInsightAdapter;
import com.talmero.emerald.databinding.ActivityInsightFullScreenBinding;
import com.talmero.emerald.models.MachineName;
import com.talmero.emerald.models.newInsights.basicColumn.BasicColumnParser;
import com.talmero.emerald.models.newInsights.heatMap.HeatMatriceParser;
import com.talmero.emerald.models.newInsights.heatMap.HeatMatricesData;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsights;
import com.talmero.emerald.server.responses.resultInsightsResponse.GraphItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightsItem;
import com.talmero.emerald.server.responses.resultInsightsResponse.Target;
import com.talmero.emerald.utils.ChartsHelpers.BarChartHelper;
import com.talmero.emerald.utils.ChartsHelpers.BasicColumnHelper;
import com.talmero.emerald.utils.ChartsHelpers.CandleChartHelper;
import com.talmero.emerald.utils.ChartsHelpers.ChartHelper;
import com.talmero.emerald.utils.ChartsHelpers.DateAndCompareDateFormatter;
import com.talmero.emerald.utils.ChartsHelpers.GraphChartHelper;
import com.talmero.emerald.utils.ChartsHelpers.HeatMapBuilder;
import com.talmero.emerald.utils.ChartsHelpers.PieChartHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InsightFullScreenActivity extends AppCompatActivity {


    /**
     * Extra keys that onCreate reads; the launching screen must put its data under these same
     * names.
     */
    public static final String EXTRA_GRAPH_ITEMS = "EXTRA_GRAPH_ITEMS";
    public static final String EXTRA_TARGETS = "EXTRA_TARGETS";
    public static final String EXTRA_COLOR = "EXTRA_COLOR";
    public static final String EXTRA_LEGENDS = "EXTRA_LEGENDS";
    public static final String EXTRA_FILTER_INSIGHTS = "EXTRA_FILTER_INSIGHTS";
    public static final String EXTRA_INSIGHT_ITEM = "EXTRA_INSIGHT_ITEM";
    public static final String EXTRA_END_DATE = "EXTRA_END_DATE";
    public static final String EXTRA_START_DATE = "EXTRA_START_DATE";
    public static final String EXTRA_TABLE_HEADERS = "EXTRA_TABLE_HEADERS";
    public static final String EXTRA_QC_BAR_DATA = "EXTRA_QC_BAR_DATA";
    public static final String EXTRA_TABLE_BODY = "EXTRA_TABLE_BODY";
    public static final String EXTRA_MATRICE_DATA = "EXTRA_MATRICE_DATA";



    /**
     * mGraphItems and qcFailedParser decide together whether the chart branch runs; if either is
     * non-null, it runs.
     */
    private ArrayList<GraphItem> mGraphItems;
    private BasicColumnParser qcFailedParser;
    private FilterInsights mFilterInsights;
    private ArrayList<Integer> mColors;
    private ArrayList<Target> mTargets;
    private ArrayList<MachineName> mLegends;
    /**
     * Both dates are rebuilt from epoch milliseconds in onCreate and are used only to build the
     * date formatter for bar charts.
     */
    private Calendar mStartDate;
    private Calendar mEndDate;
    private InsightsItem mInsightItem;
    private ArrayList<String> mTableHeaders;
    private ArrayList<String> mTableBody;
    private HeatMatricesData mHeatMatriceData;
    private ActivityInsightFullScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInsightFullScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if(getIntent()!=null){
            mGraphItems = getIntent().getParcelableArrayListExtra(EXTRA_GRAPH_ITEMS);
            mTargets = getIntent().getParcelableArrayListExtra(EXTRA_TARGETS);
            mColors = getIntent().getIntegerArrayListExtra(EXTRA_COLOR);
            mLegends = getIntent().getParcelableArrayListExtra(EXTRA_LEGENDS);
            mFilterInsights = getIntent().getParcelableExtra(EXTRA_FILTER_INSIGHTS);
            mInsightItem = getIntent().getParcelableExtra(EXTRA_INSIGHT_ITEM);
            // A missing date extra falls back to 0, so the Calendar is set to the Unix epoch
            // instead of being left null.
            mEndDate = Calendar.getInstance();
            mEndDate.setTimeInMillis(getIntent().getLongExtra(EXTRA_END_DATE, 0));
            mStartDate = Calendar.getInstance();
            mStartDate.setTimeInMillis(getIntent().getLongExtra(EXTRA_START_DATE, 0));
            mTableHeaders = getIntent().getStringArrayListExtra(EXTRA_TABLE_HEADERS);
            mTableBody = getIntent().getStringArrayListExtra(EXTRA_TABLE_BODY);
            mHeatMatriceData = getIntent().getParcelableExtra(EXTRA_MATRICE_DATA);
            qcFailedParser = getIntent().getParcelableExtra(EXTRA_QC_BAR_DATA);
        }
        // Runs after all fields are read, because the branch it takes depends on which extras were
        // present.
        setGraphType(this,binding.legendRecycler,binding.chartContainer);
    }

    private void setGraphType(Context context, RecyclerView rvLegends, LinearLayout flContainer) {
        // Built before the branch even though only the bar-chart path uses it.
        DateAndCompareDateFormatter dateAndCompareDateFormatter = new DateAndCompareDateFormatter(context, mStartDate, mEndDate).convert();
        // The order of checks sets priority: chart data wins over table headers, and table headers
        // win over heat-map data.
        if (mGraphItems != null || qcFailedParser!=null) {
            // Display types with no matching case add nothing to the container.
            switch (mInsightItem.getDisplayTypeID()) {
                // line graphs
                case 1:
                case 7:
                    new GraphChartHelper(context, rvLegends,
                            null, null,
                            flContainer, mGraphItems,
                            mInsightItem, mFilterInsights,
                            mLegends, false);
                    break;
                // bar based graphs
                case 2:
                case 3:
                case 4:
                case 8:
                case 9:
                    // These two insight IDs are drawn as basic columns from qcFailedParser's data
                    // and not by BarChartHelper from mGraphItems.
                    if(mInsightItem.getID()==236 || mInsightItem.getID()==240){
                        if(qcFailedParser.getBarData()==null){
                            if(context != null)
                                ChartHelper.setNoDataMessage(context, flContainer, null);
                        } else {
                            if(context != null) {
                                // Labels and data must be set before initOptions, and the view is
                                // added only after options are built.
                                BasicColumnHelper basicColumnHelper = new BasicColumnHelper(mInsightItem.getSelectedInsightArgs().getKey(), mInsightItem.getID(), context);
                                basicColumnHelper.setXLabels(qcFailedParser.getXLabels());
                                basicColumnHelper.setData(qcFailedParser.getBarData());
                                basicColumnHelper.initOptions();
                                flContainer.addView(basicColumnHelper.getChartView(context));

                            }
                        }

                    } else {
                        new BarChartHelper(context,
                                flContainer,
                                null, null, rvLegends,
                                mGraphItems, mInsightItem,
                                dateAndCompareDateFormatter, null,
                                mLegends, mFilterInsights, false, 0, null);
                    }
                    break;
                // pie graph
                case 5:
                    new PieChartHelper(context,
                            mGraphItems, mInsightItem,
                            flContainer, rvLegends, mColors, false);
                    break;
                // candle graph
                case 10:
                    new CandleChartHelper(context,
                            mGraphItems, mInsightItem,
                            flContainer, rvLegends, mColors, mTargets, false);
            }
        } else if (mTableHeaders != null) {
            buildMoldMaintenancePC(mTableHeaders, mTableBody);
        } else if (mHeatMatriceData != null && mInsightItem.getDisplayTypeID() == 11) {
            HeatMapBuilder heatMapBuilder = new HeatMapBuilder(this, mInsightItem.getID());
            heatMapBuilder.setXLabels(mHeatMatriceData.getXLabels());
            heatMapBuilder.setYLabels(mHeatMatriceData.getYLabels());
            heatMapBuilder.setHeatmapData(mHeatMatriceData.getHeatMapData());
            heatMapBuilder.setKeys(HeatMatriceParser.getKeys(mInsightItem.getID()));
            heatMapBuilder.initOptions();
            flContainer.addView(heatMapBuilder.getChartView());
        }
    }

    /**
     * Both recyclers use a grid whose span equals the header count, so body strings fill rows in
     * header order. For example, 3 headers and 6 body strings give two rows of three cells under
     * the matching headers. With zero headers nothing is added, which also avoids a
     * GridLayoutManager span below 1; that constructor rejects such a span.
     */
    private void buildMoldMaintenancePC(List<String> headers, List<String> body) {
        View insightView = getLayoutInflater().inflate(R.layout.dictionary_table, null);
        RecyclerView rvTableHeaders = insightView.findViewById(R.id.DT_recycler_table_headers);
        RecyclerView rvTableBody = insightView.findViewById(R.id.DT_recycler_table);
        int headersCount = headers.size();
        if (headersCount > 0) {
            rvTableHeaders.setLayoutManager(new GridLayoutManager(this, headersCount));
            rvTableBody.setLayoutManager(new GridLayoutManager(this, headersCount));
            DictionaryInsightAdapter headersAdapter = new DictionaryInsightAdapter(this, headers);
            DictionaryInsightAdapter bodyAdapter = new DictionaryInsightAdapter(this, body);
            rvTableBody.setAdapter(bodyAdapter);
            rvTableHeaders.setAdapter(headersAdapter);
            // The table view is added to the same container the chart branches use.
            binding.chartContainer.addView(insightView);
        }
    }
}

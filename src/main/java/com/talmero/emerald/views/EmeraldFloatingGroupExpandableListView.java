/*
 * Fills the floating header of an expandable department list with a horizontal line chart for the
 * group pinned at the top. The group object comes from the wrapped adapter as an
 * ApiDepartmentResponse, and its percentages feed the chart. When charting fails, the header shows
 * a no-data text instead.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.talmero.emerald.R;
import com.talmero.emerald.adapters.DepartmentsListAdapter;
import com.talmero.emerald.models.SitePieAndPeeData;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.dordatec.logrecorder.ZLogger;

public class EmeraldFloatingGroupExpandableListView extends FloatingGroupExpandableListView {

    private static final String LOG_TAG = "EmeraldFloatingGroupExpandableListView";

    public EmeraldFloatingGroupExpandableListView(Context context) {
        super(context);
    }

    public EmeraldFloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmeraldFloatingGroupExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadDataToStickyHeader(View stickyHeaderView, int stickyGroupPosition) {
        ApiDepartmentResponse departmentData = (ApiDepartmentResponse) getWrapperExpandableListAdapter().getGroup(stickyGroupPosition);
        if (departmentData == null) return;

        LineChartView hsvLineChart = stickyHeaderView.findViewById(R.id.line_chart_view);
        TextView tvNoData = stickyHeaderView.findViewById(R.id.no_data);

        SitePieAndPeeData sitePieAndPeeData = departmentData.getSitePieAndPeeData();
        try {
            int lineChartWidth;
            // Expanded groups get the minimum dimension and collapsed groups the maximum; that
            // value goes to setPercentages as its last argument. The chart's own width comes
            // separately from the adapter.
            if (getWrapperExpandableListAdapter().isGroupExpanded(stickyGroupPosition)) {
                lineChartWidth = getResources().getDimensionPixelSize(R.dimen.line_chart_min_width);
            } else { // Show as big as possible
                lineChartWidth = getResources().getDimensionPixelSize(R.dimen.line_chart_max_width);
            }

            // The cast expects the wrapped adapter to be a DepartmentsListAdapter; any other type
            // throws ClassCastException, which the catch below does not handle.
            DepartmentsListAdapter adapter = (DepartmentsListAdapter) getWrapperExpandableListAdapter().getWrappedAdapter();
            hsvLineChart.setWidth(adapter.getLineChartWidth());
            hsvLineChart.setPercentages(sitePieAndPeeData.getWorkingSetupPercentage(), sitePieAndPeeData.getWorkingPercentage(), sitePieAndPeeData.getParameterDeviationPercentage(),
                    sitePieAndPeeData.getStoppedSetupPercentage(), sitePieAndPeeData.getStoppedPercentage(), sitePieAndPeeData.getNoDataPercentage(), sitePieAndPeeData.getIdlePercentage(),
                    lineChartWidth);
            hsvLineChart.calculateWidth();
            // Both visibilities are set on success so the chart shows again even if an earlier
            // call had switched this header to the no-data text.
            tvNoData.setVisibility(GONE);
            hsvLineChart.setVisibility(VISIBLE);
        } catch (IllegalArgumentException e) {
            ZLogger.w(LOG_TAG, "loadDataToStickyHeader(), trying do draw lineChart failed");
            tvNoData.setVisibility(VISIBLE);
            hsvLineChart.setVisibility(GONE);
        }
    }
}

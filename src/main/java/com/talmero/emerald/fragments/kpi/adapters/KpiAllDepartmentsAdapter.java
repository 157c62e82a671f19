/*
 * Shows one row per department and lets at most one row be expanded at a time, since a single
 * index, mPositionOfItemOpened, decides which row binds in its opened layout. A closed row draws
 * the department's summary result through DepartmentKpisAdapter.initKpiItem. Tapping a closed row
 * records its position, clears the KPI lists cached on every department and requests that
 * department's KPIs for the selected site. The reply is filtered to active KPIs and stored on the
 * DepartmentData, and a full redraw then shows them as a two-column grid inside the opened row.
 * The owning screen replaces rows with setDepartmentsData and calls refreshForNewDate after the
 * interval changes.
 */
package com.talmero.emerald.fragments.kpi.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.kpi.models.AppColorsAndLimits;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.DateTuple;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.GetDepartmentKpisRequest;
import com.talmero.emerald.server.responses.kpi.DepartmentData;
import com.talmero.emerald.server.responses.kpi.DepartmentKpisResponse;
import com.talmero.emerald.server.responses.kpi.KpiItem;

import java.util.ArrayList;

/**
 * adapter to display list of all kpis for all departments in a factory:
 */

public class KpiAllDepartmentsAdapter extends RecyclerView.Adapter<KpiAllDepartmentsAdapter.ViewHolder> {

    /**
     * The list passed to the constructor is kept as the same object; setDepartmentsData clears and
     * refills it, and each DepartmentData also holds its loaded KPI list through
     * setDepartmentKpis.
     */
    private final ArrayList<DepartmentData> departmentsData;
    /**
     * Index of the expanded row, or -1 when every row is closed. It is public so the fragment can
     * read it. Example: tapping row 2 sets it to 2, so after the redraw only row 2 binds opened.
     */
    public int mPositionOfItemOpened = -1;
    private final AppColorsAndLimits mLegendServerValues;
    /**
     * Raised when a KPI reply is null or empty and consumed by the next initOpenedItem, which
     * shows the no-data text once and then resets it to false.
     */
    private boolean isNoData;


    public KpiAllDepartmentsAdapter(ArrayList<DepartmentData> departmentsData, AppColorsAndLimits legendServerValues) {
        this.departmentsData = departmentsData;
        mLegendServerValues = legendServerValues;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_kpi_department, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        if (position != mPositionOfItemOpened) {
            initClosedItem(holder, position);
        } else {
            initOpenedItem(holder, position);
        }

        // Tapping the header of the opened row collapses it: the selection and this department's
        // cached KPIs are cleared, and all rows are redrawn so this one binds closed.
        holder.mTopOfOpenedDepartmentLL.setOnClickListener(v -> {
            mPositionOfItemOpened = -1;
            departmentsData.get(position).setDepartmentKpis(null);
            holder.mDepartmentKpisRV.setVisibility(View.GONE);
            notifyDataSetChanged();
        });

        // The redraw runs before the fetch so the tapped row switches to its opened layout while
        // loading. Cached KPIs are dropped from every department, so only the department being
        // fetched will hold a list. The row's own progress bar is passed to the fetch.
        holder.closedItemLL.setOnClickListener(v -> {
            mPositionOfItemOpened = position;
            notifyDataSetChanged();
            removeKpisFromAllDepartment();
            getDepartmentKPIFromServer(holder.mProgressBer, mPositionOfItemOpened);
        });

    }

    private void removeKpisFromAllDepartment() {
        for (DepartmentData data : departmentsData) {
            data.setDepartmentKpis(null);
        }
    }

    /**
     * get the department kpi data from the server
     *
     * @param position the index of the department
     */
    private void getDepartmentKPIFromServer(@Nullable View progressBer, int position) {
        // The progress view is optional; refreshForNewDate may pass null.
        if (progressBer != null) {
            progressBer.setVisibility(View.VISIBLE);
        }

        Site selectedSite = AccountManager.getInstance().getSelectedSite();

        // Without a selected site no request is sent.
        if (selectedSite == null) {
            return;
        }

        GetDepartmentKpisRequest request = initDepartmentKpisRequest(selectedSite, departmentsData.get(position).getDepartmentID());

        RequestsManager.getInstance().getDepartmentKpis(request, selectedSite.getSiteUrl(), new RequestsManager.OnRequestManagerResponseListener<DepartmentKpisResponse>() {

            @Override
            public void onRequestSucceed(DepartmentKpisResponse response) {
                // A null or empty list raises isNoData, so the opened row shows its no-data text
                // on the next bind.
                if (response.getResponseList() == null || response.getResponseList().size() == 0) {
                    isNoData = true;
                }

                // Stores only the active KPIs on the department at the position captured when the
                // request began; a null list stays null. notifyDataSetChanged then rebinds the
                // opened row with its grid.
                departmentsData.get(position).setDepartmentKpis(removeNotActiveKpi(response.getResponseList()));


                if (progressBer != null) {
                    progressBer.setVisibility(View.GONE);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                if (progressBer != null) {
                    progressBer.setVisibility(View.GONE);
                }
                // On failure the selection is cleared, so the redraw closes the row again.
                mPositionOfItemOpened = -1;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * remove the non-active kpi
     *
     * @param kpiList - that includes active and none active kpis
     * @return - active kpis
     */
    private ArrayList<KpiItem> removeNotActiveKpi(ArrayList<KpiItem> kpiList) {
        // Inactive items are gathered first and removed after the loop, because removing from a
        // list while a for-each loop walks it throws ConcurrentModificationException. The list
        // passed in is changed in place and returned, and null is returned unchanged. Example: [A
        // active, B inactive, C active] becomes [A, C].
        ArrayList<KpiItem> for_delete = new ArrayList<KpiItem>();

        if (kpiList != null) {
            for (KpiItem item : kpiList) {
                if (!item.isActive()) {
                    for_delete.add(item);
                }
            }

            kpiList.removeAll(for_delete);
        }
        return kpiList;
    }

    private GetDepartmentKpisRequest initDepartmentKpisRequest(Site site, int departmentId) {
        GetDepartmentKpisRequest request = new GetDepartmentKpisRequest(
                site.getSessionId(),
                departmentId,
                PersistenceManager.getInstance().getKPIIntervalScopeId());

        // For interval scope id 10 the request also carries explicit start and end dates, read
        // from the interval stored in PersistenceManager.
        if (PersistenceManager.getInstance().getKPIIntervalScopeId() == 10) {
            DateTuple customTime = PersistenceManager.getInstance().getTimeIntervalForKpi();
            request.setStartDate(customTime.getStartAsString());
            request.setEndDate(customTime.getEndAsString());
        }
        return request;

    }

    /**
     * initialization of the closed department item
     *
     * @param holder   view holder
     * @param position position of item
     */
    private void initClosedItem(ViewHolder holder, int position) {
        // The grid is hidden as well, so a recycled holder that was last bound opened shows no
        // stale KPIs.
        holder.openedItemLL.setVisibility(View.GONE);
        holder.closedItemLL.setVisibility(View.VISIBLE);
        holder.mDepartmentKpisRV.setVisibility(View.GONE);

        holder.mDepartmentClosedNameTV.setText(departmentsData.get(position).getDepartmentName());
        holder.mKpiFormulaNameTV.setText(departmentsData.get(position).getFormulaName());
        if (holder.itemView.getContext() != null) {
            // Example: a department with 5 KPIs shows "5 " followed by the R.string.kpis text.
            holder.mNumOfKPIsTV.setText(departmentsData.get(position).getNumberOfKPIs() + " " + holder.itemView.getContext().getString(R.string.kpis));
        }
        // The department's summary values are wrapped in a KpiItem built from its display type,
        // validity, result, minimum and maximum, so initKpiItem can draw it into the main KPI text
        // and graph container using the legend values.
        DepartmentKpisAdapter.initKpiItem(holder.mMainKPITV,
                holder.mGraphContainerLL,
                mLegendServerValues,
                holder.itemView.getContext(),
                new KpiItem(
                        departmentsData.get(position).getDisplayType(),
                        departmentsData.get(position).isResultValid(),
                        departmentsData.get(position).getResult(),
                        departmentsData.get(position).getMinValue(),
                        departmentsData.get(position).getMaxValue()));
    }

    /**
     * initialization of the opened department item
     *
     * @param holder   view holder
     * @param position position of item
     */
    private void initOpenedItem(ViewHolder holder, int position) {
        holder.closedItemLL.setVisibility(View.GONE);
        holder.openedItemLL.setVisibility(View.VISIBLE);

        holder.mDepartmentOpenedNameTV.setText(departmentsData.get(position).getDepartmentName());
        if (holder.itemView.getContext() != null) {
            holder.mNumOfKPIsOpenTV.setText(departmentsData.get(position).getNumberOfKPIs() + " " + holder.itemView.getContext().getString(R.string.kpis));
        }
        // The grid appears only once KPIs have loaded and the list is non-empty; while the fetch
        // is pending the list is null and the grid stays hidden. A new two-column
        // GridLayoutManager and a new DepartmentKpisAdapter are set on every bind.
        if (departmentsData.get(position).getDepartmentKpis() != null && departmentsData.get(position).getDepartmentKpis().size() > 0 && holder.itemView.getContext() != null) {
            holder.mDepartmentKpisRV.setVisibility(View.VISIBLE);
            holder.mDepartmentKpisRV.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 2));
            holder.mDepartmentKpisRV.setAdapter(new DepartmentKpisAdapter(departmentsData.get(position).getDepartmentKpis(), mLegendServerValues));
        } else {
            holder.mDepartmentKpisRV.setVisibility(View.GONE);
        }

        // The no-data text shows only on the bind that follows an empty reply, because the flag is
        // cleared right after it is read.
        holder.mNoDataTV.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        isNoData = false;
    }

    @Override
    public int getItemCount() {
        return departmentsData.size();
    }

    /**
     * Replaces the rows with the departments of a new interval and redraws them.
     */
    public void setDepartmentsData(ArrayList<DepartmentData> newDepartmentsData) {
        // The same list object is refilled rather than replaced.
        departmentsData.clear();
        departmentsData.addAll(newDepartmentsData);
        notifyDataSetChanged();
    }


    /**
     * With no row open a redraw is enough. With a row open, that department's KPIs are fetched
     * again for the current interval, and the given view is shown while loading.
     */
    public void refreshForNewDate(@Nullable View progressBer) {
        if (mPositionOfItemOpened == -1) {
            notifyDataSetChanged();
        } else {
            getDepartmentKPIFromServer(progressBer, mPositionOfItemOpened);
        }
    }

    /**
     * view holder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout closedItemLL, mTopOfOpenedDepartmentLL;
        private final RelativeLayout openedItemLL;
        private final RecyclerView mDepartmentKpisRV;
        private final TextView mDepartmentClosedNameTV, mDepartmentOpenedNameTV, mNumOfKPIsTV, mNumOfKPIsOpenTV,
                mKpiFormulaNameTV, mMainKPITV, mNoDataTV;
        private final LinearLayout mGraphContainerLL;
        private final ProgressBar mProgressBer;

        /**
         * Both the closed and the opened layout live in the same item view and are switched by
         * visibility; each sub-view is looked up once here and reused on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);

            closedItemLL = itemView.findViewById(R.id.IKD_item_closed_LL);
            openedItemLL = itemView.findViewById(R.id.IKD_item_opened_RL);

            mTopOfOpenedDepartmentLL = itemView.findViewById(R.id.IKD_top_of_opened_department_LL);

            mDepartmentClosedNameTV = itemView.findViewById(R.id.IKD_department_name_closed_TV);
            mDepartmentOpenedNameTV = itemView.findViewById(R.id.IKD_department_open_name_TV);
            mProgressBer = itemView.findViewById(R.id.IKD_progress_opened_department_PB);
            mDepartmentKpisRV = itemView.findViewById(R.id.FK_department_kpis_RV);

            mNoDataTV = itemView.findViewById(R.id.IKD_no_data_TV);

            mNumOfKPIsTV = itemView.findViewById(R.id.IKD_num_of_kpis_TV);
            mNumOfKPIsOpenTV = itemView.findViewById(R.id.IKD_num_of_kpis_open_TV);

            mKpiFormulaNameTV = itemView.findViewById(R.id.IKD_kpi_formula_name_TV);
            mMainKPITV = itemView.findViewById(R.id.IKD_main_kpi_TV);
            mGraphContainerLL = itemView.findViewById(R.id.IKD_main_kpi_container_LL);
        }
    }

}

/*
 * Binds a list of machine records to rows that each show a name, a percentage, a linear progress
 * bar and an alert text. The display type is read from PersistenceManager on every bind.
 * onBindViewHolder picks the row's value and reference figure for that type, computes a whole
 * percent, and then either shows an alert or hands off to setProgressView. setProgressView reads
 * the same display type again to set the bar's current value, limit, target marker and legend
 * color. Rows are drawn from mFilteredDepartments; setFilterStatuses stores the filter choices and
 * runs the Filter, whose publishResults replaces that list on the UI thread and redraws.
 */
package com.talmero.emerald.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.dialogs.FilterMachine;
import com.talmero.emerald.dialogs.FilterStatus;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.DateTuple;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.MachinePlannedActual;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;
import com.talmero.emerald.server.responses.ResponseJobDefinitions;
import com.talmero.emerald.utils.Consts;
import com.talmero.emerald.utils.LanguageHelper;

import il.co.lorvelio.rangeview.LinearProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implements Filterable so one Filter instance can rebuild the visible list; mDepartments is the
 * source for that rebuild and is only read after construction.
 */
public class LinearProgressAdapter extends RecyclerView.Adapter<LinearProgressAdapter.LineProgressViewHolder>
        implements Filterable {

    /**
     * setProgressView asks this for a color string by whole percent and passes it to
     * Color.parseColor, so every string it returns must be in a form parseColor accepts.
     */
    private final ProductionProgressColorDefResponse mLegendColor;
    /**
     * Starts as a copy of the constructor list's items and is later replaced wholesale by
     * publishResults; every adapter position indexes this list, never mDepartments.
     */
    private ArrayList<ApiDepartmentsMachineResponse> mFilteredDepartments = new ArrayList<>();
    private ArrayList<ApiDepartmentsMachineResponse> mDepartments;
    private CircularProgressAdapter.ProgressAdapterListener mListener;
    private LinearProgressAdapterFilter mLinearProgressAdapterFilter;
    /**
     * Read by filterTarget and set only through setFilterStatuses.
     */
    private boolean mIsTargetChecked;
    /**
     * Empty until setFilterStatuses replaces it; with nothing checked, filterMachineStatus returns
     * false for every record.
     */
    private ArrayList<FilterStatus> mFilterStatuses;

    private ArrayList<ResponseJobDefinitions.JobDefinition> mJobStatuses;
    /**
     * Stays null until setFilterStatuses sets it, so isFilterMachineNotSelect and filterMachine
     * must only run after that call.
     */
    private ArrayList<FilterMachine> mFilterMachineNames;

    private boolean mIsStatusChecked;
    /**
     * Seeded from the persisted end-of-line setting; when true, rows whose line ID is positive
     * show the line name instead of the machine name.
     */
    private boolean mIsEndOfLineChecked;

    public LinearProgressAdapter(
            ArrayList<ApiDepartmentsMachineResponse> departments,
            ProductionProgressColorDefResponse colors,
            CircularProgressAdapter.ProgressAdapterListener listener) {
        // The caller's list is kept by reference as the filter source and must not be null, since
        // its items are copied into the visible list right after.
        this.mDepartments = departments;
        mFilteredDepartments.addAll(mDepartments);
        mLinearProgressAdapterFilter = new LinearProgressAdapterFilter();
        mFilterStatuses = new ArrayList<>();
        mJobStatuses = new ArrayList<>();
        mLegendColor = colors;
        mIsEndOfLineChecked = PersistenceManager.getInstance().isEndOfLineSelected();
        mListener = listener;
    }

    @Override
    public LineProgressViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        return new LinearProgressAdapter.LineProgressViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shift_progress, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final LineProgressViewHolder holder, final int position) {
        MachinePlannedActual plannedAndActualValue = mFilteredDepartments.get(position).getPlannedActual();
        double value;
        double limitValue;
        double targetValue;

        // Hidden up front so that branches which stop early, such as alerts, missing planned data
        // or an unlisted display type, never show a percent left over from a recycled row.
        holder.percent.setVisibility(View.GONE);

        // Reset to black because every alert branch turns it red and holders are reused across
        // rows.
        holder.shiftProgressAlert.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));

        // The line name is used only when the end-of-line setting is on and the record has a
        // positive line ID; otherwise the machine name is shown in English or the local language.
        if (!mIsEndOfLineChecked || mFilteredDepartments.get(position).getLineID() <= 0)
            holder.name.setText(LanguageHelper.defaultIsEng() ? mFilteredDepartments.get(position).getMachineName() : mFilteredDepartments.get(position).getMachineLname());
        else
            holder.name.setText(mFilteredDepartments.get(position).getLineName());

        MachinePlannedActual plannedActual = mFilteredDepartments.get(position).getPlannedActual();


        // Each case decides the percent text, the alert and whether the bar is shown; a display
        // type not listed leaves the row with only its name set.
        switch (PersistenceManager.getInstance().getShiftProgressDisplayType()) {
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOSH:
                // A production mode above 1 replaces the bar with the mode's name in red, in
                // English or the local language, and the percent stays hidden.
                if (mFilteredDepartments.get(position).getProductionModeID() > 1) {
                    holder.shiftProgressAlert.setVisibility(View.VISIBLE);
                    holder.progress.setVisibility(View.GONE);
                    holder.shiftProgressAlert.setText(LanguageHelper.defaultIsEng() ? mFilteredDepartments.get(position).getProductionModeEName() : mFilteredDepartments.get(position).getProductionModeLName());
                    holder.shiftProgressAlert.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
                } else if (mFilteredDepartments.get(position).getmUnitsTargetJosh() == 0) {
                    holder.shiftProgressAlert.setText(R.string.active_new_job);
                    holder.shiftProgressAlert.setVisibility(View.VISIBLE);
                    holder.progress.setVisibility(View.GONE);
                    holder.shiftProgressAlert.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
                } else {
                    holder.shiftProgressAlert.setVisibility(View.GONE);
                    value = mFilteredDepartments.get(position).getmUnitsProducedOKJosh();
                    limitValue = (float) mFilteredDepartments.get(position).getmUnitsProducedTheoreticallyJosh();
                    // The percent compares good units against theoretical units, not against the
                    // target. The target reaches the bar only as its marker, set in
                    // setProgressView.
                    double unitsTargetValue = value;

                    // The cast truncates toward zero, so a result of 87.9 shows as 87%.
                    int percent = (int) ApiDepartmentsMachineResponse.getProgressPercent(unitsTargetValue, limitValue);


                    setProgressView(holder, position, percent);

                    holder.percent.setVisibility(View.VISIBLE);
                    holder.percent.setText(String.format(Locale.getDefault(), "%d%%", percent));
                }
                break;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_SHIFT:
                // Both figures are divided by the shift target; the alert below handles a zero
                // target.
                double target = mFilteredDepartments.get(position).getmUnitsTargetShift();

                value = mFilteredDepartments.get(position).getmUnitsProducedOKShift();

                // limitValue holds a percent here, not a bar limit. With the theoretical flag set
                // it is good units over target; otherwise it is theoretical end-of-shift units
                // over target. Only its truncated int is used.
                if (PersistenceManager.getInstance().isShiftProgressDisplayTheoretically())
                    limitValue = ApiDepartmentsMachineResponse.getProgressPercent(value, target);
                else
                    limitValue = ApiDepartmentsMachineResponse.getProgressPercent(mFilteredDepartments.get(position).getmUnitsProducedTheoreticallyEndShift(), target);

                int percent = (int) limitValue;

                // The percent text is shown even when the target is zero; in that case only the
                // bar is swapped for the alert.
                holder.percent.setVisibility(View.VISIBLE);
                holder.percent.setText(String.format(Locale.getDefault(), "%d%%", percent));

                if (mFilteredDepartments.get(position).getmUnitsTargetShift() == 0) {
                    holder.shiftProgressAlert.setVisibility(View.VISIBLE);
                    holder.shiftProgressAlert.setText(R.string.please_set_the_shift_target);
                    holder.shiftProgressAlert.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
                    holder.progress.setVisibility(View.GONE);
                } else {
                    holder.shiftProgressAlert.setVisibility(View.GONE);

                    setProgressView(holder, position, percent);
                }
                break;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOB:
                // Same mode and zero-target checks as the Josh case, applied to ERP job counts.
                if (mFilteredDepartments.get(position).getProductionModeID() > 1) {
                    holder.shiftProgressAlert.setVisibility(View.VISIBLE);
                    holder.progress.setVisibility(View.GONE);
                    holder.shiftProgressAlert.setText(LanguageHelper.defaultIsEng() ? mFilteredDepartments.get(position).getProductionModeEName() : mFilteredDepartments.get(position).getProductionModeLName());
                    holder.shiftProgressAlert.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
                } else if (mFilteredDepartments.get(position).getmUnitsTargetERPJob() == 0) {
                    holder.shiftProgressAlert.setText(R.string.active_new_job);
                    holder.shiftProgressAlert.setVisibility(View.VISIBLE);
                    holder.progress.setVisibility(View.GONE);
                    holder.shiftProgressAlert.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
                } else {
                    holder.shiftProgressAlert.setVisibility(View.GONE);
                    value = mFilteredDepartments.get(position).getmUnitsProducedOKERPJob();
                    limitValue = mFilteredDepartments.get(position).getmUnitsProducedTheoreticallyERPJob();

                    // Good ERP-job units against theoretical ERP-job units, truncated to a whole
                    // percent.
                    int targetProgress = (int) ApiDepartmentsMachineResponse.getProgressPercent(value, limitValue);

                    setProgressView(holder, position, targetProgress);

                    holder.percent.setVisibility(View.VISIBLE);
                    holder.percent.setText(String.format(Locale.getDefault(), "%d%%", targetProgress));
                }
                break;
            case Consts.PLANNED_TARGET_PER_SET_PERIOD:
                // Without planned/actual data the row keeps a hidden percent and no new alert
                // text.
                if (plannedActual == null)
                    break;
                value = plannedActual.getValues().getActualUnits();
                // The percent compares actual units with theoretical units, while the alert below
                // tests the planned units.
                limitValue = (float) plannedActual.getValues().getTheoreticalUnits();

                int targetProgress = (int) ApiDepartmentsMachineResponse.getProgressPercent(value, limitValue);

                holder.percent.setVisibility(View.VISIBLE);
                holder.percent.setText(String.format(Locale.getDefault(), "%d%%", targetProgress));

                if (plannedActual.getValues().getPlannedUnits() == 0) {
                    holder.shiftProgressAlert.setVisibility(View.VISIBLE);
                    holder.shiftProgressAlert.setText(R.string.no_production_planned);
                    holder.shiftProgressAlert.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
                    holder.progress.setVisibility(View.GONE);
                } else {
                    holder.shiftProgressAlert.setVisibility(View.GONE);
                    setProgressView(holder, position, targetProgress);
                }
                break;
            case Consts.PLANNED_TARGETS_RELATIVE_TO_PRESENT_PERFORMANCE:
                // The guard tests plannedAndActualValue, but the values below are read through
                // plannedActual; both come from getPlannedActual on the same record.
                if (plannedAndActualValue == null)
                    break;

                targetValue = plannedActual.getValues().getPlannedUnits();
                value = plannedActual.getValues().getActualUnits();
                // Here the percent compares actual units with planned units directly, so 40 actual
                // against 80 planned gives 50%.
                targetProgress = (int) ApiDepartmentsMachineResponse.getProgressPercent(value, targetValue);


                holder.percent.setVisibility(View.VISIBLE);
                holder.percent.setText(String.format(Locale.getDefault(), "%d%%", targetProgress));

                if (plannedActual.getValues().getPlannedUnits() == 0) {
                    holder.shiftProgressAlert.setVisibility(View.VISIBLE);
                    holder.shiftProgressAlert.setText(R.string.no_production_planned);
                    holder.shiftProgressAlert.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
                    holder.progress.setVisibility(View.GONE);
                } else {
                    holder.shiftProgressAlert.setVisibility(View.GONE);
                    setProgressView(holder, position, targetProgress);
                }
                break;

            case Consts.QUANTITY_TARGET_PER_PERIOD:
                if (plannedActual == null)
                    break;

                // Actual units against the set quantity target for the period.
                targetValue = plannedActual.getValues().getUnitsTargetValue();
                value = plannedActual.getValues().getActualUnits();
                targetProgress = (int) ApiDepartmentsMachineResponse.getProgressPercent(value, targetValue);

                holder.percent.setVisibility(View.VISIBLE);
                holder.percent.setText(String.format(Locale.getDefault(), "%d%%", targetProgress));

                if (plannedActual.getValues().getUnitsTargetValue() == 0) {
                    holder.shiftProgressAlert.setVisibility(View.VISIBLE);
                    holder.shiftProgressAlert.setText(R.string.no_production_planned);
                    holder.shiftProgressAlert.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
                    holder.progress.setVisibility(View.GONE);
                } else {
                    holder.shiftProgressAlert.setVisibility(View.GONE);
                    setProgressView(holder, position, targetProgress);
                }
                break;

            case Consts.CURRENT_PERFORMANCE_RELATIVE_TO_SET_QUANTITY_TARGET:
                if (plannedActual == null)
                    break;
                value = plannedActual.getValues().getActualUnits();
                // The percent uses the theoretical share of the quantity target, while the alert
                // below tests the full target value.
                limitValue = (float) plannedActual.getValues().getUnitsTargetValueTheoretical();

                targetProgress = (int) ApiDepartmentsMachineResponse.getProgressPercent(value, limitValue);

                holder.percent.setVisibility(View.VISIBLE);
                holder.percent.setText(String.format(Locale.getDefault(), "%d%%", targetProgress));

                if (plannedActual.getValues().getUnitsTargetValue() == 0) {
                    holder.shiftProgressAlert.setVisibility(View.VISIBLE);
                    holder.shiftProgressAlert.setText(R.string.no_production_planned);
                    holder.shiftProgressAlert.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
                    holder.progress.setVisibility(View.GONE);
                } else {
                    holder.shiftProgressAlert.setVisibility(View.GONE);
                    setProgressView(holder, position, targetProgress);
                }
                break;
        }

        // The position is read at tap time with getAdapterPosition, because the bound position can
        // be stale after later inserts or a new filter result.
        holder.itemView.setOnClickListener(v -> mListener.onMachineSelected(mFilteredDepartments.get(holder.getAdapterPosition())));
    }

    /**
     * Called only after onBindViewHolder has decided to show the bar, and for the four period
     * types only after it has checked that planned/actual data exists, because that data is read
     * here without a null check.
     */
    private void setProgressView(LineProgressViewHolder holder, int position, int targetProgress) {
        holder.progress.setVisibility(View.VISIBLE);
        // Cleared first so a no-limit state from a recycled row does not carry over; the date
        // check below may set it again.
        holder.progress.setNoLimit(false);
        // These zero defaults stay in place for any display type not listed in the switch.
        float limitValue = 0.0f;
        double value = 0;
        double defaultValue = 0;
        double defaultTarget = 0;

        MachinePlannedActual plannedAndActualValue = mFilteredDepartments.get(position).getPlannedActual();

        switch (PersistenceManager.getInstance().getShiftProgressDisplayType()) {
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOSH:
                // Josh: the bar shows good units against a limit of theoretical units, with the
                // Josh target as the marker.
                value = mFilteredDepartments.get(position).getmUnitsProducedOKJosh();
                defaultTarget = mFilteredDepartments.get(position).getmUnitsTargetJosh();
                defaultValue = (float) mFilteredDepartments.get(position).getmUnitsProducedTheoreticallyJosh();

                limitValue = (float) defaultValue;
                break;
            case Consts.QUANTITY_TARGET_PER_PERIOD:
                // Both quantity-target types feed the bar the same figures: actual units, the set
                // target as marker and its theoretical share as limit.
                value = plannedAndActualValue.getValues().getActualUnits();
                defaultTarget = plannedAndActualValue.getValues().getUnitsTargetValue();
                defaultValue = (float) plannedAndActualValue.getValues().getUnitsTargetValueTheoretical();

                limitValue = (float) defaultValue;
                break;
            case Consts.CURRENT_PERFORMANCE_RELATIVE_TO_SET_QUANTITY_TARGET:
                value = plannedAndActualValue.getValues().getActualUnits();
                defaultTarget = plannedAndActualValue.getValues().getUnitsTargetValue();
                defaultValue = (float) plannedAndActualValue.getValues().getUnitsTargetValueTheoretical();

                limitValue = (float) defaultValue;
                break;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOB:
                value = mFilteredDepartments.get(position).getmUnitsProducedOKERPJob();
                defaultTarget = mFilteredDepartments.get(position).getmUnitsTargetERPJob();

                limitValue = (float) mFilteredDepartments.get(position).getmUnitsProducedTheoreticallyERPJob();

                break;
            case Consts.PLANNED_TARGET_PER_SET_PERIOD:
            case Consts.PLANNED_TARGETS_RELATIVE_TO_PRESENT_PERFORMANCE:
                // Both planned types use planned units as the marker and theoretical units as the
                // limit.
                value = plannedAndActualValue.getValues().getActualUnits();
                defaultTarget = plannedAndActualValue.getValues().getPlannedUnits();
                limitValue = (float) plannedAndActualValue.getValues().getTheoreticalUnits();
                break;
            case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_SHIFT:
                defaultValue = mFilteredDepartments.get(position).getmUnitsProducedOKShift();
                defaultTarget = mFilteredDepartments.get(position).getmUnitsTargetShift();
                // value takes the good units before defaultValue is reused for the limit. The
                // theoretical flag then chooses theoretical-so-far or theoretical end-of-shift
                // units as that limit.
                value = defaultValue;
                defaultValue = PersistenceManager.getInstance().isShiftProgressDisplayTheoretically()
                        ? (float) mFilteredDepartments.get(position).getmUnitsProducedTheoreticallyShift()
                        : (float) mFilteredDepartments.get(position).getmUnitsProducedTheoreticallyEndShift();

                limitValue = (float) defaultValue;

                break;
        }

        // For planned/actual display types, the bar drops its limit when the interval has not
        // started yet. It also drops it when the interval's end, taken back one hour, falls on an
        // earlier day.
        if (PersistenceManager.getInstance().getShiftProgressDisplayType() == Consts.PLANNED_TARGET_PER_SET_PERIOD
                || PersistenceManager.getInstance().getShiftProgressDisplayType() == Consts.PLANNED_TARGETS_RELATIVE_TO_PRESENT_PERFORMANCE
                || PersistenceManager.getInstance().getShiftProgressDisplayType() == Consts.QUANTITY_TARGET_PER_PERIOD
                || PersistenceManager.getInstance().getShiftProgressDisplayType() == Consts.CURRENT_PERFORMANCE_RELATIVE_TO_SET_QUANTITY_TARGET) {
            // The interval's start and end are treated as epoch milliseconds.
            DateTuple timeInterval = PersistenceManager.getInstance().getTimeIntervalForShiftProgress();

            Calendar currentDateCalendar = Calendar.getInstance();
            Calendar endDateCalendar = Calendar.getInstance();
            endDateCalendar.setTime(new Date(timeInterval.getEnd()));
            // Taking an hour off the end makes an interval that ends shortly after midnight count
            // as the day before. An end of 00:30 today becomes 23:30 yesterday, an earlier day, so
            // the limit is dropped. An end of 10:00 today becomes 09:00 today, so the limit stays
            // unless the start is still in the future.
            endDateCalendar.add(Calendar.HOUR_OF_DAY, -1);

            if (timeInterval.getStart() > currentDateCalendar.getTimeInMillis() ||
                    endDateCalendar.get(Calendar.YEAR) < currentDateCalendar.get(Calendar.YEAR) ||
                    (endDateCalendar.get(Calendar.YEAR) == currentDateCalendar.get(Calendar.YEAR) &&
                            endDateCalendar.get(Calendar.DAY_OF_YEAR) < currentDateCalendar.get(Calendar.DAY_OF_YEAR)))
                holder.progress.setNoLimit(true);
        }

        // Values are cast to float for the view; the color comes from the same truncated percent
        // that the text shows.
        holder.progress.setCurrentValue((float) value);
        holder.progress.setLimit(limitValue);
        holder.progress.setTarget((float) defaultTarget);
        holder.progress.setValueColor(Color.parseColor(mLegendColor.getColorByPercent(targetProgress)));

        // Forces the custom view to redraw with the values just set.
        holder.progress.invalidate();
    }

    @Override
    public int getItemCount() {
        // The list can be null after a filter run over a null source, because publishResults then
        // stores the empty result's null values; zero rows are reported in that case.
        if (mFilteredDepartments == null) return 0;
        return mFilteredDepartments.size();
    }

    /**
     * Replaces the stored list references rather than copying them, then runs the filter with a
     * null constraint. Filtering runs on a worker thread, so the rows change only when
     * publishResults runs. The end-of-line flag also changes which name each row shows.
     */
    public void setFilterStatuses(ArrayList<FilterMachine> filterMachineNames, ArrayList<ResponseJobDefinitions.JobDefinition> jobDescription, ArrayList<FilterStatus> filterStatuses, boolean isTargetChecked, boolean isStatusChecked, boolean isEndOfLineFiltered) {
        this.mIsTargetChecked = isTargetChecked;
        this.mIsStatusChecked = isStatusChecked;
        this.mFilterStatuses = filterStatuses;
        this.mIsEndOfLineChecked = isEndOfLineFiltered;
        this.mJobStatuses = jobDescription;
        this.mFilterMachineNames = filterMachineNames;
        getFilter().filter(null);
    }

    private boolean filterIsEndOfLine(ApiDepartmentsMachineResponse department) {
        // Like the other filter* helpers, this returns false whenever its setting is off. Here it
        // returns true only for records that are not end of line.
        return mIsEndOfLineChecked && !department.isEndOfLine();
    }

    private boolean filterWorkStatus(ApiDepartmentsMachineResponse department) {
        return mIsStatusChecked && !department.isProductionModeWarning();
    }

    private boolean filterTarget(ApiDepartmentsMachineResponse department) {
        // True when the setting is on and produced units are at or below target, so 100 produced
        // against a target of 100 gives true.
        return mIsTargetChecked && (department.getUnitsProducedOK() <= department.getUnitsTarget());
    }

    private boolean filterJobStatus(ApiDepartmentsMachineResponse department) {
        // With no job definition checked this returns false for every record; otherwise it returns
        // true for any record whose job definition matches none of the checked ones.
        if (isJobStatusNotSelected())
            return false;
        for (ResponseJobDefinitions.JobDefinition jobDescription : mJobStatuses)
            if (jobDescription.isChecked() && String.valueOf(jobDescription.getmId()).equals(department.getJobDefID()))
                return false;

        return true;
    }

    private boolean filterMachine(ApiDepartmentsMachineResponse department) {
        // With no machine checked this returns false for every record; otherwise it returns true
        // only for records whose machine ID is not among the checked ones.
        if (isFilterMachineNotSelect())
            return false;
        for (FilterMachine filterMachine : mFilterMachineNames)
            if (filterMachine.isChecked() && filterMachine.getMachineID() == department.getMachineId())
                return false;

        return true;
    }

    private boolean filterMachineStatus(ApiDepartmentsMachineResponse department) {
        // With no status checked this returns false for every record; otherwise it returns true
        // only for records whose machine status matches no checked entry.
        if (isFilterNotSelect())
            return false;
        for (FilterStatus filter : mFilterStatuses)
            if (filter.isChecked() && filter.getMachineStatus() == department.getMachineStatus())
                return false;

        return true;
    }

    /**
     * True when no entry is checked, including when the list is empty.
     */
    public boolean isFilterMachineNotSelect() {
        for (FilterMachine filterMachine : mFilterMachineNames)
            if (filterMachine.isChecked()) return false;

        return true;
    }

    public boolean isFilterNotSelect() {
        for (FilterStatus filter : mFilterStatuses)
            if (filter.isChecked())
                return false;

        return true;
    }

    public boolean isJobStatusNotSelected() {
        for (ResponseJobDefinitions.JobDefinition jobDescription : mJobStatuses)
            if (jobDescription.isChecked())
                return false;

        return true;
    }

    @Override
    public Filter getFilter() {
        // Always returns the same Filter instance, so successive filter requests go through one
        // object.
        return mLinearProgressAdapterFilter;
    }

    /**
     * Caches the row's subviews once at creation so binding does not repeat the lookups.
     */
    public class LineProgressViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView percent;
        private final LinearProgressView progress;
        private final TextView shiftProgressAlert;

        public LineProgressViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ISP_name);
            percent = itemView.findViewById(R.id.ISP_percent_total);
            progress = itemView.findViewById(R.id.ISP_progress);
            shiftProgressAlert = itemView.findViewById(R.id.ISP_shift_progress_alert_tv);
        }
    }

    /**
     * When mDepartments is null, the empty FilterResults has null values, which publishResults
     * stores; getItemCount then reports zero.
     */
    private class LinearProgressAdapterFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterSearchResults = new FilterResults();

            if (mDepartments == null)
                return filterSearchResults;

            // A new ArrayList over the same records: adding to or removing from mDepartments later
            // does not change the shown rows until the filter runs again.
            ArrayList<ApiDepartmentsMachineResponse> filtered = new ArrayList<>(mDepartments);

            // The result wraps a new list, which publishResults then sets as
            // mFilteredDepartments.
            filterSearchResults.values = filtered;
            filterSearchResults.count = filtered.size();

            return filterSearchResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast relies on performFiltering always returning an ArrayList of records, or
            // null values.
            mFilteredDepartments = (ArrayList<ApiDepartmentsMachineResponse>) results.values;
            // The whole list was replaced, so a full refresh is needed rather than item-level
            // notifications.
            LinearProgressAdapter.this.notifyDataSetChanged();
        }
    }
}

/*
 * Shows one row per machine in a RecyclerView, with a coloured circle giving production progress
 * as a percentage and a legend colour that depends on that percentage. The constructor and the
 * filter both build the displayed list through addObjectsForEndLines, which inserts placeholder
 * rows that bind to a separate down-line layout. onBindViewHolder reads a persisted shift-progress
 * display type to choose which produced and target counts feed the circle, and setLineForMachines
 * adds line connectors. setFilterStatuses stores the chosen filters and reruns the filter, whose
 * published result replaces the displayed list and refreshes every row.
 */
package com.talmero.emerald.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.dialogs.FilterMachine;
import com.talmero.emerald.dialogs.FilterStatus;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.MachinePlannedActual;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;
import com.talmero.emerald.server.responses.ResponseJobDefinitions;
import com.talmero.emerald.utils.Consts;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.views.CircleWithText;

import java.util.ArrayList;

/**
 * Keeps two lists: mDepartments is the source given to the constructor, and mFilteredDepartments
 * is what positions index into, holding the source rows plus inserted placeholder rows.
 */
public class CircularProgressAdapter extends RecyclerView.Adapter<CircularProgressAdapter.CircularProgressViewHolder>
        implements Filterable {
    private final ArrayList<ApiDepartmentsMachineResponse> mDepartments;
    private final ProductionProgressColorDefResponse mLegendColor;
    /**
     * Replaced wholesale by publishResults, so it is never mutated in place. It can become null
     * when the source list is null, which getItemCount treats as zero rows.
     */
    private ArrayList<ApiDepartmentsMachineResponse> mFilteredDepartments = new ArrayList<>();
    private ArrayList<FilterStatus> mFilterStatuses;
    private ArrayList<ResponseJobDefinitions.JobDefinition> mJobStatuses;
    /**
     * Stays null until setFilterStatuses is called, so isFilterMachineNotSelect reports that no
     * machine is selected until then.
     */
    private ArrayList<FilterMachine> mFilterMachines;
    private boolean mIsEndOfLineChecked;
    /**
     * Set only through setFilterStatuses. Of the target, status and end-of-line flags, only the
     * end-of-line flag is also seeded from persistence in the constructor.
     */
    private boolean mIsTargetChecked;
    private boolean mIsStatusChecked;
    private CircularProgressAdapterFilter mCircularProgressAdapterFilter;
    private final ProgressAdapterListener mListener;
    private LayoutInflater mLayoutInflater;

    /**
     * The displayed list is built at once from the source, so rows show before any filter runs.
     * The end-of-line flag comes from PersistenceManager, while the other filter flags start
     * false.
     */
    public CircularProgressAdapter(ArrayList<ApiDepartmentsMachineResponse> departments,
                                   ProductionProgressColorDefResponse legendColor,
                                   ProgressAdapterListener listener) {
        mDepartments = departments;
        mFilteredDepartments = addObjectsForEndLines(departments);
        mFilterStatuses = new ArrayList<>();
        mJobStatuses = new ArrayList<>();
        mCircularProgressAdapterFilter = new CircularProgressAdapterFilter();
        this.mLegendColor = legendColor;
        mIsEndOfLineChecked = PersistenceManager.getInstance().isEndOfLineSelected();
        this.mListener = listener;
    }

   /**
    * Copies the departments in order and adds a placeholder row right after each one that
    * DepartmentsListAdapter.checkIfNeedDownLine accepts. For example, [A, B] with only B accepted
    * becomes [A, B, placeholder], so three rows show. An empty input gives an empty list.
    */
   private ArrayList<ApiDepartmentsMachineResponse> addObjectsForEndLines(ArrayList<ApiDepartmentsMachineResponse> departments) {
        ArrayList<ApiDepartmentsMachineResponse> departmentsForEndLines = new ArrayList<>();
        for (ApiDepartmentsMachineResponse department : departments) {
            departmentsForEndLines.add(department);
            if (DepartmentsListAdapter.checkIfNeedDownLine(department)) {
                // placeholder row (line id -100) rendered as a down line
                ApiDepartmentsMachineResponse dowLine = new ApiDepartmentsMachineResponse();
                dowLine.setLineID(-100);
                departmentsForEndLines.add(dowLine);
            }
        }
        return departmentsForEndLines;
    }

    @NonNull
    @Override
    public CircularProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reassigned on every call, because the inflater depends on the parent's context.
        mLayoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        // The value 1 comes from getItemViewType. Any other value, which in practice is -100,
        // inflates the down-line layout. That layout still goes through
        // CircularProgressViewHolder, so its view lookups may find nothing.
        if (viewType == 1) {
            view = mLayoutInflater.inflate(R.layout.item_circular_progress, parent, false);
        } else {
            view = mLayoutInflater.inflate(R.layout.view_shift_downline, parent, false);
        }
        return new CircularProgressViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The marker line id of -100 is the only test, so a real department carrying that id would
        // also render as a down line.
        ApiDepartmentsMachineResponse model = mFilteredDepartments.get(position);
        if (model.getLineID() == -100) {
            return -100;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CircularProgressViewHolder holder, int position) {
        // Placeholder rows skip all binding, including the click listener, so tapping them does
        // nothing.
        if (holder.getItemViewType() == 1) {
            setLineForMachines(holder, mFilteredDepartments.get(position));
            // Both alerts and the circle are hidden before the switch because holders are recycled.
            // Each branch below shows only the view it needs.
            holder.circleAlertImage.setVisibility(View.GONE);
            holder.shiftTargetAlertTv.setVisibility(View.GONE);
            holder.circleView.setVisibility(View.GONE);
            int color;
            // The line name replaces the machine name only when the end-of-line filter is on and
            // the row has a positive line id. Otherwise the name follows the app language, using
            // the English name when LanguageHelper.defaultIsEng is true and the local name
            // otherwise.
            if (mIsEndOfLineChecked && mFilteredDepartments.get(position).getLineID() > 0) {
                holder.name.setText(mFilteredDepartments.get(position).getLineName());
            } else {
                holder.name.setText(LanguageHelper.defaultIsEng() ? mFilteredDepartments.get(position).getMachineName()
                        : mFilteredDepartments.get(position).getMachineLname());
            }
            // Read from PersistenceManager on each bind, so a changed display type takes effect as
            // rows rebind, for example after notifyDataSetChanged.
            int shiftProgressDisplayType = PersistenceManager.getInstance().getShiftProgressDisplayType();
            MachinePlannedActual plannedActual = mFilteredDepartments.get(position).getPlannedActual();

            // The display type chooses which produced and target counts feed the percentage. Types
            // 5 to 8 need plannedActual and skip all drawing when it is null. Unknown types also
            // draw nothing. In both cases circleView and circleAlertImage stay hidden.
            switch (shiftProgressDisplayType) {
                case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOSH:
                    // The colour is worked out before the branches below, but the target-zero
                    // branch replaces it with grey. The alert-image branch never uses it.
                    double okUnitsJosh = mFilteredDepartments.get(position).getmUnitsProducedOKJosh();
                    double theoreticalUnitsJosh = (float) mFilteredDepartments.get(position).getmUnitsProducedTheoreticallyJosh();
                    int percentJosh = (int) ApiDepartmentsMachineResponse.getProgressPercent(okUnitsJosh, theoreticalUnitsJosh);
                    color = Color.parseColor(mLegendColor.getColorByPercent(percentJosh));
                    // A production mode id above 1 replaces the circle with a status image from
                    // getMachineView: status 0 gives the no-job image and any other status gives
                    // the down-time image.
                    if (mFilteredDepartments.get(position).getProductionModeID() > 1) {
                        holder.circleAlertImage.setVisibility(View.VISIBLE);
                        holder.circleAlertImage.setImageDrawable(holder.itemView.getContext().getResources()
                                .getDrawable(getMachineView(mFilteredDepartments.get(position).getMachineStatusId())));
                        holder.circleView.setVisibility(View.GONE);
                    } else if (mFilteredDepartments.get(position).getmUnitsTargetJosh() == 0) {
                        holder.shiftTargetAlertTv.setVisibility(View.VISIBLE);
                        holder.shiftTargetAlertTv.setText(R.string.active_new_job);
                        color = holder.itemView.getResources().getColor(R.color.cool_grey);
                        holder.circleView.setVisibility(View.VISIBLE);
                        holder.circleView.init(color, "",
                                holder.itemView.getContext().getResources().getColor(R.color.black));
                    } else {

                        setProgressCircle(holder, color, percentJosh);
                    }

                    break;
                case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_JOB:
                    // Produced and theoretical counts come from the ERP job fields. The mode and
                    // target-zero checks below are the same as in the previous case.
                    double okUnitsErpJob = mFilteredDepartments.get(position).getmUnitsProducedOKERPJob();
                    int percentErp = (int) ApiDepartmentsMachineResponse.
                            getProgressPercent(okUnitsErpJob, mFilteredDepartments.get(position).getmUnitsProducedTheoreticallyERPJob().floatValue());
                    color = Color.parseColor(mLegendColor.getColorByPercent(percentErp));
                    if (mFilteredDepartments.get(position).getProductionModeID() > 1) {
                        holder.circleAlertImage.setVisibility(View.VISIBLE);
                        holder.circleAlertImage.setImageDrawable(holder.itemView.getContext().getResources()
                                .getDrawable(getMachineView(mFilteredDepartments.get(position).getMachineStatusId())));
                        holder.circleView.setVisibility(View.GONE);
                    } else if (mFilteredDepartments.get(position).getmUnitsTargetJosh() == 0) {
                        holder.shiftTargetAlertTv.setVisibility(View.VISIBLE);
                        holder.shiftTargetAlertTv.setText(R.string.active_new_job);
                        color = holder.itemView.getResources().getColor(R.color.cool_grey);
                        holder.circleView.setVisibility(View.VISIBLE);
                        holder.circleView.init(color, "",
                                holder.itemView.getContext().getResources().getColor(R.color.black));
                    } else {
                        setProgressCircle(holder, color, percentErp);
                    }
                    break;
                case Consts.SHIFT_PROGRESS_DISPLAY_TYPE_SHIFT:
                    // The shift target is the divisor, and a zero target shows the set-target
                    // message over a grey circle.
                    double shiftTarget = mFilteredDepartments.get(position).getmUnitsTargetShift();
                    Double shiftProducedOkParts;
                    // A persisted flag chooses whether the OK shift count or the theoretical
                    // end-of-shift count is the produced value.
                    if (PersistenceManager.getInstance().isShiftProgressDisplayTheoretically()) {
                        shiftProducedOkParts = mFilteredDepartments.get(position).getmUnitsProducedOKShift();
                    } else {
                        shiftProducedOkParts = (double) (float) mFilteredDepartments.get(position).getmUnitsProducedTheoreticallyEndShift();
                    }
                    int percentShift = (int) ApiDepartmentsMachineResponse.getProgressPercent(shiftProducedOkParts, shiftTarget);
                    color = Color.parseColor(mLegendColor.getColorByPercent(percentShift));
                    if (mFilteredDepartments.get(position).getmUnitsTargetShift() == 0) {
                        holder.shiftTargetAlertTv.setVisibility(View.VISIBLE);
                        holder.shiftTargetAlertTv.setText(R.string.please_set_the_shift_target);
                        color = holder.itemView.getResources().getColor(R.color.cool_grey);
                        holder.circleView.setVisibility(View.VISIBLE);
                        holder.circleView.init(color, "",
                                holder.itemView.getContext().getResources().getColor(R.color.black));
                    } else {

                        setProgressCircle(holder, color, percentShift);
                    }
                    break;
                // Types 5 to 8 use the planned/actual block. In this case actual units are divided
                // by theoretical units, while the no-production test looks at planned units.
                case Consts.PLANNED_TARGET_PER_SET_PERIOD:
                    if (plannedActual == null) {
                        break;
                    }
                    double parts = plannedActual.getValues().getActualUnits();
                    double percent1 = ApiDepartmentsMachineResponse.getProgressPercent(parts, (float) plannedActual.getValues().getTheoreticalUnits());
                    color = Color.parseColor(mLegendColor.getColorByPercent((int) percent1));
                    if (plannedActual.getValues().getPlannedUnits() == 0) {
                        holder.shiftTargetAlertTv.setVisibility(View.VISIBLE);
                        holder.shiftTargetAlertTv.setText(R.string.no_production_planned);
                        color = holder.itemView.getResources().getColor(R.color.cool_grey);
                        holder.circleView.setVisibility(View.VISIBLE);
                        holder.circleView.init(color, "",
                                holder.itemView.getContext().getResources().getColor(R.color.black));
                    } else {
                        setProgressCircle(holder, color, (int) percent1);
                    }
                    break;
                // Actual units are divided by planned units, and a planned count of zero triggers
                // the no-production message.
                case Consts.PLANNED_TARGETS_RELATIVE_TO_PRESENT_PERFORMANCE:
                    if (plannedActual == null) {
                        break;
                    }
                    double targetUnits = plannedActual.getValues().getPlannedUnits();
                    double progressPercent = ApiDepartmentsMachineResponse
                            .getProgressPercent(plannedActual.getValues().getActualUnits(),
                                    targetUnits);
                    color = Color.parseColor(mLegendColor.getColorByPercent((int) progressPercent));
                    if (plannedActual.getValues().getPlannedUnits() == 0) {
                        holder.shiftTargetAlertTv.setVisibility(View.VISIBLE);
                        holder.shiftTargetAlertTv.setText(R.string.no_production_planned);
                        color = holder.itemView.getResources().getColor(R.color.cool_grey);
                        holder.circleView.setVisibility(View.VISIBLE);
                        holder.circleView.init(color, "",
                                holder.itemView.getContext().getResources().getColor(R.color.black));
                    } else {
                        setProgressCircle(holder, color, (int) progressPercent);
                    }
                    break;
                // Actual units are divided by the unit target value, and the same target value
                // being zero triggers the no-production message.
                case Consts.QUANTITY_TARGET_PER_PERIOD:
                    if (plannedActual == null) {
                        break;
                    }
                    double targetUnits1 = plannedActual.getValues().getUnitsTargetValue();
                    double unitsTargetValueActualUnritis = ApiDepartmentsMachineResponse
                            .getProgressPercent(plannedActual.getValues().getActualUnits(), targetUnits1);
                    color = Color.parseColor(mLegendColor.getColorByPercent((int) unitsTargetValueActualUnritis));
                    if (plannedActual.getValues().getUnitsTargetValue() == 0) {
                        holder.shiftTargetAlertTv.setVisibility(View.VISIBLE);
                        holder.shiftTargetAlertTv.setText(R.string.no_production_planned);
                        color = holder.itemView.getResources().getColor(R.color.cool_grey);
                        holder.circleView.setVisibility(View.VISIBLE);
                        holder.circleView.init(color, "",
                                holder.itemView.getContext().getResources().getColor(R.color.black));
                    } else {
                        setProgressCircle(holder, color, (int) unitsTargetValueActualUnritis);
                    }
                    break;
                // Actual units are divided by the theoretical unit target, but the no-production
                // test uses the plain unit target value.
                case Consts.CURRENT_PERFORMANCE_RELATIVE_TO_SET_QUANTITY_TARGET:
                    if (plannedActual == null) {
                        break;
                    }
                    double actualUnits;
                    double unitsTargetValueTheoretical;

                    actualUnits = plannedActual.getValues().getActualUnits();
                    unitsTargetValueTheoretical = (float) plannedActual.getValues().getUnitsTargetValueTheoretical();
                    double theoreticalUnitsPercent = ApiDepartmentsMachineResponse
                            .getProgressPercent(actualUnits, unitsTargetValueTheoretical);
                    color = Color.parseColor(mLegendColor.getColorByPercent((int) theoreticalUnitsPercent));
                    if (plannedActual.getValues().getUnitsTargetValue() == 0) {
                        holder.shiftTargetAlertTv.setVisibility(View.VISIBLE);
                        holder.shiftTargetAlertTv.setText(R.string.no_production_planned);
                        color = holder.itemView.getResources().getColor(R.color.cool_grey);
                        holder.circleView.setVisibility(View.VISIBLE);
                        holder.circleView.init(color, "",
                                holder.itemView.getContext().getResources().getColor(R.color.black));
                    } else {
                        setProgressCircle(holder, color, (int) theoreticalUnitsPercent);
                    }
                    break;

            }
            // The position is read when the row is clicked, not when it is bound, so the listener
            // gets whatever item sits at the holder's current position after the list changes.
            holder.itemView.setOnClickListener(view1 -> mListener.onMachineSelected(
                    mFilteredDepartments.get(holder.getAdapterPosition())));
        }
    }

    /**
     * Shows the percentage circle and hides the alert text, since a recycled holder may still show
     * text from an earlier bind. The text comes from String.format, so a percent of 75 becomes
     * "75%".
     */
    private void setProgressCircle(@NonNull CircularProgressViewHolder holder, int color, int percent) {
        holder.shiftTargetAlertTv.setVisibility(View.GONE);
        String text = String.format("%s%%", percent);
        holder.circleView.setVisibility(View.VISIBLE);
        holder.circleView.init(color, text,
                holder.itemView.getContext().getResources().getColor(R.color.black));
    }

    /**
     * Stores every filter argument and then starts the filter. Through the Android Filter class,
     * performFiltering runs on a worker thread, and publishResults later swaps the list on the UI
     * thread, so the rows do not change by the time this returns.
     */
    public void setFilterStatuses(ArrayList<FilterMachine> filterMachines,
                                  ArrayList<ResponseJobDefinitions.JobDefinition> jobStatuses,
                                  ArrayList<FilterStatus> filterStatuses,
                                  boolean isTargetChecked,
                                  boolean isStatusChecked,
                                  boolean isEndOfLine) {
        this.mFilterMachines = filterMachines;
        this.mIsTargetChecked = isTargetChecked;
        this.mIsStatusChecked = isStatusChecked;
        this.mFilterStatuses = filterStatuses;
        this.mIsEndOfLineChecked = isEndOfLine;
        this.mJobStatuses = jobStatuses;
        getFilter().filter(null);
    }

    /**
     * All three connectors are hidden first, because holders are reused. They are shown again only
     * when no machine, job or status filter entry is checked and the row has a nonzero line id.
     */
    private void setLineForMachines(CircularProgressViewHolder holder, ApiDepartmentsMachineResponse machine) {
        holder.prevLine.setVisibility(View.INVISIBLE);
        holder.nextLine.setVisibility(View.INVISIBLE);
        holder.endLine.setVisibility(View.INVISIBLE);

        if (isFilterMachineNotSelect() && isJobStatusNotSelected() && isFilterNotSelect() && machine.getLineID() != 0) {
            if (machine.isEndOfLine()) {
                holder.endLine.setVisibility(View.VISIBLE);
            }
            // Next and previous connectors stay hidden while the end-of-line filter is on, leaving
            // only the end marker.
            if (machine.getNextLineMachineID() > 0 && !mIsEndOfLineChecked) {
                holder.nextLine.setVisibility(View.VISIBLE);
            }
            if (machine.getPrevLineMachineID() > 0 && !mIsEndOfLineChecked) {
                holder.prevLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mFilteredDepartments == null) {
            return 0;
        }
        return mFilteredDepartments.size();
    }

    /**
     * Returns false when no machine entry is checked or when this machine's id matches a checked
     * entry. It returns true only when some entry is checked and none matches.
     */
    private boolean filterMachine(ApiDepartmentsMachineResponse machine) {
        if (isFilterMachineNotSelect()) {
            return false;
        } else {
            for (FilterMachine i : mFilterMachines) {
                if (i.isChecked() && i.getMachineID() == machine.getMachineId()) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * A null list counts as no selection, and so does a list whose entries are all unchecked.
     */
    public boolean isFilterMachineNotSelect() {
        if (mFilterMachines != null) {
            for (FilterMachine i : mFilterMachines) {
                if (i.isChecked()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True only when the end-of-line filter is on and the machine is not at the end of a line.
     */
    private boolean filterEndOfLine(ApiDepartmentsMachineResponse machine) {
        return mIsEndOfLineChecked && !machine.isEndOfLine();
    }

    /**
     * True only when the status flag is on and the machine has no production-mode warning.
     */
    private boolean filterWorkStatus(ApiDepartmentsMachineResponse machine) {
        return mIsStatusChecked && !machine.isProductionModeWarning();
    }

    /**
     * True only when the target flag is on and OK units have not gone past the target. Equal
     * counts also give true: 100 OK against a target of 100 returns true.
     */
    private boolean filterTarget(ApiDepartmentsMachineResponse machine) {
        return mIsTargetChecked && machine.getUnitsProducedOK() <= machine.getUnitsTarget();
    }

    /**
     * The machine's job definition id is compared as a string with each checked job's numeric id
     * turned into text. So id 7 matches "7" but not "07". A null job definition id matches
     * nothing.
     */
    private boolean filterJobStatus(ApiDepartmentsMachineResponse machine) {
        if (isJobStatusNotSelected()) {
            return false;
        } else {
            for (ResponseJobDefinitions.JobDefinition status : mJobStatuses) {
                if (status.isChecked() && String.valueOf(status.getmId()).equals(machine.getJobDefID())) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Follows the same rule as filterMachine, but compares each checked status entry with the
     * machine's status.
     */
    private boolean filterMachineStatus(ApiDepartmentsMachineResponse machine) {
        if (isFilterNotSelect()) {
            return false;
        } else {
            for (FilterStatus i : mFilterStatuses) {
                if (i.isChecked() && i.getMachineStatus() == machine.getMachineStatus()) {
                    return false;
                }
            }
            return true;
        }
    }

    public boolean isFilterNotSelect() {
        if (mFilterStatuses != null) {
            for (FilterStatus i : mFilterStatuses) {
                if (i.isChecked()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Also used by setLineForMachines, so any checked job status hides the line connectors.
     */
    public boolean isJobStatusNotSelected() {
        if (mJobStatuses != null) {
            for (ResponseJobDefinitions.JobDefinition status : mJobStatuses) {
                if (status.isChecked()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Always returns the single filter instance made in the constructor.
     */
    @Override
    public Filter getFilter() {
        return mCircularProgressAdapterFilter;
    }

    /**
     * Returns the live list that positions index into, placeholders included, and not a copy.
     */
    public ArrayList<ApiDepartmentsMachineResponse> getFilteredDepartments() {
        return mFilteredDepartments;
    }

    /**
     * Only status 0 has its own image, and every other status id falls through to the down-time
     * image.
     */
    private int getMachineView(int machineStatusId) {
        int machineImg;
        switch (machineStatusId) {
            case 0:
                machineImg = R.drawable.no_job;
                break;
            default:
                machineImg = R.drawable.down_time;
        }
        return machineImg;
    }

    /**
     * Ignores the constraint argument. Each run rebuilds the displayed list from the full source
     * list and adds the placeholder rows again, so rows removed by an earlier run come back.
     */
    private class CircularProgressAdapterFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<ApiDepartmentsMachineResponse> filteredList = new ArrayList<>();
            // A null source returns results with null values and a count of zero. publishResults
            // then stores null, and getItemCount shows zero rows.
            if (mDepartments == null) {
                return results;
            }
            for (ApiDepartmentsMachineResponse i : mDepartments) {
                filteredList.add(i);
            }
            ArrayList<ApiDepartmentsMachineResponse> resultList = addObjectsForEndLines(filteredList);
            results.values = resultList;
            results.count = resultList.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast relies on performFiltering always storing an ArrayList of departments, or
            // null, in results.values.
            mFilteredDepartments = (ArrayList<ApiDepartmentsMachineResponse>) results.values;
            // The whole list is replaced, so every visible row rebinds and reads the current
            // filter flags and display type.
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the item layout's views, which are looked up once when the holder is created. The same
     * class also wraps the down-line layout, which onBindViewHolder never binds.
     */
    public class CircularProgressViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final View prevLine;
        private final View nextLine;
        private final View endLine;
        private final CircleWithText circleView;
        private final TextView shiftTargetAlertTv;
        private final ImageView circleAlertImage;

        public CircularProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.machine_name);
            prevLine = itemView.findViewById(R.id.line_next_machine);
            nextLine = itemView.findViewById(R.id.line_prev_machine);
            endLine = itemView.findViewById(R.id.line_end_machine);
            circleView = itemView.findViewById(R.id.ICP_circular_view);
            circleAlertImage = itemView.findViewById(R.id.ICP_alert_circle_image);
            shiftTargetAlertTv = itemView.findViewById(R.id.ICP_shift_progress_alert_tv);
        }
    }

    /**
     * Implemented by the host screen. It receives the department at the tapped row's current
     * position.
     */
    public interface ProgressAdapterListener {
        void onMachineSelected(ApiDepartmentsMachineResponse machine);
    }
}

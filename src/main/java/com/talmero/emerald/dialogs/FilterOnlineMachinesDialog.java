/*
 * Runs a dialog for filtering the online machine list by department, machine, status, job
 * definition, machine type and several flags, and reports the chosen filter to a listener. The
 * saved filter event from PersistenceManager is merged with freshly loaded catalog lists, and
 * those shared lists feed four RecyclerView adapters that toggle the list items in place. Machines
 * are shown as flat insight rows, optionally grouped under machine-group or line headers, and
 * check changes on those rows are copied back to the underlying machine list by id. Apply builds a
 * new event from the current lists and widgets, while reset clears everything; both persist the
 * event, notify the listener and dismiss.
 */
package com.talmero.emerald.dialogs;

import static com.talmero.emerald.utils.MachineTypeUtils.MachineTypeEnum.MACHINE;
import static com.talmero.emerald.utils.MachineTypeUtils.MachineTypeEnum.MANUAL_WORK_STATIONS;
import static com.talmero.emerald.utils.MachineTypeUtils.MachineTypeEnum.PERIPHERAL_SYSTEMS;
import static com.talmero.emerald.utils.MachineTypeUtils.MachineTypeEnum.PRODUCTION_LINE;
import static com.talmero.emerald.utils.MachineTypeUtils.MachineTypeEnum.SENSOR;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.FilterDialogAdapter;
import com.talmero.emerald.adapters.FilterDialogDepartmentsAdapter;
import com.talmero.emerald.adapters.FilterInsightsAdapter;
import com.talmero.emerald.adapters.JobDefinitionAdapter;
import com.talmero.emerald.event.MachineFilterEvent;
import com.talmero.emerald.fragments.interfaces.OnUpdateSelectAllButtonListener;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.enums.MachineStatus;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsightItem;
import com.talmero.emerald.server.responses.MachineStatusDetails;
import com.talmero.emerald.server.responses.ResponseJobDefinitions;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FilterOnlineMachinesDialog extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, FilterInsightsAdapter.OnItemSelected, OnUpdateSelectAllButtonListener {

    /**
     * Argument key for the flag that decides whether the end-of-line-only row is shown.
     */
    private static final String KEY_BOOLEAN_FULL_FILTER = "KEY_BOOLEAN_FULL_FILTER";
    private SwitchCompat mEndLineOnlySwitch;
    private LinearLayout mMachinesFilterLL;
    private ImageView mDepartmentArrow, mMachinesArrow, mStatusArrow, mAlarmArrow, mJobArrow, mMachineTypeArrow;
    private TextView mStatusSelectAllButton, mDepartmentSelectAllButton, mMachineSelectAllButton, mJobSelectAllButton;
    private CheckBox mMachineType, mProductionLineType, mPeripheralSystemsType, mSensorType, mManualWorkStationsType;
    private LinearLayout mAlarmContainer, mMachineTypeContainer;
    private CheckBox mProductionTarget, mProductionStatus;
    private ArrayList<FilterDepartment> mFilterDepartments;
    private ArrayList<FilterMachine> mFilterMachineNames;
    private ArrayList<FilterStatus> mFilterStatuses;
    private ArrayList<ResponseJobDefinitions.JobDefinition> mJobStatuses;
    /**
     * Rows shown by the machines adapter; the same list object is handed to the adapter, so it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList<FilterInsightItem> mMachineFilterInsights = new ArrayList<>();
    private OnApplyClickListener mListener;
    private MachineFilterEvent machineFilterEvent;
    private FilterDialogAdapter mAdapter;
    private FilterDialogDepartmentsAdapter mDepartmentsAdapter;
    private FilterInsightsAdapter mMachinesAdapter;
    private JobDefinitionAdapter mJobAdapter;
    /**
     * Clones of the department items taken when the dialog opens, compared index by index against
     * the live list to tell the listener whether department checks changed.
     */
    private ArrayList<FilterDepartment> mOldStatusFilterDepartment = new ArrayList<>();
    private RecyclerView mStatusRecycler;
    private RecyclerView mDepartmentsRecycler;
    private RecyclerView mMachineRecycler;
    private RecyclerView mJobRecycler;
    /**
     * When false, the end-of-line-only row is hidden.
     */
    private boolean fullFilter;
    private RadioButton machineGroupBtn;
    private RadioButton machineLineGroupBtn;
    private RadioButton machineUnGroupBtn;

    /**
     * Current machine grouping: 0 ungrouped, 1 by machine group, 2 by line; kept so a reset can
     * rebuild the rows with the same grouping.
     */
    private int statusOfGroupBy;

    /**
     * The listener is set directly on the new instance, while only the full-filter flag goes into
     * the arguments bundle.
     */
    public static FilterOnlineMachinesDialog newInstance(OnApplyClickListener onApplyClickListener, Context context, boolean fullFilter) {
        FilterOnlineMachinesDialog frag = new FilterOnlineMachinesDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_BOOLEAN_FULL_FILTER, fullFilter);
        frag.setListener(onApplyClickListener);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so the checkboxes and switch already exist when the saved flags
        // are written to them.
        updateViewsStatus();
    }

    private void updateViewsStatus() {
        // Re-reads the persisted event; when none is saved, the checkboxes and switch keep their
        // current state.
        machineFilterEvent = PersistenceManager.getInstance().getMachineFilterEvent();
        if (machineFilterEvent != null) {
            mProductionTarget.setChecked(machineFilterEvent.isTargetChecked());
            mProductionStatus.setChecked(machineFilterEvent.isStatusChecked());
            mEndLineOnlySwitch.setChecked(machineFilterEvent.isEndOfLineChecked());
            updateMachineViewsStatus(machineFilterEvent.getFilteredMachinesTypes());
        }
    }

    private void updateMachineViewsStatus(ArrayList<Integer> selectedtypes) {
        // A null or empty type list leaves all five type checkboxes as they are; otherwise each
        // box is set from membership, so a list holding only the MACHINE and SENSOR values checks
        // those two and unchecks the other three.
        if (selectedtypes != null && selectedtypes.size() > 0) {
            mMachineType.setChecked(selectedtypes.contains(MACHINE.getValue()));
            mProductionLineType.setChecked(selectedtypes.contains(PRODUCTION_LINE.getValue()));
            mPeripheralSystemsType.setChecked(selectedtypes.contains(PERIPHERAL_SYSTEMS.getValue()));
            mSensorType.setChecked(selectedtypes.contains(SENSOR.getValue()));
            mManualWorkStationsType.setChecked(selectedtypes.contains(MANUAL_WORK_STATIONS.getValue()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fullFilter must be read here because onCreateView, which runs later, uses it to hide the
        // end-of-line row.
        if (getArguments() != null) {
            fullFilter = getArguments().getBoolean(KEY_BOOLEAN_FULL_FILTER);
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter_machines, container, false);
        // findViews must run first: initMachineFilterEvent writes the select-all button labels,
        // and the recycler setup needs the recycler views and the lists the event provides.
        findViews(view);
        initMachineFilterEvent();
        initDepartmentRecycler();
        initRecycler();
        initJobRecycler();
        // The machines recycler comes last because it builds its rows from mFilterMachineNames and
        // toggles the grouping radio buttons found in findViews.
        initMachineNamesRecycler();
        return view;
    }

    private void initMachineFilterEvent() {
        machineFilterEvent = PersistenceManager.getInstance().getMachineFilterEvent();
        // With no saved event, a fresh one is built from the persisted catalog lists with all
        // flags false and no machine types; otherwise the saved selections are merged into the
        // current catalog.
        if (machineFilterEvent == null) {
            machineFilterEvent = new MachineFilterEvent(PersistenceManager.getInstance().getDepartmentNameList(),
                    PersistenceManager.getInstance().getMachineNameList(),
                    PersistenceManager.getInstance().getJobDefinitions(),
                    setStatusList(), false, false, false, new ArrayList<>());
        } else {
            machineFilterEvent.setmFilterDepartments(updateNewDepartments());
            machineFilterEvent.setmFilterMachineNames(updateNewMachines());
            machineFilterEvent.setmJobStatuses(updateNewJobStatuses());
            machineFilterEvent.setFilterStatuses(updateNewFilterStatuses());
        }
        // These fields share the event's list objects, so the adapters and the event see the same
        // check changes.
        mFilterDepartments = machineFilterEvent.getmFilterDepartments();
        mFilterMachineNames = machineFilterEvent.getmFilterMachineNames();
        mFilterStatuses = machineFilterEvent.getmFilterStatuses();
        mJobStatuses = machineFilterEvent.getmJobStatuses();
        // The snapshot is rebuilt from clones each time, so later toggling of the live department
        // items is measured against the state at opening.
        mOldStatusFilterDepartment.clear();
        for (FilterDepartment filterDepartment : mFilterDepartments) {
            mOldStatusFilterDepartment.add((FilterDepartment) filterDepartment.clone());
        }
        setAllSelectedButtons();
    }

    /**
     * Returns the current department list with each department replaced by the saved object of the
     * same id, which keeps its checked state. Example: fresh ids [1,2,3] and saved ids [2,4] give
     * [fresh 1, saved 2, fresh 3]; id 4 is dropped. An empty or null saved list returns the fresh
     * list unchanged.
     */
    private ArrayList<FilterDepartment> updateNewDepartments() {
        ArrayList<FilterDepartment> newDepartments = PersistenceManager.getInstance().getDepartmentNameList();
        ArrayList<FilterDepartment> removeDepartments = machineFilterEvent.getmFilterDepartments();
        if (removeDepartments == null || removeDepartments.size() == 0) {
            return newDepartments;
        }
        ArrayList<FilterDepartment> returnedList = new ArrayList<>();
        // Nested scan costs fresh size times saved size comparisons; the first saved match wins if
        // ids repeat.
        for (FilterDepartment d1 : newDepartments) {
            FilterDepartment d2 = null;
            for (FilterDepartment d : removeDepartments) {
                if (d1.getDepartmentId() == d.getDepartmentId()) {
                    d2 = d;
                    break;
                }
            }
            if (d2 != null) {
                d1 = d2;
            }
            returnedList.add(d1);
        }
        return returnedList;
    }

    /**
     * Same merge as for departments, keyed on machine id: saved machines that still exist keep
     * their check, new machines are added as loaded, and removed ones are dropped.
     */
    private ArrayList<FilterMachine> updateNewMachines() {
        ArrayList<FilterMachine> newMachines = PersistenceManager.getInstance().getMachineNameList();
        ArrayList<FilterMachine> removeMachines = machineFilterEvent.getmFilterMachineNames();
        if (removeMachines == null || removeMachines.size() == 0) {
            return newMachines;
        }
        ArrayList<FilterMachine> returnedList = new ArrayList<>();
        for (FilterMachine d1 : newMachines) {
            FilterMachine d2 = null;
            for (FilterMachine d : removeMachines) {
                if (d1.getMachineID() == (d.getMachineID())) {
                    d2 = d;
                    break;
                }
            }
            if (d2 != null) {
                d1 = d2;
            }
            returnedList.add(d1);
        }
        return returnedList;
    }

    /**
     * Same merge keyed on the status id; the fresh list is rebuilt from the persisted status
     * details, so its items start unchecked unless a saved match replaces them.
     */
    private ArrayList<FilterStatus> updateNewFilterStatuses() {
        ArrayList<FilterStatus> newStatus = setStatusList();
        ArrayList<FilterStatus> removeStatus = machineFilterEvent.getmFilterStatuses();
        if (removeStatus == null || removeStatus.size() == 0) {
            return newStatus;
        }
        ArrayList<FilterStatus> returnedList = new ArrayList<>();
        for (FilterStatus s1 : newStatus) {
            FilterStatus s2 = null;
            for (FilterStatus s : removeStatus) {
                if (s1.getMachineStatus().getId() == (s.getMachineStatus().getId())) {
                    s2 = s;
                    break;
                }
            }
            if (s2 != null) {
                s1 = s2;
            }
            returnedList.add(s1);
        }
        return returnedList;
    }

    /**
     * Same merge keyed on job definition id, keeping the saved objects and their checked state for
     * ids that still exist.
     */
    private ArrayList<ResponseJobDefinitions.JobDefinition> updateNewJobStatuses() {
        ArrayList<ResponseJobDefinitions.JobDefinition> newStatus = PersistenceManager.getInstance().getJobDefinitions();
        ArrayList<ResponseJobDefinitions.JobDefinition> removeStatus = machineFilterEvent.getmJobStatuses();
        if (removeStatus == null || removeStatus.size() == 0) {
            return newStatus;
        }
        ArrayList<ResponseJobDefinitions.JobDefinition> returnedList = new ArrayList<>();
        for (ResponseJobDefinitions.JobDefinition s1 : newStatus) {
            ResponseJobDefinitions.JobDefinition s2 = null;
            for (ResponseJobDefinitions.JobDefinition s : removeStatus) {
                if (s1.getmId() == (s.getmId())) {
                    s2 = s;
                    break;
                }
            }
            if (s2 != null) {
                s1 = s2;
            }
            returnedList.add(s1);
        }
        return returnedList;
    }

    private void findViews(View view) {
        // Listeners are attached before the partial-filter hiding, so the end-of-line row gets a
        // click listener even when it is hidden.
        setListeners(view);
        makePartialFilter(view, fullFilter);
        initViews(view);
    }

    private void makePartialFilter(View view, boolean fullFilter) {
        // Only the end-of-line-only row is hidden; the rest of the dialog is the same in both
        // modes.
        if (!fullFilter) {
            view.findViewById(R.id.DFM_end_line_only_ly).setVisibility(View.GONE);
        }
    }

    private void initViews(View view) {
        mAlarmContainer = view.findViewById(R.id.DFM_alarm_container);
        mMachineTypeContainer = view.findViewById(R.id.DFM_machine_classifications_container);
        mProductionTarget = view.findViewById(R.id.DFM_production_target_check);
        mProductionStatus = view.findViewById(R.id.DFM_production_status_check);
        mEndLineOnlySwitch = view.findViewById(R.id.DFM_end_line_only_switch);
        // The three grouping radio buttons report through onCheckedChanged, which rebuilds the
        // machine rows for the chosen grouping.
        machineGroupBtn = view.findViewById(R.id.filter_machine_by_group_check);
        machineGroupBtn.setOnCheckedChangeListener(this);
        machineLineGroupBtn = view.findViewById(R.id.filter_machine_by_line_check);
        machineLineGroupBtn.setOnCheckedChangeListener(this);
        machineUnGroupBtn = view.findViewById(R.id.filter_machine_ungroup_check);
        machineUnGroupBtn.setOnCheckedChangeListener(this);
        // Arrows and select-all buttons
        mDepartmentArrow = view.findViewById(R.id.DFM_open_departments_btn);
        // Rotation 0 is the collapsed arrow state that collapseAndRotate also uses, so every
        // section starts out looking closed.
        mDepartmentArrow.setRotation(0);
        mDepartmentSelectAllButton = view.findViewById(R.id.DFM_select_all_departments_btn);
        mDepartmentSelectAllButton.setOnClickListener(this);
        mMachinesArrow = view.findViewById(R.id.DFM_open_machines_btn);
        mMachinesArrow.setRotation(0);
        mMachineSelectAllButton = view.findViewById(R.id.DFM_select_all_machine_btn);
        mMachineSelectAllButton.setOnClickListener(this);
        mStatusArrow = view.findViewById(R.id.DFM_open_status_btn);
        mStatusArrow.setRotation(0);
        mStatusSelectAllButton = view.findViewById(R.id.DFM_select_all_status_btn);
        mStatusSelectAllButton.setOnClickListener(this);
        mJobArrow = view.findViewById(R.id.DFM_open_job_btn);
        mJobArrow.setRotation(0);
        mJobSelectAllButton = view.findViewById(R.id.DFM_select_all_job_btn);
        mJobSelectAllButton.setOnClickListener(this);
        mAlarmArrow = view.findViewById(R.id.DFM_open_alarm_btn);
        mAlarmArrow.setRotation(0);
        mMachineTypeArrow = view.findViewById(R.id.DFM_open_machine_classifications_btn);
        mMachineTypeArrow.setRotation(0);

        // Recyclers and machine type check boxes
        mDepartmentsRecycler = view.findViewById(R.id.DFM_departments_recycler);
        mMachineRecycler = view.findViewById(R.id.DFM_machines_recycler);
        mStatusRecycler = view.findViewById(R.id.DFM_status_recycler);
        mJobRecycler = view.findViewById(R.id.DFM_job_recycler);
        mMachinesFilterLL = view.findViewById(R.id.DFM_machines_filter_LL);
        mMachineType = view.findViewById(R.id.DFM_machine_check);
        mProductionLineType = view.findViewById(R.id.DFM_production_line_check);
        mPeripheralSystemsType = view.findViewById(R.id.DFM_peripheral_systems_check);
        mSensorType = view.findViewById(R.id.DFM_sensor_check);
        mManualWorkStationsType = view.findViewById(R.id.DFM_manual_work_stations_check);
    }

    private void setListeners(View view) {
        view.findViewById(R.id.DFM_departments_ly).setOnClickListener(this);
        view.findViewById(R.id.DFM_machine_ly).setOnClickListener(this);
        view.findViewById(R.id.DFM_status_ly).setOnClickListener(this);
        view.findViewById(R.id.DFM_job_ly).setOnClickListener(this);
        view.findViewById(R.id.DFM_end_line_only_ly).setOnClickListener(this);
        view.findViewById(R.id.DFM_machine_classifications_ly).setOnClickListener(this);
        // The alarm section is clickable only for sites flagged as new-version; otherwise its row
        // is removed from the layout.
        if (AccountManager.getInstance().getSelectedSite().isNewVersion()) {
            view.findViewById(R.id.DFM_alarm_ly).setOnClickListener(this);
        } else {
            view.findViewById(R.id.DFM_alarm_ly).setVisibility(View.GONE);
        }
        view.findViewById(R.id.DFM_apply_btn).setOnClickListener(this);
        view.findViewById(R.id.DFM_reset_btn).setOnClickListener(this);
        view.findViewById(R.id.DFM_close_btn).setOnClickListener(this);
    }

    //  =========================================================
    //       set Status List
    // =========================================================
    private ArrayList<FilterStatus> setStatusList() {
        // Builds new FilterStatus items from the persisted status details, mapping each id to its
        // MachineStatus enum; a null details list yields an empty list.
        ArrayList<MachineStatusDetails> machineStatusList = PersistenceManager.getInstance().getMachineStatusList();
        ArrayList<FilterStatus> statusList = new ArrayList<>();
        if (machineStatusList != null) {
            for (MachineStatusDetails statusName : machineStatusList) {
                FilterStatus filterStatus = new FilterStatus(statusName.getmName(), statusName.getmColor(), MachineStatus.getEnum(statusName.getmId()));
                statusList.add(filterStatus);
            }
        }
        return statusList;
    }

    private void initDepartmentRecycler() {
        mDepartmentsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the shared department list and this dialog, so in-place toggles are
        // visible both here and in the filter event.
        mDepartmentsAdapter = new FilterDialogDepartmentsAdapter(mFilterDepartments, FilterOnlineMachinesDialog.this);
        mDepartmentsRecycler.setAdapter(mDepartmentsAdapter);
    }

    private void initJobRecycler() {
        mJobRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mJobAdapter = new JobDefinitionAdapter(mJobStatuses, FilterOnlineMachinesDialog.this);
        mJobRecycler.setAdapter(mJobAdapter);
    }

    private void initRecycler() {
        mStatusRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FilterDialogAdapter(mFilterStatuses, FilterOnlineMachinesDialog.this);
        mStatusRecycler.setAdapter(mAdapter);
    }

    private void initMachineNamesRecycler() {
        mMachineRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the insight row list before it is filled and this dialog as both its
        // selection and select-all listener; filling happens in the next call.
        mMachinesAdapter = new FilterInsightsAdapter(mMachineFilterInsights, "MACHINE_ONLINE_FILER", this, this);
        mMachineRecycler.setAdapter(mMachinesAdapter);
        // Starts ungrouped; the sequence of rebuild, createLineGroupWithCheck and an empty-string
        // filter is repeated whenever the grouping changes.
        buildMachineInsightFilterAndGroup(0);
        mMachinesAdapter.createLineGroupWithCheck();
        mMachinesAdapter.getFilter().filter("");
    }

    private void unSelectFilter() {
        // Each section is cleared in place, its adapter refreshed, and the same list written back
        // into the event so a later persist stores the cleared state.
        for (FilterDepartment item : mFilterDepartments) {
            item.setChecked(false);
        }
        mDepartmentsAdapter.notifyDataSetChanged();
        machineFilterEvent.setmFilterDepartments(mFilterDepartments);
        for (FilterStatus item : mFilterStatuses) {
            item.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
        machineFilterEvent.setFilterStatuses(mFilterStatuses);
        for (ResponseJobDefinitions.JobDefinition item : mJobStatuses) {
            item.setChecked(false);
        }
        mJobAdapter.notifyDataSetChanged();
        machineFilterEvent.setmJobStatuses(mJobStatuses);
        // Machine rows copy each machine's checked state when built, so after clearing the
        // machines the rows are rebuilt under the current grouping to show the cleared state.
        for (FilterMachine item : mFilterMachineNames) {
            item.setChecked(false);
        }
        buildMachineInsightFilterAndGroup(statusOfGroupBy);
        mMachinesAdapter.getFilter().filter("");
        machineFilterEvent.setmFilterMachineNames(mFilterMachineNames);
        mMachineType.setChecked(false);
        mProductionLineType.setChecked(false);
        mPeripheralSystemsType.setChecked(false);
        mSensorType.setChecked(false);
        mManualWorkStationsType.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        // Sections act as an accordion: opening one collapses every other section, while tapping
        // an open one only collapses it.
        switch (v.getId()) {
            case R.id.DFM_alarm_ly:
                // isShown also checks ancestors, so a section inside a hidden parent counts as
                // closed and is opened again.
                if (mAlarmContainer.isShown()) {
                    collapseAndRotate(mAlarmContainer, mAlarmArrow, true);
                } else {
                    collapseAndRotate(mAlarmContainer, mAlarmArrow, false);
                    collapseAndRotate(mDepartmentsRecycler, mDepartmentArrow, true);
                    collapseAndRotate(mMachinesFilterLL, mMachinesArrow, true);
                    collapseAndRotate(mJobRecycler, mJobArrow, true);
                    collapseAndRotate(mStatusRecycler, mStatusArrow, true);
                    collapseAndRotate(mMachineTypeContainer, mMachineTypeArrow, true);
                }
                break;
            case R.id.DFM_job_ly:
                if (mJobRecycler.isShown()) {
                    collapseAndRotate(mJobRecycler, mJobArrow, true);
                } else {
                    collapseAndRotate(mJobRecycler, mJobArrow, false);
                    collapseAndRotate(mDepartmentsRecycler, mDepartmentArrow, true);
                    collapseAndRotate(mMachinesFilterLL, mMachinesArrow, true);
                    collapseAndRotate(mAlarmContainer, mAlarmArrow, true);
                    collapseAndRotate(mStatusRecycler, mStatusArrow, true);
                    collapseAndRotate(mMachineTypeContainer, mMachineTypeArrow, true);
                }
                break;
            case R.id.DFM_status_ly:
                if (mStatusRecycler.isShown()) {
                    collapseAndRotate(mStatusRecycler, mStatusArrow, true);
                } else {
                    collapseAndRotate(mStatusRecycler, mStatusArrow, false);
                    collapseAndRotate(mDepartmentsRecycler, mDepartmentArrow, true);
                    collapseAndRotate(mMachinesFilterLL, mMachinesArrow, true);
                    collapseAndRotate(mAlarmContainer, mAlarmArrow, true);
                    collapseAndRotate(mJobRecycler, mJobArrow, true);
                    collapseAndRotate(mMachineTypeContainer, mMachineTypeArrow, true);
                }
                break;
            case R.id.DFM_machine_ly:
                if (mMachinesFilterLL.isShown()) {
                    collapseAndRotate(mMachinesFilterLL, mMachinesArrow, true);
                } else {
                    collapseAndRotate(mMachinesFilterLL, mMachinesArrow, false);
                    collapseAndRotate(mDepartmentsRecycler, mDepartmentArrow, true);
                    collapseAndRotate(mJobRecycler, mJobArrow, true);
                    collapseAndRotate(mAlarmContainer, mAlarmArrow, true);
                    collapseAndRotate(mStatusRecycler, mStatusArrow, true);
                    collapseAndRotate(mMachineTypeContainer, mMachineTypeArrow, true);
                }
                break;
            case R.id.DFM_machine_classifications_ly:
                if (mMachineTypeContainer.isShown()) {
                    collapseAndRotate(mMachineTypeContainer, mMachineTypeArrow, true);
                } else {
                    collapseAndRotate(mMachineTypeContainer, mMachineTypeArrow, false);
                    collapseAndRotate(mAlarmContainer, mAlarmArrow, true);
                    collapseAndRotate(mDepartmentsRecycler, mDepartmentArrow, true);
                    collapseAndRotate(mMachinesFilterLL, mMachinesArrow, true);
                    collapseAndRotate(mJobRecycler, mJobArrow, true);
                    collapseAndRotate(mStatusRecycler, mStatusArrow, true);
                }
                break;
            case R.id.DFM_end_line_only_ly:
                // Tapping anywhere on the row flips the switch.
                mEndLineOnlySwitch.setChecked(!mEndLineOnlySwitch.isChecked());
                break;
            case R.id.DFM_departments_ly:
                if (mDepartmentsRecycler.isShown()) {
                    collapseAndRotate(mDepartmentsRecycler, mDepartmentArrow, true);
                } else {
                    collapseAndRotate(mDepartmentsRecycler, mDepartmentArrow, false);
                    collapseAndRotate(mMachinesFilterLL, mMachinesArrow, true);
                    collapseAndRotate(mJobRecycler, mJobArrow, true);
                    collapseAndRotate(mAlarmContainer, mAlarmArrow, true);
                    collapseAndRotate(mStatusRecycler, mStatusArrow, true);
                    collapseAndRotate(mMachineTypeContainer, mMachineTypeArrow, true);
                }
                break;
            case R.id.DFM_reset_btn:
                // Guards against a null event by starting from empty lists and false flags before
                // clearing.
                if (machineFilterEvent == null) {
                    machineFilterEvent = new MachineFilterEvent(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), false, false, false, new ArrayList<>());
                }
                // Clears the shared lists in place, so ifChangeInDepartments below compares the
                // cleared departments against the opening snapshot and reports true if any
                // department was checked when the dialog opened.
                unSelectFilter();
                mProductionTarget.setChecked(false);
                mProductionStatus.setChecked(false);
                mEndLineOnlySwitch.setChecked(false);
                machineFilterEvent.setStatusChecked(false);
                machineFilterEvent.setTargetChecked(false);
                machineFilterEvent.setEndOfLineChecked(false);
                machineFilterEvent.setFilteredMachinesTypes(new ArrayList<>());
                PersistenceManager.getInstance().setMachineFilterEvent(machineFilterEvent);
                PersistenceManager.getInstance().setEndOfLineSelected(false);
                if (mListener != null) {
                    mListener.onApplyClick(ifChangeInDepartments(), machineFilterEvent);
                }
                dismiss();
                break;
            case R.id.DFM_apply_btn:
                // A new event is built, persisted and reported only when a listener is set;
                // without one, apply just dismisses and nothing is saved.
                if (mListener != null) {
                    // Machine types come from the five checkboxes, and statuses prefer the
                    // adapter's list over the field.
                    machineFilterEvent = new MachineFilterEvent(mFilterDepartments, mFilterMachineNames, mJobStatuses, getFilterStatuses(),
                            mProductionTarget.isChecked(), mProductionStatus.isChecked(), mEndLineOnlySwitch.isChecked(), initSelectedMachinesType());
                    PersistenceManager.getInstance().setMachineFilterEvent(machineFilterEvent);
                    PersistenceManager.getInstance().setEndOfLineSelected(mEndLineOnlySwitch.isChecked());
                    mListener.onApplyClick(ifChangeInDepartments(), machineFilterEvent);
                }
                dismiss();
                break;
            case R.id.DFM_close_btn:
                dismiss();
                break;
            case R.id.DFM_select_all_departments_btn:
                // If any department is checked, all are cleared; otherwise all are checked.
                // Example: [checked, unchecked] gives both unchecked and the label becomes select
                // all.
                setAllChecked(mFilterDepartments, null, isOneChecked(mFilterDepartments), mDepartmentsAdapter, mDepartmentSelectAllButton);
                break;
            case R.id.DFM_select_all_machine_btn:
                // For machines, both the displayed rows, headers included, and the underlying
                // machine list are toggled, so a later rebuild keeps the new state.
                setAllChecked(mMachineFilterInsights, mFilterMachineNames, isOneChecked(mMachineFilterInsights), mMachinesAdapter, mMachineSelectAllButton);
                break;
            case R.id.DFM_select_all_status_btn:
                setAllChecked(mFilterStatuses, null, isOneChecked(mFilterStatuses), mAdapter, mStatusSelectAllButton);
                break;
            case R.id.DFM_select_all_job_btn:
                setAllChecked(mJobStatuses, null, isOneChecked(mJobStatuses), mJobAdapter, mJobSelectAllButton);
                break;
        }
    }

    /**
     * Collects the value of each checked type box in a fixed order: machine, production line,
     * peripheral systems, sensor, manual work stations.
     */
    private ArrayList<Integer> initSelectedMachinesType() {
        ArrayList<Integer> selectedTypes = new ArrayList<>();
        addSelectedMachinesType(selectedTypes, mMachineType, MACHINE.getValue());
        addSelectedMachinesType(selectedTypes, mProductionLineType, PRODUCTION_LINE.getValue());
        addSelectedMachinesType(selectedTypes, mPeripheralSystemsType, PERIPHERAL_SYSTEMS.getValue());
        addSelectedMachinesType(selectedTypes, mSensorType, SENSOR.getValue());
        addSelectedMachinesType(selectedTypes, mManualWorkStationsType, MANUAL_WORK_STATIONS.getValue());
        return selectedTypes;
    }

    private void addSelectedMachinesType(ArrayList<Integer> selectedTypes, CheckBox machineType, int value) {
        if (machineType.isChecked()) {
            selectedTypes.add(value);
        }
    }

    /**
     * Items must implement Filters or the cast throws; an empty list returns false.
     */
    private boolean isOneChecked(ArrayList list) {
        for (Object item : list) {
            if (((Filters) item).isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * allOnStart means at least one item was checked, so every item is set to the opposite; the
     * label then offers the reverse action, clear all after checking and select all after
     * clearing.
     */
    private void setAllChecked(ArrayList list, ArrayList<FilterMachine> filterMachines, boolean allOnStart, RecyclerView.Adapter adapter, TextView selectTextView) {
        for (Object item : list) {
            ((Filters) item).setChecked(!allOnStart);
        }
        selectTextView.setText(allOnStart ? R.string.select_all : R.string.clear_all);
        // Only the machines section passes a second list; the others pass null.
        if (filterMachines != null) {
            for (Object item : filterMachines) {
                ((Filters) item).setChecked(!allOnStart);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Each label reads clear all when any item in that section is checked; the machine label is
     * judged from the underlying machine list rather than the displayed rows.
     */
    private void setAllSelectedButtons() {
        mDepartmentSelectAllButton.setText(isOneChecked(mFilterDepartments) ? R.string.clear_all : R.string.select_all);
        mJobSelectAllButton.setText(isOneChecked(mJobStatuses) ? R.string.clear_all : R.string.select_all);
        mStatusSelectAllButton.setText(isOneChecked(mFilterStatuses) ? R.string.clear_all : R.string.select_all);
        mMachineSelectAllButton.setText(isOneChecked(mFilterMachineNames) ? R.string.clear_all : R.string.select_all);
    }

    /**
     * Compares by position, which relies on the snapshot having been cloned from this same list in
     * the same order; it returns true at the first department whose checked state differs.
     */
    private boolean ifChangeInDepartments() {
        for (int i = 0; i < mFilterDepartments.size(); i++) {
            if (mOldStatusFilterDepartment.get(i).isChecked() != mFilterDepartments.get(i).isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prefers the adapter's list, falls back to the field when the adapter returns null, and
     * stores the result back into the field.
     */
    private ArrayList<FilterStatus> getFilterStatuses() {
        ArrayList<FilterStatus> list = mAdapter.getList();
        if (list == null) {
            list = mFilterStatuses;
        }
        mFilterStatuses = list;
        return list;
    }

    /**
     * Same fallback as getFilterStatuses, for the job definitions adapter.
     */
    private ArrayList<ResponseJobDefinitions.JobDefinition> getJobStatuses() {
        ArrayList<ResponseJobDefinitions.JobDefinition> list = mJobAdapter.getList();
        if (list == null) {
            list = mJobStatuses;
        }
        mJobStatuses = list;
        return list;
    }

    private void collapseAndRotate(View container, ImageView arrow, boolean collapse) {
        // GONE removes the container from layout, and the arrow goes back to 0; opening uses the
        // rotation stored in an integer resource.
        if (collapse) {
            container.setVisibility(View.GONE);
            arrow.setRotation(0);
        } else {
            container.setVisibility(View.VISIBLE);
            arrow.setRotation(container.getContext().getResources().getInteger(R.integer.arrow_rotation));

        }
    }

    public void setListener(OnApplyClickListener listener) {
        this.mListener = listener;
    }


    /**
     * No action is taken on selection; machine check changes reach this dialog through
     * updateMachineListInCheck.
     */
    @Override
    public void onItemSelected(String s) {

    }

    /**
     * isChanged is true when the department checks differ from their state when the dialog opened.
     */
    public interface OnApplyClickListener {
        void onApplyClick(boolean isChanged, MachineFilterEvent eventMessage);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Radio buttons fire both when unchecked and when checked, so only the newly checked
        // button triggers the rebuild, avoiding a second pass for the one being cleared.
        switch (buttonView.getId()) {
            case R.id.filter_machine_by_group_check:
                if (buttonView.isChecked()) {
                    buildMachineInsightFilterAndGroup(1);
                    mMachinesAdapter.createLineGroupWithCheck();
                    mMachinesAdapter.getFilter().filter("");
                }
                break;
            case R.id.filter_machine_by_line_check:
                if (buttonView.isChecked()) {
                    buildMachineInsightFilterAndGroup(2);
                    mMachinesAdapter.createLineGroupWithCheck();
                    mMachinesAdapter.getFilter().filter("");
                }
                break;
            case R.id.filter_machine_ungroup_check:
                if (buttonView.isChecked()) {
                    buildMachineInsightFilterAndGroup(0);
                    mMachinesAdapter.createLineGroupWithCheck();
                    mMachinesAdapter.getFilter().filter("");
                }
                break;

            default:
                break;
        }

    }

    /**
     * Rebuilds the insight rows from a sorted copy of the machines, so the field's own order is
     * never changed. Mode 1 sorts by machine group id descending, mode 2 by line id descending,
     * and anything else by machine id ascending.
     */
    private void buildMachineInsightFilterAndGroup(int groupStatus) {
        statusOfGroupBy = groupStatus;
        mMachineFilterInsights.clear();

        ArrayList<FilterMachine> machines = new ArrayList<>();
        machines.addAll(mFilterMachineNames);

        // With no machines the rows stay empty and the grouping buttons keep their previous
        // visibility.
        if (machines.size() > 0) {
            if (groupStatus == 1) {
                Collections.sort(machines, new Comparator<FilterMachine>() {
                    @Override
                    public int compare(FilterMachine machine1, FilterMachine machine2) {
                        return machine2.getMachineGroupID() - machine1.getMachineGroupID();
                    }
                });
            } else if (groupStatus == 2) {
                Collections.sort(machines, new Comparator<FilterMachine>() {
                    @Override
                    public int compare(FilterMachine machine3, FilterMachine machine4) {
                        return machine4.getLineID()  - machine3.getLineID();
                    }
                });
            } else {
                Collections.sort(machines, new Comparator<FilterMachine>() {
                    @Override
                    public int compare(FilterMachine machine1, FilterMachine machine2) {
                        return machine1.getMachineID() - machine2.getMachineID();
                    }
                });
            }
            // Both grouping buttons are hidden first and shown again only if some machine has a
            // line or a group, so they reflect the current machine list.
            machineGroupBtn.setVisibility(View.GONE);
            machineLineGroupBtn.setVisibility(View.GONE);
            boolean setLineGroupVisibility = false;
            for (int i = 0; i < machines.size(); i++) {
                setLineGroupVisibility = setMachineGroupVisibility(machines.get(i), setLineGroupVisibility);
                // header rows: type 1 for a machine group, type 2 for a line
                if (groupStatus == 1 && (i == 0 || machines.get(i).getMachineGroupID() != machines.get(i - 1).getMachineGroupID())) {

                    mMachineFilterInsights.add(new FilterInsightItem(LanguageHelper.defaultIsEng() ? machines.get(i).getMachineGroupName() : machines.get(i).getMachineGroupLName(), machines.get(i).getMachineGroupID(),
                        machines.get(i).getMachineGroupID(), 1, false));

                } else if (groupStatus == 2 && (i == 0 || machines.get(i).getLineID() != machines.get(i - 1).getLineID())) {
                    // Line headers always use the line's English name, while group headers choose
                    // the English or local name by language.
                    mMachineFilterInsights.add(new FilterInsightItem(machines.get(i).getLineEName(),
                            machines.get(i).getLineID(), machines.get(i).getLineID(), 2, false));
                }
                // The third constructor argument links each machine row to its header id;
                // ungrouped rows use 0.
                if (groupStatus == 1) {
                    mMachineFilterInsights.add(new FilterInsightItem(LanguageHelper.defaultIsEng() ? machines.get(i).getName() : machines.get(i).getMachineLName(),
                            machines.get(i).getMachineID(), machines.get(i).getMachineGroupID(), machines.get(i).isChecked()));
                } else if (groupStatus == 2) {
                    mMachineFilterInsights.add(new FilterInsightItem(LanguageHelper.defaultIsEng() ? machines.get(i).getName() : machines.get(i).getMachineLName(),
                            machines.get(i).getMachineID(), machines.get(i).getLineID(), machines.get(i).isChecked()));
                } else {
                    mMachineFilterInsights.add(new FilterInsightItem(LanguageHelper.defaultIsEng() ? machines.get(i).getName() : machines.get(i).getMachineLName(),
                            machines.get(i).getMachineID(), 0, machines.get(i).isChecked()));
                }
            }
        }
    }

    private boolean setMachineGroupVisibility(FilterMachine filterMachine, boolean setLineGroupVisibility) {
        // A line id of -1 and a group id of 0 are the values taken as no line and no group.
        if (filterMachine.getLineID() != -1) {
            machineLineGroupBtn.setVisibility(View.VISIBLE);
            setLineGroupVisibility = true;
        }
        if (filterMachine.getMachineGroupID() != 0) {
            machineGroupBtn.setVisibility(View.VISIBLE);
            setLineGroupVisibility = true;
        }
        return setLineGroupVisibility;
    }

    @Override
    public void updateMachineListInCheck(int machineId, boolean isChecked) {
        // Copies a check change from a displayed machine row to every machine with that id, so
        // apply and later rebuilds use the new state.
        for (FilterMachine item : mFilterMachineNames) {
            if (item.getMachineID() == machineId) {
                item.setChecked(isChecked);
            }
        }
    }

    @Override
    public void updateSelectAllButton() {
        // Recomputes all four select-all labels from the current checked states.
        setAllSelectedButtons();
    }

}

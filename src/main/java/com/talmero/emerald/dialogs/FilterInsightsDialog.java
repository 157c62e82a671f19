/*
 * The dialog turns a filters response into pick lists and turns the user's picks into a
 * FilterInsights request. setInsightsFilters copies the response into lists and clears the
 * selections; onViewCreated wires the one shared click handler, the switches and the grouping
 * radios, and builds the lists if filters are already present. Machines and shifts keep their
 * checks in id sets, so the rows can be rebuilt for each grouping. Lines and job definitions keep
 * their checks on the items, and departments keep theirs on the response objects. A snapshot array
 * turns department check changes into machine checks. All state lives in fields, so it outlasts
 * the view between opens.
 */
package com.talmero.emerald.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.FilterInsightsAdapter;
import com.talmero.emerald.adapters.FilterInsightsDepaermentAdapter;
import com.talmero.emerald.databinding.DialogFilterInsightsBinding;
import com.talmero.emerald.fragments.OnViewAnswerClick;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterByRequest;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsightItem;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterInsights;
import com.talmero.emerald.server.responses.insightFilters.DepartmentItem;
import com.talmero.emerald.server.responses.insightFilters.ERPJobDefItem;
import com.talmero.emerald.server.responses.insightFilters.GetInsightFiltersResponse;
import com.talmero.emerald.server.responses.insightFilters.MachinesItem;
import com.talmero.emerald.server.responses.insightFilters.ResponseDictionary;
import com.talmero.emerald.server.responses.insightFilters.ShiftDefItem;
import com.talmero.emerald.utils.Consts;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Filter picker for insights: departments, machines (flat or grouped by machine group, line or
 * type), production lines, job definitions and shifts (flat or grouped by shift type), minimum
 * active time and units produced, and the compare, static limits, deviations, only working
 * shifts, end of line and labels switches. Apply hands the built FilterInsights to both
 * listeners. The dialog is kept and reused by its hosts, so the choices stay between opens.
 */
public class FilterInsightsDialog extends DialogFragment implements View.OnClickListener {

    private static final String DEPARTMENTS = "DEPARTMENTS";
    /**
     * Must differ from FilterInsightItem's grouping constants, because any grouping equal to 0
     * would be built as a flat list.
     */
    private static final int GROUP_NONE = 0;

    /**
     * Null before onCreateView and after onDestroyView. Methods that outside callers or late
     * adapter callbacks can reach check it first.
     */
    private DialogFilterInsightsBinding binding;
    /**
     * On apply, both receive the same FilterInsights and active flag, the activity listener first;
     * a null one is skipped.
     */
    private OnViewAnswerClick mActivityListener;
    private OnViewAnswerClick mFragmentListener;
    /**
     * Null until setInsightsFilters is called. onViewCreated uses it to choose between building
     * the lists and showing the progress view.
     */
    private GetInsightFiltersResponse mInsightsFilters;

    private List<DepartmentItem> mDepartments = new ArrayList<>();
    /**
     * The department check states as last applied to the machines, to find which department the
     * user changed.
     */
    private boolean[] mDepartmentChecks = new boolean[0];
    /**
     * Either the response's own machine list or, when that is absent, each department's machines
     * joined in department order, with no removal of repeats.
     */
    private List<MachinesItem> mMachines = new ArrayList<>();
    /**
     * Ids of checked machines. Machine rows are recreated from this set on every regrouping or
     * select-all, so the set, not the rows, is the selection.
     */
    private final HashSet<Integer> mSelectedMachines = new HashSet<>();
    private int mMachineGroupBy = GROUP_NONE;
    /**
     * Line and job definition items hold their own check state, which applyFilters reads straight
     * from them.
     */
    private ArrayList<FilterInsightItem> mLineItems = new ArrayList<>();
    private ArrayList<FilterInsightItem> mJobDefinitionItems = new ArrayList<>();
    private List<ShiftDefItem> mShifts = new ArrayList<>();
    private final HashSet<Integer> mSelectedShifts = new HashSet<>();
    private int mShiftGroupBy = GROUP_NONE;

    /**
     * These hold the last applied values. initSwitches copies them into the widgets and
     * applyFilters reads them back, so closing without Apply discards any edits and the next open
     * shows the last applied values.
     */
    private boolean mCompare = false;
    private boolean mStaticLimit = true;
    private boolean mDeviationsRemoved = true;
    private boolean mOnlyWorkingShifts = true;
    private boolean mIsEndLine = false;
    private String mMinimumActiveTime = "";
    private String mMinimumUnitsProduced = "";

    /**
     * Either listener may be null. The filters are given through setInsightsFilters, before or
     * after the dialog is shown.
     */
    public static FilterInsightsDialog newInstance(OnViewAnswerClick activityListener, OnViewAnswerClick fragmentListener) {
        FilterInsightsDialog dialog = new FilterInsightsDialog();
        dialog.mActivityListener = activityListener;
        dialog.mFragmentListener = fragmentListener;
        return dialog;
    }

    /**
     * Builds every list from the filters; earlier choices in the lists are dropped. While the
     * dialog is shown, its lists are rebuilt at once.
     */
    public void setInsightsFilters(GetInsightFiltersResponse insightsFilters) {
        // A null response is accepted and leaves every list empty.
        mInsightsFilters = insightsFilters;
        ResponseDictionary dictionary = insightsFilters != null ? insightsFilters.getResponseDictionary() : null;

        // New lists rather than clear(), so adapters still bound to the old lists keep consistent
        // data until initRecyclers replaces them.
        mDepartments = new ArrayList<>();
        mMachines = new ArrayList<>();
        mShifts = new ArrayList<>();
        mLineItems = new ArrayList<>();
        mJobDefinitionItems = new ArrayList<>();
        // Selections are ids from the previous response, which may not exist in the new one, so
        // they start empty.
        mSelectedMachines.clear();
        mSelectedShifts.clear();

        if (dictionary != null) {
            if (dictionary.getDepartments() != null) {
                mDepartments.addAll(dictionary.getDepartments());
            }
            if (dictionary.getMachines() != null) {
                mMachines.addAll(dictionary.getMachines());
            } else {
                for (DepartmentItem department : mDepartments) {
                    if (department.getMachines() != null) {
                        mMachines.addAll(department.getMachines());
                    }
                }
            }
            if (dictionary.getShiftDef() != null) {
                mShifts.addAll(dictionary.getShiftDef());
            }
            if (dictionary.getERPJobDef() != null) {
                for (ERPJobDefItem jobDef : dictionary.getERPJobDef()) {
                    // Each job definition becomes an item of its name, picked by language, and its
                    // id.
                    mJobDefinitionItems.add(new FilterInsightItem(byLanguage(jobDef.getEname(), jobDef.getLname()), jobDef.getId()));
                }
            }
        }

        // The production lines are the distinct lines of the machines.
        HashSet<Integer> lineIds = new HashSet<>();
        for (MachinesItem machine : mMachines) {
            if (machine.getLineID() != null && lineIds.add(machine.getLineID())) {
                mLineItems.add(new FilterInsightItem(byLanguage(machine.getLineEName(), machine.getLineLName()), machine.getLineID()));
            }
        }

        // Department checks live on the response objects, so they are cleared here. The snapshot
        // is then an all-false array of matching size, which makes the first check of any
        // department count as a change.
        for (DepartmentItem department : mDepartments) {
            department.getDepartment().setChecked(false);
        }
        mDepartmentChecks = new boolean[mDepartments.size()];

        // If the view already exists, the lists are rebuilt now; otherwise onViewCreated builds
        // them.
        if (binding != null) {
            initRecyclers();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFilterInsightsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All these views share onClick, which dispatches on the view id and then refreshes the
        // select-all labels.
        binding.DFIApplyBtn.setOnClickListener(this);
        binding.DFIReset.setOnClickListener(this);
        binding.DFIDepartmentLy.setOnClickListener(this);
        binding.DFIMachinesLy.setOnClickListener(this);
        binding.DFIProductionLineLy.setOnClickListener(this);
        binding.DFIJobDefinitionLy.setOnClickListener(this);
        binding.DFIShiftsLy.setOnClickListener(this);
        binding.DFISelectAllDepartments.setOnClickListener(this);
        binding.DFISelectAllMachines.setOnClickListener(this);
        binding.DFISelectAllProductionLine.setOnClickListener(this);
        binding.DFISelectAllDefinition.setOnClickListener(this);
        binding.DFISelectAllShifts.setOnClickListener(this);

        // Shows the last applied values, not edits left unapplied on an earlier open.
        initSwitches();

        // The saved grouping is checked before the listener is attached, so restoring it does not
        // rebuild the machine list before the filters exist.
        binding.machineFilterByGroupRG.check(machineGroupRadioId());
        binding.machineFilterByGroupRG.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == binding.filterMachineByGroupCheck.getId()) {
                mMachineGroupBy = FilterInsightItem.FILTER_INSIGHT_TYPE_GROUP;
            } else if (checkedId == binding.filterMachineByLineCheck.getId()) {
                mMachineGroupBy = FilterInsightItem.FILTER_INSIGHT_TYPE_LINE;
            } else if (checkedId == binding.filterMachineByTypeCheck.getId()) {
                mMachineGroupBy = FilterInsightItem.FILTER_INSIGHT_BY_TYPE;
            } else {
                mMachineGroupBy = GROUP_NONE;
            }
            // Rows are rebuilt from mSelectedMachines, so the checks carry over into the new
            // grouping.
            setMachinesRecycler();
        });
        // Shifts have two choices only: flat or grouped by shift type.
        binding.shiftFilterByGroupRG.check(mShiftGroupBy == GROUP_NONE ? binding.filterShiftUngroupCheck.getId() : binding.filterShiftByTypeCheck.getId());
        binding.shiftFilterByGroupRG.setOnCheckedChangeListener((group, checkedId) -> {
            mShiftGroupBy = checkedId == binding.filterShiftByTypeCheck.getId() ? FilterInsightItem.FILTER_INSIGHT_BY_TYPE : GROUP_NONE;
            setShiftsRecycler();
        });

        // Filters given before the view existed are shown now.
        if (mInsightsFilters != null) {
            initRecyclers();
        } else {
            // Shown empty until the filters arrive through setInsightsFilters.
            binding.DFIProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view means later calls, such as setInsightsFilters, skip the UI and only
        // update the fields.
        binding = null;
    }

    /**
     * The reverse of the radio listener's mapping. An unknown grouping selects the ungrouped
     * button.
     */
    private int machineGroupRadioId() {
        switch (mMachineGroupBy) {
            case FilterInsightItem.FILTER_INSIGHT_TYPE_GROUP:
                return binding.filterMachineByGroupCheck.getId();
            case FilterInsightItem.FILTER_INSIGHT_TYPE_LINE:
                return binding.filterMachineByLineCheck.getId();
            case FilterInsightItem.FILTER_INSIGHT_BY_TYPE:
                return binding.filterMachineByTypeCheck.getId();
            default:
                return binding.filterMachineUngroupCheck.getId();
        }
    }

    private void initSwitches() {
        binding.DFICompareSwitch.setChecked(mCompare);
        binding.DFIStaticLimitsSwitch.setChecked(mStaticLimit);
        binding.DFIDeviationsSwitch.setChecked(mDeviationsRemoved);
        binding.DFIOnlyWorkingSwitch.setChecked(mOnlyWorkingShifts);
        binding.DFIEndLineSwitch.setChecked(mIsEndLine);
        // The labels choice is not a field. It comes from PersistenceManager, where applyFilters
        // and resetFilters store it.
        binding.DFILabelsSwitch.setChecked(PersistenceManager.getInstance().getShowLabelsForInsights());
        binding.DFIMinimumActiveTimeET.setText(mMinimumActiveTime);
        binding.DFIMinimumUnitsProducedET.setText(mMinimumUnitsProduced);
    }

    private void initRecyclers() {
        // The lists are ready, so the progress shown while waiting for filters is hidden.
        binding.DFIProgress.setVisibility(View.GONE);
        setDepartmentsRecycler();
        setMachinesRecycler();
        setFlatRecycler(binding.DFIProductionLineRecycler, mLineItems);
        setFlatRecycler(binding.DFIJobDefinitionRecycler, mJobDefinitionItems);
        setShiftsRecycler();
        // Runs last, because it reads the lists built above.
        updateSelectAllTexts();
    }

    private void setDepartmentsRecycler() {
        // A single department (or none) has nothing to choose between.
        int visibility = mDepartments.size() > 1 ? View.VISIBLE : View.GONE;
        binding.DFIDepartmentLy.setVisibility(visibility);
        // The department header and its divider hide together, and the list is hidden as well so
        // it cannot stay open under a missing header.
        binding.DUIDepartmentDavideView.setVisibility(visibility);
        if (visibility == View.GONE) {
            binding.DFIDepartmentRecycler.setVisibility(View.GONE);
        }
        binding.DFIDepartmentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each selection the department adapter reports pushes department changes into the machine
        // checks and refreshes the labels.
        binding.DFIDepartmentRecycler.setAdapter(new FilterInsightsDepaermentAdapter(getActivity(), mDepartments, DEPARTMENTS,
                itemName -> {
                    syncDepartmentsToMachines();
                    updateSelectAllTexts();
                }));
    }

    /**
     * A department checked or cleared since the last call checks or clears all its machines.
     */
    private void syncDepartmentsToMachines() {
        // Only departments whose check differs from the snapshot touch machines, so hand-made
        // machine checks survive changes to other departments. For example, with snapshot [false,
        // true] and current [true, true], only department 0's machines are added.
        boolean changed = false;
        for (int i = 0; i < mDepartments.size(); i++) {
            DepartmentItem department = mDepartments.get(i);
            boolean checked = department.getDepartment().isChecked();
            if (checked != mDepartmentChecks[i]) {
                mDepartmentChecks[i] = checked;
                changed = true;
                if (department.getMachines() != null) {
                    for (MachinesItem machine : department.getMachines()) {
                        // Clearing a department removes all its machines from the set, even ones
                        // also checked by hand or listed under another checked department.
                        setSelected(mSelectedMachines, machine.getId(), checked);
                    }
                }
            }
        }
        // Rows are rebuilt only when a department changed and a view exists.
        if (changed && binding != null) {
            setMachinesRecycler();
        }
    }

    private void setMachinesRecycler() {
        ArrayList<FilterInsightItem> items = new ArrayList<>();
        // Flat list: one row per machine, with group and type 0.
        if (mMachineGroupBy == GROUP_NONE) {
            for (MachinesItem machine : mMachines) {
                items.add(new FilterInsightItem(machineName(machine), machine.getId(), 0, 0, mSelectedMachines.contains(machine.getId())));
            }
        } else {
            // One title per group, in order of first appearance, followed by the group's machines.
            LinkedHashMap<Integer, String> groups = new LinkedHashMap<>();
            for (MachinesItem machine : mMachines) {
                // The same key function decides both the title rows and each machine's membership,
                // so both follow the current grouping.
                Integer key = machineGroupKey(machine);
                if (!groups.containsKey(key)) {
                    groups.put(key, machineGroupName(machine));
                }
            }
            for (Map.Entry<Integer, String> group : groups.entrySet()) {
                items.add(new FilterInsightItem(group.getValue(), group.getKey(), group.getKey(), mMachineGroupBy));
                // Each group scans every machine, so for example 4 groups over 50 machines take
                // 200 key comparisons.
                for (MachinesItem machine : mMachines) {
                    if (machineGroupKey(machine).equals(group.getKey())) {
                        items.add(new FilterInsightItem(machineName(machine), machine.getId(), group.getKey(), 0, mSelectedMachines.contains(machine.getId())));
                    }
                }
            }
        }
        // The flat list also goes through the grouped setup, so its checks still report into the
        // id set.
        setGroupedRecycler(binding.DFIMachinesRecycler, items, mSelectedMachines);
    }

    private void setShiftsRecycler() {
        ArrayList<FilterInsightItem> items = new ArrayList<>();
        if (mShiftGroupBy == GROUP_NONE) {
            for (ShiftDefItem shift : mShifts) {
                items.add(new FilterInsightItem(shift.getShiftName(), shift.getId(), 0, 0, mSelectedShifts.contains(shift.getId())));
            }
        } else {
            LinkedHashMap<Integer, String> types = new LinkedHashMap<>();
            for (ShiftDefItem shift : mShifts) {
                // LinkedHashMap keeps the shift types in order of first appearance, and the first
                // shift of each type supplies the title.
                if (!types.containsKey(shift.getShiftType())) {
                    types.put(shift.getShiftType(), shift.getShiftTypeName());
                }
            }
            for (Map.Entry<Integer, String> type : types.entrySet()) {
                items.add(new FilterInsightItem(type.getValue(), type.getKey(), type.getKey(), mShiftGroupBy));
                for (ShiftDefItem shift : mShifts) {
                    if (shift.getShiftType() == type.getKey()) {
                        items.add(new FilterInsightItem(shift.getShiftName(), shift.getId(), type.getKey(), 0, mSelectedShifts.contains(shift.getId())));
                    }
                }
            }
        }
        setGroupedRecycler(binding.DFIShiftsRecycler, items, mSelectedShifts);
    }

    /**
     * The rows' checks are kept in selectedIds, so they survive a change of grouping.
     */
    private void setGroupedRecycler(RecyclerView recycler, ArrayList<FilterInsightItem> items, HashSet<Integer> selectedIds) {
        // Row check changes come back by id and update selectedIds. Rows built later read their
        // checks from that set.
        FilterInsightsAdapter adapter = new FilterInsightsAdapter(items, "",
                new FilterInsightsAdapter.OnItemSelected() {
                    @Override
                    public void onItemSelected(String itemName) {
                    }

                    @Override
                    public void updateMachineListInCheck(int id, boolean check) {
                        setSelected(selectedIds, id, check);
                    }
                }, this::updateSelectAllTexts);
        adapter.createLineGroupWithCheck();
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
    }

    /**
     * Lines and job definitions keep checks on their items, so the id callback does nothing here;
     * only the label refresh is wired.
     */
    private void setFlatRecycler(RecyclerView recycler, ArrayList<FilterInsightItem> items) {
        FilterInsightsAdapter adapter = new FilterInsightsAdapter(items, "",
                new FilterInsightsAdapter.OnItemSelected() {
                    @Override
                    public void onItemSelected(String itemName) {
                    }

                    @Override
                    public void updateMachineListInCheck(int id, boolean check) {
                    }
                }, this::updateSelectAllTexts);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
    }

    private static void setSelected(HashSet<Integer> selectedIds, Integer id, boolean selected) {
        if (selected) {
            selectedIds.add(id);
        } else {
            selectedIds.remove(id);
        }
    }

    /**
     * The default branch serves the by-type grouping. This is only called when a grouping is
     * active.
     */
    private Integer machineGroupKey(MachinesItem machine) {
        Integer key;
        switch (mMachineGroupBy) {
            case FilterInsightItem.FILTER_INSIGHT_TYPE_GROUP:
                key = machine.getMachineGroupID();
                break;
            case FilterInsightItem.FILTER_INSIGHT_TYPE_LINE:
                key = machine.getLineID();
                break;
            default:
                key = machine.getMachineType();
                break;
        }
        // Machines without a group share group 0, titled "others" by the adapter.
        return key != null ? key : 0;
    }

    private String machineGroupName(MachinesItem machine) {
        switch (mMachineGroupBy) {
            case FilterInsightItem.FILTER_INSIGHT_TYPE_GROUP:
                return byLanguage(machine.getMachineGroupName(), machine.getMachineGroupLName());
            case FilterInsightItem.FILTER_INSIGHT_TYPE_LINE:
                return byLanguage(machine.getLineEName(), machine.getLineLName());
            default:
                return machine.getMachineTypeName();
        }
    }

    private String machineName(MachinesItem machine) {
        return byLanguage(machine.getMachinename(), machine.getMachinelname());
    }

    /**
     * The English name in English, else the local name; either falls back to the other when
     * missing.
     */
    private static String byLanguage(String englishName, String localName) {
        // Language is read on every call, so names follow the current language setting each time a
        // list is built.
        if (LanguageHelper.defaultIsEng()) {
            return englishName != null ? englishName : localName;
        }
        return localName != null ? localName : englishName;
    }

    @Override
    public void onClick(View view) {
        // Whichever branch runs, updateSelectAllTexts runs at the end, so the labels match the new
        // state after any click.
        int id = view.getId();
        if (id == R.id.DFI_apply_btn) {
            applyFilters();
        } else if (id == R.id.DFI_reset) {
            resetFilters();
        } else if (id == R.id.DFI_department_ly) {
            toggle(binding.DFIDepartmentRecycler, binding.DFIDepartmentArrow);
        } else if (id == R.id.DFI_machines_ly) {
            toggle(binding.DFIMachinesRecycler, binding.DFIMachinesArrow);
        } else if (id == R.id.DFI_production_line_ly) {
            toggle(binding.DFIProductionLineRecycler, binding.DFIProductionLineArrow);
        } else if (id == R.id.DFI_job_definition_ly) {
            toggle(binding.DFIJobDefinitionRecycler, binding.DFIJobDefinitionArrow);
        } else if (id == R.id.DFI_shifts_ly) {
            toggle(binding.DFIShiftsRecycler, binding.DFIShiftsArrow);
        } else if (id == R.id.DFI_select_all_departments) {
            // All departments are checked unless all are already checked, in which case all are
            // cleared. For example, 2 of 3 checked gives 3 checked. The sync then carries this to
            // their machines.
            boolean select = !isAllDepartmentsSelected();
            for (DepartmentItem department : mDepartments) {
                department.getDepartment().setChecked(select);
            }
            syncDepartmentsToMachines();
            notifyChanged(binding.DFIDepartmentRecycler);
        } else if (id == R.id.DFI_select_all_machines) {
            // Counts decide, not membership. For example, 10 machines with 10 ids checked clears
            // the set, and any fewer checks all 10.
            boolean select = mSelectedMachines.size() < mMachines.size();
            mSelectedMachines.clear();
            if (select) {
                for (MachinesItem machine : mMachines) {
                    mSelectedMachines.add(machine.getId());
                }
            }
            // The machine rows are recreated so they show the new set.
            setMachinesRecycler();
        } else if (id == R.id.DFI_select_all_production_line) {
            selectAll(mLineItems);
            notifyChanged(binding.DFIProductionLineRecycler);
        } else if (id == R.id.DFI_select_all_definition) {
            selectAll(mJobDefinitionItems);
            notifyChanged(binding.DFIJobDefinitionRecycler);
        } else if (id == R.id.DFI_select_all_shifts) {
            // Same count rule as machines, applied to shifts.
            boolean select = mSelectedShifts.size() < mShifts.size();
            mSelectedShifts.clear();
            if (select) {
                for (ShiftDefItem shift : mShifts) {
                    mSelectedShifts.add(shift.getId());
                }
            }
            setShiftsRecycler();
        }
        updateSelectAllTexts();
    }

    private void notifyChanged(RecyclerView recycler) {
        if (recycler.getAdapter() != null) {
            recycler.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * isShown is false when the list or an ancestor is hidden, so a collapsed list opens on the
     * next tap.
     */
    private void toggle(RecyclerView recycler, ImageView arrow) {
        if (recycler.isShown()) {
            recycler.setVisibility(View.GONE);
            // Collapsed lists show the plain chevron and expanded ones the down chevron.
            arrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron));
        } else {
            recycler.setVisibility(View.VISIBLE);
            arrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_chevron_down));
        }
    }

    /**
     * Checks every item, or clears them all when all are already checked.
     */
    private void selectAll(List<FilterInsightItem> items) {
        // An empty list counts as all selected, so select is false and nothing changes.
        boolean select = !isAllSelected(items);
        for (FilterInsightItem item : items) {
            item.setChecked(select);
        }
    }

    private boolean isAllSelected(List<FilterInsightItem> items) {
        for (FilterInsightItem item : items) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    private boolean isAllDepartmentsSelected() {
        for (DepartmentItem department : mDepartments) {
            if (!department.getDepartment().isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each label offers "select all" until everything in its section is selected, then
     * "unselect all".
     */
    private void updateSelectAllTexts() {
        // Adapter callbacks can arrive after the view is gone.
        if (binding == null) {
            return;
        }
        // Each section is first tested for emptiness, because the all-selected checks return true
        // on empty lists and would otherwise show "unselect all".
        setSelectAllText(binding.DFISelectAllDepartments, !mDepartments.isEmpty() && isAllDepartmentsSelected());
        setSelectAllText(binding.DFISelectAllMachines, !mMachines.isEmpty() && mSelectedMachines.size() >= mMachines.size());
        setSelectAllText(binding.DFISelectAllProductionLine, !mLineItems.isEmpty() && isAllSelected(mLineItems));
        setSelectAllText(binding.DFISelectAllDefinition, !mJobDefinitionItems.isEmpty() && isAllSelected(mJobDefinitionItems));
        setSelectAllText(binding.DFISelectAllShifts, !mShifts.isEmpty() && mSelectedShifts.size() >= mShifts.size());
    }

    private void setSelectAllText(TextView textView, boolean allSelected) {
        textView.setText(allSelected ? R.string.unselect_all : R.string.select_all);
    }

    /**
     * Back to no filter and the switches' defaults, then applied at once.
     */
    private void resetFilters() {
        for (DepartmentItem department : mDepartments) {
            department.getDepartment().setChecked(false);
        }
        // An all-false snapshot matches the cleared departments, so the next sync sees no change
        // and leaves the machine set empty.
        mDepartmentChecks = new boolean[mDepartments.size()];
        mSelectedMachines.clear();
        mSelectedShifts.clear();
        for (FilterInsightItem item : mLineItems) {
            item.setChecked(false);
        }
        for (FilterInsightItem item : mJobDefinitionItems) {
            item.setChecked(false);
        }
        mCompare = false;
        mStaticLimit = true;
        mDeviationsRemoved = true;
        mOnlyWorkingShifts = true;
        mIsEndLine = false;
        mMinimumActiveTime = "";
        mMinimumUnitsProduced = "";
        // The labels switch returns to shown, and initSwitches reads it from here.
        PersistenceManager.getInstance().setShowLabelsForInsights(true);
        // The widgets must be reset before applyFilters, because it reads its values back from
        // them. Applying also sends the cleared request and dismisses the dialog.
        initSwitches();
        // Without filters the lists stay unbuilt and the progress view stays up.
        if (mInsightsFilters != null) {
            initRecyclers();
        }
        applyFilters();
    }

    /**
     * Reads every widget through binding, so it may only run while the view exists.
     */
    private void applyFilters() {
        // A direct tap on a department's check box does not report to the adapter's listener.
        syncDepartmentsToMachines();

        // The widget values become the stored values, so the next open starts from what was
        // applied.
        mCompare = binding.DFICompareSwitch.isChecked();
        mStaticLimit = binding.DFIStaticLimitsSwitch.isChecked();
        mDeviationsRemoved = binding.DFIDeviationsSwitch.isChecked();
        mOnlyWorkingShifts = binding.DFIOnlyWorkingSwitch.isChecked();
        mIsEndLine = binding.DFIEndLineSwitch.isChecked();
        // Trimmed, so input of spaces counts as empty and adds no filter.
        mMinimumActiveTime = binding.DFIMinimumActiveTimeET.getText().toString().trim();
        mMinimumUnitsProduced = binding.DFIMinimumUnitsProducedET.getText().toString().trim();
        PersistenceManager.getInstance().setShowLabelsForInsights(binding.DFILabelsSwitch.isChecked());

        ArrayList<FilterByRequest> filters = new ArrayList<>();

        // Ids are gathered in list order rather than set order, and as strings, as FilterByRequest
        // takes them.
        ArrayList<String> machineIds = new ArrayList<>();
        for (MachinesItem machine : mMachines) {
            if (mSelectedMachines.contains(machine.getId())) {
                machineIds.add(String.valueOf(machine.getId()));
            }
        }
        // For example, 3 of 10 machines checked sends a filter with 3 ids, while 0 or 10 sends
        // none.
        addFilter(filters, Consts.FilterNames.MACHINE_ID_FILTER, machineIds, mMachines.size());
        addFilter(filters, Consts.FilterNames.PRODUCTION_LINE_ID_FILTER, checkedIds(mLineItems), mLineItems.size());
        addFilter(filters, Consts.FilterNames.ERP_JOB_DEF_FILTER, checkedIds(mJobDefinitionItems), mJobDefinitionItems.size());

        // Shifts go out by name rather than id, in list order.
        ArrayList<String> shiftNames = new ArrayList<>();
        for (ShiftDefItem shift : mShifts) {
            if (mSelectedShifts.contains(shift.getId())) {
                shiftNames.add(shift.getShiftName());
            }
        }
        addFilter(filters, Consts.FilterNames.SHIFT_NAME_FILTER, shiftNames, mShifts.size());

        // The minimums go out as the trimmed text, each as a single-value filter.
        if (!mMinimumActiveTime.isEmpty()) {
            ArrayList<String> values = new ArrayList<>();
            values.add(mMinimumActiveTime);
            filters.add(new FilterByRequest(Consts.FilterNames.ACTIVE_TIME_FILTER, values));
        }
        if (!mMinimumUnitsProduced.isEmpty()) {
            ArrayList<String> values = new ArrayList<>();
            values.add(mMinimumUnitsProduced);
            filters.add(new FilterByRequest(Consts.FilterNames.UNITS_PRODUCED_FILTER, values));
        }

        FilterInsights filterInsights = new FilterInsights(filters, mOnlyWorkingShifts, mCompare, mStaticLimit, mDeviationsRemoved, mIsEndLine);
        // Active when anything differs from no filter with the default switches.
        boolean isFilterActive = !filters.isEmpty() || mCompare || mIsEndLine
                || !mStaticLimit || !mDeviationsRemoved || !mOnlyWorkingShifts;

        // The active flag lets listeners mark a filtered state without inspecting the request.
        if (mActivityListener != null) {
            mActivityListener.onApplyClick(filterInsights, isFilterActive);
        }
        if (mFragmentListener != null) {
            mFragmentListener.onApplyClick(filterInsights, isFilterActive);
        }
        // Dismissing destroys the view but keeps the fields, so the hosts can show this same
        // dialog again.
        dismiss();
    }

    private ArrayList<String> checkedIds(List<FilterInsightItem> items) {
        ArrayList<String> ids = new ArrayList<>();
        for (FilterInsightItem item : items) {
            if (item.isChecked()) {
                ids.add(String.valueOf(item.getId()));
            }
        }
        return ids;
    }

    /**
     * Nothing selected and everything selected both mean no filter, so only a part is sent.
     */
    private void addFilter(ArrayList<FilterByRequest> filters, String filterName, ArrayList<String> values, int total) {
        // A zero total never sends a filter, because values cannot then be non-empty and below it.
        if (!values.isEmpty() && values.size() < total) {
            filters.add(new FilterByRequest(filterName, values));
        }
    }
}

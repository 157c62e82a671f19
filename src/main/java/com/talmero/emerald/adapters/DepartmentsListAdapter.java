/*
 * Backs an expandable list in which each group is a department card with a status line chart, a
 * PEE value and a notification bell, and each child is one grid row of up to four machine tiles.
 * Data enters through setData and may be reordered by one of three sort modes into a copied list.
 * It then passes through setFilterData, which applies the FilterHelper built in setFilterStatuses,
 * drops departments left without machines when a filter is active, and splits each department's
 * machines into rows. getGroupView and getChildView bind only from mFilterDepartmentList.
 * Notification registration is toggled per machine or per department through
 * updateMachineRuleRequest, which stores the result through PersistenceManager and reports to the
 * OnItemEventsListener; that listener must be set before groups are expanded or bells are tapped.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talmero.emerald.R;
import com.talmero.emerald.dialogs.FilterDepartment;
import com.talmero.emerald.dialogs.FilterMachine;
import com.talmero.emerald.dialogs.FilterStatus;
import com.talmero.emerald.event.CloseDepartmentsEvent;
import com.talmero.emerald.event.MachineFilterEvent;
import com.talmero.emerald.flavor.FlavorManager;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.ClosedCardsManager;
import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.enums.MachineStatus;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.NotificationRules;
import com.talmero.emerald.server.requests.UpdateRuleRequest;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.ResponseJobDefinitions;
import com.talmero.emerald.server.responses.ResponseKPIS;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.Utils.FilterData;
import com.talmero.emerald.server.responses.notificationRulesResponse.RuleValues;
import com.talmero.emerald.utils.FilterHelper;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.MachineTypeUtils;
import com.talmero.emerald.utils.TimeUtils;
import com.talmero.emerald.views.LineChartView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter for departments list
 */
public class DepartmentsListAdapter extends BaseExpandableListAdapter {
    /**
     * Number of machine tiles per grid row. It must match the four containers returned by
     * getFrameLayoutsForChildView, because getChildView puts each machine into the container at
     * its index in the row.
     */
    private static final int SPAN_COUNT = 4;
    private static final int NUM_OF_EMPTY_CHILDREN_FOR_EMPTY_STATE = 2;

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * The list the adapter actually shows. getGroupCount, getGroup and getChild read only this
     * list, and setFilterData replaces or refills it on every data, sort or filter change.
     */
    private ArrayList<ApiDepartmentResponse> mFilterDepartmentList;
    /**
     * Copy of mFullDepartmentData reordered by the active sort. Each sort method rebuilds it, and
     * setFilterStatuses filters it instead of the full data while any sort flag is on.
     */
    private ArrayList<ApiDepartmentResponse> mSortDepartmentList;
    private ArrayList<MachineStatus> mSortMachineStatuses;
    /**
     * The last list passed to setData, kept in its given order so that clearing the sort, or
     * starting a new sort, begins from it again.
     */
    private ArrayList<ApiDepartmentResponse> mFullDepartmentData;
    private ArrayList<FilterMachine> mMachineNames;
    private ArrayList<Integer> mFilteredMachinesTypes;
    private ArrayList<ResponseJobDefinitions.JobDefinition> mJobStatuses;
    private ArrayList<FilterDepartment> mFilterDepartments;
    private ArrayList<FilterStatus> mFilterStatuses;
    private OnItemEventsListener mListener;

    private FilterHelper mFilterHelper;

    /**
     * Starts from the stored end-of-line preference and is replaced by the event's value in
     * setFilterStatuses. When it is on, tiles on a line show the line name and the line connectors
     * stay hidden.
     */
    private boolean mIsEndOfLineChecked;
    private boolean mIsTargetChecked;
    private boolean mIsStatusChecked;
    /**
     * At most one of the three sort flags is true, because each sort method and setDefaultSortList
     * assign all three together. setData and setFilterStatuses choose the list to filter from
     * these flags.
     */
    private boolean isSortStatusChecked = false;
    private boolean isSortTimeChecked = false;
    private boolean isSortTimeDescChecked = false;
    /**
     * Registration mode. When true, bells are shown on tiles and department cards, and a tap on a
     * tile can toggle registration instead of opening the machine.
     */
    private boolean isRegisterNotifications = false;
    /**
     * Width of the group line chart in pixels. It stays 0 until the first bound group view has
     * been measured by its pre-draw listener.
     */
    private int mLineChartWidth;

    public DepartmentsListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFilterDepartmentList = new ArrayList<>();
        mFullDepartmentData = new ArrayList<>();
        mFilterStatuses = new ArrayList<>();
        mJobStatuses = new ArrayList<>();
        mIsEndOfLineChecked = PersistenceManager.getInstance().isEndOfLineSelected();
        // mFilterHelper and mFilterDepartments stay null until setFilterStatuses receives an
        // event, so data set before that is shown unfiltered.
        setSortMachineStatuses();
    }

    /**
     * This order is the order used by sortMachinesByStatus.
     */
    private void setSortMachineStatuses() {
        mSortMachineStatuses = new ArrayList<>();
        mSortMachineStatuses.add(MachineStatus.WORKING_OK);
        mSortMachineStatuses.add(MachineStatus.SETUP_WORKING);
        mSortMachineStatuses.add(MachineStatus.PARAMETER_DEVIATION);
        mSortMachineStatuses.add(MachineStatus.STOPPED);
        mSortMachineStatuses.add(MachineStatus.DOWN_TIME);
        mSortMachineStatuses.add(MachineStatus.SETUP_STOPPED);
        mSortMachineStatuses.add(MachineStatus.STOP_IDLE);
        mSortMachineStatuses.add(MachineStatus.NO_JOB);
        mSortMachineStatuses.add(MachineStatus.COMMUNICATION_FAILURE);
        mSortMachineStatuses.add(MachineStatus.SETUP_COMMUNICATION_FAILURE);
    }

    /**
     * A null event keeps the current filter and only re-runs it. The filter is applied to the
     * sorted copy when any sort flag is on, and to the full data otherwise, so an active sort
     * survives a filter change.
     */
    public void setFilterStatuses(MachineFilterEvent machineFilterEvent) {
        if (machineFilterEvent != null) {
            // setFilterData and checkIfDepartmentFiltered test this helper. The fields below keep
            // the event's lists for per-tile checks and for the department show flags updated
            // during filtering.
            mFilterHelper = new FilterHelper(machineFilterEvent);

            mIsTargetChecked = machineFilterEvent.isTargetChecked();
            mIsStatusChecked = machineFilterEvent.isStatusChecked();
            mFilterStatuses = machineFilterEvent.getmFilterStatuses();
            mIsEndOfLineChecked = machineFilterEvent.isEndOfLineChecked();
            mJobStatuses = machineFilterEvent.getmJobStatuses();
            mMachineNames = machineFilterEvent.getmFilterMachineNames();
            mFilterDepartments = machineFilterEvent.getmFilterDepartments();
            mFilteredMachinesTypes = machineFilterEvent.getFilteredMachinesTypes();
        }

        if (isSortTimeChecked || isSortTimeDescChecked || isSortStatusChecked) {
            setFilterData(mSortDepartmentList);
        } else {
            setFilterData(mFullDepartmentData);
        }
    }

    public int getLineChartWidth() {
        return mLineChartWidth;
    }

    /**
     * Stores the new list, then re-runs the active sort. Each sort copies from mFullDepartmentData
     * and ends in setFilterData, so new data keeps both the sort and the filter. With no sort, the
     * list is filtered as given.
     */
    public void setData(ArrayList<ApiDepartmentResponse> mDepartmentList) {
        this.mFullDepartmentData = mDepartmentList;
        if (isSortStatusChecked) {
            sortMachinesByStatus();
        } else {
            if (isSortTimeChecked) {
                sortMachinesByTime();
            } else {
                if (isSortTimeDescChecked) {
                    sortMachinesByTimeDesc();

                } else {
                    setFilterData(mDepartmentList);
                }
            }
        }
    }

    /**
     * divide the list of machines to hash map by grid java row
     *
     * @param departmentResponses //
     */
    private ArrayList<ApiDepartmentResponse> addMachinesByRowHashMap(ArrayList<ApiDepartmentResponse> departmentResponses) {
        // A row closes after SPAN_COUNT tiles, or right after a machine for which
        // checkIfNeedDownLine is true, so the next production line starts on a new row. For seven
        // machines where the second ends a line: [A,B] is row 0, [C,D,E,F] is row 1 and [G] is row
        // 2. The map is stored on each department in place, and the same list is returned.
        int numOfAddedMachines;
        ArrayList<ApiDepartmentsMachineResponse> mListOfMachineByRow;
        HashMap<Integer, ArrayList<ApiDepartmentsMachineResponse>> mMachinesHashMap;
        int lineCount;
        boolean needDownLine;
        for (ApiDepartmentResponse departmentResponse : departmentResponses) {
            mMachinesHashMap = new HashMap<>();
            mListOfMachineByRow = new ArrayList<>();
            numOfAddedMachines = 0;
            lineCount = 0;
            for (ApiDepartmentsMachineResponse machine : departmentResponse.getApiDepartmentsMachineResponses()) {
                needDownLine = checkIfNeedDownLine(machine);
                mListOfMachineByRow.add(machine);
                numOfAddedMachines++;
                // If a fourth tile also ends a line, both conditions hold at once but only one row
                // is closed.
                if (numOfAddedMachines == SPAN_COUNT || needDownLine) {
                    lineCount++;
                    mMachinesHashMap.put(lineCount - 1, mListOfMachineByRow);
                    mListOfMachineByRow = new ArrayList<>();
                    numOfAddedMachines = 0;
                }
            }
            // A leftover partial row goes under key lineCount, the next unused key, so keys stay
            // contiguous from 0. A department with no machines gets an empty map and therefore no
            // children.
            if (mListOfMachineByRow.size() > 0) {
                mMachinesHashMap.put(lineCount, mListOfMachineByRow);
            }
            departmentResponse.setMachinesByRowHashMap(mMachinesHashMap);
        }
        return departmentResponses;
    }

    private void setFilterData(ArrayList<ApiDepartmentResponse> departmentList) {
        Log.d("filter test: ", "start filter");
        // The filter is skipped when no helper exists, or when every criterion is empty, the three
        // check flags are off and no machine types are chosen. Only then is the list shown exactly
        // as passed in.
        if (mFilterHelper == null || (FilterHelper.isFilterDepartmentNotSelect(mFilterHelper.getFilterDepartment())
                && mFilterHelper.isFilterMachineNotSelect()
                && mFilterHelper.isFilterStatusNotSelect()
                && mFilterHelper.isJobStatusNotSelected() && !mFilterHelper.isStatusChecked()
                && !mFilterHelper.isTargetChecked() && !mFilterHelper.isEndOfLineChecked()
                && (mFilterHelper.getMachineTypes() == null || mFilterHelper.getMachineTypes().size() == 0))) {
            setDataIfFilterNotSelect(departmentList);
        } else {
            // This branch runs only with a non-null helper, which setFilterStatuses assigns at the
            // same time as mFilterDepartments, so the show-flag loops below have their list.
            mFilterDepartmentList = new ArrayList<>();
            // Set when any department's show flag flips. CloseDepartmentsEvent is then posted once
            // per run, however many departments flipped.
            boolean changeDepartments = false;
            for (ApiDepartmentResponse departmentResponse : departmentList) {
                ArrayList<ApiDepartmentsMachineResponse> mFilterMachinesDepartmentResponses;
                // Departments outside the department filter are skipped without touching their
                // show flag.
                if (checkIfDepartmentFiltered(departmentResponse)) {
                    // The filtered machine list is set on the object returned by
                    // FilterHelper.copyDepartmentData, and only that object is added to the shown
                    // list.
                    ApiDepartmentResponse apiDepartmentResponse = FilterHelper.copyDepartmentData(departmentResponse);
                    // A department without a machine list is filtered as an empty list, which
                    // leaves it out and may switch its show flag off.
                    if (apiDepartmentResponse.getApiDepartmentsMachineResponses() == null) {
                        mFilterMachinesDepartmentResponses = mFilterHelper.filterListApiDepartmentsMachineResponse(new ArrayList<ApiDepartmentsMachineResponse>());
                    } else {
                        mFilterMachinesDepartmentResponses = mFilterHelper.filterListApiDepartmentsMachineResponse(apiDepartmentResponse.getApiDepartmentsMachineResponses());
                    }
                    FilterData.statusPercentage(mFilterMachinesDepartmentResponses, apiDepartmentResponse.getSitePieAndPeeData());
                    // A department stays only if at least one machine passes, and its show flag is
                    // then switched on. A department emptied by the filter has its flag switched
                    // off instead.
                    if (mFilterMachinesDepartmentResponses.size() > 0) {
                        apiDepartmentResponse.setApiDepartmentsMachineResponses(mFilterMachinesDepartmentResponses);
                        mFilterDepartmentList.add(apiDepartmentResponse);
                        if (updateIfAddDepartmentBecauseMachines(apiDepartmentResponse.getDepartmentId())) {
                            changeDepartments = true;
                        }
                    } else if (updateIfDeleteDepartmentBecauseMachines(apiDepartmentResponse.getDepartmentId())) {
                        changeDepartments = true;
                    }
                }
            }

            // The show flags changed above are written back into the stored MachineFilterEvent. If
            // none is stored yet, an empty one with all checks off is created first.
            updateMachineFilterEventInStorage();

            Log.d("filter test: ", "end filter");
            // Rows are built only after filtering, so they hold just the machines left in each
            // department.
            mFilterDepartmentList = addMachinesByRowHashMap(mFilterDepartmentList);
            notifyDataSetChanged();

            if (changeDepartments) {
                // Posted after notifyDataSetChanged, so listeners react to a list that is already
                // rebound.
                EventBus.getDefault().post(new CloseDepartmentsEvent());
            }
        }

    }

    /**
     * Returns true only when a shown department is hidden now. An unknown id or an already hidden
     * department returns false.
     */
    private boolean updateIfDeleteDepartmentBecauseMachines(int departmentId) {
        for (FilterDepartment filterDepartment : mFilterDepartments) {
            if (filterDepartment.getDepartmentId() == departmentId && filterDepartment.isShow()) {
                filterDepartment.setShow(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Mirror of the method above: returns true only when a hidden department becomes shown, so
     * repeated runs with the same result report no change.
     */
    private boolean updateIfAddDepartmentBecauseMachines(int departmentId) {
        for (FilterDepartment filterDepartment : mFilterDepartments) {
            if (filterDepartment.getDepartmentId() == departmentId && !filterDepartment.isShow()) {
                filterDepartment.setShow(true);
                return true;
            }
        }
        return false;
    }

    private void updateMachineFilterEventInStorage() {
        MachineFilterEvent machineFilterEvent = PersistenceManager.getInstance().getMachineFilterEvent();
        if (machineFilterEvent == null) {
            machineFilterEvent = new MachineFilterEvent(new ArrayList<FilterDepartment>(), new ArrayList<FilterMachine>(), new ArrayList<ResponseJobDefinitions.JobDefinition>(), new ArrayList<FilterStatus>(), false, false, false, new ArrayList<Integer>());
        }
        machineFilterEvent.setmFilterDepartments(mFilterDepartments);
        PersistenceManager.getInstance().setMachineFilterEvent(machineFilterEvent);
    }

    /**
     * With no department filter, every department passes. Otherwise a department passes only if
     * its id is among the checked FilterDepartment entries.
     */
    private boolean checkIfDepartmentFiltered(ApiDepartmentResponse departmentResponse) {
        if (mFilterHelper == null || FilterHelper.isFilterDepartmentNotSelect(mFilterHelper.getFilterDepartment())) {
            return true;
        } else {
            for (FilterDepartment filterDepartment : mFilterDepartments) {
                if (filterDepartment.isChecked() && filterDepartment.getDepartmentId() == departmentResponse.getDepartmentId()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Refills the shown list with references to the given department objects, not copies, so row
     * maps are written directly onto those objects.
     */
    private void setDataIfFilterNotSelect(ArrayList<ApiDepartmentResponse> departmentList) {
        mFilterDepartmentList.clear();
        mFilterDepartmentList.addAll(departmentList);
        addMachinesByRowHashMap(mFilterDepartmentList);
        notifyDataSetChanged();
    }

    public boolean ismIsTargetChecked() {
        return mIsTargetChecked;
    }

    public boolean isEndOfLineChecked() {
        return mIsEndOfLineChecked;
    }

    public boolean ismIsStatusChecked() {
        return mIsStatusChecked;
    }

    /**
     * Returns true when no status filter is checked, including when the list is empty.
     * setLineForMachines uses it to decide whether line connectors may be drawn.
     */
    public boolean isFilterNotSelect() {
        for (FilterStatus filterStatus : mFilterStatuses) {
            if (filterStatus.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule for job statuses: an empty list counts as nothing selected.
     */
    public boolean isJobStatusNotSelected() {
        for (ResponseJobDefinitions.JobDefinition jobStatus : mJobStatuses) {
            if (jobStatus.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies each department's fields into a new object with a new machine list that holds the
     * same machine objects. Sorting therefore reorders the copy without changing the order in
     * mFullDepartmentData.
     */
    private ArrayList<ApiDepartmentResponse> copyDepartmentData(ArrayList<ApiDepartmentResponse> data) {
        ApiDepartmentResponse apiDepartmentResponse;
        ArrayList<ApiDepartmentResponse> allDepartments = new ArrayList<>();
        for (ApiDepartmentResponse departmentResponse : data) {
            apiDepartmentResponse = new ApiDepartmentResponse();
            apiDepartmentResponse.setSitePieAndPeeData(departmentResponse.getSitePieAndPeeData());
            apiDepartmentResponse.setApiMachineSummeryForDepartmentResponses(departmentResponse.getApiMachineSummeryForDepartmentResponses());
            apiDepartmentResponse.setDepartmentEnglishname(departmentResponse.getDepartmentEnglishname());
            apiDepartmentResponse.setDepartmentLname(departmentResponse.getDepartmentLname());
            apiDepartmentResponse.setDepartmentId(departmentResponse.getDepartmentId());
            apiDepartmentResponse.setDepartmentLname(departmentResponse.getDepartmentLname());
            apiDepartmentResponse.setDepartmentOee(departmentResponse.getDepartmentOee());
            apiDepartmentResponse.setDepartmentPee(departmentResponse.getDepartmentPee());
            apiDepartmentResponse.setApiDepartmentsMachineResponses(new ArrayList<>(departmentResponse.getApiDepartmentsMachineResponses()));
            allDepartments.add(apiDepartmentResponse);

        }
        return allDepartments;
    }

    /**
     * Clears all sort flags and refilters the unsorted data, which restores the order given to
     * setData.
     */
    public void setDefaultSortList() {
        isSortTimeChecked = false;
        isSortTimeDescChecked = false;
        isSortStatusChecked = false;
        setFilterData(mFullDepartmentData);
    }

    /**
     * Orders each department's machines by time left, largest first, and falls back to ascending
     * display order when both values are 0. For example, 5 h, 0 h and 3 h become 5, 3, 0. Below
     * KitKat the copy is left unsorted but is still filtered.
     */
    public void sortMachinesByTime() {
        isSortTimeChecked = true;
        isSortTimeDescChecked = false;
        isSortStatusChecked = false;
        mSortDepartmentList = copyDepartmentData(mFullDepartmentData);

        for (ApiDepartmentResponse apiDepartmentResponse : mSortDepartmentList) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Collections.sort(apiDepartmentResponse.getApiDepartmentsMachineResponses(), new Comparator<ApiDepartmentsMachineResponse>() {
                    @Override
                    public int compare(ApiDepartmentsMachineResponse machine1, ApiDepartmentsMachineResponse machine2) {
                        if (machine1.getTimeLeftHR() == 0 && machine2.getTimeLeftHR() == 0) {
                            return Double.compare(machine1.getDisplayOrder(), machine2.getDisplayOrder());
                        } else {
                            // When only one value is 0, comparing machine2 against machine1 places
                            // the positive value first, so zero-time machines collect at the end.
                            return Double.compare(machine2.getTimeLeftHR(), machine1.getTimeLeftHR());
                        }

                    }
                });
            }
        }
        setFilterData(mSortDepartmentList);
    }

    /**
     * Orders by ascending time left, so 5 h, 0 h and 3 h become 0, 3, 5. Below KitKat every pair
     * compares as equal and the copied order stays.
     */
    public void sortMachinesByTimeDesc() {
        isSortTimeChecked = false;
        isSortTimeDescChecked = true;
        isSortStatusChecked = false;
        mSortDepartmentList = copyDepartmentData(mFullDepartmentData);

        for (ApiDepartmentResponse apiDepartmentResponse : mSortDepartmentList) {
            Collections.sort(apiDepartmentResponse.getApiDepartmentsMachineResponses(), new Comparator<ApiDepartmentsMachineResponse>() {
                @Override
                public int compare(ApiDepartmentsMachineResponse machine1, ApiDepartmentsMachineResponse machine2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        return Double.compare(machine1.getTimeLeftHR(), machine2.getTimeLeftHR());
                    }
                    return 0;
                }
            });
        }
        setFilterData(mSortDepartmentList);
    }

    /**
     * Rebuilds each machine list by walking mSortMachineStatuses and taking the matching machines
     * in their current order, so order inside one status is kept. A machine whose status is not in
     * mSortMachineStatuses does not appear in the rebuilt list.
     */
    public void sortMachinesByStatus() {
        isSortTimeChecked = false;
        isSortTimeDescChecked = false;
        isSortStatusChecked = true;
        mSortDepartmentList = copyDepartmentData(mFullDepartmentData);

        for (ApiDepartmentResponse departmentResponse : mSortDepartmentList) {
            ArrayList<ApiDepartmentsMachineResponse> sortedMachines = new ArrayList<>();
            for (MachineStatus machineStatus : mSortMachineStatuses) {
                for (ApiDepartmentsMachineResponse apiDepartmentsMachineResponse : departmentResponse.getApiDepartmentsMachineResponses()) {
                    if (apiDepartmentsMachineResponse.getMachineStatus() == machineStatus) {
                        sortedMachines.add(apiDepartmentsMachineResponse);
                    }
                }
            }
            departmentResponse.setApiDepartmentsMachineResponses(sortedMachines);
        }
        setFilterData(mSortDepartmentList);
    }

    @Override
    public int getGroupCount() {
        return mFilterDepartmentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Each child is one grid row, so the count is the number of row entries. A position past
        // the list, or a department without a row map, gives 0.
        return mFilterDepartmentList == null || mFilterDepartmentList.size() <= groupPosition || mFilterDepartmentList.get(groupPosition).getMachinesByRowHashMap() == null ?
                0 :
                mFilterDepartmentList.get(groupPosition).getMachinesByRowHashMap().size();
    }

    private int getMissingLinesBecauseEndLine(ArrayList<ApiDepartmentsMachineResponse> machines) {
        int extraLines = 0;
        try {
            for (int i = 0; i < machines.size() - 1; i++) {
                if (checkIfNeedDownLine(machines.get(i)) && (i + 1) % SPAN_COUNT != 0) {
                    extraLines++;
                }
            }
        } catch (IndexOutOfBoundsException ignored) {

        }
        return extraLines;
    }

    /**
     * True for a machine that has a previous line machine, a nonzero line id and no next line
     * machine. addMachinesByRowHashMap closes the grid row after such a machine.
     */
    public static boolean checkIfNeedDownLine(ApiDepartmentsMachineResponse machine) {
        return machine.getPrevLineMachineID() > 0 && machine.getLineID() != 0 && machine.getNextLineMachineID() == 0;
    }

    @Override
    public ApiDepartmentResponse getGroup(int groupPosition) {
        return mFilterDepartmentList.get(groupPosition);
    }

    /**
     * Returns the row list for childPosition. It returns null when the department has no machines,
     * has no row map, or has no entry at that key, and getChildView draws placeholders for null.
     */
    @Override
    public ArrayList<ApiDepartmentsMachineResponse> getChild(int groupPosition, int childPosition) {
        ArrayList<ApiDepartmentsMachineResponse> mApiDepartmentsMachineResponses = null;
        int machinesSize = 0;
        if (mFilterDepartmentList.get(groupPosition).getApiDepartmentsMachineResponses() != null) {
            machinesSize = mFilterDepartmentList.get(groupPosition).getApiDepartmentsMachineResponses().size();
        }
        if (machinesSize != 0 && mFilterDepartmentList.get(groupPosition).getMachinesByRowHashMap() != null) {
            mApiDepartmentsMachineResponses = mFilterDepartmentList.get(groupPosition).getMachinesByRowHashMap().get(childPosition);
        }
        return mApiDepartmentsMachineResponses;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, which hasStableIds returning false allows.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps are handled by the listeners that setListeners puts on
        // each tile container.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled rows are rebound in full below, so every view state must be set on both
        // branches of each condition.
        View row = convertView != null ? convertView : mLayoutInflater.inflate(R.layout.view_department_group_view, parent, false);
        ApiDepartmentResponse departmentResponse = getGroup(groupPosition);
        LineChartView lineChartView = row.findViewById(R.id.line_chart_view);
        TextView noData = row.findViewById(R.id.no_data);

        // The first group bound registers a one-shot pre-draw listener. The listener removes
        // itself, stores the chart's measured width and returns false, which cancels that drawing
        // pass. Later binds skip this once the width is non-zero.
        if (mLineChartWidth == 0) {
            lineChartView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            lineChartView.getViewTreeObserver().removeOnPreDrawListener(this);
                            mLineChartWidth = lineChartView.getWidth();
                            return false;
                        }
                    });
        }
        try {
            if (mLineChartWidth != 0) {
                lineChartView.setWidth(mLineChartWidth);
            }
            // Expanded cards pass the line_chart_min_width dimension and collapsed cards the max
            // width, as the last argument to setPercentages.
            int chartWidth = isExpanded ? mContext.getResources().getDimensionPixelSize(R.dimen.line_chart_min_width) : mContext.getResources().getDimensionPixelSize(R.dimen.line_chart_max_width);
            lineChartView.setStatusMachines(departmentResponse.getApiDepartmentsMachineResponses());
            lineChartView.setPercentages(departmentResponse.getSitePieAndPeeData().getWorkingSetupPercentage(),
                    departmentResponse.getSitePieAndPeeData().getWorkingPercentage(),
                    departmentResponse.getSitePieAndPeeData().getParameterDeviationPercentage(),
                    departmentResponse.getSitePieAndPeeData().getStoppedSetupPercentage(),
                    departmentResponse.getSitePieAndPeeData().getStoppedPercentage(),
                    departmentResponse.getSitePieAndPeeData().getNoDataPercentage(),
                    departmentResponse.getSitePieAndPeeData().getIdlePercentage(), chartWidth);
            lineChartView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            lineChartView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
        LinearLayout backgroundLayout = row.findViewById(R.id.group_background);
        // setBackground also hides the no-data label on expanded cards, which overrides the choice
        // made above.
        setBackground(isExpanded, backgroundLayout, noData);
        // Pee
        setPeeDate(departmentResponse, ((TextView) row.findViewById(R.id.pee_value)), ((TextView) row.findViewById(R.id.pee_text)));
        // setGroupIndicator calls mListener.onExpand on every bind of an expanded group, so the
        // listener must be set before then.
        setGroupIndicator(isExpanded, row);

        ((TextView) row.findViewById(R.id.department_name)).setText(LanguageHelper.defaultIsEng() ? departmentResponse.getDepartmentEnglishname() : departmentResponse.getDepartmentLname());
        setRegSwitch(row.findViewById(R.id.department_notification_switch), departmentResponse.getDepartmentId());
        return row;
    }

    private void setBackground(boolean isExpanded, LinearLayout backgroundLayout, TextView noData) {
        if (isExpanded) {
            backgroundLayout.setBackgroundResource(R.drawable.bg_tile_top);
            noData.setVisibility(View.GONE);
        } else {
            backgroundLayout.setBackgroundResource(R.drawable.bg_tile);
        }
    }

    private void setGroupIndicator(boolean isExpanded, View row) {
        ImageView groupIndicator = row.findViewById(R.id.group_indicator);
        if (isExpanded) {
            // The expanded arrow angle comes from the arrow_rotation integer resource; collapsed
            // cards reset it to 0.
            groupIndicator.setRotation(mContext.getResources().getInteger(R.integer.arrow_rotation));
            mListener.onExpand();
        } else {
            groupIndicator.setRotation(0);
        }
    }

    private void setPeeDate(ApiDepartmentResponse departmentResponse, TextView peeValue, TextView peeText) {
        // The value defaults to the pee_value_null string when no PEE exists. "0.##" keeps up to
        // two decimals, so 87.456 shows as "87.46" and 90.0 as "90".
        if (FlavorManager.showPeeData()) {
            // The value starts as the null text and is replaced only when PEE data exists.
            // Otherwise the label is made invisible, keeping its space in the layout.
            String peeValueText = mContext.getResources().getString(R.string.pee_value_null);
            if (departmentResponse.getSitePieAndPeeData() != null && departmentResponse.getSitePieAndPeeData().getPEE() != null) {
                peeText.setVisibility(View.VISIBLE);

                // check if need to display pee translated to some language
                ResponseKPIS mResponseKPIS = PersistenceManager.getInstance().getTranslationForKPIS();
                // Without stored KPI translations, the label keeps the text it already has.
                if (mResponseKPIS != null) {
                    peeText.setText(mResponseKPIS.getKPIByName(mContext.getResources().getString(R.string.pee)));
                }

                DecimalFormat format = new DecimalFormat("0.##");
                peeValueText = format.format(departmentResponse.getSitePieAndPeeData().getPEE());
            } else {
                peeText.setVisibility(View.INVISIBLE);
            }
            peeValue.setText(peeValueText);
        }
    }

    /**
     * The department rule is looked up by department id in the stored values for the selected
     * site. The switch is only updated when notifications are allowed for the site version.
     */
    private void setRegSwitch(final ImageView regSwitch, int departmentId) {
        RuleValues departmentRules = null;
        boolean isDepartmentSelected = false;
        // Settings are keyed by the selected site's name. Each level is checked for null before
        // the department rules are read.
        if (PersistenceManager.getInstance().getPreferenceNotificationsSettings() != null && PersistenceManager.getInstance().getPreferenceNotificationsSettings().containsKey(PersistenceManager.getInstance().getSelectedSite().getSiteName())
                && PersistenceManager.getInstance().getPreferenceNotificationsSettings().get(PersistenceManager.getInstance().getSelectedSite().getSiteName()) != null && PersistenceManager.getInstance().getPreferenceNotificationsSettings().get(PersistenceManager.getInstance().getSelectedSite().getSiteName()).getDepartments() != null) {
            for (RuleValues rule : PersistenceManager.getInstance().getPreferenceNotificationsSettings().get(PersistenceManager.getInstance().getSelectedSite().getSiteName()).getDepartments().getValues()) {
                // If several rules share the id, the last one wins. With no match, the department
                // counts as not selected.
                if (rule.getID() == departmentId) departmentRules = rule;
            }
        }
        if (departmentRules != null) {
            isDepartmentSelected = departmentRules.isSelected();
        }
        // When notifications are not allowed for the site version, nothing on the switch changes,
        // including its visibility and click listener.
        if (NotificationManager.getInstance().isAllowedNotifications(PersistenceManager.getInstance().getSelectedSite().getmVersionNumber())) {
            if (isRegisterNotifications) {
                regSwitch.setVisibility(View.VISIBLE);
            } else {
                regSwitch.setVisibility(View.INVISIBLE);
            }

            if (isDepartmentSelected) {
                regSwitch.setImageResource(R.drawable.machine_notification_selected);
            } else {
                regSwitch.setImageResource(R.drawable.machine_notification);
            }
            // The captured state comes from this bind, so the direction of a click changes only
            // after the group is bound again.
            final RuleValues finalRulesDepartment = departmentRules;
            final boolean finalIsDepartmentSelected = isDepartmentSelected;
            regSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ids sent are those of the rule's child values. With no stored rule, the
                    // list is empty.
                    ArrayList<Integer> allMachineID = new ArrayList<>();
                    if (finalRulesDepartment != null) {
                        for (RuleValues ruleValuesMachines : finalRulesDepartment.getValues()) {
                            allMachineID.add(ruleValuesMachines.getID());
                        }
                    }
                    if (finalIsDepartmentSelected) {
                        // The icon flips before the request returns. A failed request rebinds
                        // through notifyDataSetChanged, which redraws the icon from stored state.
                        regSwitch.setImageResource(R.drawable.machine_notification);
                        updateMachineRuleRequest(allMachineID, false);
                    } else {
                        regSwitch.setImageResource(R.drawable.machine_notification_selected);
                        updateMachineRuleRequest(allMachineID, true);
                    }
                }
            });
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : mLayoutInflater.inflate(R.layout.view_grid_item_row, parent, false);

        TextView noDataLabel = row.findViewById(R.id.no_data_label);
        ImageView whiteShadow = row.findViewById(R.id.white_shadow);
        // Both markers are reset first, because a recycled row may have shown them.
        noDataLabel.setVisibility(View.GONE);
        whiteShadow.setVisibility(View.GONE);

        ArrayList<ApiDepartmentsMachineResponse> machines = getChild(groupPosition, childPosition);

        // Returns the four containers already emptied, so a recycled row never keeps old tiles.
        ArrayList<FrameLayout> containers = getFrameLayoutsForChildView(row);

        // The last row uses the bottom tile background and, when it has no machines, shows
        // placeholders with the white shadow. Other empty rows show placeholders with the no-data
        // label.
        if (isLastChild) {
            row.setBackgroundResource(R.drawable.bg_tile_bottom);
            if (machines == null) {
                fillContainersWithEmptyItem(containers);
                whiteShadow.setVisibility(View.VISIBLE);
            }
        } else {
            row.setBackgroundResource(R.drawable.bg_tile_middle);
            if (machines == null) {
                fillContainersWithEmptyItem(containers);
                noDataLabel.setVisibility(View.VISIBLE);
            }
        }

        if (machines != null) {
            // Each machine goes into the container at its index in the row. A row holds at most
            // SPAN_COUNT machines, which matches the four containers.
            for (int i = 0; i < machines.size(); i++) {
                // The shown department is passed, so click callbacks receive the filtered or
                // sorted copy rather than the object from setData.
                fillContainer(containers.get(i), machines.get(i), mFilterDepartmentList.get(groupPosition));
            }
        }

        return row;
    }

    private ArrayList<FrameLayout> getFrameLayoutsForChildView(View row) {
        FrameLayout container1 = row.findViewById(R.id.container_1);
        FrameLayout container2 = row.findViewById(R.id.container_2);
        FrameLayout container3 = row.findViewById(R.id.container_3);
        FrameLayout container4 = row.findViewById(R.id.container_4);

        ArrayList<FrameLayout> containers = new ArrayList<>();
        containers.add(container1);
        containers.add(container2);
        containers.add(container3);
        containers.add(container4);

        container1.removeAllViews();
        container2.removeAllViews();
        container3.removeAllViews();
        container4.removeAllViews();

        return containers;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // Collapsing removes the department id from ClosedCardsManager and expanding adds it. Only
        // expansion checks the position against the list size.
        ClosedCardsManager.getInstance().removeDepartmentCardClose(getGroup(groupPosition).getDepartmentId());
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        if (groupPosition < mFilterDepartmentList.size()) {
            ClosedCardsManager.getInstance().addDepartmentCardClose(getGroup(groupPosition).getDepartmentId());
        }
        super.onGroupExpanded(groupPosition);
    }

    /**
     * Inflates one placeholder for each container, which is four for a standard row.
     */
    private void fillContainersWithEmptyItem(ArrayList<FrameLayout> containers) {
        for (int i = 0; i < containers.size(); i++) {
            containers.get(i).addView(mLayoutInflater.inflate(R.layout.view_machine_empty_state, null));
        }
    }

    /**
     * Builds the tile from its status layout, then applies the root-stop, line, job-color, bell
     * and type overlays, sets the name, and adds the tile before attaching the listeners.
     */
    private void fillContainer(FrameLayout container, final ApiDepartmentsMachineResponse machine, final ApiDepartmentResponse departmentData) {
        View view = getMachineView(machine);
        setRootStopForMachine(view, machine);
        setLineForMachines(view, machine);
        setJobColoredShadow(machine, view);
        setNotificationView(String.valueOf(machine.getMachineId()), view);
        setMachineTypeIcon(machine, view);

        // In end-of-line mode a machine on a line (line id above 0) shows its line name; otherwise
        // it shows the machine name in the default language.
        if (mIsEndOfLineChecked && machine.getLineID() > 0) {
            setMachinName(view, R.id.machine_name, machine.getLineName());
        } else {
            setMachinName(view, R.id.machine_name, LanguageHelper.defaultIsEng() ? machine.getMachineName() : machine.getMachineLname());
        }
        container.addView(view);
        // Listeners go on the container, not on the inflated tile.
        setListeners(departmentData, machine, container);
    }

    private void setMachineTypeIcon(ApiDepartmentsMachineResponse machine, View view) {
        ImageView machineTypeIcon = view.findViewById(R.id.machine_type_icon);
        MachineTypeUtils.Companion.setMachineTypeIcon(machineTypeIcon, machine.getMachineClassification());

    }

    private void setRootStopForMachine(View view, ApiDepartmentsMachineResponse apiMachineResponse) {
        View mImageView = view.findViewById(R.id.machine_root_stop);
        mImageView.setVisibility(apiMachineResponse.isRootStop() ? View.VISIBLE : View.INVISIBLE);
    }

    private void setLineForMachines(View view, ApiDepartmentsMachineResponse apiMachineResponse) {
        // line feature enable only in case we need to see the real data for department for all machines
        if (isJobStatusNotSelected() && isFilterNotSelect() && !isSortStatusChecked && !isSortTimeChecked && !isSortTimeDescChecked) {
            View lineNextMachine = view.findViewById(R.id.line_next_machine);
            View linePrevMachine = view.findViewById(R.id.line_prev_machine);
            View lineEndMachine = view.findViewById(R.id.line_end_machine);

            // All three connectors are hidden first. Then the end marker shows for isEndOfLine,
            // line_prev_machine shows when a next machine exists, and line_next_machine shows when
            // a previous machine exists; the last two stay hidden in end-of-line mode.
            linePrevMachine.setVisibility(View.INVISIBLE);
            lineNextMachine.setVisibility(View.INVISIBLE);
            lineEndMachine.setVisibility(View.INVISIBLE);

            // if this machine belong to some line
            if (apiMachineResponse.getLineID() != 0) {
                if (apiMachineResponse.isEndOfLine()) {
                    lineEndMachine.setVisibility(View.VISIBLE);
                }
                if (apiMachineResponse.getNextLineMachineID() > 0 && !mIsEndOfLineChecked) {
                    linePrevMachine.setVisibility(View.VISIBLE);
                }
                if (apiMachineResponse.getPrevLineMachineID() > 0 && !mIsEndOfLineChecked) {
                    lineNextMachine.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setMachinName(View view, int id, String name) {
        ((TextView) view.findViewById(id)).setText(name);
    }

    private View getMachineView(final ApiDepartmentsMachineResponse apiMachineResponse) {
        View view = null;
        // WORKING_OK and PARAMETER_DEVIATION use getViewForFlavor, which can also show the current
        // value. The other statuses use getView.
        switch (apiMachineResponse.getMachineStatus()) {
            case WORKING_OK:
                view = getViewForFlavor(apiMachineResponse, R.layout.view_working_machine);
                break;
            case SETUP_WORKING:
                view = getView(apiMachineResponse, R.layout.view_setup_working_machine);
                break;
            case PARAMETER_DEVIATION:
                view = getViewForFlavor(apiMachineResponse, R.layout.view_parameter_deviation_machine);
                break;
            case STOPPED:
                view = getView(apiMachineResponse, R.layout.view_stopped_machine);
                break;
            case SETUP_STOPPED:
                view = getView(apiMachineResponse, R.layout.view_setup_stopped_machine);
                break;
            case SETUP_COMMUNICATION_FAILURE:
                view = getView(apiMachineResponse, R.layout.view_setup_communication_failure);
                break;
            case DOWN_TIME:
                view = getView(apiMachineResponse, R.layout.view_down_time_machine);
                break;
            case STOP_IDLE:
                view = getView(apiMachineResponse, R.layout.view_stop_idle_machine);
                break;
            case NO_JOB:
                view = getView(apiMachineResponse, R.layout.view_no_data_machine);
                break;
            case COMMUNICATION_FAILURE:
                view = getView(apiMachineResponse, R.layout.view_communication_failure);
                break;
        }
        return view;
    }

    /**
     * A short tap does nothing without a listener. In registration mode, when the flavor shows the
     * toolbar bell, it toggles this machine's registration; otherwise it opens the machine through
     * onItemClicked.
     */
    private void setListeners(final ApiDepartmentResponse departmentData, final ApiDepartmentsMachineResponse machine, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (isRegisterNotifications && FlavorManager.showNotificationBtnInToolBar()) {
                        onRegisterSelected(String.valueOf(machine.getMachineId()), v);
                    } else {
                        mListener.onItemClicked(departmentData, machine);
                    }
                }
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press reports onItemLongClicked in registration mode and onItemClicked
                // otherwise. Returning true consumes the event, so no short tap follows.
                if (isRegisterNotifications) {
                    mListener.onItemLongClicked(departmentData, machine);
                } else {
                    mListener.onItemClicked(departmentData, machine);
                }
                return true;
            }
        });
    }

    private void setNotificationView(String machineID, View v) {
        // Only runs when notifications are allowed for the site version. In registration mode the
        // bell and circle show this machine's stored registration; outside it, both are gone.
        if (NotificationManager.getInstance().isAllowedNotifications(PersistenceManager.getInstance().getSelectedSite().getmVersionNumber())) {
            ImageView notificationSelection = v.findViewById(R.id.machine_notification_selection);
            if (isRegisterNotifications) {
                notificationSelection.setVisibility(View.VISIBLE);
                if (checkIfRegistered(machineID)) {
                    notificationSelection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.machine_notification_selected));
                    v.findViewById(R.id.machine_notification_selection_circle).setVisibility(View.VISIBLE);
                } else {
                    notificationSelection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.machine_notification));
                    v.findViewById(R.id.machine_notification_selection_circle).setVisibility(View.GONE);
                }
            } else {
                notificationSelection.setVisibility(View.GONE);
                v.findViewById(R.id.machine_notification_selection_circle).setVisibility(View.GONE);
            }
        }
    }

    private void setJobColoredShadow(ApiDepartmentsMachineResponse machine, View view) {
        // The colored shadow shows only for a non-empty job color with the shadow flag set.
        // Color.parseColor throws IllegalArgumentException for text that is neither a #RRGGBB or
        // #AARRGGBB value nor a supported color name.
        if (machine != null && machine.getJobColor() != null && !TextUtils.isEmpty(machine.getJobColor()) && machine.isJobColoredShadow()) {
            view.findViewById(R.id.machine_job_color_card).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.machine_job_color_iv)).setBackgroundColor(Color.parseColor(machine.getJobColor()));
        } else {
            view.findViewById(R.id.machine_job_color_card).setVisibility(View.GONE);
        }
    }

    /**
     * Works like getView, and also writes getCurrentValue into state_circle_data when
     * FlavorManager enables text on department tiles.
     */
    private View getViewForFlavor(ApiDepartmentsMachineResponse apiMachineResponse, int layoutInt) {
        View view = mLayoutInflater.inflate(layoutInt, null);

        //setting data such as color and boolean for icon machine
        if (apiMachineResponse.getmEventColor() != null) {
            ((ImageView) view.findViewById(R.id.icon_machine)).setColorFilter(Color.parseColor(apiMachineResponse.getmEventColor()));
        }
        if (FlavorManager.showTextOnDepartmentView()) {
            setMachinName(view, R.id.state_circle_data, apiMachineResponse.getCurrentValue());
        }
        setMachinName(view, R.id.machine_data, getStoppedTimeText(apiMachineResponse));

        return view;
    }

    /**
     * Tints the machine icon with the event color when one is present, and shows the status time
     * text.
     */
    private View getView(ApiDepartmentsMachineResponse apiMachineResponse, int layoutInt) {
        View view = mLayoutInflater.inflate(layoutInt, null);
        //setting data such as color and boolean for icon machine
        if (apiMachineResponse.getmEventColor() != null) {
            ((ImageView) view.findViewById(R.id.icon_machine)).setColorFilter(Color.parseColor(apiMachineResponse.getmEventColor()));

        }

        setMachinName(view, R.id.machine_data, getStoppedTimeText(apiMachineResponse));
        return view;
    }

    private boolean checkIfRegistered(String machineID) {
        // The id arrives as a String built from the machine id; Integer.parseInt would throw
        // NumberFormatException for non-numeric text.
        return PersistenceManager.getInstance().getRegisterForOneMachineOfSelectedSite(Integer.parseInt(machineID));
    }

    private void onRegisterSelected(String machineID, View v) {
        // Sends the opposite of the stored state for this one machine: a registered machine is
        // unregistered, and an unregistered one is registered.
        if (PersistenceManager.getInstance().getRegisterForOneMachineOfSelectedSite(Integer.parseInt(machineID))) {
            updateMachineRuleRequest(new ArrayList<Integer>(Arrays.asList(Integer.parseInt(machineID))), false);
        } else {
            updateMachineRuleRequest(new ArrayList<Integer>(Arrays.asList(Integer.parseInt(machineID))), true);
        }
    }


    public void setOnItemEventsListener(OnItemEventsListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Only stores the flag. Tiles and department switches read it the next time they are bound.
     */
    public void registerMachineNotification(boolean ifToRegister) {
        this.isRegisterNotifications = ifToRegister;
    }

    private String getStoppedTimeText(ApiDepartmentsMachineResponse apiMachineResponse) {
        // New-version sites show getStatusTimeMin as minutes. Other sites pass
        // getStoppedTimeInSeconds to getStoppedTimeToDisplay, and null or 0 is formatted as 0
        // minutes.
        return AccountManager.getInstance().getSelectedSite().isNewVersion() ?
                // StoppedTimeInMinutes
                apiMachineResponse.getStatusTimeMin() == 0 ? TimeUtils.getTimeFormatFromMinute(0, mContext) : TimeUtils.getTimeFormatFromMinute(apiMachineResponse.getStatusTimeMin(), mContext)
                : apiMachineResponse.getStoppedTimeInSeconds() == null || apiMachineResponse.getStoppedTimeInSeconds() == 0 ?
                TimeUtils.getTimeFormatFromMinute(0, mContext) : TimeUtils.getStoppedTimeToDisplay(apiMachineResponse.getStoppedTimeInSeconds());
    }

    /**
     * Stored registration changes only after a response with no error. An error response shows its
     * message. onDepSwitched runs on every response, while a failed request changes no stored
     * state and the list is rebound from it.
     */
    private void updateMachineRuleRequest(final ArrayList<Integer> idList, final boolean ifRegister) {
        // The request holds a single NotificationRules entry that carries every id with the same
        // register flag, sent with the selected site's session id to that site's URL.
        Site mSelectedSite = AccountManager.getInstance().getSelectedSite();
        ArrayList<NotificationRules> notificationRules = new ArrayList<>();
        notificationRules.add(new NotificationRules(idList, ifRegister));
        UpdateRuleRequest mUpdateRuleRequest = new UpdateRuleRequest(mSelectedSite.getSessionId(), notificationRules);
        RequestsManager.getInstance().updateMachineRule(mSelectedSite.getSiteUrl(), mUpdateRuleRequest, new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
            @Override
            public void onRequestSucceed(StandardResponse mStandardResponse) {
                if (mStandardResponse.getmError() == null) {
                    PersistenceManager.getInstance().setRegisterForOneMachineOfSelectedSite(idList, ifRegister);
                } else {
                    Toast.makeText(mContext, mStandardResponse.getmError().getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
                // mListener is used without a null check here, so it must be set before any
                // registration toggle.
                mListener.onDepSwitched();
            }

            @Override
            public void onRequestFailed(ErrorObject mErrorObject) {
                // Rebinding restores icons that a tap changed before the request finished.
                notifyDataSetChanged();
                mListener.onDepSwitched();
            }
        });
    }

    /**
     * onItemClicked and onItemLongClicked carry the department and machine; onDepSwitched follows
     * every rule update response; onExpand is called on each bind of an expanded group.
     */
    public interface OnItemEventsListener {
        void onItemClicked(ApiDepartmentResponse departmentResponse, ApiDepartmentsMachineResponse machine);

        void onItemLongClicked(ApiDepartmentResponse departmentResponse, ApiDepartmentsMachineResponse machine);

        void onDepSwitched();

        void onExpand();
    }
}

/*
 * Builds the pages of one department's shift screens and keeps them supplied with data. onStart
 * registers a forever observer on the activity's AllDataViewModel graph data, and onStop must
 * remove it. On each change the observer reloads the department, applies the stored machine filter
 * and rebuilds the per-tag graph fragments, then notifies the pager and the count listener.
 * updateData pushes a new department into the cached child fragments and filters the graphs again
 * to the department's last time window, while machine taps on the all-machines page leave as a
 * local broadcast.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talmero.emerald.R;
import com.talmero.emerald.event.MachineFilterEvent;
import com.talmero.emerald.fragments.DepartmentHourlyGraphFragment;
import com.talmero.emerald.fragments.shift.department.AllMachinesOnShiftFragment;
import com.talmero.emerald.fragments.shift.department.DepartmentShiftReportFragment;
import com.talmero.emerald.fragments.shift.department.GraphDepartmentFragment;
import com.talmero.emerald.fragments.shift.department.ShiftMachinesLogFragment;
import com.talmero.emerald.fragments.shift.department.TopFiveDepartmentFragment;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.requests.DepartmentHourlyUnitsProducedRequest;
import com.talmero.emerald.server.responses.Utils.FilterData;
import com.talmero.emerald.server.responses.graph.Graph;
import com.talmero.emerald.server.responses.graph.GraphApi;
import com.talmero.emerald.server.responses.graph.GraphColor;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.Machine;
import com.talmero.emerald.server.responses.shiftData.Shift;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.Consts;
import com.talmero.emerald.utils.FilterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager for one department's shift screens. createFragment maps positions 0 to 7 to fixed screens,
 * and the first getItemCount() of them (5 or 8) are shown. The pager also forwards machine
 * selection from the all-machines page as a local broadcast.
 */
public class ShiftScreenSlidePager extends FragmentStateAdapter implements AllMachinesOnShiftFragment.AllMachinesOnShiftListener{

    /**
     * Cached between createFragment calls so position 0 reuses one instance and updateData can
     * reach it; allMachinesOnShiftFragment plays the same role for position 5.
     */
    private ShiftMachinesLogFragment mShiftMachinesLogFragment;
    /**
     * Replaced by a new instance on every createFragment call for positions 1 and 4, so updateData
     * reaches only the most recent one.
     */
    private TopFiveDepartmentFragment mTopFiveDepartmentFragment;
    private TopFiveDepartmentFragment mTopFiveStatusFragment;
    private AllMachinesOnShiftFragment allMachinesOnShiftFragment;
    /**
     * Graph fragments matched by their private tag, one per graph parameter: setGraphData adds to
     * the list, setDefaultGraphView empties it, and updateData feeds new data to every entry.
     */
    private List<GraphDepartmentFragment> mGraphDepartmentFragmentList;
    /**
     * Read once when the adapter is built, so getItemCount judges the site that was selected at
     * that time.
     */
    private Site mSite = AccountManager.getInstance().getSelectedSite();
    private onCountChangeListener mListener;
    /**
     * Last non-null current shift of the department; it changes only when new data has a current
     * shift, so an earlier shift stays in use otherwise.
     */
    private Shift mOriginalShift;
    /**
     * The original shift cut to the department's last start/end window by updateData; null means
     * the graphs use the whole original shift.
     */
    private Shift mFilterShift;
    private Department mDepartment;
    private int departmentId;
    private AllDataViewModel allDataViewModel;
    private Observer<GraphApi> graphApiObserver;
    /**
     * True for the first count report after a data refresh; updatePager clears it once a listener
     * has received it.
     */
    private boolean isRefresh = true;
    private Context mContext;
    /**
     * Set by setCurrentPosition and passed back unchanged to the count listener.
     */
    private int mPosition;

    public ShiftScreenSlidePager(@NonNull FragmentManager fm, @NonNull Lifecycle lifecycle, Department department, Integer sliderDepartmentID, FragmentActivity activity) {
        super(fm, lifecycle);
        mDepartment = department;
        departmentId = sliderDepartmentID;
        mGraphDepartmentFragmentList = new ArrayList<>();
        mContext = activity.getApplicationContext();
        allDataViewModel = new ViewModelProvider(activity).get(AllDataViewModel.class);
    }

    /**
     * Positions 0 and 5 reuse one cached fragment and only refresh its department, while every
     * other position builds a new fragment on each call. Position 2 returns an empty Fragment
     * until graph data has set mOriginalShift.
     */
    @Override
    public Fragment createFragment(int position) {
        // Never assigned, so position 3 passes a null name when no KPI translations are stored.
        String KPIName = null;
        switch (position) {
            case 0:
                if(mShiftMachinesLogFragment == null) {
                    mShiftMachinesLogFragment = ShiftMachinesLogFragment.newInstance(mDepartment);
                } else {
                    mShiftMachinesLogFragment.setDepartment(mDepartment);
                }
                return mShiftMachinesLogFragment;
            case 1:
                return setTopFiveDepartment();
            case 2:
                return initDepartmentGraphFrag();
            case 3:
                return getGetUnitsProduced("GetUnitsProducedByStartTime", PersistenceManager.getInstance().getTranslationForKPIS() != null ?
                        PersistenceManager.getInstance().getTranslationForKPIS().getKPIByName(mContext.getResources().getString(R.string.units_produced)) :
                        KPIName);
            case 4:
                return setTopStatusDepartment();
            case 5:
                if(allMachinesOnShiftFragment == null) {
                    allMachinesOnShiftFragment = AllMachinesOnShiftFragment.newInstance(mDepartment, this);
                } else {
                    allMachinesOnShiftFragment.setData(mDepartment);
                }
                // Online machines are looked up by the constructor's department id on every call,
                // not only when the fragment is first made.
                allMachinesOnShiftFragment.setOnlineMachines(allDataViewModel.getOnlineMachines(departmentId));
                return allMachinesOnShiftFragment;
            case 6:
                return getGetUnitsProduced("GET_UNITS_PRODUCED_FOR_PRODUCT_BY_MACHINE", mContext.getResources().getString(R.string.units_produced_for_product_by_machine));
            case 7:
                return getGetUnitsProduced("GET_UNITS_PRODUCED_FOR_PRODUCT_DEPARTMENT", mContext.getResources().getString(R.string.units_produced_for_product_department));
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        // Sites at version 2.1 or later get 8 pages, which adds the all-machines page at position
        // 5 and the units-per-product pages at 6 and 7. Older sites get 5. Any
        // NullPointerException in the lookup, such as an unknown site id, also gives 5.
        try {
            if(!AccountManager.getInstance().getSiteById(mSite.getSiteId()).isVersionSmallerThanVersion(Consts.VERSION_NUMBER_2_1))
                return 8;
            else
                return 5;
        } catch (NullPointerException e) {
            return 5;
        }
    }

    /**
     * Depends on mOriginalShift, which is set only after the first graph data arrives; the request
     * covers that shift's start to end time and every machine id in it.
     */
    private Fragment initDepartmentGraphFrag() {
        if (mOriginalShift != null) {
            DepartmentHourlyUnitsProducedRequest request = new DepartmentHourlyUnitsProducedRequest(
                    AccountManager.getInstance().getSelectedSite().getSessionId(), departmentId, mOriginalShift.getStartTime(),
                    mOriginalShift.getEndTime(), initMachineID(mOriginalShift));
            return DepartmentHourlyGraphFragment.newInstance(request,false);
        }
        return new Fragment();
    }

    /**
     * extract machine Id's from shift
     * @param shift original shift
     * @return ArrayList of machine Id's
     */
    private ArrayList<Integer> initMachineID(Shift shift) {
        // Ids keep the order of shift.getMachines(), and a shift without machines gives an empty
        // list.
        ArrayList<Integer> machineIds = new ArrayList<>();
        for (Machine machine : shift.getMachines()) {
            machineIds.add(machine.getId());
        }
        return machineIds;
    }

    /**
     * Positions 3, 6 and 7 share this report fragment and differ only by the server method name
     * and the title passed in.
     */
    private DepartmentShiftReportFragment getGetUnitsProduced(String method, String fragmentName) {
        return DepartmentShiftReportFragment.newInstance(mDepartment, method, fragmentName);
    }

    /**
     * The true flag builds the top-five department page; setTopStatusDepartment builds the same
     * class with false for the status page.
     */
    private Fragment setTopFiveDepartment() {
        mTopFiveDepartmentFragment = TopFiveDepartmentFragment.newInstance(mDepartment, true);
        return mTopFiveDepartmentFragment;
    }

    private Fragment setTopStatusDepartment() {
        mTopFiveStatusFragment = TopFiveDepartmentFragment.newInstance(mDepartment, false);
        return mTopFiveStatusFragment;
    }

    /**
     * getData must run first so graphApiObserver exists before it is registered. observeForever
     * has no lifecycle owner, so the observer stays active until onStop removes this same
     * instance.
     */
    private void getGraphData() {
        getData();
        allDataViewModel.getLiveGraphData().observeForever(graphApiObserver);
    }

    private void getData() {
        graphApiObserver = new Observer<GraphApi>() {
            @Override
            public void onChanged(@Nullable GraphApi graphApi) {
                // Each non-null update reloads the department from the view model by id, applies
                // the saved machine filter, drops any time-window shift so the graphs use the
                // whole shift, and marks the next count report as a refresh.
                if (graphApi != null) {
                    mDepartment = Department.copyDepartment(allDataViewModel.getShiftDepartment(departmentId));
                    filterDepartmentData();
                    mFilterShift = null;
                    isRefresh = true;
                    setGraphData();
                }
            }
        };
    }

    /**
     * Filters only when a stored filter event exists and all five of its lists are non-null;
     * otherwise the department is left as loaded.
     */
    private void filterDepartmentData() {
        MachineFilterEvent machineFilterEvent = PersistenceManager.getInstance().getMachineFilterEvent();
        if (machineFilterEvent != null && machineFilterEvent.getmFilterDepartments() != null &&
                machineFilterEvent.getmFilterMachineNames() != null && machineFilterEvent.getmJobStatuses() != null &&
                machineFilterEvent.getmFilterStatuses() != null && machineFilterEvent.getFilteredMachinesTypes() != null) {
            filterData(machineFilterEvent);
        }
    }

    private void filterData(MachineFilterEvent event) {
        FilterHelper filterHelper = new FilterHelper(event);
        // Nothing is filtered when no department, machine, status, job status or machine type is
        // chosen and the status, target and end-of-line checks are all off.
        if (FilterHelper.isFilterDepartmentNotSelect(event.getmFilterDepartments()) && filterHelper.isFilterMachineNotSelect() &&
                filterHelper.isFilterStatusNotSelect() && filterHelper.isJobStatusNotSelected() && !event.isStatusChecked() &&
                !event.isTargetChecked() && !event.isEndOfLineChecked() &&
                (event.getFilteredMachinesTypes() == null || event.getFilteredMachinesTypes().size() == 0)) {
            return;
        }
        // The current shift, the reference shift and each shift in the list get their machine list
        // replaced by the filtered one, in place on mDepartment.
        if (mDepartment != null) {
            ArrayList<Shift> shifts = mDepartment.getShifts();
            Shift currentShift = mDepartment.getCurrentShift();
            Shift referenceShift = mDepartment.getReferenceShift();
            if (currentShift != null) {
                currentShift.setMachines(filterHelper.filterListMachine(currentShift.getMachines()));
            }
            if (referenceShift != null) {
                referenceShift.setMachines(filterHelper.filterListMachine(referenceShift.getMachines()));
            }
            if (shifts != null) {
                for (int i = 0; i < shifts.size(); i++) {
                    Shift shift = shifts.get(i);
                    shift.setMachines(filterHelper.filterListMachine(shift.getMachines()));
                }
            }
        }
    }

    /**
     * Graphs come from the current shift, or from mFilterShift when a time window is set. For each
     * graph-parameter tag with at least one matching graph, an existing fragment with that tag
     * gets the new data, otherwise a new one is added. With no parameters the list is emptied, and
     * the pager is notified in every case, even when mDepartment is null.
     */
    private void setGraphData() {
        if (mDepartment != null) {
            if (mDepartment.getCurrentShift() != null) {
                mOriginalShift = mDepartment.getCurrentShift();
            }
            if (mOriginalShift != null) {
                if (mDepartment.getDepartmentGraphParameters() != null && mDepartment.getDepartmentGraphParameters().size() > 0) {
                    for (String tag: mDepartment.getDepartmentGraphParameters()) {
                        ArrayList<Graph> graphs;
                        if (mFilterShift != null) {
                            graphs = FilterData.getGraphByTarget(mFilterShift, tag);
                        } else {
                            graphs = FilterData.getGraphByTarget(mOriginalShift, tag);
                        }
                        // Tags with no graphs are skipped, so a fragment made earlier for such a
                        // tag keeps its old data.
                        if (graphs.size() > 0) {
                            if (isThereFragment(tag)) {
                                getGraphFragment(tag).setData(graphs, allDataViewModel.getGraphColor());
                            } else {
                                addFragments(tag, graphs, allDataViewModel.getGraphColor());
                            }
                        }
                    }
                } else {
                    setDefaultGraphView();
                }
            }
        }
        updatePager();
    }

    /**
     * Returns the first fragment with the tag, or a new fragment when none matches; setGraphData
     * calls this only after isThereFragment has found the tag.
     */
    private GraphDepartmentFragment getGraphFragment(String tag) {
        for (GraphDepartmentFragment fragment : mGraphDepartmentFragmentList) {
            if (fragment.getPrivateTag().equals(tag)) {
                return fragment;
            }
        }
        return new GraphDepartmentFragment();
    }

    private boolean isThereFragment(String tag) {
        if (mGraphDepartmentFragmentList.size() == 0) {
            return false;
        } else {
            for (GraphDepartmentFragment fragment : mGraphDepartmentFragmentList) {
                if (fragment.getPrivateTag().equals(tag)) {
                    return true;
                } 
            }
            return false;
        }
    }
    
    private void setDefaultGraphView() {
        mGraphDepartmentFragmentList.clear();
    }

    /**
     * Adding changes the adapter's data, so the pager is notified; an IllegalStateException from
     * that call is ignored and the list keeps the new fragment.
     */
    private void addFragments(String tag, ArrayList<Graph> graphs, ArrayList<GraphColor> graphColors) {
        mGraphDepartmentFragmentList.add(GraphDepartmentFragment.newInstance(graphs, graphColors, tag));
        try {
            notifyDataSetChanged();
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Notifies the pager, ignoring IllegalStateException and IndexOutOfBoundsException, then
     * reports the page count, the current position and the refresh flag. The flag is cleared only
     * after a listener has received it, so it stays true while no listener is set.
     */
    private void updatePager() {
        try {
            notifyDataSetChanged();
        } catch (IllegalStateException | IndexOutOfBoundsException e) {
        }
        if(mListener!=null) {
            mListener.setCount(getItemCount(), mPosition, isRefresh);
            isRefresh = false;
        }
    }

    /**
     * Pair each call with onStop: every call makes a new observer, and onStop removes only the
     * newest one.
     */
    public void onStart() {
        getGraphData();
    }

    public void onStop() {
        if (allDataViewModel != null) {
            allDataViewModel.getLiveGraphData().removeObserver(graphApiObserver);
        }
    }

    /**
     * A null department is ignored. Otherwise it replaces mDepartment and goes to each cached
     * child fragment made so far. When an original shift and the department's last start and end
     * times exist, the graph fragments get graphs from that window, but only if the view model
     * already holds graph colors.
     */
    public void updateData(Department department) {
        if (department != null) {
            refreshGraphApi(department);
            if(allMachinesOnShiftFragment!=null)
                allMachinesOnShiftFragment.setData(department);
            if(mShiftMachinesLogFragment!=null)
                mShiftMachinesLogFragment.setDepartment(department);
            if(mTopFiveDepartmentFragment!=null)
                mTopFiveDepartmentFragment.setDepartments(department);
            if(mTopFiveStatusFragment!=null)
                mTopFiveStatusFragment.setDepartments(department);
            if (mOriginalShift != null && department.getLastStartTime() != null && department.getLastEndTime() != null) {
                mFilterShift = FilterData.filterItemsOnShiftByTime(department.getLastStartTime(), department.getLastEndTime(), mOriginalShift);
                if (allDataViewModel.getGraphColor() != null && allDataViewModel.getGraphColor().size() > 0) {
                    for (GraphDepartmentFragment fragment : mGraphDepartmentFragmentList) {
                        fragment.setData(FilterData.getGraphByTarget(mFilterShift, fragment.getPrivateTag()), allDataViewModel.getGraphColor());
                    }
                }
            }
        }
    }

    /**
     * mDepartment must already be set whenever the incoming department has no ID.
     */
    private void refreshGraphApi(Department department) {
        // Department ID is null , take the ID from the old department object.
        if (department.getID() == null) {
            department.setID(mDepartment.getID());
        }
        mDepartment = department;
    }

    public void setOnCountChangeListener(onCountChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * isFirstTime receives the pager's refresh flag, which is true on the first report after new
     * graph data.
     */
    public interface onCountChangeListener {
        void setCount(int count, int position, boolean isFirstTime);
    }

    /** =========================== **/
    //    HOST  implement methods    //
    /** =========================== **/

    @Override
    public void onSelectMachine(int deptId ,Machine machine) {
        sendBroadcast(deptId, machine.getId());
    }

    /**
     * Receivers registered with LocalBroadcastManager on the application context must match this
     * action string and both extra keys exactly.
     */
    private void sendBroadcast(int deptId, Integer machineId) {
        Intent intent = new Intent();
        intent.setAction("ACTION_SELECT_MACHINE");
        intent.putExtra("DEPARTMENT_ID_KEY", deptId);
        intent.putExtra("MACHINE_ID_KEY", machineId);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Only stored here; updatePager hands it back to the count listener.
     */
    public void setCurrentPosition(int positionSelected) {
        this.mPosition = positionSelected;
    }
}

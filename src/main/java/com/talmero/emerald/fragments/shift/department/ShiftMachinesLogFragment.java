/*
 * Shows one department's machines as a vertical list, filtered to the department's last chosen
 * time window or, failing that, its current shift, and opens a machine's log view when an item is
 * tapped. A department given to newInstance or setDepartment is filtered at once by filterEvents,
 * and filtered again when the view is created. The adapter is built only after the recycler has
 * been laid out, so a department set before then is only stored and is picked up when the adapter
 * is created.
 */
package com.talmero.emerald.fragments.shift.department;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.adapters.ShiftMachinesLogAdapter;
import com.talmero.emerald.fragments.BaseFragment;
import com.talmero.emerald.fragments.SelectedMachineModeFragment;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.Utils.FilterData;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.Machine;

public class ShiftMachinesLogFragment extends BaseFragment implements ShiftMachinesLogAdapter.OnEventsLogItemClickListener {

    private RecyclerView mRecycler;
    private ShiftMachinesLogAdapter mAdapter;
    private Department mDepartment;
    /**
     * Both window bounds come from the same source and are passed to FilterData for every machine.
     */
    private String mStartTime;
    private String mEndTime;

    public static ShiftMachinesLogFragment newInstance(Department department) {
        ShiftMachinesLogFragment fragment = new ShiftMachinesLogFragment();
        fragment.setDepartment(department);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shift_machines_log, container, false);
        cleanViewParentBeforeCreate(rootView);
        mRecycler = rootView.findViewById(R.id.FSML_recycler);
        filterEvents();
        initRecycler();
        return rootView;
    }

    private void initRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        // The adapter needs the recycler's measured width, so create it after layout
        mRecycler.post(() -> {
            mAdapter = new ShiftMachinesLogAdapter(getContext(), mDepartment, this, mRecycler.getWidth());
            mRecycler.setAdapter(mAdapter);
        });
    }

    public void setDepartment(Department department) {
        // A null department is ignored, so the previous department and its filtered data stay in
        // place.
        if (department != null) {
            mDepartment = department;
            filterEvents();
            // Until the posted adapter creation has run, mAdapter is null and the adapter will
            // later be built from the updated mDepartment instead.
            if (mAdapter != null)
                mAdapter.setMachines(mDepartment);
        }
    }

    private void setTimes() {
        if (mDepartment != null) {
            // The last window is used only when both ends are set. If either is missing, both ends
            // fall back to the current shift, so start and end never come from different sources.
            if (mDepartment.getLastStartTime() != null && mDepartment.getLastEndTime() != null) {
                mStartTime = mDepartment.getLastStartTime();
                mEndTime = mDepartment.getLastEndTime();
            } else {
                mStartTime = mDepartment.getCurrentShift().getStartTime();
                mEndTime = mDepartment.getCurrentShift().getEndTime();
            }
        }
    }

    private void filterEvents() {
        setTimes();
        if (mDepartment != null)
            for (Machine machine : mDepartment.getCurrentShift().getMachines()) {
                FilterData.buildEmptyEventForMachine(machine, mStartTime, mEndTime);
                FilterData.filterEvents(mStartTime, mEndTime, machine.getEvents(), machine.getFilterEvents());
                FilterData.filterReportedEvents(machine, machine.getEvents());
            }
    }

    @Override
    public void onEventItemClick(int index) {

        // The index is the clicked item's position as reported by the adapter. It is passed with
        // the department ID and the persisted site ID to a machine-mode fragment opened in LOG
        // mode.
        SelectedMachineModeFragment fragment = SelectedMachineModeFragment.newInstance(
                mDepartment.getID().intValue(),
                PersistenceManager.getInstance().getSelectedSiteId(),
                index,
                SelectedMachineModeFragment.MachineMode.LOG);

        // Inside MainActivity, navigation goes through its own handler. Otherwise the child
        // transaction runs only while this fragment is still added.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).onFragmentNavigation(fragment, true, false);
        else if (isAdded())
            getChildFragmentManager().beginTransaction().replace(R.id.fragments_container, fragment).commit();
    }

}

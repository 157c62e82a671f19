/*
 * Shows a department's current-shift machines in a four-column grid and forwards clicks on them.
 * An item whose line id is -100 spans a whole row. A tap hands the department id and the tapped
 * machine to the listener given to newInstance. A long press opens SettingsActivity with the
 * department, site and machine ids as string extras. Two local broadcast receivers live from
 * onResume to onStop and toggle the inner pie status or machine selection, or just redraw. setData
 * and setOnlineMachines can run before the view exists; only the department is pushed into an
 * adapter that already exists.
 */
package com.talmero.emerald.fragments.shift.department;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.SettingsActivity;
import com.talmero.emerald.adapters.MachineShiftAdapter;
import com.talmero.emerald.fragments.BaseFragment;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.Machine;
import com.talmero.emerald.utils.broadcast.RefreshCriticalBroadcast;
import com.talmero.emerald.utils.broadcast.ShowInnerShiftBroadcast;

import java.util.ArrayList;

public class AllMachinesOnShiftFragment extends BaseFragment implements MachineShiftAdapter.ItemClickListener, ShowInnerShiftBroadcast.ShowInnerShiftListener, RefreshCriticalBroadcast.RefreshCriticalListener {

    public static final String TAG = AllMachinesOnShiftFragment.class.getSimpleName();


    /**
     * Extra keys read by the activity that onItemLongClick starts.
     */
    private static final String DEPARTMENT_ID = "department_id";
    private static final String MACHINE_ID = "machine_id";
    private static final String SITE_ID = "site_id";

    /**
     * Column count of the grid, and also the span that makes an item fill a whole row.
     */
    private static final int NUMBER_OF_COLUMNS = 4;


    Department mDepartment;
    MachineShiftAdapter adapter;

    private ShowInnerShiftBroadcast showInnerShiftBroadcast = null;
    private RefreshCriticalBroadcast refreshCriticalBroadcast = null;

    /**
     * Handed to the adapter only when onCreateView constructs it, so a later setOnlineMachines
     * does not reach an adapter that already exists.
     */
    private ArrayList<ApiDepartmentsMachineResponse> mOnlineMachines;



    public interface AllMachinesOnShiftListener{
        void onSelectMachine(int departmentId, Machine machine);
    }

    private AllMachinesOnShiftListener mListener;

    /**
     * The listener and department are kept in fields rather than in an arguments Bundle.
     */
    public static AllMachinesOnShiftFragment newInstance(Department department, AllMachinesOnShiftListener listener) {
        AllMachinesOnShiftFragment fragment = new AllMachinesOnShiftFragment();
        fragment.setListener(listener);
        fragment.setData(department);

        return fragment;
    }

    private void setListener(AllMachinesOnShiftListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_machines_on_shif, container, false);
        cleanViewParentBeforeCreate(view);

        RecyclerView machinesGrid = view.findViewById(R.id.FA_t);



        adapter = new MachineShiftAdapter(getActivity(), mDepartment, mOnlineMachines);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), NUMBER_OF_COLUMNS);
        // Each item takes one column, except a machine with line id -100, which takes all four.
        // For example, a header followed by five machines lays out as one full header row, then a
        // row of four, then a row of one. The lookup reads the adapter's department list at the
        // adapter position, so that list and the displayed items must line up index for index.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // line header items (line id -100) take the whole row
                if(adapter != null && adapter.getDepartment() != null && adapter.getDepartment().getCurrentShift() != null &&
                        adapter.getDepartment().getCurrentShift().getMachines() != null &&
                        adapter.getDepartment().getCurrentShift().getMachines().get(position) != null &&
                        adapter.getDepartment().getCurrentShift().getMachines().get(position).getLineID() == -100){
                    return NUMBER_OF_COLUMNS;
                }
                else{
                    return 1;
                }
            }
        });


        machinesGrid.setLayoutManager(gridLayoutManager);
        adapter.setClickListener(this);
        machinesGrid.setAdapter(adapter);

        return view;
    }


    /**
     * Before onCreateView the adapter is null, so only the field is stored and onCreateView builds
     * the adapter from it. Afterwards the new department also goes into the live adapter.
     */
    public void setData(Department department) {
        mDepartment = department;
        if(adapter != null){
            adapter.setData(department);
        }
    }


    /**
     * Reached from the show broadcast through onShow. The receiver is registered only in onResume,
     * which runs after onCreateView has created the adapter.
     */
    public void showInnerShift(boolean show){
        adapter.viewInnerPieStatus(show);
    }


    /**
     * The adapter position indexes the machine list the adapter shows, placeholders included.
     */
    @Override
    public void onItemClick(View view, int position) {
        // The department id comes from mDepartment, but the machine comes from the list the
        // adapter currently holds.
        mListener.onSelectMachine(mDepartment.getID(), adapter.getDepartment().getCurrentShift().getMachines().get(position));
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // With SINGLE_TOP, an instance of SettingsActivity already at the top of the stack
        // receives this intent instead of a new one being created.
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Ids are sent as strings, built by concatenation with an empty string.
        intent.putExtra(DEPARTMENT_ID, "" + mDepartment.getID());
        intent.putExtra(SITE_ID, PersistenceManager.getInstance().getSelectedSiteId() );
        intent.putExtra(MACHINE_ID, adapter.getDepartment().getCurrentShift().getMachines().get(position).getId() + "");

        startActivity(intent);

    }


    @Override
    public void onShow(boolean show) {
        showInnerShift(show);
    }

    @Override
    public void onShowMachineSelection(boolean show) {

        if(adapter != null){
            adapter.viewSelectedMachines(show);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }


    public void setOnlineMachines(ArrayList<ApiDepartmentsMachineResponse> onlineMachines) {
        this.mOnlineMachines = onlineMachines;
    }


    /**
     * The null checks stop a second registration if onResume runs again before onStop. The
     * receivers listen for the "ACTION_SHOW" and "ACTION_REFRESH" actions.
     */
    private void registerReceiver(){

        if(getContext() != null){
            if (showInnerShiftBroadcast == null) {
                showInnerShiftBroadcast = new ShowInnerShiftBroadcast(this);
                LocalBroadcastManager.getInstance(getContext()).registerReceiver(showInnerShiftBroadcast,
                        new IntentFilter("ACTION_SHOW"));
            }

            if (refreshCriticalBroadcast == null){
                refreshCriticalBroadcast = new RefreshCriticalBroadcast(this);
                LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshCriticalBroadcast,
                        new IntentFilter("ACTION_REFRESH"));
            }
        }

    }


    /**
     * Each unregister has its own try, so a failure on the first still lets the second run. A
     * field is nulled only after its unregister succeeds, and a nulled field lets registerReceiver
     * create a fresh receiver on the next resume.
     */
    private void removeBroadcasts(){
        if(getContext() != null){
            try {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(showInnerShiftBroadcast);
                showInnerShiftBroadcast = null;
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            try {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshCriticalBroadcast);
                refreshCriticalBroadcast = null;
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        registerReceiver();

        // Every resume clears machine-selection highlighting before redrawing the grid.
        adapter.viewSelectedMachines(false);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onStop() {
        super.onStop();

        removeBroadcasts();
    }
}

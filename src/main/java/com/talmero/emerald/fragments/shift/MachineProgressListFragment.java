/*
 * Shows the machines of one department as a list or as a four-column grid, first from its
 * arguments and then kept current through EventBus. onAttach requires the host context to
 * implement the navigation listener. onCreate copies the arguments into fields and into the shared
 * machine list. onViewCreated builds the adapter for the display type, applies the starting filter
 * and then registers for events; onDestroyView unregisters. Filter, legend and data events update
 * the adapter in place, and a tapped machine opens the selected-machine screen in shift mode.
 */
package com.talmero.emerald.fragments.shift;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.CircularProgressAdapter;
import com.talmero.emerald.adapters.LinearProgressAdapter;
import com.talmero.emerald.event.MachineDataEvent;
import com.talmero.emerald.event.MachineFilterEvent;
import com.talmero.emerald.event.MachineLegendEvent;
import com.talmero.emerald.fragments.BaseFragment;
import com.talmero.emerald.fragments.SelectedMachineModeFragment;
import com.talmero.emerald.interfaces.OnFragmentNavigationListener;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Both adapters receive this fragment as their listener, so taps from either layout end in
 * onMachineSelected.
 */
public class MachineProgressListFragment extends BaseFragment implements CircularProgressAdapter.ProgressAdapterListener {

    private static final String EXTRA_DISPLAY_TYPE = "EXTRA_DISPLAY_TYPE";
    private static final String EXTRA_DEPARTMENT_ID = "EXTRA_DEPARTMENT_ID";
    private static final String EXTRA_DEPARTMENT_RESPONSE = "EXTRA_DEPARTMENT_RESPONSE";
    private static final String EXTRA_DEPARTMENT_FILTER = "EXTRA_DEPARTMENT_FILTER";
    private static final String EXTRA_DEPARTMENT_LEGEND = "EXTRA_DEPARTMENT_LEGEND";

    private RecyclerView mLineProgressRv;
    private CircularProgressAdapter mCircularProgressAdapter;
    private LinearProgressAdapter mLinearProgressAdapter;

    private ProductionProgressColorDefResponse mLegendColors;
    private MachineFilterEvent mFilter;

    private ApiDepartmentResponse mDepartmentData;
    /**
     * The rows handed to whichever adapter is built; setData refills this same instance instead of
     * replacing it and then notifies that adapter.
     */
    private ArrayList<ApiDepartmentsMachineResponse> list = new ArrayList<>();

    private OnFragmentNavigationListener mCallback;

    private int mDisplayType;       // 0 = List display, 1 = grid display
    private int mDepartmentId;      // needed in order to match for data update

    /**
     * Every input goes into the arguments bundle, so a fragment the system recreates gets the same
     * department, layout, filter and legend.
     */
    public static MachineProgressListFragment newInstance(ApiDepartmentResponse departmentData,
                                                          int displayType, int departmentId, MachineFilterEvent filter, ProductionProgressColorDefResponse legend) {
        MachineProgressListFragment machineProgressListFragment = new MachineProgressListFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_DEPARTMENT_RESPONSE, departmentData);
        bundle.putParcelable(EXTRA_DEPARTMENT_FILTER, filter);
        bundle.putParcelable(EXTRA_DEPARTMENT_LEGEND, legend);
        bundle.putInt(EXTRA_DISPLAY_TYPE, displayType);
        bundle.putInt(EXTRA_DEPARTMENT_ID, departmentId);
        machineProgressListFragment.setArguments(bundle);

        return machineProgressListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host context must implement OnFragmentNavigationListener; if it does not, the
            // fragment fails at attach instead of at its first navigation.
            mCallback = (OnFragmentNavigationListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement OnFragmentNavigationListener interface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key is checked on its own, so a missing value keeps its default: display type 0
        // (list), department id 0, and null data, filter and legend.
        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_DISPLAY_TYPE)) {
                mDisplayType = getArguments().getInt(EXTRA_DISPLAY_TYPE);
            }

            if (getArguments().containsKey(EXTRA_DEPARTMENT_ID)) {
                mDepartmentId = getArguments().getInt(EXTRA_DEPARTMENT_ID);
            }

            if (getArguments().containsKey(EXTRA_DEPARTMENT_RESPONSE)) {
                if (getArguments().getParcelable(EXTRA_DEPARTMENT_RESPONSE) != null) {
                    mDepartmentData = getArguments().getParcelable(EXTRA_DEPARTMENT_RESPONSE);

                    // The rows are copied only into an empty list, so a list that already holds
                    // rows does not get a second copy appended.
                    if (mDepartmentData != null && list.size() == 0) {
                        list.addAll(mDepartmentData.getApiDepartmentsMachineResponses());
                    }
                }
            }

            if(getArguments().containsKey(EXTRA_DEPARTMENT_FILTER)){
                if(getArguments().getParcelable(EXTRA_DEPARTMENT_FILTER) != null){
                    mFilter = getArguments().getParcelable(EXTRA_DEPARTMENT_FILTER);
                }
            }

            if (getArguments().containsKey(EXTRA_DEPARTMENT_LEGEND)) {
                if (getArguments().getParcelable(EXTRA_DEPARTMENT_LEGEND) != null) {
                    mLegendColors = getArguments().getParcelable(EXTRA_DEPARTMENT_LEGEND);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // This matches the registration in onViewCreated, so events only arrive while the view and
        // its adapter exist.
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_machine_progress, container, false);
        cleanViewParentBeforeCreate(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initVars builds the adapter and applies the filter before initView attaches it, and
        // registration comes last, so no event is handled before an adapter exists.
        initVars(view);
        initListener(view);
        initView();

        EventBus.getDefault().register(this);
    }

    private void initListener(View view) {
    }

    private void initView() {
        switch (mDisplayType) {
            case 0: // list
                LinearLayoutManager linearLayoutManager =
                        new LinearLayoutManager(getContext());
                mLineProgressRv.setLayoutManager(linearLayoutManager);
                mLineProgressRv.setAdapter(mLinearProgressAdapter);
                break;
            case 1: // grid
                // The grid has four spans per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                mLineProgressRv.setLayoutManager(gridLayoutManager);
                mLineProgressRv.setAdapter(mCircularProgressAdapter);

                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Positions index the adapter's filtered list. A row whose line id is -100
                        // takes the whole row width, and every other row takes one cell; for
                        // example, one such row followed by eight machines gives one full-width
                        // row and then two rows of four.
                        if (mCircularProgressAdapter != null
                                && mCircularProgressAdapter.getFilteredDepartments() != null
                                && mCircularProgressAdapter.getFilteredDepartments().get(position) != null
                                && mCircularProgressAdapter.getFilteredDepartments().get(position).getLineID() == -100) {
                            return 4;
                        }
                        return 1;
                    }
                });
                break;
        }
    }

    private void initVars(View view) {
        mLineProgressRv = view.findViewById(R.id.MP_rv);

        switch (mDisplayType) {
            case 0: // list
                mLinearProgressAdapter = new LinearProgressAdapter(list, mLegendColors, this);
                break;
            case 1: // grid
                mCircularProgressAdapter = new CircularProgressAdapter(list, mLegendColors, this);
                break;
        }
        // The filter from the arguments goes through the same method that EventBus calls later.
        setFilter(mFilter);
    }

    @Subscribe
    public void setFilter(MachineFilterEvent filterEvent){
        switch (mDisplayType) {
            case 0: // list
                mLinearProgressAdapter.setFilterStatuses(
                        filterEvent.getmFilterMachineNames(),filterEvent.getmJobStatuses(),
                        filterEvent.getmFilterStatuses(),filterEvent.isTargetChecked(),
                        filterEvent.isStatusChecked(),filterEvent.isEndOfLineChecked());
                break;
            case 1: // grid
                mCircularProgressAdapter.setFilterStatuses(
                        filterEvent.getmFilterMachineNames(),filterEvent.getmJobStatuses(),
                        filterEvent.getmFilterStatuses(),filterEvent.isTargetChecked(),
                        filterEvent.isStatusChecked(),filterEvent.isEndOfLineChecked());
                break;
        }
    }

    @Subscribe
    public void onLegendFiltering(MachineLegendEvent machineLegendEvent){
        notifyAdapters();
    }

    @Subscribe
    public void setData(MachineDataEvent machineDataEvent) {
        // Only the first department whose id matches mDepartmentId replaces the rows; when none
        // matches, the list and adapter are left as they were. For example, the fragment for
        // department 7 ignores an event that holds only departments 3 and 5.
        for (ApiDepartmentResponse departmentData : machineDataEvent.getDepartmentResponses()) {
            if (departmentData.getDepartmentId() == mDepartmentId) {
                mDepartmentData = departmentData;
                list.clear();
                list.addAll(mDepartmentData.getApiDepartmentsMachineResponses());
                notifyAdapters();
                break;
            }
        }
    }

    private void notifyAdapters() {
        // Only the adapter for the current display type exists, so only that one is notified.
        switch (mDisplayType) {
            case 0: // list
                mLinearProgressAdapter.notifyDataSetChanged();
                break;
            case 1: // grid
                mCircularProgressAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onMachineSelected(ApiDepartmentsMachineResponse machineData) {
        // The next screen gets this department, the site id from PersistenceManager, the tapped
        // machine's id and the SHIFT mode.
        SelectedMachineModeFragment nextFragment = SelectedMachineModeFragment.newInstance(mDepartmentId,
                PersistenceManager.getInstance().getSelectedSite().getSiteId(), machineData.getMachineId(), SelectedMachineModeFragment.MachineMode.SHIFT);

        // Navigation goes through the host set in onAttach, and the null check skips it when no
        // host is set.
        if (mCallback != null) {
            mCallback.onFragmentNavigation(nextFragment, true, true);
        }
    }
}

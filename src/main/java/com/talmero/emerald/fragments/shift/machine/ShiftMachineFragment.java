/*
 * Shows one department's machines as swipeable pages and reports which machine is in view. After
 * the view is created, getData observes the activity-scoped AllDataViewModel's shift data and
 * picks the department whose ID matches. If that department has machines, it starts observing
 * graph data, and each non-null graph value rebuilds the pager adapter and jumps to the selected
 * machine. The shiftUpdate and graphUpdate flags gate the page count, so positioning does nothing
 * until both sources have reported. A shift change from a machine page goes to the view model
 * through replaceShift, and page changes map the position back to a machine ID for the listener.
 */
package com.talmero.emerald.fragments.shift.machine;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.MachineSlidePagerAdapter;
import com.talmero.emerald.fragments.BaseFragment;
import com.talmero.emerald.fragments.interfaces.onTouchRangeBarListener;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.graph.GraphApi;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.Machine;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.AnalyticsHelper;

import java.util.ArrayList;

public class ShiftMachineFragment extends BaseFragment implements onTouchRangeBarListener, ViewPager.OnPageChangeListener, SingleMachineFragment.ShiftListener {

    /**
     * Machine pages keyed by machine ID, filled by setFragments and read by
     * MachineSlidePager.createFragment.
     */
    private SparseArray<SingleMachineFragment> mFragments;

    private ViewPager2 viewPager;
    private MachineSlidePagerAdapter mPagerAdapter;

    private onMachineSelectedListener mListener;
    private ProgressBar mNoDataProgressBar;
    /**
     * Both must be true before getPageCount reports any pages: shiftUpdate is set when a matching
     * department with machines arrives, and graphUpdate when non-null graph data arrives.
     */
    private boolean shiftUpdate, graphUpdate;

    /**
     * Set when a shift change is requested, and reset when MachineSlidePager rebuilds its pages.
     */
    private boolean mShiftIsChange;
    public static final String TAG = "ShiftMachineFragment";
    /**
     * mMachineId is both the machine to show on open and the last one reported to the listener.
     */
    private int mDepartmentId, mMachineId;

    private Department mDepartmentData;
    private AllDataViewModel allDataViewModel;
    private View mTapCommentLayout;

    public static ShiftMachineFragment newInstance(int departmentId, int machineID) {
        ShiftMachineFragment fragment = new ShiftMachineFragment();
        fragment.setData(departmentId, machineID);
        return fragment;
    }

    public ShiftMachineFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model comes from the activity's provider, so fragments of the same activity
        // share one instance and its data.
        initViewModels();
        mFragments = new SparseArray<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shift_machine, container, false);
        cleanViewParentBeforeCreate(view);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTapComment(view);
        getData();
    }

    private void setTapComment(View view) {
        mTapCommentLayout = view.findViewById(R.id.LTC_tap_layout);

        // The hint shows only while the screen is still marked as first-time; tapping the button
        // hides it and records the screen, so later visits keep it hidden.
        if (PersistenceManager.getInstance().isDisplayedForTheFirstTime(PersistenceManager.Screens.MACHINE_SHIFT)) {
            mTapCommentLayout.setVisibility(View.VISIBLE);
            mTapCommentLayout.findViewById(R.id.LTC_got_it).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTapCommentLayout.setVisibility(View.GONE);
                    PersistenceManager.getInstance().setDisplayedForTheFirstTime(PersistenceManager.Screens.MACHINE_SHIFT);
                }
            });
        } else {
            mTapCommentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null)
            AnalyticsHelper.sendScreen(getActivity(),AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Shift_Machine),TAG);
    }

    private void initViewModels() {
        if (getActivity() != null)
            allDataViewModel = new ViewModelProvider(getActivity()).get(AllDataViewModel.class);
    }

    private void setData(int departmentId, int machineId) {
        mDepartmentId = departmentId;
        mMachineId = machineId;
    }

    private void setFragments() {
        if (mDepartmentData != null) {

            // Each machine is stamped with the current shift's name and ID before its page is
            // made, and the page receives this fragment for both listener arguments.
            for (Machine m : mDepartmentData.getCurrentShift().getMachines()) {
                m.setShiftName(mDepartmentData.getCurrentShift().getName());
                m.setShiftId(mDepartmentData.getCurrentShift().getID());

                // Keying by machine ID means a repeated ID replaces the earlier page.
                mFragments.put(m.getId(), SingleMachineFragment.newInstance(
                        mDepartmentData.getName(),
                        mDepartmentId,
                        mDepartmentData.getCurrentShift().getID(),
                        mDepartmentData.getCurrentShift().getStartTime(),
                        mDepartmentData.getCurrentShift().getEndTime(),
                        mDepartmentData.getCurrentShift().getCurrentTime(),
                        m, this, this));
            }
        }
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.FSM_pager);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The position is used as an index into the current shift's machine list, and
                // mMachineId is updated only while a listener is set.
                if (mListener != null) {
                    mMachineId = mDepartmentData.getCurrentShift().getMachines().get(position).getId();
                    mListener.onSelected(mMachineId);
                }
            }
        });

        mNoDataProgressBar = view.findViewById(R.id.FSM_progress_bar);
    }

    private void setViewPagerAdapter() {
        // A fresh adapter is built from the current department data on each call, then the pager
        // is moved to mMachineId.
        mPagerAdapter = new MachineSlidePagerAdapter(getChildFragmentManager(), getLifecycle(),
                mDepartmentData, this, this);
        viewPager.setAdapter(mPagerAdapter);
        setPositionForMachine();
    }

    public void setPositionForMachine() {
        // Finds the first machine whose ID equals mMachineId and moves there without animation;
        // with machines 12, 7 and 30 and mMachineId 7 it selects page 1. With no pages yet, the
        // loop does not run.
        for (int i = 0; i < getPageCount(); i++) {
            if (mDepartmentData != null && mDepartmentData.getCurrentShift().getMachines().get(i).getId() == mMachineId) {
                try {
                    if (viewPager != null && viewPager.getAdapter() != null)
                        viewPager.setCurrentItem(i, false);
                } catch (IllegalStateException e){
                    // If the pager rejects the move, the method returns and the pager keeps its
                    // current page.
                    return;
                }
                break;
            }
        }
    }

    private void getData() {
        // Observing with the view's lifecycle stops updates once the view is destroyed.
        allDataViewModel.getLiveShiftData().observe(getViewLifecycleOwner(), new Observer<ArrayList<Department>>() {
            @Override
            public void onChanged(ArrayList<Department> departments) {
                if (departments != null) {
                    // When no department matches or the list is null, the previous mDepartmentData
                    // is kept.
                    for (Department department : departments) {
                        if (department.getID() == mDepartmentId) {
                            mDepartmentData = department;
                            break;
                        }
                    }
                }

                // Graph observation starts only once a department with at least one machine is
                // known, and each such shift update calls getLiveGraphData again.
                if (mDepartmentData != null &&
                        mDepartmentData.getCurrentShift().getMachines().size() > 0) {
                    shiftUpdate = true;
                    getLiveGraphData();
                }
            }
        });
    }

    private void getLiveGraphData() {
        allDataViewModel.getLiveGraphData().observe(getViewLifecycleOwner(), new Observer<GraphApi>() {
            @Override
            public void onChanged(GraphApi graphApi) {
                // Null graph values are ignored, so the progress bar stays until real data
                // arrives.
                if (graphApi != null) {
                    graphUpdate = true;
                    mNoDataProgressBar.setVisibility(View.GONE);
                    Log.e("SIZE_MACHINE_FOR_L_D", "instance shiftMachineFrag: " + ShiftMachineFragment.this);
                    setViewPagerAdapter();
                }
            }
        });
    }

    private int getPageCount() {
        // For a shift of 5 machines this returns 5 once both flags are true, and 0 before that.
        if (mDepartmentData != null && shiftUpdate && graphUpdate)
            return mDepartmentData.getCurrentShift().getMachines().size();
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        allDataViewModel.getLiveShiftData().removeObservers(this);
    }

    public void setOnMachineSelectedListener(onMachineSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void enableScrolling(boolean enable) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        // Same mapping as the ViewPager2 callback in initView: the position indexes the current
        // shift's machine list.
        if (mListener != null) {
            mMachineId = mDepartmentData.getCurrentShift().getMachines().get(i).getId();
            mListener.onSelected(mMachineId);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onShiftChangeListener(int id) {
        // Called by a machine page when another shift is picked.
        setShift(id);
    }

    /**
     * Pager adapter that serves the cached pages from mFragments instead of building them here.
     */
    public class MachineSlidePager extends FragmentStateAdapter {

        public MachineSlidePager(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        private void updatePager() {
            // Rebuilds pages only when both data sources have reported, and notifies the pager and
            // repositions only while the fragment is added.
            if (shiftUpdate && graphUpdate) {
                mFragments.clear();
                setFragments();
                mShiftIsChange = false;

                if (isAdded()) {
                    notifyDataSetChanged();
                    setPositionForMachine();
                }
            }
        }

        @Override
        public Fragment createFragment(int position) {
            // Looks up the page by the machine ID at this position; with no pages it returns null.
            if (getPageCount() > 0) {
                return mFragments.get(mDepartmentData.getCurrentShift().getMachines().get(position).getId());
            }

            return null;
        }

        @Override
        public int getItemCount() {
            return getPageCount();
        }
    }

    /**
     * Ignored until department data is known; otherwise it shows the progress bar and asks the
     * view model to replace this department's shift.
     */
    private void setShift(int shiftId) {
        if (mDepartmentData != null) {
            mShiftIsChange = true;
            mNoDataProgressBar.setVisibility(View.VISIBLE);
            allDataViewModel.replaceShift(mDepartmentData.getID(), shiftId);
        }
    }

    /**
     * Callback that receives the ID of the machine whose page is selected.
     */
    public interface onMachineSelectedListener {
        void onSelected(int machineId);
    }
}

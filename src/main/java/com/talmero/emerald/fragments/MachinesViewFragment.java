/*
 * onCreate reads the site, department and starting machine from the arguments. onCreateView builds
 * an empty MachineViewPageAdapter for that site and department and shows a progress view.
 * onViewCreated observes the activity's AllDataViewModel and asks it for the department's
 * machines. Each non-null list is copied into mMachines and handed to the adapter; the pager then
 * moves to mMachineId and the side names are refreshed. onPageSelected keeps mMachineId in step
 * with the page shown, so a later list update keeps the page the user swiped to.
 */
package com.talmero.emerald.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.talmero.emerald.adapters.MachineViewPageAdapter;
import com.talmero.emerald.databinding.FragmentMachinesViewBinding;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.viewModel.AllDataViewModel;

import java.util.ArrayList;

/**
 * The online view of one department's machines: one SingleMachineViewFragment page per machine,
 * opened at the chosen machine. Swiping to another machine reports it to the listener, and the
 * names of the neighbouring machines are shown at the sides.
 */
public class MachinesViewFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    public static final String LOG_TAG = "MachinesViewFragment";

    /**
     * Argument keys read back in onCreate; productId has no key.
     */
    private static final String SITE_ID = "SITE_ID";
    private static final String DEPARTMENT_ID = "DEPARTMENT_ID";
    private static final String MACHINE_ID = "MACHINE_ID";

    private FragmentMachinesViewBinding mBinding;
    private MachineViewPageAdapter mPagerAdapter;
    /**
     * Starts empty, so setSideNames hides both names until the first list arrives.
     */
    private ArrayList<ApiDepartmentsMachineResponse> mMachines = new ArrayList<>();
    private onMachineSelectedListener mListener;
    private String mSiteId;
    private int mDepartmentId;
    /**
     * Holds the machine shown. Arguments, setMachineId and page swipes each update it.
     */
    private int mMachineId;

    public MachinesViewFragment() {
    }

    /**
     * The pages take each machine's product from the online machine list, so productId is not
     * kept here.
     */
    public static MachinesViewFragment newInstance(String siteId, int departmentId, int machineId, int productId) {
        MachinesViewFragment fragment = new MachinesViewFragment();
        Bundle args = new Bundle();
        args.putString(SITE_ID, siteId);
        args.putInt(DEPARTMENT_ID, departmentId);
        args.putInt(MACHINE_ID, machineId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSiteId = getArguments().getString(SITE_ID);
            mDepartmentId = getArguments().getInt(DEPARTMENT_ID);
            mMachineId = getArguments().getInt(MACHINE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMachinesViewBinding.inflate(inflater, container, false);
        View view = mBinding.getRoot();
        cleanViewParentBeforeCreate(view);

        // The adapter starts with no machines; setMachines fills it.
        mPagerAdapter = new MachineViewPageAdapter(getChildFragmentManager(), mSiteId, mDepartmentId);
        mBinding.viewPager.setAdapter(mPagerAdapter);
        mBinding.viewPager.addOnPageChangeListener(this);
        // The progress stays visible until the first non-null machine list.
        mBinding.FMVProgress.setVisibility(View.VISIBLE);
        // Shown in the view just inflated, so it must run after the binding is set.
        setTapComment();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // The activity scope shares this ViewModel, and its LiveData, with the host and other
            // fragments.
            AllDataViewModel allDataViewModel = new ViewModelProvider(getActivity()).get(AllDataViewModel.class);
            allDataViewModel.getOnlineMachineLiveData().observe(getViewLifecycleOwner(), machines -> {
                // null is posted while another department's machines are being replaced.
                if (machines != null) {
                    setMachines(machines);
                }
            });
            // Puts this department's machines in the LiveData; the minute refresh keeps posting
            // them from then on.
            allDataViewModel.getOnlineMachines(mDepartmentId);
        }
    }

    /**
     * The swipe hint shows until the user taps it.
     */
    private void setTapComment() {
        // After the first tap on the hint, later visits find the screen marked and keep the hint
        // hidden.
        if (PersistenceManager.getInstance().isDisplayedForTheFirstTime(PersistenceManager.Screens.MACHINE_ONLINE)) {
            mBinding.LTCGotIt.setVisibility(View.VISIBLE);
            mBinding.LTCGotIt.setOnClickListener(v -> {
                mBinding.LTCGotIt.setVisibility(View.GONE);
                PersistenceManager.getInstance().setDisplayedForTheFirstTime(PersistenceManager.Screens.MACHINE_ONLINE);
            });
        } else {
            mBinding.LTCGotIt.setVisibility(View.GONE);
        }
    }

    private void setMachines(ArrayList<ApiDepartmentsMachineResponse> machines) {
        // The copy keeps mMachines independent of the posted list object.
        mMachines = new ArrayList<>(machines);
        mPagerAdapter.updateDate(mMachines);
        mBinding.FMVProgress.setVisibility(View.GONE);
        // mMachineId follows swipes through onPageSelected, so a refresh keeps the current machine
        // rather than jumping back to the first one chosen.
        setPositionForMachine();
        // This reads the position after setPositionForMachine, which may have just moved the
        // pager.
        setSideNames(mBinding.viewPager.getCurrentItem());
    }

    /**
     * If no machine has mMachineId, the pager stays where it is.
     */
    private void setPositionForMachine() {
        for (int i = 0; i < mMachines.size(); i++) {
            if (mMachines.get(i).getMachineId() == mMachineId) {
                // Moving the ViewPager to another page calls onPageSelected, which reports this
                // machine to the listener.
                mBinding.viewPager.setCurrentItem(i, false);
                break;
            }
        }
    }

    private void setSideNames(int position) {
        // For example, with three machines, position 0 hides the left name and shows machine 1 on
        // the right. Position 2 shows machine 1 on the left and hides the right name. INVISIBLE
        // keeps each name's space in the layout.
        if (position > 0 && position - 1 < mMachines.size()) {
            mBinding.scrollLeftMachineName.setText(mMachines.get(position - 1).getMachineName());
            mBinding.scrollLeftMachineName.setVisibility(View.VISIBLE);
        } else {
            mBinding.scrollLeftMachineName.setVisibility(View.INVISIBLE);
        }
        if (position + 1 < mMachines.size()) {
            mBinding.scrollRightMachineName.setText(mMachines.get(position + 1).getMachineName());
            mBinding.scrollRightMachineName.setVisibility(View.VISIBLE);
        } else {
            mBinding.scrollRightMachineName.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called by the host when this fragment is shown again for another machine.
     */
    public void setMachineId(int machineId) {
        mMachineId = machineId;
        // Before the view exists the id is only stored; setMachines applies it when the list
        // arrives.
        if (mBinding != null) {
            setPositionForMachine();
        }
    }

    public void setOnMachineSelectedListener(onMachineSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A position beyond the adapter's count skips the id lookup, but the side names are still
        // updated.
        if (position < mPagerAdapter.getCount()) {
            mMachineId = mPagerAdapter.getMachineId(position);
            if (mListener != null) {
                mListener.onSelected(mMachineId);
            }
        }
        setSideNames(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Receives the id of each machine the pager moves to.
     */
    public interface onMachineSelectedListener {
        void onSelected(int machineId);
    }
}

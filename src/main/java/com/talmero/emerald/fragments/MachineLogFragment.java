/*
 * Shows, for one department, a swipeable page per machine of the department's current shift, taken
 * from the activity-scoped AllDataViewModel. The department and the starting machine come from the
 * arguments. On each resume the cached shift is read, and a live data observer rebuilds the pager
 * whenever shift data arrives for that department. The pager reopens on the page of the last
 * selected machine, and page changes, task taps and report event taps go to the host through
 * onMachineSelectedListener. A shift change on a page asks the view model to replace the
 * department's shift.
 */
package com.talmero.emerald.fragments;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.talmero.emerald.R;
import com.talmero.emerald.adapters.SlideActualZoomAdapter;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.enums.TaskLevel;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.Machine;
import com.talmero.emerald.server.responses.shiftData.Shift;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.AnalyticsHelper;

import java.util.ArrayList;

public class MachineLogFragment extends BaseFragment
{
    public static final String LOG_TAG = "MachineLogFragment";
    private static final String DEPARTMENT_ID = "DEPARTMENT_ID";
    private static final String MACHINE_ID = "MACHINE_ID";
    /**
     * Machine whose page is selected; updated by the pager and by the adapter's onMachineChanged,
     * and used to restore the page after each rebuild.
     */
    private int mDepartmentId, mMachineId;
    /**
     * Current shift of the department; null until onResume finds cached data or the observer
     * delivers some.
     */
    private Shift mCurrentShift;
    /**
     * Must be set through setOnMachineSelectedListener before the user changes page or taps a task
     * or report event, since those callbacks call it without a check.
     */
    private onMachineSelectedListener mListener;
    private AllDataViewModel allDataViewModel;
    private ProgressBar mProgressBar;

    public MachineLogFragment()
    {

    }

    private void setData(int departmentId, int machineId)
    {
        mDepartmentId = departmentId;
        mMachineId = machineId;
    }
    
    /**
     * The ids go into the arguments, which a fragment that the system recreates gets back.
     */
    public static MachineLogFragment newInstance(int departmentId, int machineId)
    {
        
        MachineLogFragment fragment = new MachineLogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(DEPARTMENT_ID, departmentId);
        arguments.putInt(MACHINE_ID, machineId);
        fragment.setArguments(arguments);
        
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment has no arguments, so it must be made through
        // newInstance.
        setData(requireArguments().getInt(DEPARTMENT_ID), requireArguments().getInt(MACHINE_ID));
        initViewModels();
        // On a new instance no shift is held yet, so this call and setSnackBar return without
        // doing anything; the pager is first built by the observer set up in onResume.
        initSlideActualZooms();
        setSnackBar();
    }

    private void initSlideActualZooms()
    {
        if (mCurrentShift == null)
        {
            return;
        }
        SlideActualZoomAdapter slideActualZoomAdapter = new SlideActualZoomAdapter(getChildFragmentManager(),
                                                                                   mCurrentShift.getMachines(),
                                                                                   mCurrentShift.getStartTime(), mCurrentShift.getEndTime(),
                                                                                   mCurrentShift.getCurrentTime() != null ?
                                                                                   mCurrentShift.getCurrentTime() : mCurrentShift.getEndTime(),
                                                                                   mCurrentShift.getName(),
                                                                                   mCurrentShift.getID(),
                                                                                   mDepartmentId, allDataViewModel.getTechnicianStatus().getValue(),
                                                                                   new SlideActualZoomAdapter.OnSlideActualZoomAdapterListener()
                                                                                   {
                                                                                       @Override public void onMachineChanged(int newMachineId)
                                                                                       {
                                                                                           // Only records the machine; unlike onPageSelected,
                                                                                           // the host is not told.
                                                                                           mMachineId = newMachineId;
                                                                                       }

                                                                                       @Override public void onShiftChange(int shiftId)
                                                                                       {
                                                                                           // Nothing here rebuilds the pager; that happens when
                                                                                           // the observer set up in onResume receives new shift
                                                                                           // data.
                                                                                           setShift(shiftId);
                                                                                       }

                                                                                       @Override
                                                                                       public void onTaskPressed(TaskLevel taskLevel)
                                                                                       {
                                                                                           mListener.onTaskPressed(taskLevel);
                                                                                       }

                                                                                       @Override
                                                                                       public void onReportEventPressed(Machine machine)
                                                                                       {
                                                                                           // The report event carries the id of the shift held
                                                                                           // at the moment of the tap.
                                                                                           mListener.onOpenReportEventFragment(machine,
                                                                                                                               mCurrentShift
                                                                                                                                   .getID());
                                                                                       }
                                                                                   });

        // Before the view exists, the adapter is built but not attached; a later delivery after
        // the view is created attaches one.
        if(getView() != null)
        {
            ViewPager viewPager = getView().findViewById(R.id.FML_view_pager);
            viewPager.setAdapter(slideActualZoomAdapter);
            // The selected machine's page is restored before the new listener is added, so the
            // restore does not go through the new listener.
            viewPager.setCurrentItem(getCurrentItem());
            // One listener at a time: every shift data delivery rebuilds the pager.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {
    
                }
    
                @Override public void onPageSelected(int position)
                {
                    // Reads the machine from the shift held now, which is the one the pager was
                    // last built from.
                    mMachineId = mCurrentShift.getMachines().get(position).getId();
                    mListener.onSelected(mMachineId);
                }
    
                @Override public void onPageScrollStateChanged(int state)
                {
    
                }
            });
        }

    }

    private void setShift(int shiftId)
    {
        allDataViewModel.replaceShift(mDepartmentId, shiftId);
    }

    /**
     * Finds the page of mMachineId by a linear search; with machine ids [7, 12, 30] and mMachineId
     * 12, it returns 1. A missing machine or a null list gives page 0.
     */
    private int getCurrentItem()
    {
        if (mCurrentShift.getMachines() != null)
            for (int i = 0; i < mCurrentShift.getMachines().size(); i++)
            {
                int machineId = mCurrentShift.getMachines().get(i).getId();
                if (machineId == mMachineId)
                {
                    return i;
                }
            }

        return 0;
    }

    private void initViewModels()
    {
        if (getActivity() != null)
        {
            // Scoped to the activity, so this fragment shares the same view model instance with
            // the activity and its other fragments.
            allDataViewModel = ViewModelProviders.of(getActivity()).get(AllDataViewModel.class);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_machine_log, container, false);
        cleanViewParentBeforeCreate(rootView);
        mProgressBar = rootView.findViewById(R.id.FML_progress_bar);
        cleanViewParentBeforeCreate(rootView);

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (getActivity() != null)
        {
            AnalyticsHelper.sendScreen(getActivity(), AnalyticsHelper
                                           .getScreen(AnalyticsHelper.AnalyticsScreens.Machine_Log),
                                       LOG_TAG);
        }

        // The view model is null when there was no activity at onCreate; then no shift data is
        // read or observed.
        if (allDataViewModel != null)
        {
            getCurrentShift();
            getLiveShiftData();
        }
    }

    private void getCurrentShift()
    {
        Department shiftDepartment
            = allDataViewModel.getShiftDepartment(mDepartmentId);
        // The cached shift only fills the field. The pager is built when the observer delivers,
        // which LiveData does at once for a new observer when it already holds a value.
        if (shiftDepartment != null)
        {
            mCurrentShift = shiftDepartment.getCurrentShift();

            for (Machine itm : mCurrentShift.getMachines())
            {
                // Only this path stamps each machine with the shift id.
                itm.setShiftId(mCurrentShift.getID());
            }
            mProgressBar.setVisibility(View.GONE);
        } else
        {
            // With no cached department yet, the spinner stays until the observer finds the
            // department.
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void getLiveShiftData()
    {
        // The observer is tied to this fragment's lifecycle. The one from the last resume is
        // replaced, so only one is ever attached.
        allDataViewModel.getLiveShiftData().removeObservers(this);
        allDataViewModel.getLiveShiftData().observe(this, new Observer<ArrayList<Department>>()
        {
            @Override
            public void onChanged(@Nullable ArrayList<Department> departments)
            {
                if (departments != null)
                {
                    for (Department department : departments)
                    {
                        // Each matching department in the delivery rebuilds the pager; other
                        // departments are ignored.
                        if (department.getID() == mDepartmentId)
                        {
                            mProgressBar.setVisibility(View.GONE);
                            mCurrentShift = department.getCurrentShift();
                            initSlideActualZooms();
                        }
                    }
                }
            }
        });
    }

    private void setSnackBar()
    {
        if (getActivity() != null)
        {
            // Shown only for a shift with more than one machine, and only while the swipe hint has
            // not been acknowledged; the flag is set when the user taps the action, not when the
            // bar is shown.
            if (mCurrentShift != null && mCurrentShift.getMachines() != null
                && mCurrentShift.getMachines().size() > 1 && PersistenceManager.getInstance()
                .isDisplayedForTheFirstTime(PersistenceManager.Screens.ACTUAL_ZOOM))
            {
                final Snackbar snackbar =
                    Snackbar.make(getActivity().findViewById(android.R.id.content),
                                  getString(R.string.swipe_left_to_view_next_machine), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(getString(R.string.got_it), new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        snackbar.dismiss();
                        
                        PersistenceManager.getInstance()
                            .setDisplayedForTheFirstTime(PersistenceManager.Screens.ACTUAL_ZOOM);
                    }
                });
                snackbar.setActionTextColor(getResources().getColor(R.color.tabIndicatorColor));
                snackbar.show();
            }
        }
    }
    
    
    @Override public void onDestroy()
    {
        super.onDestroy();
        allDataViewModel.getLiveShiftData().removeObservers(this);
    }
    
    public void setOnMachineSelectedListener(onMachineSelectedListener listener)
    {
        mListener = listener;
    }
    
    /**
     * Implemented by the host to receive page selections, task taps, and report event requests
     * along with the current shift id.
     */
    public interface onMachineSelectedListener
    {
        void onSelected(int machineId);

        void onTaskPressed(TaskLevel taskLevel);

        void onOpenReportEventFragment(Machine machine, Integer shiftId);
    }
}

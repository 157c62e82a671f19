/*
 * Shows the selected site's departments as shift cards, fed by the activity-scoped
 * AllDataViewModel. Each shift-data emission fills in machine details from a second LiveData,
 * keeps the departments picked in the stored filter, applies the stored machine filters to a copy,
 * and passes the result to ShiftDepartmentsViewHelper, which draws the cards and runs their
 * schedulers. Toolbar clicks expand or collapse all cards, pick a comparison period that is
 * persisted and broadcast, open the legend, task and filter dialogs, and toggle machine-selection
 * mode. The fields originDepartmentsData (as emitted) and departmentsData (filtered) are shared
 * across these paths, and the flag closeAllDepartments is set by filterData and read by setData.
 */
package com.talmero.emerald.fragments.shift.department;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.dialogs.FilterDepartment;
import com.talmero.emerald.dialogs.FilterOnlineMachinesDialog;
import com.talmero.emerald.dialogs.LegendDialog;
import com.talmero.emerald.event.CloseDepartmentsEvent;
import com.talmero.emerald.event.MachineFilterEvent;
import com.talmero.emerald.fragments.BaseFragment;
import com.talmero.emerald.fragments.MachineLogFragment;
import com.talmero.emerald.fragments.SelectedMachineModeFragment;
import com.talmero.emerald.managers.ClosedCardsManager;
import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.enums.TaskLevel;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.Machine;
import com.talmero.emerald.server.responses.shiftData.Shift;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.AnalyticsHelper;
import com.talmero.emerald.utils.FilterHelper;
import com.talmero.emerald.utils.ScreenshotUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for the toolbar views, as the view helper's ExpandCardListener
 * through onExpandChange and registerForNotification, and as the apply listener of the machine
 * filter dialog.
 */
public class ShiftDepartmentsFragment extends BaseFragment implements View.OnClickListener, ShiftDepartmentsViewHelper.ExpandCardListener, FilterOnlineMachinesDialog.OnApplyClickListener {

    public static final String LOG_TAG = "ShiftDepartmentsFragment";

    /**
     * Kept for the fragment's lifetime, so a later onCreateView returns this same inflated tree
     * instead of inflating a new one.
     */
    private View                mView;
    private ImageView           expandBtn, mHideSiftsIndicatorIv, mCompare, mMachineSelectedIndicatorIv, mFilterMark, mFilter;
    private RelativeLayout      mHideSiftsBtn, mMachineSelectedRl;
    private ShiftDepartmentsViewHelper viewHelper;
    /**
     * True when every department card is open. initExpandBtn sets it from ClosedCardsManager's
     * open-card count, switchCollapseAndExpendState flips it, and the expand button's icon is kept
     * in step with it.
     */
    public boolean mIsOpenAllState = false;
    /**
     * Comparison period as set by the dialog's radio buttons: 0 for the nothing button, 1 for the
     * previous-day button and 7 for the previous-week button. It is loaded from PersistenceManager
     * in the constructor and written back by updateComparePeriod.
     */
    private int                 mCompareShift;
    private LegendDialog        mLegendDialog;
    private AllDataViewModel                allDataViewModel;
    /**
     * The filtered list that the cards show. It is rebuilt from
     * Department.copyDepartmentData(originDepartmentsData), so each filter pass starts again from
     * the full list instead of from an earlier result.
     */
    private ArrayList<Department> departmentsData = new ArrayList<>();
    private ArrayList<Department> originDepartmentsData = new ArrayList<>();
    /**
     * Set by filterData when FilterHelper reports that a department was added or removed because
     * of the machine filters. setData then collapses all cards, resets ClosedCardsManager and
     * posts a CloseDepartmentsEvent.
     */
    private boolean             closeAllDepartments;
    private FilterOnlineMachinesDialog mFilterDialog;
    private MachineFilterEvent machineFilterEvent;
    /**
     * Machine-selection mode. It starts from the persisted value, but onResume always forces it to
     * false.
     */
    private boolean             isRegisterNotification = PersistenceManager.getInstance().getDisplaySelectedMachines();
    /**
     * IDs of the machines left in current shifts after the last filterData pass. The list is
     * cleared at the start of each pass and saved into the stored MachineFilterEvent.
     */
    private ArrayList<Integer>  filteredMachinesIDs = new ArrayList<>();
    /**
     * Lets onResume skip the scheduler restart the first time. On that first resume the cards are
     * started by setData when data arrives; on later resumes onResume undoes what onPause stopped.
     */
    private boolean mFragmentAlreadyCreated = false;

    public ShiftDepartmentsFragment (){
        mCompareShift = PersistenceManager.getInstance().getCompareShift();

    }

    public static ShiftDepartmentsFragment newInstance() {
        return new ShiftDepartmentsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view helper is created once per fragment instance and survives view recreation,
        // along with mView. The ViewModel is taken from the activity, so it is shared with the
        // activity's other fragments.
        viewHelper = new ShiftDepartmentsViewHelper();
        if (getActivity() != null) {
            allDataViewModel = new ViewModelProvider(getActivity()).get(AllDataViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only the first creation inflates the layout and wires views and listeners. Later
        // creations redraw the cards from the current filtered list and register the data observer
        // again, because onDestroyView removed it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_site_shift_departments, container, false);
            initViews();
            setListeners();
            setSelectedState();
            setShowState();
            getShiftData();
        }else{
            viewHelper.refreshData(departmentsData, Boolean.TRUE);
            getShiftData();
        }
        cleanViewParentBeforeCreate(mView);
        return mView;
    }

    private void initViews() {
        // The view helper needs the container and scroll view IDs before any refreshData or
        // setData call, so this runs first in initViews.
        viewHelper.init(mView, getActivity(), getChildFragmentManager(), this, R.id.FSSD_departments_container, R.id.FSSD_main_scroll);
        expandBtn = mView.findViewById(R.id.FSSD_expand_btn);
        mHideSiftsIndicatorIv = mView.findViewById(R.id.FSSD_show_shift_iv);
        mHideSiftsIndicatorIv.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
        mHideSiftsBtn = mView.findViewById(R.id.FSSD_show_shift_ly);
        mMachineSelectedRl = mView.findViewById(R.id.FSSD_notification_register_ly);
        mMachineSelectedIndicatorIv = mView.findViewById(R.id.FSSD_notification_register_iv);
        mFilterMark = mView.findViewById(R.id.FSD_mark_filter);
        mFilterMark.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
        mCompare = mView.findViewById(R.id.FSSD_show_shift);
        mFilter = mView.findViewById(R.id.FSD_filter);
    }

    private void setListeners() {
        expandBtn.setOnClickListener(this);
        mView.findViewById(R.id.FSSD_screenshot_img).setOnClickListener(this);
        mView.findViewById(R.id.FSSD_legend).setOnClickListener(this);
        mView.findViewById(R.id.FSD_filter_ly).setOnClickListener(this);
        ImageView taskBtn = mView.findViewById(R.id.FSSD_task_iv);
        // The task button is wired only for sites flagged as a new version; on other sites it is
        // hidden.
        if (PersistenceManager.getInstance().getSelectedSite().isNewVersion()) {
            taskBtn.setOnClickListener(this);
        } else {
            taskBtn.setVisibility(View.GONE);
        }
        // The machine-selection toggle is shown only when NotificationManager allows notifications
        // for the site's version number.
        if (NotificationManager.getInstance().isAllowedNotifications(PersistenceManager.getInstance().getSelectedSite().getmVersionNumber())) {
            mMachineSelectedRl.setOnClickListener(this);
        } else {
            mMachineSelectedRl.setVisibility(View.GONE);
        }
        mHideSiftsBtn.setOnClickListener(this);
    }

    private void setSelectedState(){
        if(isRegisterNotification) {
            mMachineSelectedIndicatorIv.setVisibility(View.VISIBLE);
        }else {
            mMachineSelectedIndicatorIv.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the open-card count with the number of shown departments. For example, 3 of 3 open
     * gives the collapse-all icon and an open-all state of true, while 2 of 3 open gives the
     * expand-all icon and false. Nothing changes for an empty list or a detached fragment.
     */
    private void initExpandBtn() {
        if (departmentsData != null && departmentsData.size() > 0 && getActivity() != null) {
            if (ClosedCardsManager.getInstance().getNumberOfOpenCards() == departmentsData.size()) {
                expandBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_collapse_all));
                mIsOpenAllState = true;
            } else {
                expandBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_all));
                mIsOpenAllState = false;
            }
        }
    }

    /**
     * Broadcasts ACTION_SHOW with the current selection mode. Only when the fragment is attached
     * and visible is the mode also persisted, the broadcast sent and the cards redrawn; otherwise
     * the call has no effect.
     */
    private void sendMachineSelectionBroadcast() {
        Intent intent = new Intent();
        intent.setAction("ACTION_SHOW");
        intent.putExtra("IS_SHOW_MACHINE", true);
        intent.putExtra("IS_SHOW_MACHINE_SELECTION", isRegisterNotification);

        if (getActivity() != null && isVisible()) {
            PersistenceManager.getInstance().setDisplaySelectedMachines(isRegisterNotification);
            LocalBroadcastManager.getInstance(getActivity()
                    .getApplicationContext()).sendBroadcast(intent);
            viewHelper.refreshData(departmentsData, false);
        }
    }

    private void showRefShiftDialog() {
        if (getActivity() != null) {
            final Dialog dialog = new Dialog(getActivity());
            buildDialog(dialog);
            // Radio buttons from the dialog layout
            final RadioButton nothing_btn = dialog.findViewById(R.id.compare_dialog_nothing);
            final RadioButton previous_day_btn = dialog.findViewById(R.id.compare_dialog_previous_day);
            final RadioButton previous_week_btn = dialog.findViewById(R.id.compare_dialog_previous_week);


            // Each radio button stores its period through updateComparePeriod and then closes the
            // dialog.
            nothing_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateComparePeriod(0);
                    dialog.dismiss();
                }
            });
            previous_day_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateComparePeriod(1);
                    dialog.dismiss();
                }
            });
            previous_week_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateComparePeriod(7);
                    dialog.dismiss();
                }
            });

            // Pre-checks the button for the stored period. Any value other than 1 or 7 checks the
            // nothing button.
            switch (mCompareShift) {
                case 0:
                default:
                    nothing_btn.setChecked(true);
                    break;
                case 1:
                    previous_day_btn.setChecked(true);
                    break;
                case 7:
                    previous_week_btn.setChecked(true);
                    break;
            }
            dialog.show();
        }
    }

    /**
     * Makes the dialog full width, dimmed at 0.7 and anchored top-start. Its top offset is the
     * compare button's screen y plus 50, so a button at y 300 places the dialog at 350.
     */
    private void buildDialog(Dialog dialog) {
        dialog.setContentView(R.layout.compare_shift_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.rounded_dialog);
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.TOP | Gravity.START;
            wlp.dimAmount = 0.7f;
            wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

            // Place the dialog just below the compare button
            int[] position = {0, 0};
            mHideSiftsBtn.getLocationOnScreen(position);
            int y = position[1];
            wlp.y = y + 50;

            window.setAttributes(wlp);
        }
    }

    /**
     * Acts only when the period actually changes: it stores the new value, asks the view model to
     * refresh the selected site (new data then arrives through the shift-data observer), and
     * broadcasts and retints the show state. Picking the current period again does nothing.
     */
    private void updateComparePeriod(int comparePeriod) {
        if (mCompareShift != comparePeriod) {
            mCompareShift = comparePeriod;
            PersistenceManager.getInstance().setCompareShift(comparePeriod);
            allDataViewModel.refreshSite(PersistenceManager.getInstance().getSelectedSiteId(), Boolean.TRUE);
            showOrHideInnerShift();
        }
    }

    /**
     * IS_SHOW_KEY is true for any non-zero period, so 7 sends true and 0 sends false. The
     * broadcast needs an attached activity, but the icons are retinted in either case.
     */
    private void showOrHideInnerShift() {
        Intent intent = new Intent();
        intent.setAction("ACTION_SHOW");
        intent.putExtra("IS_SHOW_KEY", getShowState());
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(intent);
        }
        setShowState();
    }

    private boolean getShowState() {
        return mCompareShift != 0;
    }

    private void setShowState() {
        // A period of 0 hides the indicator and greys the compare icon; any other period shows the
        // indicator and tints the icon purple.
        if (mCompareShift == 0) {
            mHideSiftsIndicatorIv.setVisibility(View.GONE);
            mCompare.setColorFilter(getContext().getResources().getColor(R.color.filterGrayColor));
        } else {
            mHideSiftsIndicatorIv.setVisibility(View.VISIBLE);
            mCompare.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
        }
    }

    private void getShiftData() {
        // Seeds the full list from the view model's current value, so the non-refill path in
        // onApplyClick has a list even before the first emission.
        originDepartmentsData = allDataViewModel.getShiftDepartments();
        // The observer's owner is this fragment. Each emission rebuilds
        // departmentsData from the full list: first the department filter, then the stored machine
        // filters, then the cards are redrawn.
        allDataViewModel.getLiveShiftData().removeObservers(this);
        allDataViewModel.getLiveShiftData().observe(this, new Observer<ArrayList<Department>>() {
            @Override
            public void onChanged(ArrayList<Department> departments) {
                if (departments != null) {
                    // The enrichment call registers an observer on the online-department LiveData
                    // that changes the Machine objects of this list when it fires. The copy below
                    // is then taken from the list as it stands at that moment.
                    originDepartmentsData = departments;
                    completeMissingDetailsFromParallelObject(originDepartmentsData);
                    departmentsData.clear();
                    // The filter is re-read from storage on every emission, so both the department
                    // filter and the machine filters use the persisted state rather than the
                    // field's earlier value.
                    machineFilterEvent = PersistenceManager.getInstance().getMachineFilterEvent();
                    departmentsData = filterDepartmentList(Department.copyDepartmentData(originDepartmentsData));
                    setPreviousMachinesFilters(machineFilterEvent);
                    setData();
                    initExpandBtn();
                }
            }
        });
    }

    /**
     * Keeps only departments whose ID matches a checked FilterDepartment. For example, checked IDs
     * 2 and 5 against departments 1, 2 and 3 keep only department 2. With no filter event, no
     * department list, an empty list, or no selection according to FilterHelper, the input list is
     * returned unchanged.
     */
    private ArrayList<Department> filterDepartmentList(ArrayList<Department> departmentList) {
        Log.e("ShiftDepartmentsFragmen", "startFilter: " + System.currentTimeMillis());
        if (machineFilterEvent != null && machineFilterEvent.getmFilterDepartments() != null && machineFilterEvent.getmFilterDepartments().size() != 0
                && !FilterHelper.isFilterDepartmentNotSelect(machineFilterEvent.getmFilterDepartments())) {
            ArrayList<Department> filteredDepartmentList = new ArrayList<>();
            for (Department department : departmentList) {
                if (filterDepartment(department, machineFilterEvent.getmFilterDepartments())) {
                    filteredDepartmentList.add(department);
                }
            }
            return filteredDepartmentList;
        } else {
            return departmentList;
        }
    }

    /**
     * Returns true at the first checked entry whose ID matches. An unchecked entry is ignored even
     * when its ID matches.
     */
    private boolean filterDepartment(Department department, ArrayList<FilterDepartment> filterDepartments) {
        for (FilterDepartment filterDepartment : filterDepartments) {
            if (filterDepartment.isChecked()) {
                if (filterDepartment.getDepartmentId() == department.getID()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Machine filters are applied again only when the name, status and job-status lists are all
     * non-null. Otherwise departmentsData keeps just the department filter and closeAllDepartments
     * keeps its previous value.
     */
    private void setPreviousMachinesFilters(MachineFilterEvent previousFilter) {
        if (previousFilter != null && previousFilter.getmFilterMachineNames() != null && previousFilter.getmFilterStatuses() != null
                && previousFilter.getmJobStatuses() != null) {
            filterData(previousFilter);
        }
    }

    private void setData() {
        // With data, it removes the old cards, switches to the data state, lets the helper filter
        // and redraw, and starts all schedulers. A single department is always opened. With no
        // data it only shows the empty state and leaves the schedulers alone.
        if (departmentsData != null && departmentsData.size() != 0) {
            viewHelper.deleteAllDepartment();
            viewHelper.setDataState();
            viewHelper.filterAllDepartmentData(departmentsData);
            viewHelper.refreshData(departmentsData, false);
            if (departmentsData.size() == 1) expendAllDepartments();
            viewHelper.startAndStopSchedulerForAllDepartment(true);
            // The flag is not cleared here; filterData sets it to false at the start of each pass.
            if (closeAllDepartments) {
                collapseAllDepartments();
                ClosedCardsManager.getInstance().resetCloseAllCard();
                EventBus.getDefault().post(new CloseDepartmentsEvent());
            }
        } else {
            viewHelper.setEmptyState();
        }
    }

    public void collapseAllDepartments() {
        // The isAdded guard is needed because getResources throws when the fragment is not
        // attached. Neither this method nor expendAllDepartments updates mIsOpenAllState; callers
        // or initExpandBtn do that.
        if(isAdded()) {
            viewHelper.departmentChangeVisible(false);
            expandBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_all));

        }
    }

    public void expendAllDepartments() {
        if(isAdded()) {
            viewHelper.departmentChangeVisible(true);
            expandBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_collapse_all));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selection mode is always turned off on resume and persisted as false, overriding the
        // value the field started with.
        isRegisterNotification = false;
        initExpandBtn();
        PersistenceManager.getInstance().setDisplaySelectedMachines(false);
        setSelectedState();
        if (getActivity() != null && isVisible()) {
            AnalyticsHelper.sendScreen(getActivity(), AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Shift_Departments), LOG_TAG);
        }
        // After the first resume, this restarts the schedulers and data state that onPause stopped
        // and emptied.
        if (mFragmentAlreadyCreated) {
            viewHelper.startAndStopSchedulerForAllDepartment(true);
            viewHelper.setDataState();
        } else {
            mFragmentAlreadyCreated = true;
        }
    }

    private void switchCollapseAndExpendState() {
        mIsOpenAllState = !mIsOpenAllState;
        if (mIsOpenAllState) {
            expendAllDepartments();
        } else {
            collapseAllDepartments();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the shift-data observer and stops the schedulers. mView is kept, so the next
        // onCreateView registers the observer again through getShiftData.
        allDataViewModel.getLiveShiftData().removeObservers(this);
        viewHelper.startAndStopSchedulerForAllDepartment(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Empties the view helper and stops the schedulers, then removes every child fragment of
        // the six listed types with a plain commit.
        viewHelper.setEmptyState();
        viewHelper.startAndStopSchedulerForAllDepartment(false);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ShiftMachinesLogFragment ||
                    fragment instanceof TopFiveDepartmentFragment ||
                    fragment instanceof DepartmentShiftReportFragment ||
                    fragment instanceof AllMachinesOnShiftFragment ||
                    fragment instanceof MachineLogFragment ||
                    fragment instanceof SelectedMachineModeFragment) {
                getChildFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FSSD_expand_btn:
                switchCollapseAndExpendState();
                break;
            case R.id.FSSD_show_shift_ly:
                showRefShiftDialog();
                break;
            case R.id.FSSD_screenshot_img:
                ScreenshotUtils.takeScreenshot(getActivity());
                break;
            case R.id.FSSD_legend:
                // The legend dialog is created once and reused. The isAdded check stops a second
                // show while it is already on screen.
                if (mLegendDialog == null) {
                    mLegendDialog = LegendDialog.newInstance();
                }
                if (!mLegendDialog.isAdded())
                    mLegendDialog.show(getChildFragmentManager(), null);
                break;
            case R.id.FSSD_task_iv:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).onTaskPressed(TaskLevel.DEPARTMENT, 0);
                }
                break;
            case R.id.FSD_filter_ly:
                // The filter dialog is created once with this fragment as its apply listener and
                // shown again on each click.
                if (mFilterDialog == null) {
                    mFilterDialog = FilterOnlineMachinesDialog.newInstance(this, getContext(), false);
                }
                mFilterDialog.show(getChildFragmentManager(), null);
                break;
            case R.id.FSSD_notification_register_ly:
                // Turning selection on also opens all cards when they are not all open. Both
                // directions then persist and broadcast the mode through
                // sendMachineSelectionBroadcast, which also needs the fragment to be visible.
                isRegisterNotification = !isRegisterNotification;
                if (isRegisterNotification) {
                    mMachineSelectedIndicatorIv.setVisibility(View.VISIBLE);
                    // if department cards was closed we should open them
                    if (!mIsOpenAllState) {
                        expendAllDepartments();
                    }
                } else {
                    mMachineSelectedIndicatorIv.setVisibility(View.GONE);
                }
                sendMachineSelectionBroadcast();
                break;
        }
    }

    @Override
    public void onExpandChange() {
        // The view helper calls this after a card opens or closes, so the expand icon and
        // mIsOpenAllState follow the open-card count.
        initExpandBtn();
    }

    @Override
    public void registerForNotification(boolean isRegister, Department department) {
        // The topic is the site's original name. Registration covers the department ID as a string
        // and the view model's online machines for that department, and the result is saved to
        // preferences before the selection broadcast.
        String topic = PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName();
        NotificationManager notificationManager = NotificationManager.getInstance();
        notificationManager.registerDepartmentAllTopics(isRegister, topic, department.getID() + "", allDataViewModel.getOnlineMachines(department.getID()));
        notificationManager.saveMapToPrefs();

        sendMachineSelectionBroadcast();
    }

    @Override
    public void onApplyClick(boolean reFill, MachineFilterEvent machineFilterEvent) {
        // With reFill, the event is kept, the data observer is registered again so the cards are
        // rebuilt from the latest full list, and all cards are collapsed and ClosedCardsManager is
        // reset. Without it, the list restarts from a fresh copy of the full list and only the
        // machine filters are applied, not filterDepartmentList, before the cards are redrawn.
        if (reFill) {
            this.machineFilterEvent = machineFilterEvent;
            getShiftData();
            collapseAllDepartments();
            ClosedCardsManager.getInstance().resetCloseAllCard();
        } else {
            departmentsData.clear();
            departmentsData = Department.copyDepartmentData(originDepartmentsData);
            filterData(machineFilterEvent);
            setData();
        }
    }

    private void filterData(MachineFilterEvent machineFilterEvent) {
        closeAllDepartments = false;
        FilterHelper filterHelper = new FilterHelper(machineFilterEvent);
        // When no machine criterion is active, only the filter mark is updated. departmentsData
        // and the stored machine IDs stay as they were.
        if (filterHelper.isFilterMachineNotSelect() && filterHelper.isFilterStatusNotSelect() && filterHelper.isJobStatusNotSelected()
                && !filterHelper.isEndOfLineChecked() && !filterHelper.isStatusChecked() && !filterHelper.isTargetChecked()
                && (filterHelper.getMachineTypes() == null || filterHelper.getMachineTypes().size() == 0)) {
            checkFilterMark(filterHelper);
            return;
        }
        filteredMachinesIDs.clear();
        // An explicit iterator lets departments be removed while the list is being walked.
        for (Iterator<Department> departmentIterator = departmentsData.iterator(); departmentIterator.hasNext(); ) {
            Department department = departmentIterator.next();
            Shift currentShift = department.getCurrentShift();
            Shift referenceShift = department.getReferenceShift();
            if (currentShift != null) {
                // Both shifts are filtered, but only the current shift decides removal. A
                // department whose current shift is left empty is dropped even if its reference
                // shift still has machines, and a department with no current shift is always kept.
                currentShift.setMachines(filterHelper.filterListMachine(currentShift.getMachines()));
            }
            if(referenceShift != null) {
                referenceShift.setMachines(filterHelper.filterListMachine(referenceShift.getMachines()));
            }
            if (currentShift != null && currentShift.getMachines().size() == 0) {
                departmentIterator.remove();
                // FilterHelper reports whether dropping or keeping this department changes its own
                // record. Any true result makes setData collapse all cards.
                if (filterHelper.updateIfDeleteDepartmentBecauseMachines(department.getID())) {
                    closeAllDepartments = true;
                }
            } else {
                if (filterHelper.updateIfAddDepartmentBecauseMachines(department.getID())) {
                    closeAllDepartments = true;
                }
            }
            // Collects IDs from the filtered current shift. A dropped department's shift is empty,
            // so it adds nothing.
            initFilteredMachinesIDs(currentShift, filteredMachinesIDs);
        }
        filterHelper.updateMachineFilterEventInStorage();
        saveFilteredMachinesIDs();
        checkFilterMark(filterHelper);
        Log.e("ShiftDepartmentsFragmen", "endFilter: " + System.currentTimeMillis());

    }

    private void checkFilterMark(FilterHelper filterHelper) {
        // The mark shows and the filter icon turns purple when any criterion is active, including
        // the department filter alone. For example, with only a department checked, the mark is
        // visible even though filterData returned early.
        if (FilterHelper.isFilterDepartmentNotSelect(filterHelper.getFilterDepartment())
                && filterHelper.isFilterMachineNotSelect() && filterHelper.isFilterStatusNotSelect() && filterHelper.isJobStatusNotSelected()
                && !filterHelper.isEndOfLineChecked() && !filterHelper.isStatusChecked() && !filterHelper.isTargetChecked()
                && (filterHelper.getMachineTypes() == null || filterHelper.getMachineTypes().size() <= 0)) {
            mFilterMark.setVisibility(View.GONE);
            if (getContext() != null) {
                mFilter.setColorFilter(getContext().getResources().getColor(R.color.filterGrayColor));
            }
        } else {
            mFilterMark.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                mFilter.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
            }
        }
    }

    /**
     * For each department, finds the response with the same department ID and merges its machine
     * details into the current and reference shifts. The Machine objects in liveShiftData are
     * changed in place. The scan over responses stops after a match only when a reference shift
     * exists.
     */
    private void completeMissingDetailsFromParallelObject(ArrayList<Department> liveShiftData) {
        allDataViewModel.getOnlineDepartmentLiveData().removeObservers(this);
        allDataViewModel.getOnlineDepartmentLiveData().observe(this, new Observer<ArrayList<ApiDepartmentResponse>>() {
            @Override
            public void onChanged(ArrayList<ApiDepartmentResponse> apiDepartmentRespons) {
                if (apiDepartmentRespons != null) {
                    for (Department department : liveShiftData) {
                        Shift currentShift = department.getCurrentShift();
                        Shift referenceShift = department.getReferenceShift();
                        for (ApiDepartmentResponse departmentResponse : apiDepartmentRespons) {
                            if (departmentResponse.getDepartmentId() == department.getID()) {
                                if (currentShift != null) {
                                    currentShift.setMachines(completeMissingDetails(currentShift.getMachines(), departmentResponse.getApiDepartmentsMachineResponses()));
                                }
                                if (referenceShift != null) {
                                    referenceShift.setMachines(completeMissingDetails(referenceShift.getMachines(), departmentResponse.getApiDepartmentsMachineResponses()));
                                    break;
                                }
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * For each machine, the first response with the same machine ID supplies the job definition
     * ID, units produced OK, units target, production-mode warning and end-of-line flag. Machines
     * without a match keep their values, and the same list is returned.
     */
    private ArrayList<Machine> completeMissingDetails(ArrayList<Machine> machines, ArrayList<ApiDepartmentsMachineResponse> apiDepartmentsMachineResponses) {
                for (Machine machine : machines) {
                    for (ApiDepartmentsMachineResponse machineResponse : apiDepartmentsMachineResponses) {
                        if (machine.getId() == machineResponse.getMachineId()) {
                            machine.setJobDefID(machineResponse.getJobDefID());
                            machine.setUnitsProducedOK(machineResponse.getUnitsProducedOK());
                            machine.setUnitsTarget(machineResponse.getUnitsTarget());
                            machine.setProductionModeWarning(machineResponse.isProductionModeWarning());
                            machine.setEndOfLine(machineResponse.isEndOfLine());
                            break;
                        }
                    }
                }
        return machines;
    }

    private void saveFilteredMachinesIDs() {
        // Updates the stored filter event, or a new one built from empty lists and false flags
        // when none is stored, with the IDs from the last pass, then stores it again.
        MachineFilterEvent machineFilterEvent = PersistenceManager.getInstance().getMachineFilterEvent();
        if (machineFilterEvent == null) {
            machineFilterEvent = new MachineFilterEvent(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), false, false, false, new ArrayList<>());
        }
        machineFilterEvent.setFilteredMachinesIDs(filteredMachinesIDs);
        PersistenceManager.getInstance().setMachineFilterEvent(machineFilterEvent);
    }

    /**
     * Appends the IDs of the shift's machines; a null shift or a null or empty machine list adds
     * nothing.
     */
    private void initFilteredMachinesIDs(Shift currentShift, ArrayList<Integer> filteredMachinesIDs) {
        if (currentShift != null) {
            ArrayList<Machine> machines = currentShift.getMachines();
            if (machines != null && machines.size() > 0) {
                for (Machine machine : currentShift.getMachines()) {
                    filteredMachinesIDs.add(machine.getId());
                }
            }
        }
    }
}

/*
 * Shows one site's departments as an expandable list of machines and keeps that list in step with
 * shared online data, saved filters and the user's expand, sort and notification choices.
 * Department lists come from an activity-scoped AllDataViewModel: onResume reads the current list
 * and then observes its LiveData, which switches the screen between a fetching note, an empty note
 * and the adapter. Expand and collapse go through one counter and one flag that every group click,
 * bulk action and data change must keep in step, because the header button reads the flag to
 * choose its next action. EventBus is registered in onCreate and unregistered in onDestroy, so
 * close-all events can arrive whenever the fragment exists, with or without a view.
 */
package com.talmero.emerald.fragments.online;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.talmero.emerald.R;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.activities.SettingsActivity;
import com.talmero.emerald.adapters.DepartmentsListAdapter;
import com.talmero.emerald.dialogs.FilterOnlineMachinesDialog;
import com.talmero.emerald.dialogs.LegendDialog;
import com.talmero.emerald.dialogs.SortOnlineMachinesDialog;
import com.talmero.emerald.event.CloseDepartmentsEvent;
import com.talmero.emerald.event.MachineFilterEvent;
import com.talmero.emerald.fragments.BaseFragment;
import com.talmero.emerald.fragments.SelectedMachineModeFragment;
import com.talmero.emerald.interfaces.OnFragmentNavigationListener;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.ClosedCardsManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.managers.VersionManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.enums.TaskLevel;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.AnalyticsHelper;
import com.talmero.emerald.utils.Consts;
import com.talmero.emerald.utils.FilterHelper;
import com.talmero.emerald.utils.ScreenshotUtils;
import com.talmero.emerald.views.EmeraldFloatingGroupExpandableListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SiteDepartmentsFragment extends BaseFragment implements View.OnClickListener, FilterOnlineMachinesDialog.OnApplyClickListener, SortOnlineMachinesDialog.OnSortSelectListener {

    public static final String LOG_TAG = "SiteDepartmentsFragment";
    private static final String SITE_ID = "site_id";
    private static final String DEPARTMENT_ID = "department_id";
    private static final String MACHINE_ID = "machine_id";
    private AllDataViewModel allDataViewModel;
    private String mSiteId;
    private ArrayList<ApiDepartmentResponse> departmentsData;
    private EmeraldFloatingGroupExpandableListView mDepartmentsList;
    private DepartmentsListAdapter mDepartmentsListAdapter;
    private ImageView mExpendBtn;
    private ImageView mNotification;
    private ImageView mFilter;
    private ImageView mFilterMark;
    private ImageView mSort;
    private ImageView mSortMark;
    private OnFragmentNavigationListener mCallback;
    private View mView;
    private FrameLayout mNoDataLayout;
    private TextView mNoDataText;
    private View mTapCommentLayout;
    private ProgressBar mProgress;
    private FilterOnlineMachinesDialog mFilterDialog;
    private SortOnlineMachinesDialog mSortDialog;
    private LegendDialog mLegendDialog;
    private MachineFilterEvent mMachineFilterEvent;
    /**
     * isFirstExpand lets the first-use tap hint be checked only once per fragment instance.
     * isRegisterNotification mirrors the bell icon and is forced back to false in onPause.
     */
    private boolean isFirstExpand = true, isRegisterNotification = false;

    //flag that indicate onclick expand or collapse all.
    public boolean mIsCollapseAllState = false;

    //flag that indicate the number of opened group,
    public int mNumOfOpenedGroups = 0;
    /**
     * Set by the close-all event and consumed by filterData, so the next filter run first
     * collapses every group and resets the closed-card records.
     */
    private boolean changeInDepartmentsBecauseMachines;
    private ImageView mTaskIv;
    private RelativeLayout mFilterLy;

    /**
     * The site id travels in the arguments bundle, so onCreate can read it back after the system
     * re-creates the fragment.
     */
    public static SiteDepartmentsFragment newInstance(String siteId) {
        SiteDepartmentsFragment fragment = new SiteDepartmentsFragment();
        Bundle args = new Bundle();
        args.putString(SITE_ID, siteId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSiteId = getArguments().getString(SITE_ID);
            // Scoping the ViewModel to the activity makes its department data shared with other
            // fragments of the same activity instead of being loaded again here.
            if (getActivity() != null)
                allDataViewModel = new ViewModelProvider(getActivity()).get(AllDataViewModel.class);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // mView outlives a single view creation: setup below runs only on the first inflate, and
        // later calls hand back the same view tree.
        cleanViewParentBeforeCreate(mView);
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_site_departments, container, false);
            findViews();
            setListeners();
            updateViews();
            // Display of selected machines is switched off before the list and adapter are built,
            // and onPause switches it off again.
            PersistenceManager.getInstance().setDisplaySelectedMachines(false);
            setDepartmentList();
            setDepartmentListAdapter();
        }
        // Runs on every view creation, not only the first, so a deep link delivered later in the
        // activity's intent is still handled.
        checkIntentForDeepLink();
        return mView;
    }

    private void setPreviousFilters() {
        // The event is stored even when incomplete, because updateFilterMark reads
        // mMachineFilterEvent on its own; filters are only reapplied when all four lists are
        // non-null.
        mMachineFilterEvent = PersistenceManager.getInstance().getMachineFilterEvent();

        if (mMachineFilterEvent != null && mMachineFilterEvent.getmFilterDepartments() != null && mMachineFilterEvent.getmFilterMachineNames() != null && mMachineFilterEvent.getmFilterStatuses() != null && mMachineFilterEvent.getmJobStatuses() != null) {
            filterData(mMachineFilterEvent);
        }
    }

    private void setDepartmentListAdapter() {

        // One adapter instance is kept for the fragment's lifetime; calling this method again only
        // re-attaches the item listener and wraps the same adapter.
        if (mDepartmentsListAdapter == null) {
            mDepartmentsListAdapter = new DepartmentsListAdapter(getActivity());
        }

        WrapperExpandableListAdapter wrapperExpandableListAdapter = new WrapperExpandableListAdapter(mDepartmentsListAdapter);

        mDepartmentsListAdapter.setOnItemEventsListener(new DepartmentsListAdapter.OnItemEventsListener() {
            @Override
            public void onItemClicked(ApiDepartmentResponse department, ApiDepartmentsMachineResponse machine) {
                // A tap opens the machine in online mode, pushed through the host's navigation
                // callback; if the fragment is detached, mCallback is null and the tap does
                // nothing.
                SelectedMachineModeFragment fragment = SelectedMachineModeFragment.newInstance(mSiteId, department, machine, SelectedMachineModeFragment.MachineMode.ONLINE);
                if (mCallback != null) {
                    mCallback.onFragmentNavigation(fragment, true, false);
                }
            }

            @Override
            public void onItemLongClicked(ApiDepartmentResponse department, ApiDepartmentsMachineResponse machine) {
                openSettingsActivity(department, machine);
            }

            @Override
            public void onExpand() {
                // The first-use hint is checked on the first expand only, because later expands
                // would call setTapComment again for no change.
                if (isFirstExpand) {
                    setTapComment();
                    isFirstExpand = false;
                }
            }

            @Override
            public void onDepSwitched() {
                registerForNotification();
            }
        });


        // The list adapter is set only once; later calls leave the current wrapper in place on the
        // list.
        if (mDepartmentsList.getAdapter() == null) {
            mDepartmentsList.setAdapter(wrapperExpandableListAdapter);
        }
    }

    @Subscribe
    public void closeAllDepartmentsEvent(CloseDepartmentsEvent event) {
        // Closed-card records are reset before the collapse, and the flag makes the next
        // filterData call collapse and reset again.
        ClosedCardsManager.getInstance().resetCloseAllCard();
        closeAllDepartments();
        changeInDepartmentsBecauseMachines = true;
    }

    private void openSettingsActivity(ApiDepartmentResponse department, ApiDepartmentsMachineResponse machine) {
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Concatenation with "" turns each id into a String extra, so a null mSiteId arrives as
        // the text "null".
        intent.putExtra(DEPARTMENT_ID, "" + department.getDepartmentId());
        intent.putExtra(SITE_ID, "" + mSiteId);
        intent.putExtra(MACHINE_ID, "" + machine.getMachineId());
        startActivity(intent);
    }

    private void setDepartmentList() {
        mNumOfOpenedGroups = 0;
        // Removing the group indicator and using a transparent selector leaves the adapter's own
        // rows to draw group state and pressed feedback.
        mDepartmentsList.setGroupIndicator(null);
        mDepartmentsList.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mDepartmentsList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // The listener runs before the list toggles the group, so a group that is not yet
                // expanded is about to open and the counter goes up. Returning false lets the list
                // carry on with its own expand or collapse.
                if (!parent.isGroupExpanded(groupPosition)) {
                    mNumOfOpenedGroups++;
                } else mNumOfOpenedGroups--;
                fixCollapseStatus();
                return false;
            }
        });
    }

    /**
     * Sets the flag to the opposite of the wanted value because switchCollapseAndExpendState flips
     * it. Example: 3 groups, all 3 open, gives false then true, so the button shows collapse-all
     * and its next tap collapses. With 2 of 3 open the flag ends false and the next tap expands
     * everything.
     */
    private void fixCollapseStatus() {
        if (departmentsData != null && departmentsData.size() > 0 && mNumOfOpenedGroups == mDepartmentsListAdapter.getGroupCount()) {
            mIsCollapseAllState = false;
            switchCollapseAndExpendState();
        } else {
            mIsCollapseAllState = true;
            switchCollapseAndExpendState();
        }
    }

    private void setListeners() {
        mView.findViewById(R.id.FSD_sort_ly).setOnClickListener(this);
        mView.findViewById(R.id.FSD_legend).setOnClickListener(this);
        mNotification.setOnClickListener(this);
        mFilterLy.setOnClickListener(this);
        mView.findViewById(R.id.FSD_screenshot_img).setOnClickListener(this);
        mExpendBtn.setOnClickListener(this);
        // The task button is wired only for sites that report the new version; on other sites it
        // is hidden so it cannot be tapped.
        if (PersistenceManager.getInstance().getSelectedSite().isNewVersion()) {
            mTaskIv.setOnClickListener(this);
        } else {
            mTaskIv.setVisibility(View.GONE);
        }
    }

    private void findViews() {

        mNotification = mView.findViewById(R.id.FSD_notification_register);
        mTaskIv = mView.findViewById(R.id.FSD_task_iv);
        mFilterMark = mView.findViewById(R.id.FSD_mark_filter);
        // Both mark icons are tinted purple here once; their visibility later shows whether a
        // filter or sort is active.
        mFilterMark.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
        mFilter = mView.findViewById(R.id.FSD_filter);
        mFilterLy = mView.findViewById(R.id.FSD_filter_ly);
        mSort = mView.findViewById(R.id.FSD_sort);
        mSortMark = mView.findViewById(R.id.FSD_mark_sort);
        mSortMark.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
        mExpendBtn = mView.findViewById(R.id.FSD_expand_btn);
        mNoDataLayout = mView.findViewById(R.id.no_data_layout);
        mTapCommentLayout = mView.findViewById(R.id.LTC_tap_layout);
        mNoDataText = mView.findViewById(R.id.no_data_text);
        mProgress = mView.findViewById(R.id.LFD_progress);
        mDepartmentsList = mView.findViewById(R.id.departments_list);
        // The legend button is hidden when the site is not known to AccountManager or is older
        // than Consts.VERSION_NUMBER_CHECK.
        Site site = AccountManager.getInstance().getSiteById(mSiteId);
        if (site == null || site.isVersionSmallerThanVersion(Consts.VERSION_NUMBER_CHECK)) {
            mView.findViewById(R.id.FSD_legend).setVisibility(View.GONE);

        }
    }

    private void checkIntentForDeepLink() {
        // The deep link is read from the host activity's intent extras, not from this fragment's
        // arguments.
        if (getActivity() != null && getActivity().getIntent().getBooleanExtra("INTENT_GO_TO_MACHINE", false)) {
            Intent intent = getActivity().getIntent();
            String departmentId = intent.getStringExtra("INTENT_GO_TO_MACHINE_DEPARTMENT_ID");
            String machineId = intent.getStringExtra("INTENT_GO_TO_MACHINE_MACHINE_ID");
            String siteId = intent.getStringExtra("INTENT_GO_TO_MACHINE_SITE_ID");
            ApiDepartmentResponse department = new ApiDepartmentResponse();
            ApiDepartmentsMachineResponse machine = new ApiDepartmentsMachineResponse();
            // Only acts once departments for the linked site are loaded; until then the intent is
            // left as is, so a later view creation can try again.
            if (allDataViewModel.getDepartments(siteId) != null && allDataViewModel.getDepartments(siteId).size() > 0) {
                for (ApiDepartmentResponse department1 : allDataViewModel.getDepartments(siteId)) {
                    // Ids are matched as strings; if nothing matches, the newly created empty
                    // department and machine objects are passed on as they are.
                    if (departmentId.equals(department1.getDepartmentId() + "")) {
                        department = department1;
                        break;
                    }
                }

                if (department.getApiDepartmentsMachineResponses() != null) {
                    for (ApiDepartmentsMachineResponse machine1 : department.getApiDepartmentsMachineResponses()) {
                        if (machineId.equals(machine1.getMachineId() + "")) {
                            machine = machine1;
                            break;
                        }
                    }
                }
                SelectedMachineModeFragment fragment = SelectedMachineModeFragment.newInstance(mSiteId, department, machine, SelectedMachineModeFragment.MachineMode.ONLINE);
                if (mCallback != null) {
                    mCallback.onFragmentNavigation(fragment, true, false);
                }
                // Replacing the activity intent with an empty one consumes the deep link, so
                // returning to this screen does not open the same machine again.
                getActivity().setIntent(new Intent());
            }
        }
    }

    private void registerForNotification() {
        // Called when the adapter reports a department switch; it only redraws the rows, and no
        // state is changed here.
        mDepartmentsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.FSD_expand_btn:
                // mIsCollapseAllState true means every group is open, so the button collapses;
                // false means at least one is closed, so it expands all.
                if (mIsCollapseAllState) {
                    closeAllDepartments();
                } else {
                    openAllDepartments();
                }
                break;
            case R.id.FSD_filter_ly:
                mFilterDialog = FilterOnlineMachinesDialog.newInstance(this, getContext(), true);
                if (!mFilterDialog.isAdded()) {
                    mFilterDialog.show(getChildFragmentManager(), null);
                }
                break;
            case R.id.FSD_legend:
                if (mLegendDialog == null) {
                    mLegendDialog = LegendDialog.newInstance();
                }
                if (getChildFragmentManager() != null && !mLegendDialog.isAdded())
                    mLegendDialog.show(getChildFragmentManager(), null);
                break;
            case R.id.FSD_notification_register:
                // Turning the bell on also expands every group when they are not all open yet, so
                // rows for all machines are shown; turning it off leaves the groups as they are.
                isRegisterNotification = !isRegisterNotification;
                if (isRegisterNotification) {
                    ((ImageView) v).setImageDrawable(getResources().getDrawable(R.drawable.ic_notifications_blue));
                    if (!mIsCollapseAllState) {
                        openAllDepartments();
                    }
                } else {
                    ((ImageView) v).setImageDrawable(getResources().getDrawable(R.drawable.ic_notifications_empty));
                }
                // The adapter gets the new flag and is redrawn at once so every visible row shows
                // the changed notification state.
                mDepartmentsListAdapter.registerMachineNotification(isRegisterNotification);
                mDepartmentsListAdapter.notifyDataSetChanged();
                break;
            case R.id.FSD_screenshot_img:
                ScreenshotUtils.takeScreenshot(getActivity());
                break;
            case R.id.FSD_sort_ly:
                if (mSortDialog == null) {
                    mSortDialog = SortOnlineMachinesDialog.newInstance(this);
                }
                if (getChildFragmentManager() != null && !mSortDialog.isAdded()) {
                    mSortDialog.show(getChildFragmentManager(), null);
                }
                break;
            case R.id.FSD_task_iv:
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).onTaskPressed(TaskLevel.DEPARTMENT, 0);
                break;
        }
    }

    public void closeAllDepartments() {
        // While notification registration is on, groups stay open: this returns before anything
        // collapses and leaves the counter and button untouched.
        if (isRegisterNotification)
            return;

        int groupCount = mDepartmentsListAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            mDepartmentsList.collapseGroup(i);
        }
        // The counter is reset and the button flipped directly instead of running
        // fixCollapseStatus, so callers expect the flag to have been true beforehand.
        mNumOfOpenedGroups = 0;
        switchCollapseAndExpendState();
    }

    public void openAllDepartments() {
        int groupCount = mDepartmentsListAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            mDepartmentsList.expandGroup(i);
        }
        // Like closeAllDepartments, this flips the flag rather than setting it, so it matches the
        // button only when the flag was false before the call.
        mNumOfOpenedGroups = groupCount;
        switchCollapseAndExpendState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Saved filters are restored before data is read, so the adapter already has the filter
        // when the observer delivers departments.
        setPreviousFilters();

        if (allDataViewModel != null) {
            // Current departments are read synchronously to restore group expansion now, without
            // waiting for the LiveData callback.
            departmentsData = allDataViewModel.getDepartments(mSiteId);

            getOnlineDepartmentData();
            setExpandOrCollapseViews(departmentsData);
        }
        if (getActivity() != null)
            AnalyticsHelper.sendScreen(this.getActivity(), AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Online_Departments), LOG_TAG);

        checkFilterMark();
    }

    private void checkFilterMark() {
        if (mDepartmentsListAdapter == null)
            return;
// in case filter was found to be on on eol panel.
        if (mDepartmentsListAdapter.isEndOfLineChecked() != PersistenceManager.getInstance().isEndOfLineSelected())
            setDepartmentListAdapter();
        updateFilterMark();
    }

    private void updateFilterMark() {
        FilterHelper filterHelper = new FilterHelper(mMachineFilterEvent);
        // The mark and purple tint appear when any criterion is active: departments, machine
        // names, statuses or job statuses selected, the status, target or end-of-line checks on,
        // or at least one machine type. A null event always gives the gray, unmarked state.
        if (mMachineFilterEvent != null &&
                (!FilterHelper.isFilterDepartmentNotSelect(mMachineFilterEvent.getmFilterDepartments()) ||
                        !filterHelper.isFilterMachineNotSelect() ||
                        !filterHelper.isFilterStatusNotSelect() ||
                        !filterHelper.isJobStatusNotSelected() ||
                        mMachineFilterEvent.isStatusChecked() ||
                        mMachineFilterEvent.isTargetChecked() ||
                        mMachineFilterEvent.isEndOfLineChecked() ||
                        (filterHelper.getMachineTypes() != null && filterHelper.getMachineTypes().size() > 0))) {
            mFilterMark.setVisibility(View.VISIBLE);
            mFilter.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
        } else {
            mFilterMark.setVisibility(View.GONE);
            mFilter.setColorFilter(getContext().getResources().getColor(R.color.filterGrayColor));
        }
    }

    private void setExpandOrCollapseViews(ArrayList<ApiDepartmentResponse> aDepartmentsData) {
        // A null or empty list leaves the counter and button as they were.
        if (aDepartmentsData != null && aDepartmentsData.size() > 0) {
            mNumOfOpenedGroups = 0;
            for (int i = 0; i < aDepartmentsData.size(); i++) {
                // Groups whose department id ClosedCardsManager reports through isCardClose are
                // expanded and counted; every other group is collapsed. With departments A, B, C
                // and only B reported, the counter ends at 1 and fixCollapseStatus leaves the
                // button on expand-all.
                if (ClosedCardsManager.getInstance().isCardClose(aDepartmentsData.get(i).getDepartmentId())) {
                    mDepartmentsList.expandGroup(i);
                    mNumOfOpenedGroups++;
                } else {
                    mDepartmentsList.collapseGroup(i);
                }
            }

            fixCollapseStatus();
        }
    }

    /**
     * listen to the online department data
     */
    private void getOnlineDepartmentData() {
        // Existing observers are removed first because onResume and a filter reset both call this,
        // and each call would otherwise add one more observer.
        allDataViewModel.getOnlineDepartmentLiveData().removeObservers(this);
        allDataViewModel.getOnlineDepartmentLiveData().observe(this, new Observer<ArrayList<ApiDepartmentResponse>>() {
            @Override
            public void onChanged(ArrayList<ApiDepartmentResponse> aDepartmentResponses) {

                // Null means data has not arrived yet, so the fetching note is shown.
                if (aDepartmentResponses == null) {
                    setEmptyState(true);
                } else if (aDepartmentResponses.size() == 0) {
                    // Manager has no departments.
                    if (UserPermissionManager.getInstance().getDepartmentPermissions() != null
                            && UserPermissionManager.getInstance().getDepartmentPermissions().size() == 0) {
                        setEmptyState(false);
                        mProgress.setVisibility(View.GONE);
                    }
                    //not sure that manager has departments, show progress.
                    else {
                        setEmptyState(true);
                    }
                } else {
                    setDataState(aDepartmentResponses);
                }
            }
        });
    }

    private void setDataState(ArrayList<ApiDepartmentResponse> aDepartmentResponses) {

        mNoDataLayout.setVisibility(View.GONE);
        mDepartmentsList.setVisibility(View.VISIBLE);
        // departmentsData is replaced after the adapter, so fixCollapseStatus and
        // setExpandOrCollapseViews see the same list the adapter shows.
        mDepartmentsListAdapter.setData(aDepartmentResponses);
        departmentsData = aDepartmentResponses;

        // A site with exactly one department opens it at once; the flag is cleared first because
        // openAllDepartments flips it to true.
        if (mDepartmentsListAdapter.getGroupCount() == 1) {
            mIsCollapseAllState = false;
            openAllDepartments();
        }
    }

    private void setTapComment() {
        // The hint shows while PersistenceManager reports the online screen as being shown for the
        // first time; pressing got-it hides it and records the screen so the hint stays hidden
        // afterwards.
        if (PersistenceManager.getInstance().isDisplayedForTheFirstTime(PersistenceManager.Screens.ONLINE)) {
            mTapCommentLayout.setVisibility(View.VISIBLE);
            mTapCommentLayout.findViewById(R.id.LTC_got_it).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTapCommentLayout.setVisibility(View.GONE);
                    PersistenceManager.getInstance().setDisplayedForTheFirstTime(PersistenceManager.Screens.ONLINE);
                }
            });
        } else mTapCommentLayout.setVisibility(View.GONE);
    }

    private void setEmptyState(boolean isFetching) {
        /** if data is still fetching, show the data fetching note,
         otherwise show empty list note.
         */
        mNoDataLayout.setVisibility(View.VISIBLE);
        mDepartmentsList.setVisibility(View.GONE);
        // The adapter is cleared too, so no rows from an earlier list are kept behind the note.
        mDepartmentsListAdapter.setData(new ArrayList<ApiDepartmentResponse>());

        if (isFetching) {
            mNoDataText.setText(R.string.fetching_data_department_screen);
        } else {
            mNoDataText.setText(R.string.no_data_department_screen);
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen always drops notification registration and puts back the empty bell,
        // so on return the list starts unregistered and groups can collapse again.
        isRegisterNotification = false;
        PersistenceManager.getInstance().setDisplaySelectedMachines(false);
        mDepartmentsListAdapter.registerMachineNotification(isRegisterNotification);
        mDepartmentsListAdapter.notifyDataSetChanged();
        if (getView() != null)
            ((ImageView) getView().findViewById(R.id.FSD_notification_register)).setImageDrawable(getResources().getDrawable(R.drawable.ic_notifications_empty));
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnFragmentNavigationListener; otherwise attaching
            // fails at once with a ClassCastException that names the interface.
            mCallback = (OnFragmentNavigationListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement OnFragmentNavigationListener interface");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is tied to the fragment, not its view, so it is removed here, paired with
        // the observe calls made on each resume.
        if (allDataViewModel != null)
            allDataViewModel.getOnlineDepartmentLiveData().removeObservers(this);

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so item clicks and deep links made after detach are ignored instead of reaching
        // the old activity.
        mCallback = null;
    }

    /**
     * this method keeps track of open/close state
     */
    private void switchCollapseAndExpendState() {
        // true shows the collapse-all icon, meaning every group is open; false shows expand-all.
        mIsCollapseAllState = !mIsCollapseAllState;
        if (mIsCollapseAllState) {
            mExpendBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_collapse_all));
        } else {
            mExpendBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_all));
        }
    }

    @Override
    public void onApplyClick(boolean reset, MachineFilterEvent machineFilterEvent) {
        mMachineFilterEvent = machineFilterEvent;

        // A reset reloads the saved filters, observes the data again and, when not all groups are
        // open, collapses everything and re-derives the button from the counter.
        if (reset) {
            setPreviousFilters();
            getOnlineDepartmentData();
            if (!mIsCollapseAllState) {
                closeAllDepartments();
                fixCollapseStatus();
            }
            // Closed-card records are reset last, after groups were collapsed from the old
            // records.
            ClosedCardsManager.getInstance().resetCloseAllCard();
        } else {
            filterData(machineFilterEvent);
        }
        // Runs for both a reset and a new filter, so the mark always reflects the stored event.
        updateFilterMark();
    }

    private void filterData(MachineFilterEvent machineFilterEvent) {
        // The flag from a close-all event is consumed here: the list is collapsed and closed cards
        // reset once, before the new filter goes to the adapter.
        if (changeInDepartmentsBecauseMachines) {
            closeAllDepartments();
            ClosedCardsManager.getInstance().resetCloseAllCard();
            changeInDepartmentsBecauseMachines = false;
        }
        mDepartmentsListAdapter.setFilterStatuses(machineFilterEvent);
    }

    @Override
    public void onSortClick(String sortedType) {
        // Each known sort key shows the mark and purple tint, except DEFAULT, which hides them and
        // restores the adapter's default order; an unknown key changes nothing.
        switch (sortedType) {
            case "STATUS":
                mSortMark.setVisibility(View.VISIBLE);
                mSort.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
                mDepartmentsListAdapter.sortMachinesByStatus();
                break;

            case "TIME":
                mSortMark.setVisibility(View.VISIBLE);
                mSort.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
                mDepartmentsListAdapter.sortMachinesByTime();
                break;

            case "TIME_DESC":
                mSortMark.setVisibility(View.VISIBLE);
                mSort.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
                mDepartmentsListAdapter.sortMachinesByTimeDesc();
                break;

            case "DEFAULT":
                mSortMark.setVisibility(View.GONE);
                mSort.setColorFilter(getContext().getResources().getColor(R.color.filterGrayColor));
                mDepartmentsListAdapter.setDefaultSortList();
                break;
        }
    }

    private void updateViews() {
        if (mNotification != null && mFilterLy != null) {
            // The filter layout is shown only when VersionManager reports notification support for
            // the selected site; the check runs only after both views are found.
            if (VersionManager.getSupportVersion(VersionManager.SupportVersion.NOTIFICATIONS, AccountManager.getInstance().getSelectedSiteId())) {
                mFilterLy.setVisibility(View.VISIBLE);
            } else {
                mFilterLy.setVisibility(View.GONE);
            }
        }
    }
}

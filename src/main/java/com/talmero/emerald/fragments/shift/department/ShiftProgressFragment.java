/*
 * Shows production progress for every department as expandable cards, built from the
 * activity-scoped AllDataViewModel and drawn by ShiftProgressViewHelper. Loading starts in
 * onCreateView: the legend colour request runs first, and either result fills in default legend
 * values and then starts observing the department LiveData. Each data emission can trigger a
 * planned-versus-actual request, depending on the stored display type. The stored machine filter
 * is then applied, and the result is handed to the view helper. The filter dialog, the time-range
 * dialog and EventBus legend events all clear the cards and observe the data again.
 */
package com.talmero.emerald.fragments.shift.department;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.dialogs.FilterDepartment;
import com.talmero.emerald.dialogs.FilterOnlineMachinesDialog;
import com.talmero.emerald.dialogs.SelectInsightsTimeIntervalDialog;
import com.talmero.emerald.dialogs.ShiftProgressLegendDialog;
import com.talmero.emerald.event.CloseDepartmentsEvent;
import com.talmero.emerald.event.MachineFilterEvent;
import com.talmero.emerald.event.MachineLegendEvent;
import com.talmero.emerald.fragments.BaseFragment;
import com.talmero.emerald.fragments.shift.MachineProgressListFragment;
import com.talmero.emerald.managers.ClosedCardsManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.DateTuple;
import com.talmero.emerald.models.enums.TaskLevel;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.UnitsProducedRequest;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.ErrorResponse;
import com.talmero.emerald.server.responses.MachinePlannedActual;
import com.talmero.emerald.server.responses.ProductionProgressColorDef;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;
import com.talmero.emerald.server.responses.UnitsProducedResponse;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.AnalyticsHelper;
import com.talmero.emerald.utils.Consts;
import com.talmero.emerald.utils.FilterHelper;
import com.talmero.emerald.utils.ScreenshotUtils;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShiftProgressFragment extends BaseFragment implements ShiftProgressViewHelper.ExpandCardListener, View.OnClickListener, FilterOnlineMachinesDialog.OnApplyClickListener {
    public static final String LOG_TAG = "ShiftProgressFragment";


    /**
     * Obtained from the activity's ViewModelProvider, so it holds the same department data as the
     * activity and any other fragment using that scope.
     */
    private AllDataViewModel allDataViewModel;
    /**
     * Last non-empty department list from the LiveData, kept unfiltered. The filtered view works
     * on copies, and planning values are written onto its machines in place.
     */
    private ArrayList<ApiDepartmentResponse> departmentsData;
    private ShiftProgressViewHelper viewHelper;
    private ImageView expandBtn;
    /**
     * True when the expand button shows "collapse all". initExpandBtn recalculates it from the
     * open-card count, and switchCollapseAndExpendState flips it.
     */
    private boolean mIsOpenAllState;
    private FilterOnlineMachinesDialog mFilterDialog;
    private ShiftProgressFragmentListener mListener;
    private ImageView mFilterMark;
    private ImageView mFilterImage;
    // a copy of the filter.
    private MachineFilterEvent mFilter;
    /**
     * Filled by the colour-definition request and then padded with defaults. It stays null only if
     * the context was gone when the request returned; in that case the legend button does nothing.
     */
    private ProductionProgressColorDefResponse mLegendDef;

    private FilterHelper mFilterHelper;
    /**
     * Set only inside filterDepartmentsAndMachines, and read right after it in reloadAfterNewData
     * to decide whether every card is collapsed.
     */
    private boolean closeAllDepartments;
    /**
     * Maps machine ID to its planned and actual values from the last successful planning request.
     * The observer reapplies it to fresh department data before the next request answers.
     */
    private HashMap<Integer, MachinePlannedActual> mMachinePlanningHashMap;
    private LinearLayout mRangeForPlanningLL;
    private TextView mRangeNumDaysTv;
    private TextView mRangeDatesTv;

    public static ShiftProgressFragment newInstance() {
        return new ShiftProgressFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewHelper = new ShiftProgressViewHelper();
        if (getActivity() != null)
            allDataViewModel = new ViewModelProvider(getActivity()).get(AllDataViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShiftProgressFragmentListener) {
            mListener = (ShiftProgressFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ShiftProgressFragmentListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        initExpandBtn();

        if (getActivity() != null && isVisible()) {
            AnalyticsHelper.sendScreen(getActivity(), AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Production_Progress), LOG_TAG);
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_site_shift_progress_departments, container, false);
        cleanViewParentBeforeCreate(view);
        initViews(view);
        setListeners(view);
        getLegendColors();
        return view;
    }

    /**
     * Gets the unified legend colors
     */
    private void getLegendColors() {
        // Both callbacks run the same two steps, so a failed colour request still loads data,
        // using local defaults only.
        RequestsManager.getInstance().getProductionProgressColorDefinition(new RequestsManager.OnRequestManagerResponseListener<ProductionProgressColorDefResponse>() {
            @Override
            public void onRequestSucceed(ProductionProgressColorDefResponse response) {
                mLegendDef = response;
                setLegendServerValues();
                getShiftProgressData();

            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                setLegendServerValues();
                getShiftProgressData();
            }


        });

    }

    /**
     * Fills in default percentages and colors for legend entries the server left empty.
     */
    private void setLegendServerValues() {
        // Without a context the colour resources cannot be read, so nothing is filled in.
        // mLegendDef may then still be null when reloadAfterNewData hands it to the view helper.
        if (getContext() == null)
            return;


        // A failed request leaves mLegendDef null, so an empty response object is built to hold
        // the defaults.
        if (mLegendDef == null) {
            mLegendDef = new ProductionProgressColorDefResponse(true, 0, new ErrorResponse());
        }

        if (mLegendDef.getColorDefs() == null) {
            mLegendDef.setColorDefs(new ArrayList<ProductionProgressColorDef>());
        }

        int size = mLegendDef.getColorDefs().size();

        // Lists with fewer than three entries are padded up to four, and each new entry's ID is
        // the list size after adding it. For example, an empty list gets IDs 1, 2, 3 and 4; a list
        // of two gets 3 and 4. A list of three is not padded.
        if (size < 3) {
            while (size < 4) {
                size += 1;
                mLegendDef.getColorDefs().add(new ProductionProgressColorDef(size));
            }
        }

        // Entries with IDs 1 to 3 get a default percentage or colour only where the server value
        // is 0 or empty; entries with other IDs are left as they are. Colours become "#" plus the
        // lowercase hex of the ARGB int; for example, opaque red 0xFFFF0000 becomes "#ffff0000".
        for (ProductionProgressColorDef productionProgressColorDef : mLegendDef.getColorDefs()) {
            switch (productionProgressColorDef.getID()) {
                case 1:
                    if (productionProgressColorDef.getPc() == 0)
                        productionProgressColorDef.setPc(90.0);

                    if (productionProgressColorDef.getColorID() == null || productionProgressColorDef.getColorID().isEmpty()) {
                        productionProgressColorDef.setColorID("#" + Integer.toHexString(getResources().getColor(R.color.C5)));
                    }

                    break;

                case 2:
                    if (productionProgressColorDef.getPc() == 0)
                        productionProgressColorDef.setPc(40.0);

                    if (productionProgressColorDef.getColorID() == null || productionProgressColorDef.getColorID().isEmpty()) {
                        productionProgressColorDef.setColorID("#" + Integer.toHexString(getResources().getColor(R.color.red)));
                    }
                    break;
                case 3:
                    // No percentage, don't set it.
                    if (productionProgressColorDef.getColorID() == null || productionProgressColorDef.getColorID().isEmpty()) {
                        productionProgressColorDef.setColorID("#" + Integer.toHexString(getResources().getColor(R.color.C7)));
                    }
                    break;
            }
        }
    }

    private void initViews(View view) {
        // The helper receives the child fragment manager and this fragment as its expand listener,
        // so card expand changes come back through onExpandChange.
        viewHelper.init(view, getActivity(), getChildFragmentManager(), this, R.id.SSPD_departments_container, R.id.SSPD_main_scroll);
        expandBtn = view.findViewById(R.id.SSPD_expand_btn);
        mFilterMark = view.findViewById(R.id.SSPD_mark_filter);
        // Calls getContext() without a null check, so it relies on the fragment being attached
        // while its view is built.
        mFilterMark.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
        mFilterImage = view.findViewById(R.id.SSPD_filter);
        mRangeForPlanningLL = view.findViewById(R.id.FSSPD_calendar_LL);
        mRangeNumDaysTv = view.findViewById(R.id.FSSPD_num_days);
        mRangeDatesTv = view.findViewById(R.id.FSSPD_dates);
        visibleRangeForPlanning();
    }

    /**
     * Makes the planning range visible, if needed.
     */
    private void visibleRangeForPlanning() {
        // The stored display type decides whether the date-range bar is shown. When it is shown,
        // its labels are filled from the stored interval.
        int type = PersistenceManager.getInstance().getShiftProgressDisplayType();

        if (type == 5 ||
                type == 6 ||
                type == 7 ||
                type == 8) {
            mRangeForPlanningLL.setVisibility(View.VISIBLE);

            setTimeInterval(PersistenceManager.getInstance().getTimeIntervalForShiftProgress());

        } else {
            mRangeForPlanningLL.setVisibility(View.GONE);
        }
    }

    private void setListeners(View view) {
        // All six clickable views send their clicks to onClick, which switches on the view ID.
        view.findViewById(R.id.SSPD_filter_ly).setOnClickListener(this);
        view.findViewById(R.id.SSPD_task_iv).setOnClickListener(this);
        view.findViewById(R.id.SSPD_screenshot_img).setOnClickListener(this);
        view.findViewById(R.id.SSPD_expand_btn).setOnClickListener(this);
        view.findViewById(R.id.SSPD_legend).setOnClickListener(this);
        view.findViewById(R.id.SSPD_range_iv).setOnClickListener(this);
    }

    /**
     * Gets the actual and planned data.
     */
    private void getPlannedData() {

        // Uses the stored interval, so a range chosen in the time dialog must be persisted before
        // this runs. The request constructor receives the end string first, then the start string.
        DateTuple dateTuple = PersistenceManager.getInstance().getTimeIntervalForShiftProgress();
        UnitsProducedRequest unitsProducedRequest = new UnitsProducedRequest(dateTuple.getEndAsString(), dateTuple.getStartAsString());
        RequestsManager.getInstance().getPlannedAndActualUnitsProduced(unitsProducedRequest, new RequestsManager.OnRequestManagerResponseListener<UnitsProducedResponse>() {
            @Override
            public void onRequestSucceed(UnitsProducedResponse response) {
                // A new map replaces the old one on each success. If a machine ID appears twice,
                // the later entry wins.
                mMachinePlanningHashMap = new HashMap<>();
                if (response.getmMachineList() != null) {
                    for (MachinePlannedActual machinePlannedActual : response.getmMachineList()) {
                        mMachinePlanningHashMap.put(machinePlannedActual.getMachineId(), machinePlannedActual);
                    }
                    // departmentsData is non-null here, because this request is sent only from the
                    // observer after it has found a non-empty list.
                    for (ApiDepartmentResponse apiDepartmentResponse : departmentsData) {
                        for (ApiDepartmentsMachineResponse apiDepartmentsMachineResponse : apiDepartmentResponse.getApiDepartmentsMachineResponses()) {
                            if (mMachinePlanningHashMap.containsKey(apiDepartmentsMachineResponse.getMachineId())) {
                                apiDepartmentsMachineResponse.setPlanningValues(mMachinePlanningHashMap.get(apiDepartmentsMachineResponse.getMachineId()));
                            }
                        }
                    }
                }
                // Whether the request succeeds or fails, the data state is set and the list is
                // redrawn, so the cards always appear after a planning request.
                viewHelper.setDataState();
                reloadAfterNewData();
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                // Clearing, rather than setting to null, still stops the observer from applying
                // old planning values: containsKey finds nothing in an empty map.
                if (mMachinePlanningHashMap != null) {
                    mMachinePlanningHashMap.clear();
                }
                viewHelper.setDataState();
                reloadAfterNewData();
            }
        });
    }

    /**
     * Observes the online departments data of the view model.
     */
    private void getShiftProgressData() {
        // Every call replaces the observer owned by this fragment. The callers are the first load,
        // a time interval change, a filter apply and a legend event.
        allDataViewModel.getOnlineDepartmentLiveData().removeObservers(this);
        // If the LiveData already holds a value and the fragment is at least started, LiveData
        // delivers that value to this new observer right away.
        allDataViewModel.getOnlineDepartmentLiveData().observe(this, new Observer<ArrayList<ApiDepartmentResponse>>() {
            @Override
            public void onChanged(ArrayList<ApiDepartmentResponse> apiDepartmentResponses) {
                // A null emission keeps the previous list, so the view keeps its last data instead
                // of going empty.
                if (apiDepartmentResponses != null)
                    departmentsData = apiDepartmentResponses;
                // Cached planning values are copied onto the new machine objects first. This way
                // the cards keep their planned numbers while a fresh planning request is in
                // flight, or when no request is sent.
                if (departmentsData != null && departmentsData.size() != 0) {
                    if (mMachinePlanningHashMap != null)
                        for (ApiDepartmentResponse apiDepartmentResponse : departmentsData) {
                            for (ApiDepartmentsMachineResponse apiDepartmentsMachineResponse : apiDepartmentResponse.getApiDepartmentsMachineResponses()) {
                                if (mMachinePlanningHashMap.containsKey(apiDepartmentsMachineResponse.getMachineId())) {
                                    apiDepartmentsMachineResponse.setPlanningValues(mMachinePlanningHashMap.get(apiDepartmentsMachineResponse.getMachineId()));
                                }
                            }
                        }
                    // For these four display types, redrawing is left to getPlannedData's
                    // callbacks; for every other type, the list is redrawn at once.
                    if (PersistenceManager.getInstance().getShiftProgressDisplayType() == Consts.PLANNED_TARGET_PER_SET_PERIOD ||
                            PersistenceManager.getInstance().getShiftProgressDisplayType() == Consts.PLANNED_TARGETS_RELATIVE_TO_PRESENT_PERFORMANCE ||
                            PersistenceManager.getInstance().getShiftProgressDisplayType() == Consts.QUANTITY_TARGET_PER_PERIOD ||
                            PersistenceManager.getInstance().getShiftProgressDisplayType() == Consts.CURRENT_PERFORMANCE_RELATIVE_TO_SET_QUANTITY_TARGET) {
                        getPlannedData();
                    } else {
                        reloadAfterNewData();
                    }
                    initExpandBtn();
                } else
                    viewHelper.setEmptyState();
            }
        });
    }

    /**
     * Gets the filters and uses them to filter.
     */
    private void reloadAfterNewData() {

        // Must run first: it sets mFilter and mFilterHelper, which filterDepartmentsAndMachines
        // reads.
        isPreviousFilters();

        viewHelper.setFilter(mFilter);
        viewHelper.setDataState();
        viewHelper.setLegendColors(mLegendDef);
        // Filtering must come before the checks below, because it sets closeAllDepartments as a
        // side effect.
        viewHelper.refreshData(filterDepartmentsAndMachines(departmentsData));

        // The single-department check counts the unfiltered list, so a site with one department
        // always shows it expanded.
        if (departmentsData.size() == 1) {
            expendAllDepartments();
        }

        // The collapse runs after the single-department expand, so a filter-driven collapse wins
        // over it.
        if (closeAllDepartments) {
            collapseAllDepartments();
            ClosedCardsManager.getInstance().resetCloseAllCard();
            EventBus.getDefault().post(new CloseDepartmentsEvent());
        }


    }

    /**
     * Gets the filters parameters
     */
    private void isPreviousFilters() {
        // When nothing is stored, an empty filter is built whose end-of-line flag comes from the
        // stored setting. A fresh FilterHelper is built on each reload, so it always matches the
        // filter just read.
        mFilter = PersistenceManager.getInstance().getMachineFilterEvent();
        if (mFilter == null) {
            mFilter = new MachineFilterEvent(new ArrayList<>(), new ArrayList<>(),
                    new ArrayList<>(), new ArrayList<>(), false, false,
                    PersistenceManager.getInstance().isEndOfLineSelected(), new ArrayList<>());
        }
        mFilterHelper = new FilterHelper(mFilter);
        checkFilterMark(mFilter);
    }

    private void checkFilterMark(MachineFilterEvent filter) {
        // The mark is hidden and the icon greyed only when every filter part is empty or
        // unchecked; any one active part shows the purple mark.
        if (FilterHelper.isFilterDepartmentNotSelect(filter.getmFilterDepartments()) && mFilterHelper.isFilterMachineNotSelect()
                && mFilterHelper.isFilterStatusNotSelect() && mFilterHelper.isJobStatusNotSelected() && !mFilter.isStatusChecked() &&
                !mFilter.isTargetChecked() && !mFilter.isEndOfLineChecked() &&
                (mFilterHelper.getMachineTypes() == null || mFilterHelper.getMachineTypes().size() <= 0)) {
            mFilterMark.setVisibility(View.GONE);
            mFilterImage.setColorFilter(getContext().getResources().getColor(R.color.filterGrayColor));
        } else {
            mFilterMark.setVisibility(View.VISIBLE);
            mFilterImage.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
        }
    }


    @SuppressWarnings("ConstantConditions")
    private ArrayList<ApiDepartmentResponse> filterDepartmentsAndMachines(ArrayList<ApiDepartmentResponse> apiDepartmentsResponses) {
        // With no active filter, the same list instance is returned uncopied, and
        // closeAllDepartments is reset.
        closeAllDepartments = false;
        // The same conditions as in checkFilterMark decide that no filter is active. The
        // machine-type check here reads the filter's own list instead of the helper's.
        if (FilterHelper.isFilterDepartmentNotSelect(mFilter.getmFilterDepartments()) && mFilterHelper.isFilterMachineNotSelect()
                && mFilterHelper.isFilterStatusNotSelect() && mFilterHelper.isJobStatusNotSelected() && !mFilter.isStatusChecked()
                && !mFilter.isTargetChecked() && !mFilter.isEndOfLineChecked() &&
                (mFilter.getFilteredMachinesTypes() == null || mFilter.getFilteredMachinesTypes().size() == 0))
            return apiDepartmentsResponses;

        closeAllDepartments = false;

        // Departments that fail filterDepartment are dropped before copying. Each kept department
        // is copied, and its machines are filtered on the copy.
        ArrayList<ApiDepartmentResponse> filteredList = new ArrayList<>();
        for (ApiDepartmentResponse departmentsResponse : apiDepartmentsResponses) {
            // skip departments that aren't selected
            if (!filterDepartment(departmentsResponse))
                continue;

            ApiDepartmentResponse copiedDepartment = FilterHelper.copyDepartmentData(departmentsResponse);

            ArrayList<ApiDepartmentsMachineResponse> machinesResponses = copiedDepartment.getApiDepartmentsMachineResponses();
            // A null machine list is treated as empty, so that department is dropped below. The
            // empty list is not stored back on the copy.
            if (machinesResponses == null) {
                machinesResponses = new ArrayList<>();
            }

            // A department stays only if at least one machine passes. If the helper reports that a
            // department was added or removed because of its machines, every card is collapsed
            // after the redraw.
            if (mFilterHelper.filterListApiDepartmentsMachineResponse(machinesResponses).size() > 0) {
                // add department to the list if the department after copy and filter has at least one machine
                filteredList.add(copiedDepartment);
                if (mFilterHelper.updateIfAddDepartmentBecauseMachines(copiedDepartment.getDepartmentId()))
                    closeAllDepartments = true;
            } else {
                if (mFilterHelper.updateIfDeleteDepartmentBecauseMachines(copiedDepartment.getDepartmentId()))
                    closeAllDepartments = true;
            }
        }
        // Persists whatever the helper changed in the filter during this pass, so the next
        // isPreviousFilters call reads the updated filter.
        mFilterHelper.updateMachineFilterEventInStorage();
        return filteredList;
    }

    /**
     * @param apiDepartmentsResponse
     * @return true if the department is checked
     */
    private boolean filterDepartment(ApiDepartmentResponse apiDepartmentsResponse) {

        // With no department selection, every department passes. Otherwise, a department passes
        // only if an entry with its ID is checked; for example, with departments 3 and 7 listed
        // and only 7 checked, department 3 is dropped.
        if (FilterHelper.isFilterDepartmentNotSelect(mFilter.getmFilterDepartments()))
            return true;

        for (FilterDepartment department : mFilter.getmFilterDepartments()) {
            if (department.isChecked() && department.getDepartmentId() == apiDepartmentsResponse.getDepartmentId())
                return true;
        }
        return false;
    }


    public void collapseAllDepartments() {
        // Changes the cards and the icon only. mIsOpenAllState is left for initExpandBtn or the
        // toggle to set.
        viewHelper.departmentChangeVisible(false);
        expandBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_all));
    }

    public void expendAllDepartments() {
        viewHelper.departmentChangeVisible(true);
        expandBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_collapse_all));
    }

    private void initExpandBtn() {
        // Before any data has arrived, the icon and state are left as they are. Once data exists,
        // "all open" means the open-card count equals the department count; for example, 4
        // departments with 4 open cards shows "collapse all".
        if (getActivity() != null && departmentsData != null && departmentsData.size() > 0) {
            if (ClosedCardsManager.getInstance().getNumberOfOpenCards() == departmentsData.size()) {
                expandBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_collapse_all));
                mIsOpenAllState = true;
            } else {
                expandBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_all));
                mIsOpenAllState = false;
            }
        }
    }

    @Override
    public void onExpandChange() {
        initExpandBtn();
    }

    @Override
    public void registerForNotification(boolean show, ApiDepartmentResponse apiDepartmentResponse) {

    }

    /**
     * The state is flipped first, so the first tap from "expand all" sets it to true and opens
     * every card.
     */
    private void switchCollapseAndExpendState() {
        mIsOpenAllState = !mIsOpenAllState;
        if (mIsOpenAllState) {
            expendAllDepartments();
        } else {
            collapseAllDepartments();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.SSPD_expand_btn:
                switchCollapseAndExpendState();
                break;

            case R.id.SSPD_filter_ly:
                // The dialog is built once and reused on later taps, so the dialog instance is
                // kept for the life of the fragment.
                if (mFilterDialog == null) {
                    mFilterDialog = FilterOnlineMachinesDialog.newInstance(this, getContext(), true);
                }
                mFilterDialog.show(getChildFragmentManager(), null);
                break;

            case R.id.SSPD_legend:
                if (mLegendDef != null)
                    ShiftProgressLegendDialog.newInstance(mLegendDef).show(getChildFragmentManager(), ShiftProgressLegendDialog.TAG);
                break;

            case R.id.SSPD_task_iv:
                // The task press reaches the listener only when the host is MainActivity, at
                // department level with ID 0.
                if (getActivity() instanceof MainActivity) {
                    mListener.onTaskPressed(TaskLevel.DEPARTMENT, 0);
                }
                break;

            case R.id.SSPD_screenshot_img:
                ScreenshotUtils.takeScreenshot(getActivity());
                break;

            case R.id.SSPD_range_iv:
                openTimeRangeDialog();
                break;
        }
    }

    /**
     * Opens the calendar view.
     */
    private void openTimeRangeDialog() {
        // The dialog starts from the stored interval and the first department's ID, or 0 when no
        // data has loaded yet.
        SelectInsightsTimeIntervalDialog dialog = SelectInsightsTimeIntervalDialog.newInstance(getResources().getStringArray(R.array.time_selection_options), PersistenceManager.getInstance().getTimeIntervalForShiftProgress(), 0, findDepartmentId(), true, new SelectInsightsTimeIntervalDialog.OnSelectedTimeIntervalListener() {

            @Override
            public void onSelectedTimeInterval(DateTuple optionIndex) {
                // The interval is persisted before observing again, because getPlannedData reads
                // the interval from storage, not from this argument.
                PersistenceManager.getInstance().setTimeIntervalForShiftProgress(optionIndex);
                setTimeInterval(optionIndex);
                // The no-data layout is shown and the cards are removed so the old range is not
                // displayed while the new data loads.
                viewHelper.mNoDataLayout.setVisibility(View.VISIBLE);
                viewHelper.deleteAllDepartment();
                getShiftProgressData();
            }

            @Override
            public void initProgressBar(boolean show) {
                // The dialog's progress state is shown with the same no-data layout that the
                // selection handler uses.
                viewHelper.mNoDataLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * @return the first department id, or 0 if there is none.
     */
    private int findDepartmentId() {
        // The loop exits on its first pass, so it yields the first department's ID; an empty or
        // null list yields 0.
        if (departmentsData != null) {
            for (ApiDepartmentResponse apiDepartmentResponse : departmentsData) {
                return apiDepartmentResponse.getDepartmentId();
            }
        }

        return 0;
    }

    @Override
    public void onApplyClick(boolean isFilterEnabled, MachineFilterEvent filterEvent) {
        // Posts the chosen filter on EventBus, clears the cards and observes the data again. The
        // rebuilt list then reads the filter back from PersistenceManager, not from this argument.
        EventBus.getDefault().post(filterEvent);
        viewHelper.deleteAllDepartment();
        getShiftProgressData();
        // When a filter is enabled, the collapse runs after observing starts. This can follow a
        // redraw that already happened if the LiveData delivered its value at once.
        if (isFilterEnabled) {
            collapseAllDepartments();
            ClosedCardsManager.getInstance().resetCloseAllCard();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Removes every MachineProgressListFragment child when the fragment leaves the foreground,
        // and commits each removal in its own transaction.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof MachineProgressListFragment) {
                getChildFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLegendFiltering(MachineLegendEvent event) {
        EventBus.getDefault().post(mFilter);
        viewHelper.mNoDataLayout.setVisibility(View.VISIBLE);
        viewHelper.deleteAllDepartment();
        getShiftProgressData();
        visibleRangeForPlanning();
    }

    /**
     * set time range for the new calendar.
     */
    private void setTimeInterval(DateTuple dateTuple) {
        // Shift intervals are shown as stored. For other intervals, the shown end is 86,400,000 ms
        // (one day) before the stored end; for example, an interval stored as two full days shows
        // its second day as the end, not the following day.
        mRangeNumDaysTv.setText(TimeUtils.getIntervalDaysText(getContext(), dateTuple.getStart(), dateTuple.isShift() ? dateTuple.getEnd() : dateTuple.getEnd() - 86400000L, dateTuple.isShift()));
        mRangeDatesTv.setText(TimeUtils.getDatesIntervalText(dateTuple.getStart(), dateTuple.isShift() ? dateTuple.getEnd() : dateTuple.getEnd() - 86400000L, "%s/%s"));
    }

    /**
     * Must be implemented by the hosting context, as onAttach enforces; it receives task presses
     * from the task button.
     */
    public interface ShiftProgressFragmentListener {
        void onTaskPressed(TaskLevel taskLevel, int id);

    }

}

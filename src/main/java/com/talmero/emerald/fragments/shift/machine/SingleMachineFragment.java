/*
 * Shows one machine's data for a shift: event and plan status bars, time-series line charts, a
 * list of top stop and critical events, badge counts for open calls, messages and stop events, and
 * two child graph fragments. Data comes in through setData, which keeps an unfiltered graph source
 * and a filtered copy and filters the machine's events in place to the shift window. onResume then
 * builds every view from that state, and the range seek bar filters graphs and events again when
 * the user releases it. setData must run before onResume, since onResume uses the machine without
 * a null check, and the host activity must implement OnShiftMachineViewFragmentListener.
 */
package com.talmero.emerald.fragments.shift.machine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talmero.emerald.R;
import com.talmero.emerald.activities.ChatActivity;
import com.talmero.emerald.activities.GraphActivity;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.adapters.TopDataAdapter;
import com.talmero.emerald.dialogs.MachineMenuDialog;
import com.talmero.emerald.dialogs.ShiftsDialog;
import com.talmero.emerald.fragments.BaseFragment;
import com.talmero.emerald.fragments.DepartmentHourlyGraphFragment;
import com.talmero.emerald.fragments.PerformanceGraphFragment;
import com.talmero.emerald.fragments.interfaces.onTouchRangeBarListener;
import com.talmero.emerald.fragments.online.SingleMachineViewFragment;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.CroutonCreator;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.enums.TaskLevel;
import com.talmero.emerald.server.DataModel.ShiftsNames;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.DepartmentHourlyUnitsProducedRequest;
import com.talmero.emerald.server.requests.MachinePerformanceRequest;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.EventListByShiftResponse;
import com.talmero.emerald.server.responses.GetStopAndCriticalEventsResponse;
import com.talmero.emerald.server.responses.NotificationHistoryResponse;
import com.talmero.emerald.server.responses.ShiftLineCharManager;
import com.talmero.emerald.server.responses.Utils.FilterData;
import com.talmero.emerald.server.responses.Utils.MachineEventLineCharManager;
import com.talmero.emerald.server.responses.Utils.MachinePlanLineCharManager;
import com.talmero.emerald.server.responses.getOpenCallsAnd24Hours.GetOpenCallsAnd24HoursResponse;
import com.talmero.emerald.server.responses.graph.Graph;
import com.talmero.emerald.server.responses.graph.GraphColor;
import com.talmero.emerald.server.responses.graph.GraphSeries;
import com.talmero.emerald.server.responses.graph.Item;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.Event;
import com.talmero.emerald.server.responses.shiftData.Machine;
import com.talmero.emerald.server.responses.shiftData.MachineStatus;
import com.talmero.emerald.server.responses.shiftData.StopEvent;
import com.talmero.emerald.server.responses.shiftData.TopDataEvent;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.Consts;
import com.talmero.emerald.utils.GraphsHelper;
import com.talmero.emerald.utils.MachineTypeUtils;
import com.talmero.emerald.utils.TimeUtils;
import com.talmero.emerald.views.LineChartMachineView;
import com.talmero.emerald.views.SeekBar.RangeSeekBar;
import com.talmero.emerald.views.SeekBarHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the click listener for its own icons and the listener interfaces of the two child
 * graph fragments, so each child can report back whether it has data worth showing.
 */
public class SingleMachineFragment extends BaseFragment implements View.OnClickListener, PerformanceGraphFragment.PerformanceGraphFragmentListener, DepartmentHourlyGraphFragment.DepartmentHourlyGraphFragmentListener {

    /**
     * Set from the host context in onAttach and cleared in onDetach; the click handlers call it
     * directly, so they rely on the fragment being attached.
     */
    private OnShiftMachineViewFragmentListener mListener;

    /**
     * mMachineStatus starts hidden in init and is only made visible by setMachineStatus.
     */
    private ImageView mMachineStatus, mRootStopIv, mMachineTypeIcon, mChatIv;

    private MachineMenuDialog mMenuDialog;
    /**
     * mShiftMachine is the machine given to setData, and its filter-event list is rebuilt in place
     * on each filter. mGraphMachineOriginal is the source every graph filter reads from.
     * mGraphMachineFilter holds only the id, name and the graphs cut to the current window.
     */
    private Machine mShiftMachine, mGraphMachineOriginal, mGraphMachineFilter;
    private TextView mMachineName, mStopTime;
    private TextView shiftNameBtn;
    private LineChartMachineView mEventLineChartView, mPlanLineChartView;
    private TextView mNoDataEvent, mNoDataPlan;
    /**
     * Zero means the bar view has not been measured yet; onResume resets both to zero so
     * initEvents and initPlan register a new pre-draw measurement.
     */
    private int mEventLineChartWidth, mPlanLineChartWidth;
    private MachineEventLineCharManager mEventMachineLineCharManager;
    private MachinePlanLineCharManager mPlanMachinePlanLineCharManager;
    private onTouchRangeBarListener mOnTouchRangeBarListener;
    private LinearLayout mGraphContainer;
    private RecyclerView mTopRecycler;
    /**
     * When true, the next seek bar release filters with mStartTime and mEndTime and ignores the
     * bar's own values; it is then set back to false.
     */
    private boolean dataChange;
    /**
     * Window bounds kept as date strings and turned into milliseconds through
     * TimeUtils.convertDateToMillisecond each time a filter runs.
     */
    private String mStartTime;
    private String mEndTime;
    private Site mSite;
    private int mDepartmentId;
    private TextView mStopEventsTv;
    private int mShiftId;
    private LinearLayout mLyTop;
    private LinearLayout mTaskLil;
    private ShiftListener mShiftListener;
    private FrameLayout mDepartmentHourlyGraphContainer;
    /**
     * setData runs here before the fragment is attached, so fragmentInResume is still false and
     * its initGraphs call returns at once because getActivity is null; the views are built later
     * in onResume.
     */
    public static SingleMachineFragment newInstance(String departmentName, Integer departmentId, int shiftId, String startTime, String endTime, String shiftName, Machine machine, onTouchRangeBarListener listener, ShiftListener shiftListener) {
        SingleMachineFragment fragment = new SingleMachineFragment();
        fragment.setData(departmentName,departmentId, shiftId, startTime, endTime, shiftName, machine,false);
        fragment.setListener(listener,shiftListener);
        return fragment;
    }

    /**
     * The range-bar listener is told when a touch on the range bar layout starts and ends; the
     * shift listener gets the id picked in the shifts dialog.
     */
    private void setListener(onTouchRangeBarListener listener, ShiftListener shiftListener) {
        mOnTouchRangeBarListener = listener;
        mShiftListener = shiftListener;
    }

    private TextView mTechCallTv;
    private TextView mChatTv;
    private LinearLayout mTechnician, mReportEventLil;


    private View mView;
    private AllDataViewModel allDataViewModel;
    private boolean fragmentInResume;
    private LinearLayout mChatLil;
    private View mDotMessage;
    private FrameLayout mPerformanceContainer;
    private PerformanceGraphFragment performanceFrag;

    private DepartmentHourlyGraphFragment departmentHourlyGraphFragment;


    private String mDepartmentName;

    /**
     * Reads the selected site once; the permission checks, version checks and every request in
     * this fragment use this Site.
     */
    public SingleMachineFragment() {
        mSite = AccountManager.getInstance().getSelectedSite();
    }


    /**
     * The view model is scoped to the activity, so the shift departments, online machines and
     * shift names it returns are shared with other fragments of the same activity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlanMachinePlanLineCharManager = new MachinePlanLineCharManager();
        mEventMachineLineCharManager = new MachineEventLineCharManager();
        if (getActivity() != null) {
            allDataViewModel = new ViewModelProvider(getActivity()).get(AllDataViewModel.class);
        }
    }
    /**
     * Builds a new Machine with only the id and name of the given one; its graphs are set
     * afterwards by setData, and no events or status are carried over.
     */
    private Machine copyOriginal(Machine mShiftMachine)  {
        Machine machine = new Machine();
        machine.setId(mShiftMachine.getId());
        machine.setMachineName(mShiftMachine.getMachineName());
        return machine;
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement the listener, because
     * every click handler forwards to it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SingleMachineFragment.OnShiftMachineViewFragmentListener) {
            mListener = (SingleMachineFragment.OnShiftMachineViewFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnShiftMachineViewFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * init must run first because setOnClickEvents and setViewsByPermissions use the views it
     * looks up. The title cast assumes the host is a MainActivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_singel_machine, container, false);


        cleanViewParentBeforeCreate(mView);
        init();
        setOnClickEvents();
        setViewsByPermissions();
        if (mDepartmentName != null)
            ((MainActivity) getActivity()).setTitle(mDepartmentName);


        return mView;
    }

    /**
     * On sites whose version is below Consts.VERSION_NUMBER_CHECK, technician and chat are dimmed
     * but stay visible (onClick then shows a not-supported crouton), tasks are hidden, and none of
     * the three counts are requested. Otherwise each section is hidden when the user lacks its
     * permission, or its count is requested when the permission is present.
     */
    private void setViewsByPermissions() {
        if (AccountManager.getInstance().getSiteById(mSite.getSiteId()).isVersionSmallerThanVersion(Consts.VERSION_NUMBER_CHECK)) {
            mTechnician.setAlpha(0.4f);
            mChatLil.setAlpha(0.4f);
            mTaskLil.setVisibility(View.GONE);
        } else {
            if (!UserPermissionManager.getInstance().isHasServiceCallsPermission()) {
                mTechnician.setVisibility(View.GONE);
            } else {
                getOpenCalls();
            }
            if (!UserPermissionManager.getInstance().isHasMessagesPermission()) {
                mChatLil.setVisibility(View.GONE);
            } else {
                getMachineNotifications();
            }
            if (!UserPermissionManager.getInstance().isHasReportStopEventsPermission()) {
                mReportEventLil.setVisibility(View.GONE);
            } else {
                getStopEvents();
            }

        }
    }

    /**
     * Rebuilds the whole screen from the current mShiftMachine and window, so both the first
     * display and a refresh after setData go through here.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Repeats the event preparation from setData so the filtered events match the stored
        // window again, discarding any narrower range left by the seek bar.
        if (mShiftMachine != null && mStartTime != null) {
            FilterData.buildEmptyEventForMachine(mShiftMachine, mStartTime, mEndTime);
            filterEvents(mStartTime, mEndTime);
        }

        // Forces both bars to be measured again; without this, initPlan and initEvents would skip
        // drawing on this resume.
        mPlanLineChartWidth = 0;
        mEventLineChartWidth = 0;

        if (mShiftMachine != null) {
            shiftNameBtn.setText(mShiftMachine.getShiftName());
        }
        initPlan();
        initValue();
        initGraphs();
        initSeekBar();
        initEvents();
        // From here mShiftMachine must already be set.
        setMachineStatus(mShiftMachine.getMachineStatus());
        setMachineType(mShiftMachine);
        // The dialog is opened with the shift id of the machine as it is now, captured when the
        // listener is registered.
        setShiftsChangeDialog(mView.findViewById(R.id.FSM_shift_name_ly), mDepartmentId, mShiftMachine.getShiftId());
        initStopAndCriticalEvents();
        // The open calls count is requested on every resume, in addition to the request made in
        // setViewsByPermissions.
        getOpenCalls();

        // A missing classification, a sensor or a peripheral system gets no child graph fragments
        // and both containers are hidden; every other classification gets both children, which
        // later show or hide themselves through the onSuccessDisplay callbacks.
        if (mShiftMachine.getMachineClassification() != null && mShiftMachine.getMachineClassification() != MachineTypeUtils.MachineTypeEnum.SENSOR.getValue() && mShiftMachine.getMachineClassification() != MachineTypeUtils.MachineTypeEnum.PERIPHERAL_SYSTEMS.getValue()) {
            initPerformanceGraphFrag();
            initDepartmentGraphFrag();
        } else {
            mDepartmentHourlyGraphContainer.setVisibility(View.GONE);
            mPerformanceContainer.setVisibility(View.GONE);
        }

        // Lets a later setData call onResume directly and rebuild with the new data.
        fragmentInResume = true;
        // When the view model knows the department, its name replaces the title set from
        // mDepartmentName in onCreateView.
        Department department = allDataViewModel.getShiftDepartment(mDepartmentId);
        if(department != null) {
            String name =  department.getName();
            ((MainActivity) getActivity()).setTitle(name);
        }

    }

    /**
     * Requests hourly units produced for this department over the shift window, narrowed to this
     * one machine's id.
     */
    private void initDepartmentGraphFrag() {
        departmentHourlyGraphFragment = DepartmentHourlyGraphFragment.newInstance(new DepartmentHourlyUnitsProducedRequest(mSite.getSessionId(), mDepartmentId,
                mStartTime, mEndTime, initMachineID(mShiftMachine.getId())) , true);

        // commitNow replaces any child already in the container synchronously, so repeated resumes
        // keep a single child and the child exists before this method returns.
        getChildFragmentManager().beginTransaction().replace(mDepartmentHourlyGraphContainer.getId(), departmentHourlyGraphFragment).commitNow();
    }

    /**
     * Wraps the single id in a list, the form the department request takes; the list holds one
     * element.
     */
    private ArrayList<Integer> initMachineID(Integer machineID) {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(machineID);
        return list;
    }

    /**
     * Creates the performance child for this machine and window, replacing the previous one
     * synchronously as in initDepartmentGraphFrag.
     */
    private void initPerformanceGraphFrag() {
        performanceFrag = PerformanceGraphFragment.newInstance(new MachinePerformanceRequest(mSite.getSessionId(), mShiftMachine.getId(),
                mStartTime, mEndTime));

        getChildFragmentManager().beginTransaction().replace(mPerformanceContainer.getId(), performanceFrag).commitNow();
    }

    /**
     * Sets the type icon from the machine's classification; a null classification is passed
     * through as it is.
     */
    private void setMachineType(Machine handledMachine) {
        MachineTypeUtils.Companion.setMachineTypeIcon(mMachineTypeIcon,handledMachine.getMachineClassification());
    }


    /**
     * Called by the performance child. When it has nothing to show, the container is hidden and
     * the child removed with an asynchronous commit; the next onResume creates a new one.
     */
    public void onSuccessDisplayPerformanceGraph(boolean displayPerformance) {
        if (displayPerformance) {
            mPerformanceContainer.setVisibility(View.VISIBLE);
        } else {
            mPerformanceContainer.setVisibility(View.GONE);
            if (performanceFrag != null) {
                getChildFragmentManager().beginTransaction().remove(performanceFrag).commit();
            }
        }
    }

    /**
     * Same contract as the performance callback, for the department hourly child and its
     * container.
     */
    public void onSuccessDisplayDepartmentHourlyGraph(boolean displayDepartment) {
        if (displayDepartment) {
            mDepartmentHourlyGraphContainer.setVisibility(View.VISIBLE);
        } else {
            mDepartmentHourlyGraphContainer.setVisibility(View.GONE);
            if (departmentHourlyGraphFragment != null) {
                getChildFragmentManager().beginTransaction().remove(departmentHourlyGraphFragment).commit();
            }
        }
    }

    /**
     * Shift names come from the activity-scoped view model at click time; when there are none, an
     * error toast is shown instead of the dialog.
     */
    private void setShiftsChangeDialog(View shiftNamesLy, Integer departmentId, Integer shiftId) {
        shiftNamesLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    ArrayList<ShiftsNames> shiftsNamesArrayList = (ArrayList<ShiftsNames>) new ViewModelProvider(getActivity()).get(AllDataViewModel.class).getShiftsNameListForDepartment(departmentId);
                    if (shiftsNamesArrayList != null) {
                        ShiftsDialog.newInstance(shiftsNamesArrayList, shiftId, "", new ShiftsDialog.ShiftsListDepartmentDialogListener() {
                            @Override
                            public void onSelectShift(int shiftId, String shiftName) {
                                if (getActivity() != null) {

                                    //Set filter data by change of shift
                                    mShiftListener.onShiftChangeListener(shiftId);
                                    // Only the host listener is told and the new name stored,
                                    // which shiftNameBtn shows on the next onResume; nothing in
                                    // this fragment reloads data here.
                                    mShiftMachine.setShiftName(shiftName);
                                }

                            }
                        }).show(getActivity().getSupportFragmentManager(), "");
                    } else {
                        Toast.makeText(getContext(), getActivity().getString(R.string.error_previous_shifts), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Filter All events according to user change date on interval (filter include item in middle)
     *
     * @param startTime - time to filter events after
     * @param endTime   - time to filter events before
     */
    private void filterEvents(String startTime, String endTime) {
        // Clears the filtered list in place and refills it from the full event list, so the result
        // depends only on the window passed in and not on earlier filters.
        mShiftMachine.getFilterEvents().clear();
        long startTimeLong = TimeUtils.convertDateToMillisecond(startTime);
        long endTimeLong = TimeUtils.convertDateToMillisecond(endTime);
        // Each event is handed to FilterData.buildEvents with the window in milliseconds, and that
        // method appends to the same filtered list.
        for (Event event : mShiftMachine.getEvents()) {
            FilterData.buildEvents(mShiftMachine.getFilterEvents(), event, startTimeLong, endTimeLong);
        }

    }

    /**
     * Builds the top list from the filtered events only, so it follows whatever window was last
     * applied by setData, onResume or the seek bar.
     */
    private void initStopAndCriticalEvents() {
        GetStopAndCriticalEventsResponse getStopAndCriticalEventsResponse = new GetStopAndCriticalEventsResponse();
        getStopAndCriticalEventsResponse.setCriticalEvents(FilterData.filterCriticalEventsList(mShiftMachine.getFilterEvents()));
        getStopAndCriticalEventsResponse.setStopEventsList(FilterData.filterStopEventList(mShiftMachine.getFilterEvents()));
        //Display stop events
        ShiftLineCharManager shiftLineCharManager = new ShiftLineCharManager();
        // The section is shown when there is at least one stop event or one critical event, and
        // hidden when both lists are empty.
        if (getStopAndCriticalEventsResponse.getCriticalEvents().size() > 0 || getStopAndCriticalEventsResponse.getStopEventsList().size() > 0) {
            mLyTop.setVisibility(View.VISIBLE);
            // Total stop seconds used as the base for each stop's share; for example stops of 120
            // and 60 seconds give 180, handed to addPercentage together with the stop list.
            int stopTime = 0;
            for (StopEvent stopEvent : getStopAndCriticalEventsResponse.getStopEventsList()) {
                stopTime = stopTime + stopEvent.getSeconds();
            }
            shiftLineCharManager.addPercentage(stopTime, getStopAndCriticalEventsResponse.getStopEventsList());
            ArrayList<TopDataEvent> arrayList = new ArrayList<>();
            // Stop events come first and critical events after them, and the adapter shows them in
            // that order.
            arrayList.addAll(getStopAndCriticalEventsResponse.getStopEventsList());
            arrayList.addAll(getStopAndCriticalEventsResponse.getCriticalEvents());
            setTopDataAdapter(arrayList);

        } else {
            mLyTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so a setData call while paused only refreshes graphs and does not run a full
        // onResume.
        fragmentInResume = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            // Removes this fragment's observers from the activity-scoped shift names live data, so
            // the shared view model holds no reference to it after its view is gone.
            new ViewModelProvider(getActivity()).get(AllDataViewModel.class).getShiftsNamesLiveData().removeObservers(this);
        }
    }

    /**
     * Does nothing before the fragment has an activity. Otherwise it drops all chart views and
     * inflates a new one for each filtered graph whose current series has items.
     */
    private void initGraphs() {
        if (getActivity() != null) {
            //Remove all graphs
            if (mGraphContainer.getChildCount() > 0) {
                mGraphContainer.removeAllViews();
            }
            //Build graphs for machine
            if (mGraphMachineFilter != null) {
                for (Graph graph : mGraphMachineFilter.getGraphs()) {
                    if (graph.getCurrentGraph() != null && graph.getCurrentGraph().getItems().size() > 0) {
                        graph.setMachineName(mGraphMachineFilter.getMachineName());
                        View view = getActivity().getLayoutInflater().inflate(R.layout.graph_layout, null);
                        // The series name is the tag that refreshGraphs later uses to find this
                        // view again without inflating it anew.
                        view.setTag(graph.getCurrentGraph().getName());
                        initGraphView(view, graph);
                        mGraphContainer.addView(view);
                    }
                }
            }
            // Hides the container when no graph had data, so an empty block is not left on screen.
            if (mGraphContainer.getChildCount() == 0) {
                mGraphContainer.setVisibility(View.GONE);
            } else {
                mGraphContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Updates the charts already on screen in place and never adds or removes views; a series that
     * had no view when initGraphs ran is skipped until the next initGraphs.
     */
    private void refreshGraphs() {
        if (mGraphMachineFilter.getGraphs().size() > 0) {
            for (Graph graph : mGraphMachineFilter.getGraphs()) {
                View tmpChild = graph.getCurrentGraph() == null ? null : getChildByTag(graph.getCurrentGraph().getName());
                if (tmpChild != null) {
                    setGraphData(graph.getDisplayName(), graph.getCurrentGraph(), tmpChild);
                }
            }
        } else {
            // With no graphs left after filtering, every chart is emptied but its view and title
            // stay.
            clearGraph();
        }
    }

    private void clearGraph() {
        if (mGraphContainer.getChildCount() > 0) {
            for (int index = 0; index < mGraphContainer.getChildCount(); ++index) {
                View nextChild = mGraphContainer.getChildAt(index);
                LineChart lineChart = nextChild.findViewById(R.id.GL_graph);
                lineChart.clear();
            }
        }
    }

    /**
     * Linear search by tag that returns the first match, or null when no chart view carries that
     * series name.
     */
    private View getChildByTag(String tagName) {
        for (int index = 0; index < mGraphContainer.getChildCount(); ++index) {
            View nextChild = mGraphContainer.getChildAt(index);
            if (nextChild.getTag().toString().equals(tagName)) {
                return nextChild;
            }
        }
        return null;
    }

    /**
     * The fullscreen button opens the unfiltered Graph object captured here, not a copy of its
     * current data.
     */
    private void initGraphView(View view, final Graph graph) {
        //Set title and data
        setGraphData(graph.getDisplayName(), graph.getCurrentGraph(), view);
        //Init click event for full size graph
        view.findViewById(R.id.GL_fullscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGraphInFullScreen(graph);
            }
        });
    }

    /**
     * Opens the graph activity with a list holding only this one graph and the default colors.
     */
    private void openGraphInFullScreen(Graph graph) {
        ArrayList<Graph> graphs = new ArrayList<>();
        graphs.add(graph);
        GraphActivity.openGraphOnFullScreen(getActivity(), graphs, GraphColor.getDefaultArrayColor());
    }

    /**
     * Draws one series into a chart view; touch is off, so the chart is read-only and the
     * fullscreen button is the only way to interact with it.
     */
    private void setGraphData(String graphName, GraphSeries graphSeries, View view) {
        //Set title
        TextView title = view.findViewById(R.id.GL_title);
        title.setText(graphName);
        //Set chart properties
        LineChart chart = view.findViewById(R.id.GL_graph);
        chart.setBackgroundColor(Color.WHITE);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDrawGridBackground(false);

        //Fill data
        List<ILineDataSet> dataSets = new ArrayList<>();
        // Items are split at null values into separate data sets, so a gap in the series is drawn
        // as a break and not bridged by a line. Items whose x date cannot be parsed are dropped.
        // The x value is that date in milliseconds after GraphsHelper.X_ORIGIN.
        List<List<Item>> itemsSplitByNull = FilterData.splitItemsByNull(graphSeries.getItems());
        if (itemsSplitByNull.size() > 0) {
            for (List<Item> items : itemsSplitByNull) {
                if (items.size() > 0) {
                    List<Entry> entries = new ArrayList<>();
                    for (int index = 0; index < items.size(); ++index) {
                        Date date = TimeUtils.convertDateStringToDate(items.get(index).getX());
                        if (date != null) {
                            // The y value goes through its string form into a float, so for
                            // example a y of 12.5 becomes 12.5f; an x date 60000 milliseconds
                            // after GraphsHelper.X_ORIGIN becomes x 60000.
                            entries.add(new Entry(date.getTime() - GraphsHelper.X_ORIGIN, (float) Float.valueOf(String.valueOf(items.get(index).getY()))));
                        }
                    }
                    // Every segment gets the same dark color, with no circles or value labels, so
                    // the split pieces read as one broken line.
                    LineDataSet lastTimeData = new LineDataSet(entries, "");
                    lastTimeData.setDrawCircles(false);
                    lastTimeData.setDrawValues(false);
                    lastTimeData.setMode(LineDataSet.Mode.LINEAR);
                    lastTimeData.setColor(Color.parseColor("#191919"));
                    dataSets.add(lastTimeData);
                }
            }
        }
        // When no segment had items, an empty LineData still replaces the chart's old data, so
        // stale points do not remain.
        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);
        //Set graph design
        chart.getLegend().setEnabled(false);
        GraphsHelper.setXAxisStyle(chart);
        GraphsHelper.setYAxisStyle(chart);

        chart.invalidate();
    }

    /**
     * Looks up every view the other methods use; it must run before any of them.
     */
    private void init() {
        mMachineName = mView.findViewById(R.id.FSM_machine_name);
        mMachineStatus = mView.findViewById(R.id.FSM_status_circle);
        mMachineStatus.setVisibility(View.GONE);
        mMachineTypeIcon = mView.findViewById(R.id.machine_type_icon);
        mEventLineChartView = mView.findViewById(R.id.event_line_chart_view);
        mPlanLineChartView = mView.findViewById(R.id.plan_line_chart_view);
        mNoDataEvent = mView.findViewById(R.id.no_data_event);
        mNoDataPlan = mView.findViewById(R.id.no_data);
        mStopTime = mView.findViewById(R.id.FSM_stop_time);
        mTechCallTv = mView.findViewById(R.id.FSM_technician_text);
        mChatTv = mView.findViewById(R.id.FSM_chat_text);
        mRootStopIv = mView.findViewById(R.id.FSM_root_stop_iv);
        mStopEventsTv = mView.findViewById(R.id.FSM_report_event_text);
        mLyTop = mView.findViewById(R.id.ly_top);
        mGraphContainer = mView.findViewById(R.id.FSM_graph_container);
        mTopRecycler = mView.findViewById(R.id.ly_top_data_recycler);
        shiftNameBtn = mView.findViewById(R.id.FSM_shift_name);
        mTaskLil = mView.findViewById(R.id.FSM_task_lil);
        mChatLil = mView.findViewById(R.id.FSM_chat_lil);
        mChatIv = mView.findViewById(R.id.FSM_chat_iv);
        mDotMessage = mView.findViewById(R.id.FSM_dot_message);
        mTechnician = mView.findViewById(R.id.FSM_technician);
        mReportEventLil = mView.findViewById(R.id.FSM_report_event_lil);
        mPerformanceContainer = mView.findViewById(R.id.FSM_performance_container);
        mDepartmentHourlyGraphContainer = mView.findViewById(R.id.FSM_department_hourly_graph_container);
    }

    private void setTopDataAdapter(ArrayList<TopDataEvent> arrayList) {
        // The adapter is created in a posted runnable so the recycler has been laid out and
        // getWidth returns its measured width; each call replaces the previous adapter.
        mTopRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mTopRecycler.post(() -> {
                    TopDataAdapter adapter = new TopDataAdapter(arrayList, getContext(), mTopRecycler.getWidth());
                    mTopRecycler.setAdapter(adapter);
                }
        );

    }

    /**
     * The name comes from the shift machine, while the root stop icon and stop time come from the
     * online machine held in the view model for this site, department and id.
     */
    private void initValue() {
        if (mShiftMachine != null) {
            if (mShiftMachine.getMachineName() != null) {
                mMachineName.setText(mShiftMachine.getMachineName());
            }
            if (getActivity() != null) {
                ApiDepartmentsMachineResponse machine = new ViewModelProvider(getActivity()).get(AllDataViewModel.class).getSingleOnlineMachine(mSite.getSiteId(), mDepartmentId, mShiftMachine.getId());
                if (machine != null) {
                    mRootStopIv.setVisibility(machine.isRootStop() ? View.VISIBLE : View.GONE);
                    // Stop time is written only when the minutes are positive; otherwise the text
                    // keeps whatever it showed before.
                    if (machine.getStatusTimeMin() > 0)
                        mStopTime.setText(TimeUtils.getTimeFormatFromMinute(machine.getStatusTimeMin(), getContext()));
                }
            }
        }
    }

    /**
     * Icon clicks are routed to onClick. The touch listener on the range bar layout switches the
     * host's scrolling off on press and back on at release or cancel.
     */
    private void setOnClickEvents() {
        ImageView technicianIcon = mView.findViewById(R.id.FSM_technician_icon);
        ImageView taskIcon = mView.findViewById(R.id.FSM_task_iv);
        ImageView reportEventIv = mView.findViewById(R.id.FSM_report_event_iv);
        technicianIcon.setOnClickListener(this);
        mChatIv.setOnClickListener(this);
        taskIcon.setOnClickListener(this);
        reportEventIv.setOnClickListener(this);
        mView.findViewById(R.id.FSM_menu_btn).setOnClickListener(this);
        mView.findViewById(R.id.FSM_event_full_screen).setOnClickListener(this);
        mView.findViewById(R.id.FSM_range_bar_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mOnTouchRangeBarListener.enableScrolling(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mOnTouchRangeBarListener.enableScrolling(true);
                        break;
                    default:
                        break;
                }
                // Returning true keeps this layout receiving the later move and up events of a
                // gesture it has taken, so the scrolling is switched back on at the end.
                return true;
            }
        });
    }

    /**
     * Drawing waits for the first pre-draw after the width was reset, because the bar needs its
     * real width; with no machine or no filtered list the no-data text is shown instead.
     */
    private void initEvents() {
        if (mShiftMachine != null && mShiftMachine.getFilterEvents() != null) {
            if (mEventLineChartWidth == 0) {
                mEventLineChartView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself so it runs once per registration;
                                // returning false skips that one frame, and the next frame shows
                                // the bar with its data.
                                mEventLineChartView.getViewTreeObserver().removeOnPreDrawListener(this);
                                mEventLineChartWidth = mEventLineChartView.getWidth();
                                setEventData();
                                return false;
                            }
                        });
            }
        } else {
            mEventLineChartView.setVisibility(View.GONE);
            mNoDataEvent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from the pre-draw listener and on each seek bar release; it uses the width measured
     * in initEvents. An IllegalArgumentException from the manager or view switches to the no-data
     * text.
     */
    private void setEventData() {
        try {
            mEventLineChartView.setVisibility(View.VISIBLE);
            mNoDataEvent.setVisibility(View.GONE);
            mEventMachineLineCharManager.initEventPercentage(mShiftMachine.getFilterEvents());
            mEventLineChartView.setWidth(mEventLineChartWidth);
            mEventLineChartView.initLineColorEvent(mShiftMachine.getFilterEvents());
            mEventLineChartView.setPercentagesEvent(mShiftMachine.getFilterEvents());

        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            mEventLineChartView.setVisibility(View.GONE);
            mNoDataEvent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same measure-then-draw sequence as initEvents, for the machine's plan; it has its own try
     * block that falls back to the no-plan text.
     */
    private void initPlan(){
        if (mShiftMachine != null && mShiftMachine.getPlan() != null) {
            if (mPlanLineChartWidth == 0) {
                mPlanLineChartView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                mPlanLineChartView.getViewTreeObserver().removeOnPreDrawListener(this);
                                mPlanLineChartWidth = mPlanLineChartView.getWidth();
                                try {
                                    mPlanLineChartView.setVisibility(View.VISIBLE);
                                    mNoDataPlan.setVisibility(View.GONE);
                                    mPlanMachinePlanLineCharManager.initPlanPercentage(mShiftMachine.getPlan());
                                    mPlanLineChartView.setWidth(mPlanLineChartWidth);
                                    mPlanLineChartView.initLineColor(mShiftMachine.getPlan());
                                    mPlanLineChartView.setPercentages(mShiftMachine.getPlan());

                                } catch (IllegalArgumentException ex) {
                                    ex.printStackTrace();
                                    mPlanLineChartView.setVisibility(View.GONE);
                                    mNoDataPlan.setVisibility(View.VISIBLE);
                                }
                                return false;
                            }
                        });
            }
        } else {
            mPlanLineChartView.setVisibility(View.GONE);
            mNoDataPlan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new helper is built on each resume with the stored window; releasing the bar filters the
     * graphs, then the events, then redraws the event bar and the top list.
     */
    private void initSeekBar() {
        SeekBarHelper seekBarHelper = new SeekBarHelper((RangeSeekBar) mView.findViewById(R.id.VSTB_seek_bar), mStartTime, mEndTime);
        seekBarHelper.setListener(new SeekBarHelper.OnStopChangeBarListener() {
            @Override
            public void onStopChange(String startTime, String endTime) {
                //Update Graph Data
                if (mGraphMachineOriginal != null && mGraphMachineOriginal.getGraphs() != null) {
                    // dataChange is read here before the event branch below clears it. For
                    // example, after setData with dataChange true, the first release filters to
                    // the full mStartTime to mEndTime window, and later releases use the bar's
                    // values.
                    if (dataChange) {
                        // Always filters from the original graphs, so after narrowing the range,
                        // widening it again brings the removed points back.
                        mGraphMachineFilter.setGraphs(FilterData.filterGraphForMachine(mGraphMachineOriginal, TimeUtils.convertDateToMillisecond(mStartTime), TimeUtils.convertDateToMillisecond(mEndTime), false));
                    } else {
                        mGraphMachineFilter.setGraphs(FilterData.filterGraphForMachine(mGraphMachineOriginal, TimeUtils.convertDateToMillisecond(startTime), TimeUtils.convertDateToMillisecond(endTime), false));
                    }
                    refreshGraphs();
                }
                //Update events
                if (dataChange) {
                    filterEvents(mStartTime, mEndTime);
                    dataChange = false;
                } else {
                    filterEvents(startTime, endTime);
                }
                setEventData();
                initStopAndCriticalEvents();
            }
        });
    }

    /**
     * Actions the host carries out for this fragment; onAttach requires the host to implement it.
     */
    public interface OnShiftMachineViewFragmentListener {
        void onLogPressed(int departmentId, int machineId);

        /**
         * Receives the whole shift machine along with the shift id and machine id.
         */
        void onReportEventPressed(Machine shiftMachine, int shiftId, int machineId);

        void onTechnicianShiftPressed(int machineId, String machineName);

        void onTaskPressed(TaskLevel level, int machineId);
    }

    /**
     * Public entry point for new data, called once by newInstance and possibly again later by the
     * host. It stores the window, rebuilds both graph holders and the filtered events, then
     * refreshes the screen.
     */
    public void setData(String departmentName, Integer departmentId, int shiftId, String startTime, String endTime, String shiftName, Machine machine, boolean dataChange) {
        mDepartmentName = departmentName;
        mDepartmentId = departmentId;
        mShiftId = shiftId;
        this.dataChange = dataChange;
        mShiftMachine = machine;
        mStartTime = startTime;
        mEndTime = endTime;
        //Copy machine for filter
        mGraphMachineOriginal = new Machine(machine, null);
        mGraphMachineFilter = copyOriginal(machine);
        // The first filter uses the full stored window, whatever range the seek bar showed before.
        mGraphMachineFilter.setGraphs(FilterData.filterGraphForMachine(mGraphMachineOriginal, TimeUtils.convertDateToMillisecond(mStartTime), TimeUtils.convertDateToMillisecond(mEndTime), false));
        //Filter data
        FilterData.buildEmptyEventForMachine(mShiftMachine, mStartTime, mEndTime);
        filterEvents(mStartTime, mEndTime);
        // While resumed the full onResume rebuild runs; otherwise only initGraphs runs, and that
        // does nothing until the fragment has an activity.
        if (fragmentInResume) {
            onResume();
        } else {
            initGraphs();
        }
    }

    /**
     * Shows the number of notifications for this machine on the chat badge; zero makes the badge
     * INVISIBLE, so it keeps its space in the layout.
     */
    private void getMachineNotifications() {
        if (mShiftMachine != null) {
            RequestsManager.getInstance().getNotificationHistory(mSite.getSiteUrl(), mSite.getSessionId(), mShiftMachine.getId(), new RequestsManager.OnRequestManagerResponseListener<NotificationHistoryResponse>() {
                @Override
                public void onRequestSucceed(NotificationHistoryResponse response) {
                    try {
                        if (response.getmNotificationsList().size() > 0) {
                            mChatTv.setText(String.valueOf(response.getmNotificationsList().size()));
                            mChatTv.setVisibility(View.VISIBLE);
                        } else
                            mChatTv.setVisibility(View.INVISIBLE);
                    } catch (IllegalStateException ise) {
                    }
                }

                @Override
                public void onRequestFailed(ErrorObject error) {

                }
            });
        }
    }


    /**
     * Technician and chat are blocked with a crouton on sites below the version check. Tasks,
     * report event and log go straight to the host, and the menu opens the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.FSM_technician_icon:
                if (AccountManager.getInstance().getSiteById(mSite.getSiteId()).isVersionSmallerThanVersion(Consts.VERSION_NUMBER_CHECK)) {
                    showCrouton(getString(R.string.not_support), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
                    break;
                }
                mListener.onTechnicianShiftPressed(mShiftMachine.getId(), mShiftMachine.getMachineName());
                break;
            case R.id.FSM_chat_iv:
                if (AccountManager.getInstance().getSiteById(mSite.getSiteId()).isVersionSmallerThanVersion(Consts.VERSION_NUMBER_CHECK)) {
                    showCrouton(getString(R.string.not_support), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
                    break;
                }
                ChatActivity.startChatActivity(getActivity(), mShiftMachine.getId(), mMachineName.getText().toString());
                break;
            case R.id.FSM_task_iv:
                openTask();
                break;
            case R.id.FSM_report_event_iv:
                mListener.onReportEventPressed(mShiftMachine, mShiftId, mShiftMachine.getId());
                break;
            case R.id.FSM_menu_btn:
                setMenuDialog();
                break;
            case R.id.FSM_event_full_screen:
                mListener.onLogPressed(mDepartmentId, mShiftMachine.getId());
                break;
        }
    }

    /**
     * Asks the host for tasks at machine level for this machine.
     */
    private void openTask() {
        mListener.onTaskPressed(TaskLevel.MACHINE, mShiftMachine.getId());
    }

    /**
     * Requests the events for this machine in the stored shift and shows their count on the
     * report-event badge; the getContext check skips the update once the fragment is detached.
     */
    private void getStopEvents() {
        if(mShiftMachine == null) {
            return;
        }

        Site site = mSite;
        RequestsManager.getInstance().getEventListByShift(site.getSiteUrl(), mShiftMachine.getId().toString(), site.getSessionId(),mShiftId, new RequestsManager.OnRequestManagerResponseListener<EventListByShiftResponse>() {
            @Override
            public void onRequestSucceed(EventListByShiftResponse response) {
                if(getContext() != null) {
                    if (response.getEvents().size() > 0) {
                        mStopEventsTv.setText(String.valueOf(response.getEvents().size()));
                        mStopEventsTv.setVisibility(View.VISIBLE);
                    } else
                        mStopEventsTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onRequestFailed(ErrorObject error) {

            }
        });
    }

    /**
     * Shows the total open calls on the technician badge when above zero; a null response or a
     * failed request leaves the badge unchanged.
     */
    private void getOpenCalls() {

        if(mShiftMachine == null) {
            return;
        }

        RequestsManager.getInstance().getOpenCallsAnd24Hours(mSite.getSiteUrl(), mSite.getSessionId(), mShiftMachine.getId(), new RequestsManager.OnRequestManagerResponseListener<GetOpenCallsAnd24HoursResponse>() {
            @Override
            public void onRequestSucceed(GetOpenCallsAnd24HoursResponse getOpenCallAnd24HoursResponse) {

                if(getOpenCallAnd24HoursResponse != null) {
                    if (getOpenCallAnd24HoursResponse.getTotalOpenCalls() > 0) {
                        mTechCallTv.setVisibility(View.VISIBLE);
                        mTechCallTv.setText(String.valueOf(getOpenCallAnd24HoursResponse.getTotalOpenCalls()));
                    } else
                        mTechCallTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
            }
        });

    }

    /**
     * The crouton uses the fragment's root view id as its container, so it needs a view to exist.
     */
    private void showCrouton(String text, CroutonCreator.CroutonType type) {
        CroutonCreator creator = new CroutonCreator();
        creator.showCrouton(getActivity(), text, 5000, getView().getId(), type);
    }

    /**
     * The dialog is created once and reused. Its item listener reads the online machine at click
     * time, so it uses current data, and it does nothing when that machine is missing or the
     * activity lacks the single-machine listener.
     */
    private void setMenuDialog() {
        if (getChildFragmentManager() != null) {
            if (mMenuDialog == null) {
                mMenuDialog = MachineMenuDialog.newInstance(false);
                // As in SingleMachineViewFragment: the product row sends the machine's product id,
                // the job row its job id, both taken from the online data of this machine.
                mMenuDialog.setmDialogItemClickListener(cameraId -> {
                    ApiDepartmentsMachineResponse machine = allDataViewModel.getSingleOnlineMachine(mSite.getSiteId(), mDepartmentId, mShiftMachine.getId());
                    if (machine != null && getActivity() instanceof SingleMachineViewFragment.OnSingleMachineViewFragmentListener) {
                        ((SingleMachineViewFragment.OnSingleMachineViewFragmentListener) getActivity()).onCameraPressed(cameraId == 10000 ? machine.getProductId() : machine.getJobID(), cameraId);
                    }
                });
            }
            try {
                // An IllegalStateException from show is ignored, so a tap at a point where the
                // dialog cannot be shown simply does nothing.
                mMenuDialog.show(getChildFragmentManager(), null);
            } catch (IllegalStateException isx) {
            }
        }
    }

    /**
     * Lets the host react to a shift picked in the shifts dialog.
     */
    public interface ShiftListener {
        void onShiftChangeListener(int shifetId);
    }

    /**
     * The order of checks decides the result: a null status shows the no-data circle; otherwise an
     * online event color tints the current image; otherwise the drawable is chosen by status id.
     */
    private void setMachineStatus(MachineStatus status) {
        ApiDepartmentsMachineResponse machine = allDataViewModel.getSingleOnlineMachine(mSite.getSiteId(), mDepartmentId, mShiftMachine.getId());
        mMachineStatus.setVisibility(View.VISIBLE);
        if (status == null) {
            mMachineStatus.setImageResource(R.drawable.no_data_circle);
        } else if (machine != null && machine.getmEventColor() != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // nothing here catches it.
            mMachineStatus.setColorFilter(Color.parseColor(machine.getmEventColor()));
        } else {
            // Without a context no image is set, but the circle has already been made visible.
            if (getContext() != null) {
                switch (status.getID()) {
                    case 0:
                        mMachineStatus.setImageResource(R.drawable.no_job);
                        break;
                    case 1:
                        mMachineStatus.setImageResource(R.drawable.working);
                        break;
                    case 2:
                        mMachineStatus.setImageResource(R.drawable.parameter_deviation_circle);
                        break;
                    case 3:
                        mMachineStatus.setImageResource(R.drawable.stopped);
                        break;
                    // Ids 4 and 7 map to the same drawable; any id outside 0 to 9 falls to the
                    // default no-data circle.
                    case 4:
                        mMachineStatus.setImageResource(R.drawable.communication_failure);
                        break;
                    case 5:
                        mMachineStatus.setImageResource(R.drawable.setup_working);
                        break;
                    case 6:
                        mMachineStatus.setImageResource(R.drawable.setup_stopped);
                        break;
                    case 7:
                        mMachineStatus.setImageResource(R.drawable.communication_failure);
                        break;
                    case 8:
                        mMachineStatus.setImageResource(R.drawable.stop_idle);
                        break;
                    case 9:
                        mMachineStatus.setImageResource(R.drawable.down_time);
                        break;
                    default:
                        mMachineStatus.setImageResource(R.drawable.no_data_circle);
                        break;
                }
            }
        }
    }
}

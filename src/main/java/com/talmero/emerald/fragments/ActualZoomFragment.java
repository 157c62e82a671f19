/*
 * Shows one machine's activity over a shift as a zoomable timeline page, with a status header and
 * shortcut rows for tasks, stop events, chat and technician calls. newInstance packs the machine,
 * dates, shift and filter settings into the arguments Bundle, and sets the two listeners and a
 * copied notification list directly on the instance. onCreateView unpacks the arguments, wires the
 * views and starts two requests; each callback sets its own flag, and updateZoomView draws the
 * events only after both have answered. Live online-machine data from the activity-scoped view
 * model drives the header through onChanged, and permission and site-version checks decide which
 * rows show and which count badges are fetched. Filter choices from the menu dialog update the
 * zoom view and go back through MachineLogFilterListener, while a pinch on the scroll view steps
 * the zoom in or out.
 */
package com.talmero.emerald.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talmero.emerald.R;
import com.talmero.emerald.activities.ChatActivity;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.activities.TechniciansActivity;
import com.talmero.emerald.adapters.SlideActualZoomAdapter;
import com.talmero.emerald.dialogs.ActualZoomMenuDialog;
import com.talmero.emerald.dialogs.ShiftsDialog;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.CroutonCreator;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.models.EventFilterDetails;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.enums.TaskLevel;
import com.talmero.emerald.server.DataModel.ShiftsNames;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.ActualBarExtraDetailsRequest;
import com.talmero.emerald.server.requests.GetMachineJoshDataRequest;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.EventListByShiftResponse;
import com.talmero.emerald.server.responses.JoshData.GetMachineJoshDataResponse;
import com.talmero.emerald.server.responses.JoshData.JobDatum;
import com.talmero.emerald.server.responses.NotificationHistoryResponse;
import com.talmero.emerald.server.responses.Utils.FilterData;
import com.talmero.emerald.server.responses.actualBarExtraResponse.ActualBarExtraResponse;
import com.talmero.emerald.server.responses.getOpenCallsAnd24Hours.GetOpenCallsAnd24HoursResponse;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.Machine;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.Consts;
import com.talmero.emerald.utils.TimeUtils;
import com.talmero.emerald.views.ActualZoomView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, its own filter-dialog callback and its own observer of the
 * online machines list, so each of these routes back into this instance's fields.
 */
public class ActualZoomFragment extends BaseFragment implements View.OnClickListener, ActualZoomMenuDialog.OnFilterDetailsClickListener, Observer<ArrayList<ApiDepartmentsMachineResponse>> {
    /**
     * Argument keys that newInstance writes and getExtras reads back from the same Bundle, so a
     * rename must change both sides.
     */
    private static final String MACHINE = "MACHINE";
    private static final String EVENT_FILTER_DETAILS = "EVENT_FILTER_DETAILS";
    private static final String START_DATE = "START_DATE";
    private static final String END_DATE = "END_DATE";
    private static final String CURRENT_END = "CURRENT_END";
    private static final String SHIFT_NAME = "SHIFT_NAME";
    private static final String DEPARTMENT_ID = "DEPARTMENT_ID";
    private static final String SHIFT_ID = "SHIFT_ID";

    /**
     * Deep copy set by setNotifications; it is kept outside the arguments Bundle, so it stays null
     * when the system recreates the page with the default constructor.
     */
    private List<Notification> mNotifications;
    /**
     * Current filter choice; it is non-null after getExtras, is replaced by onFilterClick and is
     * handed to each new menu dialog.
     */
    private EventFilterDetails mEventFilterDetails;
    /**
     * Dates arrive as strings with a T separator; requests swap the T for a space, and mCurrentEnd
     * caps the timeline end in setTimesAndEvents.
     */
    private String mEndDate, mShiftName, mStartDate, mCurrentEnd;


    private LinearLayout mTask, mReportEvent, mChat, mTechCall;
    private ActualZoomMenuDialog mMenuDialog;
    private ActualZoomView mZoomView;
    /**
     * Set only by newInstance and not saved in the arguments; click handlers and the shift picker
     * call it directly, and hasListeners lets the host check that it is set.
     */
    private SlideActualZoomAdapter.OnSlideActualZoomAdapterListener mListener;
    private List<JobDatum> jobData;
    private int mCurrentShiftId;
    private View mDotMessage;
    private int mDepartmentId;
    private MachineLogFilterListener mFilterListener;
    private ProgressBar mProgressBar;
    private TextView mStopTime, mMachineName;
    private ImageView mRootStopIv, mMachineStatusCircle;
    private TextView mTechCallTv;
    /**
     * Read once when the instance is built; every request except getStopEvents and every version
     * check on this page use this site's url, session and id.
     */
    private Site mSite = AccountManager.getInstance().getSelectedSite();
    /**
     * Each flag turns true when its request answers, whether it succeeded or failed, so a failed
     * request still lets the progress bar hide.
     */
    private boolean mReceiveJobData, mReceiveActualBarExtra;
    private TextView mReportEventTv;
    private ImageView mChatIv;
    private TextView mChatTv;
    private FrameLayout mChatIndicator;
    /**
     * Pinch state: mScaleFactor accumulates the gesture scale across events and starts at 4, while
     * last holds the whole-number step last acted on and starts at 0, so the first scale event
     * always counts as a zoom in.
     */
    private ScaleGestureDetector mScaleDetector;
    private float mScaleFactor = 4.0f;
    private int last = 0;
    /**
     * Scoped to the activity, so the cached departments, shifts and online machines are shared
     * with the host.
     */
    private AllDataViewModel allDataViewModel;
    private Department department;
    /**
     * Stored only when a response reports at least one open call, and otherwise kept at its
     * previous value; it is passed to the technicians screen.
     */
    private GetOpenCallsAnd24HoursResponse mOpenCalls;
    /**
     * Taken from the arguments; a shift change renames it through setShiftName, and its events
     * list feeds the filtered timeline.
     */
    private Machine mMachine;

    /**
     * Strings and ids go into the arguments Bundle so they survive recreation, while the listeners
     * and the notifications are set directly on the instance.
     */
    public static ActualZoomFragment newInstance(@NonNull Machine machine, @NonNull String startDate,
                                                 @NonNull String endDate, @NonNull String currentEnd, String shiftName, int shiftId, int departmentId,
                                                 List<Notification> notifications,
                                                 EventFilterDetails eventFilterDetails,
                                                 SlideActualZoomAdapter.OnSlideActualZoomAdapterListener listener,
                                                 MachineLogFilterListener filterListener) {
        Bundle b = new Bundle();

        b.putParcelable(MACHINE, machine);
        b.putParcelable(EVENT_FILTER_DETAILS, eventFilterDetails);
        b.putString(START_DATE, startDate);
        b.putString(END_DATE, endDate);
        b.putString(CURRENT_END, currentEnd);
        b.putString(SHIFT_NAME, shiftName);
        b.putInt(DEPARTMENT_ID, departmentId);
        b.putInt(SHIFT_ID, shiftId);

        ActualZoomFragment fragment = new ActualZoomFragment();
        fragment.setArguments(b);
        fragment.setListener(listener, filterListener);
        fragment.setNotifications(notifications);
        return fragment;
    }

    private void setListener(SlideActualZoomAdapter.OnSlideActualZoomAdapterListener listener, MachineLogFilterListener filterListener) {
        mListener = listener;
        mFilterListener = filterListener;
    }

    /**
     * False for a page the system recreated, which newInstance did not give its listeners.
     */
    public boolean hasListeners() {
        return mListener != null;
    }

    // Keeps a deep copy of the list made by a Gson round trip
    private void setNotifications(List<Notification> notifications) {
        // The TypeToken keeps the generic List<Notification> type, so Gson rebuilds Notification
        // objects rather than maps; a null list serialises to null JSON and comes back as null.
        Gson gson = new Gson();
        String json = gson.toJson(notifications);
        Type listType = new TypeToken<List<Notification>>() {
        }.getType();
        notifications = gson.fromJson(json, listType);
        mNotifications = notifications;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getExtras must run before findViews and the requests, because they read mMachine,
        // mShiftName, the dates and the filter details that it fills.
        View root = inflater.inflate(R.layout.fragment_actual_zoom, container, false);
        cleanViewParentBeforeCreate(root);
        getExtras();
        findViews(root);

        // Both requests start here, and the progress bar stays visible until both callbacks have
        // run through updateZoomView.
        getMachineJoshData();
        getActualBarExtraDetails();
        listenerToPinchZoom(root);

        // The title comes from the department cached in the view model under the department id
        // from the arguments; if no department is cached, the title is left as it was.
        if (getActivity() != null) {
            allDataViewModel = ViewModelProviders.of(getActivity()).get(AllDataViewModel.class);
        }
        department = allDataViewModel.getShiftDepartment(mDepartmentId);
        if (department != null) {
            String title = department.getName();
            ((MainActivity) getActivity()).setTitle(title);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        getOpenCalls();
        allDataViewModel.getOnlineMachineLiveData().observe(this, this);
        department = allDataViewModel.getShiftDepartment(mDepartmentId);
        if (department != null) {
            String title = department.getName();
            ((MainActivity) getActivity()).setTitle(title);
        }
    }

    /**
     * A missing int key reads back as 0, and a missing filter falls back to a default
     * EventFilterDetails, so later code never sees a null filter.
     */
    private void getExtras() {
        Bundle b = getArguments();
        if (b != null) {
            mMachine = b.getParcelable(MACHINE);
            mStartDate = b.getString(START_DATE);
            mEndDate = b.getString(END_DATE);
            mCurrentEnd = b.getString(CURRENT_END);
            mShiftName = b.getString(SHIFT_NAME);
            mDepartmentId = b.getInt(DEPARTMENT_ID);
            mCurrentShiftId = b.getInt(SHIFT_ID);
            mEventFilterDetails = b.getParcelable(EVENT_FILTER_DETAILS);
        }
        if (mEventFilterDetails == null) {
            mEventFilterDetails = new EventFilterDetails();
        }
    }

    /**
     * Only the three icons, the report-event row and the menu button get this fragment as their
     * click listener, and onClick switches on exactly those ids.
     */
    private void findViews(View root) {
        mZoomView = root.findViewById(R.id.FAZ_zoom_view);
        mProgressBar = root.findViewById(R.id.FAZ_progress_bar);
        mMachineName = root.findViewById(R.id.FAZ_machine_name);
        mStopTime = root.findViewById(R.id.FAZ_stop_time);
        mMachineStatusCircle = root.findViewById(R.id.machine_status_circle);
        mChat = root.findViewById(R.id.FAZ_chat_lil);
        mTechCall = root.findViewById(R.id.FAZ_technician);
        mTechCallTv = root.findViewById(R.id.FAZ_technician_text);
        mTechCallTv = root.findViewById(R.id.FAZ_technician_text);
        mTask = root.findViewById(R.id.FAZ_task_lil);
        mReportEvent = root.findViewById(R.id.FAZ_report_event_lil);
        mReportEventTv = root.findViewById(R.id.FAZ_report_event_text);
        mChatIv = root.findViewById(R.id.FAZ_chat_iv);
        mChatTv = root.findViewById(R.id.FAZ_chat_text);
        mDotMessage = root.findViewById(R.id.FAZ_dot_message);

        mRootStopIv = root.findViewById(R.id.FAZ_root_stop_iv);
        root.findViewById(R.id.FAZ_menu_btn).setOnClickListener(this);

        ImageView technicianIv = root.findViewById(R.id.FAZ_technician_iv);
        ImageView chatIv = root.findViewById(R.id.FAZ_chat_iv);
        ImageView taskIv = root.findViewById(R.id.FAZ_task_iv);
        mReportEvent.setOnClickListener(this);
        technicianIv.setOnClickListener(this);
        chatIv.setOnClickListener(this);
        taskIv.setOnClickListener(this);
        if (mShiftName != null) {
            ((TextView) root.findViewById(R.id.FAZ_shift_name)).setText(mShiftName);
        }

        // mMachine must be non-null here, which means it must have come from the arguments; an
        // empty name shows the placeholder string.
        mMachineName.setText(TextUtils.isEmpty(mMachine.getMachineName()) ? getString(R.string.default_empty_field) : mMachine.getMachineName());
        setShiftsChangeDialog(root.findViewById(R.id.FAZ_shift_name_ly), this.mDepartmentId);
        setViewsByPermissions();
        // The zoom view starts with the same six toggles that the menu dialog edits later.
        mZoomView.setFilters(mEventFilterDetails.isEventDetailsChecked(), mEventFilterDetails.isServiceCallsChecked(),
                mEventFilterDetails.isMessagesChecked(), mEventFilterDetails.isRejectsChecked(),
                mEventFilterDetails.isProductionReportChecked(), mEventFilterDetails.isQualityTestChecked());

    }

    /**
     * On sites older than Consts.VERSION_NUMBER_CHECK, the technician and chat rows are only
     * dimmed, so a tap still reaches onClick and shows the not-supported crouton; tasks are
     * hidden, and the report row stays without a count. Newer sites hide each row the user lacks
     * permission for, and fetch a badge count only for the rows that stay.
     */
    private void setViewsByPermissions() {
        if (AccountManager.getInstance().getSiteById(mSite.getSiteId()).isVersionSmallerThanVersion(Consts.VERSION_NUMBER_CHECK)) {
            mTechCall.setAlpha(0.4f);
            mChat.setAlpha(0.4f);
            mTask.setVisibility(View.GONE);
        } else {
            if (!UserPermissionManager.getInstance().isHasServiceCallsPermission()) {
                mTechCall.setVisibility(View.GONE);
            } else {
                getOpenCalls();
            }
            if (!UserPermissionManager.getInstance().isHasMessagesPermission()) {
                mChat.setVisibility(View.GONE);
            } else {
                getMachineNotifications();
            }
            if (!UserPermissionManager.getInstance().isHasAddTaskPermission()) {
                mTask.setVisibility(View.GONE);
            }
            if (!UserPermissionManager.getInstance().isHasReportStopEventsPermission()) {
                mReportEvent.setVisibility(View.GONE);
            } else {
                getStopEvents();
            }
        }
    }

    /**
     * The shift list is read from the view model at tap time; a null list only shows a toast.
     * ShiftsDialog.newInstance takes an ArrayList, hence the cast.
     */
    private void setShiftsChangeDialog(View view, Integer departmentID) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getActivity() != null) {
                    List<ShiftsNames> shiftList = ViewModelProviders.of(getActivity()).get(AllDataViewModel.class).getShiftsNameListForDepartment(departmentID);
                    if (shiftList != null) {
                        ShiftsDialog shiftsDialog = ShiftsDialog.newInstance((ArrayList<ShiftsNames>) shiftList, mCurrentShiftId, "", new ShiftsDialog.ShiftsListDepartmentDialogListener() {
                            @Override
                            public void onSelectShift(int shiftId, String shiftName) {
                                if (getActivity() != null) {
                                    mProgressBar.setVisibility(View.VISIBLE);
                                    mListener.onShiftChange(shiftId);
                                    mMachine.setShiftName(shiftName);
                                }
                            }
                        });
                        shiftsDialog.show(getActivity().getSupportFragmentManager(), "");
                    } else {
                        Toast.makeText(getContext(), getActivity().getString(R.string.error_previous_shifts), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Touches are fed to the scale detector and false is returned, so the scroll view still gets
     * the same touches for its own scrolling.
     */
    private void listenerToPinchZoom(View view) {
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        view.findViewById(R.id.FAZ_scroll_view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mScaleDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * Job data is taken only from the first department's first machine; an empty or missing list
     * leaves the zoom view without jobs, but the request still counts as answered.
     */
    private void getMachineJoshData() {
        // Only the start date is sent, with T replaced by a space, so yyyy-MM-ddTHH:mm:ss becomes
        // yyyy-MM-dd HH:mm:ss.
        GetMachineJoshDataRequest request = new GetMachineJoshDataRequest(mMachine.getId(), mSite.getSessionId(), mStartDate.replace("T", " "));
        RequestsManager.getInstance().getMachineJoshData(request, mSite.getSiteUrl(), new RequestsManager.OnRequestManagerResponseListener<GetMachineJoshDataResponse>() {
            @Override
            public void onRequestSucceed(GetMachineJoshDataResponse response) {
                if (response != null && response.getDepMachine() != null && response.getDepMachine().size() > 0 && response.getDepMachine().get(0).getDepartmentMachines().size() > 0) {
                    jobData = response.getDepMachine().get(0).getDepartmentMachines().get(0).getJobData();
                    mZoomView.setJobs(jobData);
                }
                mReceiveJobData = true;
                updateZoomView();
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                mReceiveJobData = true;
                updateZoomView();
            }
        });
    }

    /**
     * The extra bar details cover the whole start-to-end range, and the machine id is sent as a
     * string; a null response is skipped but still counts as answered.
     */
    private void getActualBarExtraDetails() {
        ActualBarExtraDetailsRequest request = new ActualBarExtraDetailsRequest(mSite.getSessionId(),
                mStartDate.replace("T", " "), mEndDate.replace("T", " "), mMachine.getId() + "");
        RequestsManager.getInstance().getActualBarExtraDetails(request, mSite.getSiteUrl(),
                new RequestsManager.OnRequestManagerResponseListener<ActualBarExtraResponse>() {
                    @Override
                    public void onRequestSucceed(ActualBarExtraResponse response) {
                        if (response != null) {
                            mZoomView.setActualBarExtra(response);
                        }
                        mReceiveActualBarExtra = true;
                        updateZoomView();
                    }

                    @Override
                    public void onRequestFailed(ErrorObject error) {
                        mReceiveActualBarExtra = true;
                        updateZoomView();
                    }
                });
    }

    // Draws the zoom view only once both requests have answered
    private void updateZoomView() {
        // Whichever callback arrives second does the drawing, and the first one only sets its
        // flag.
        if (mReceiveJobData && mReceiveActualBarExtra) {
            mProgressBar.setVisibility(View.GONE);
            setTimesAndEvents(mStartDate, mEndDate);
        }
    }

    /**
     * Caps the end at mCurrentEnd so the timeline does not run past it: if the filter end converts
     * to 9000 ms and the current end to 8000 ms, 8000 ms is used. Events are filtered and drawn
     * only when the machine has events and a begin date is given; otherwise the zoom view keeps
     * what it already had.
     */
    void setTimesAndEvents(String filterBegin, String filterEnd) {
        if (TimeUtils.convertDateToMillisecond(filterEnd) > TimeUtils.convertDateToMillisecond(mCurrentEnd)) {
            filterEnd = mCurrentEnd;
        }
        if (mMachine.getEvents() != null && mMachine.getEvents().size() > 0 && filterBegin != null) {
            FilterData.filterEvents(filterBegin, filterEnd, mMachine.getEvents(), mMachine.getFilterEvents());
            mZoomView.setFilterEvent(mMachine.getFilterEvents());
            mZoomView.initZoomViewTime(filterEnd);
        }
    }

    /**
     * The crouton stays for 5 * 1000 = 5000 ms and is anchored to this fragment's root view id.
     */
    private void showCrouton(String croutonText, CroutonCreator.CroutonType type) {
        new CroutonCreator().showCrouton(getActivity(), croutonText, 5 * 1000, getView().getId(), type);
    }

    @Override
    public void onClick(View view) {

        // Task, technician and chat taps repeat the site version check, because older sites keep
        // technician and chat visible; the report-event tap skips this check.
        switch (view.getId()) {
            case R.id.FAZ_menu_btn:
                // The dialog is built on each tap, from the current filter details.
                mMenuDialog = ActualZoomMenuDialog.newInstance(mEventFilterDetails, this);

                mMenuDialog.show(getChildFragmentManager(), null);
                break;
            case R.id.FAZ_task_iv:
                if (AccountManager.getInstance().getSiteById(mSite.getSiteId()).isVersionSmallerThanVersion(Consts.VERSION_NUMBER_CHECK)) {
                    showCrouton(getString(R.string.not_support), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
                } else {
                    mListener.onTaskPressed(TaskLevel.MACHINE);
                }
                break;
            case R.id.FAZ_report_event_lil:
                mListener.onReportEventPressed(mMachine);
                break;
            case R.id.FAZ_technician_iv:
                if (AccountManager.getInstance().getSiteById(mSite.getSiteId()).isVersionSmallerThanVersion(Consts.VERSION_NUMBER_CHECK)) {
                    showCrouton(getString(R.string.not_support), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
                } else {
                    // The listener hears about the machine before the technicians screen opens
                    // with the last stored open-calls response, which is null if no response with
                    // a count above zero has arrived.
                    mListener.onMachineChanged(mMachine.getId());
                    TechniciansActivity.openTechniciansActivity(getActivity(), mMachine.getId(), mMachineName.getText().toString(), mOpenCalls);
                }
                break;
            case R.id.FAZ_chat_iv:
                if (AccountManager.getInstance().getSiteById(mSite.getSiteId()).isVersionSmallerThanVersion(Consts.VERSION_NUMBER_CHECK)) {
                    showCrouton(getString(R.string.not_support), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
                } else {
                    if (getActivity() != null) {
                        ChatActivity.startChatActivity(getActivity(),
                                mMachine.getId(),
                                mMachineName.getText().toString());
                        mListener.onMachineChanged(mMachine.getId());
                    }
                }
                break;
        }
    }

    /**
     * Applies the six toggles to the zoom view and stores them, so the next menu dialog opens with
     * them, then reports them to the filter listener set by newInstance.
     */
    @Override
    public void onFilterClick(boolean isEventDetails, boolean isServiceCalls, boolean isMessages,
                              boolean isRejects, boolean isProductionReport, boolean isQualityTest) {
        mZoomView.setFilters(isEventDetails, isServiceCalls, isMessages,
                isRejects, isProductionReport, isQualityTest);
        mEventFilterDetails = new EventFilterDetails(isEventDetails, isServiceCalls, isMessages, isRejects, isProductionReport, isQualityTest);

        mFilterListener.updateFilters(mEventFilterDetails);
    }

    /**
     * Implemented by the host to receive each filter change made on this page.
     */
    public interface MachineLogFilterListener {
        void updateFilters(EventFilterDetails eventFilterDetails);
    }

    /**
     * Ignores the emitted list and looks this machine up again in the view model by site,
     * department and machine id. When it is found, the header shows the name, root-stop icon, stop
     * time and status; when it is not, the header falls back to the placeholder name and hides the
     * status circle.
     */
    @Override
    public void onChanged(ArrayList<ApiDepartmentsMachineResponse> apiDepartmentsMachineResponses) {

        ApiDepartmentsMachineResponse machine = allDataViewModel.getSingleOnlineMachine(mSite.getSiteId(), mDepartmentId, mMachine.getId());

        if (machine != null) {
            mMachineName.setText(TextUtils.isEmpty(machine.getMachineName()) ? getString(R.string.default_empty_field) : machine.getMachineName());
            mRootStopIv.setVisibility(machine.isRootStop() ? View.VISIBLE : View.GONE);

            // A stop time of zero or fewer minutes leaves the previous text in place.
            if (machine.getStatusTimeMin() > 0) {
                mStopTime.setText(TimeUtils.getTimeFormatFromMinute(machine.getStatusTimeMin(), getContext()));
            }
            setMachineStatus(machine);
        } else {
            mMachineName.setText(getString(R.string.default_empty_field));
            mMachineStatusCircle.setImageResource(R.drawable.no_data_circle);
            mMachineStatusCircle.setVisibility(View.GONE);
            if (mMachineStatusCircle != null) {
                mMachineStatusCircle.setImageResource(R.drawable.no_data_circle);
            }
            if (mMachineName != null) {
                mMachineName.setText(getString(R.string.default_empty_field));
            }
        }
    }

    /**
     * Uses the selected site read at call time rather than mSite, and the shift id from the
     * arguments. The badge shows the event count, or goes invisible when the count is zero;
     * results are dropped once the fragment has no context, and a failure leaves the badge
     * unchanged.
     */
    private void getStopEvents() {
        if (mMachine == null) return;
        final Site site = AccountManager.getInstance().getSelectedSite();

        RequestsManager.getInstance().getEventListByShift(site.getSiteUrl(), mMachine.getId().toString(), site.getSessionId(), mCurrentShiftId, new RequestsManager.OnRequestManagerResponseListener<EventListByShiftResponse>() {
            @Override
            public void onRequestSucceed(EventListByShiftResponse response) {
                if (getContext() != null) {
                    if (response.getEvents().size() > 0) {
                        mReportEventTv.setText(String.valueOf(response.getEvents().size()));
                        mReportEventTv.setVisibility(View.VISIBLE);
                    } else {
                        mReportEventTv.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onRequestFailed(ErrorObject error) {

            }
        });

    }


    /**
     * The chat badge shows the size of this machine's notification history, or goes invisible when
     * it is empty; an IllegalStateException during the update is swallowed, and a failure leaves
     * the badge as it was.
     */
    private void getMachineNotifications() {

        RequestsManager.getInstance().getNotificationHistory(mSite.getSiteUrl(), mSite.getSessionId(),
                mMachine.getId().intValue(),
                new RequestsManager.OnRequestManagerResponseListener<NotificationHistoryResponse>() {

                    @Override
                    public void onRequestSucceed(NotificationHistoryResponse response) {
                        try {
                            if (response.getmNotificationsList().size() > 0) {
                                mChatTv.setVisibility(View.VISIBLE);
                                mChatTv.setText(String.valueOf(response.getmNotificationsList().size()));
                            } else {
                                mChatTv.setVisibility(View.INVISIBLE);
                            }
                        } catch (IllegalStateException e) {

                        }
                    }

                    @Override
                    public void onRequestFailed(ErrorObject error) {

                    }
                });
    }

    /**
     * The badge shows the total open calls when it is above zero, and otherwise goes invisible; a
     * failure changes nothing.
     */
    private void getOpenCalls() {
        RequestsManager.getInstance().getOpenCallsAnd24Hours(mSite.getSiteUrl(), mSite.getSessionId(), mMachine.getId(), new RequestsManager.OnRequestManagerResponseListener<GetOpenCallsAnd24HoursResponse>() {
            @Override
            public void onRequestSucceed(GetOpenCallsAnd24HoursResponse response) {
                if (response != null && response.getTotalOpenCalls() > 0) {
                    mOpenCalls = response;
                    mTechCallTv.setVisibility(View.VISIBLE);
                    mTechCallTv.setText(mOpenCalls.getTotalOpenCalls() + "");
                } else {
                    mTechCallTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onRequestFailed(ErrorObject error) {

            }
        });
    }

    /**
     * Clears the tint and background first, so the last update's status does not carry over. A
     * server event color, when present, tints the circle and takes the place of the status
     * drawables; otherwise each status maps to its drawable, and stop idle and the two setup
     * states also set it as the background. The job color card shows only when the status is
     * non-null and the job shadow flag is set.
     */
    private void setMachineStatus(ApiDepartmentsMachineResponse machineStatus) {

        mMachineStatusCircle.clearColorFilter();
        mMachineStatusCircle.setBackground(null);
        if (machineStatus.getMachineStatus() == null) {
            mMachineStatusCircle.setImageResource(R.drawable.no_data_circle);
        } else {
            if (machineStatus.getmEventColor() != null) {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB, and throws
                // IllegalArgumentException for anything it cannot parse.
                mMachineStatusCircle.setColorFilter(Color.parseColor(machineStatus.getmEventColor()));
            } else if (getContext() != null) {
                switch (machineStatus.getMachineStatus()) {
                    case PARAMETER_DEVIATION:
                        mMachineStatusCircle.setImageResource(R.drawable.parameter_deviation_circle);
                        break;
                    case WORKING_OK:
                        mMachineStatusCircle.setImageResource(R.drawable.working);
                        break;
                    case STOPPED:
                        mMachineStatusCircle.setImageResource(R.drawable.stopped);
                        break;
                    case COMMUNICATION_FAILURE:
                        mMachineStatusCircle.setImageResource(R.drawable.communication_failure);
                        break;
                    case NO_JOB:
                        mMachineStatusCircle.setImageResource(R.drawable.no_job);
                        break;
                    case STOP_IDLE:
                        mMachineStatusCircle.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.stop_idle));
                        mMachineStatusCircle.setImageResource(R.drawable.stop_idle);
                        break;
                    case SETUP_WORKING:
                        mMachineStatusCircle.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.setup_working));
                        mMachineStatusCircle.setImageResource(R.drawable.setup_working);
                        break;
                    case SETUP_STOPPED:
                        mMachineStatusCircle.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.setup_stopped));
                        mMachineStatusCircle.setImageResource(R.drawable.setup_stopped);
                        break;
                    case SETUP_COMMUNICATION_FAILURE:
                        mMachineStatusCircle.setImageResource(R.drawable.communication_failure);
                        break;

                    case DOWN_TIME:
                        mMachineStatusCircle.setImageResource(R.drawable.down_time);
                        break;
                    default:
                        mMachineStatusCircle.setImageResource(R.drawable.no_data_circle);
                        break;
                }
            }
            if (machineStatus.isJobColoredShadow()) {
                getView().findViewById(R.id.machine_job_color_card).setVisibility(View.VISIBLE);
                ((ImageView) getView().findViewById(R.id.machine_job_color_iv)).setBackgroundColor(Color.parseColor(machineStatus.getJobColor()));
            } else {
                getView().findViewById(R.id.machine_job_color_card).setVisibility(View.GONE);
            }
        }
    }

    // Turns the pinch scale, clamped to 3..22, into single zoom in / zoom out steps
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor multiplies across events: starting from 4, a gesture reporting 1.5 gives
            // 6. A large spread stops at 22 and a pinch inward stops at 3, so the whole-number
            // steps run from 3 to 22.
            mScaleFactor *= detector.getScaleFactor();

            mScaleFactor = Math.max(3f, Math.min(mScaleFactor, 22f));
            zoom((int) mScaleFactor);
            return true;
        }

        /**
         * Only a change in the whole-number step triggers a zoom, and only one call per change:
         * going from step 6 to 9 zooms in once, while 5.2 to 5.9 does nothing because both
         * truncate to 5.
         */
        private void zoom(int scaleFactor) {
            if (scaleFactor != last) {
                if (scaleFactor > last) {
                    mZoomView.setZoomIn();
                } else {
                    mZoomView.setZoomOut();
                }
                last = scaleFactor;
            }
        }
    }

}

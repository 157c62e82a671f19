/*
 * Shows one view of the open service calls chosen by the screen type passed to newInstance: a
 * grouped list of departments, machines or technicians with counts, a filtered and sorted call
 * list, the user's own calls, or the history and action panel of a single call. onCreate reads the
 * arguments, and onViewCreated calls initRecyclerview, which picks the adapter and title. The
 * technician list comes from an activity-scoped view model and feeds the reassign dialog. Response
 * buttons go through onUpdateCallResponse, which posts to the server and then updates the local
 * call, its history and the visible buttons. Finishing a call first opens ServiceReportDialog,
 * whose result sends the description, then the response, and uploads the attached files.
 */
package com.talmero.emerald.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.openCallsAdapters.HistoryOfCallAdapter;
import com.talmero.emerald.adapters.openCallsAdapters.OpenCallAdapter;
import com.talmero.emerald.adapters.openCallsAdapters.TitleOpenCall;
import com.talmero.emerald.adapters.openCallsAdapters.TitleOpenCallsAdapter;
import com.talmero.emerald.databinding.FragmentShowOpenCallsBinding;
import com.talmero.emerald.dialogs.ServiceReportDialog;
import com.talmero.emerald.event.NotifyOpenCallsEvent;
import com.talmero.emerald.fragments.AllOpenServiceCallsFragment.CallsOptionsDisplay;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.ProgressDialogManager;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.ChangeTechnicianCallRequest;
import com.talmero.emerald.server.requests.RespondToNotificationRequest;
import com.talmero.emerald.server.requests.UpdateServiceCallDescriptionRequest;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.allOpenCallsResponse.HistoryItem;
import com.talmero.emerald.server.responses.allOpenCallsResponse.ServiceCallsItem;
import com.talmero.emerald.server.responses.getAllTechnicians.AllTechniciansItem;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.server.viewModel.openCallsViewModel.OpenCallsViewModel;
import com.talmero.emerald.utils.BecomeViewByLanguage;
import com.talmero.emerald.utils.ImageHelper;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.talmero.emerald.fragments.AllOpenServiceCallsFragment.OpenCallsEventActions.GO_BACK_TO_OPEN_CALL;
import static com.talmero.emerald.fragments.AllOpenServiceCallsFragment.OpenCallsEventActions.GROUP_OPEN_CALLS_DIALOG;
import static com.talmero.emerald.fragments.AllOpenServiceCallsFragment.OpenCallsEventActions.SETTINGS_OPEN_CALLS_DIALOG;
import static com.talmero.emerald.fragments.AllOpenServiceCallsFragment.OpenCallsEventActions.SORT_OPEN_CALLS_DIALOG;
import static com.talmero.emerald.fragments.AllOpenServiceCallsFragment.SettingsServiceCalls.SETTINGS_SERVICE_CALLS_SORT_BY;
import static com.talmero.emerald.fragments.AllOpenServiceCallsFragment.SettingsServiceCalls.SETTINGS_SERVICE_CALLS_TREATMENT;
import static com.talmero.emerald.fragments.AllOpenServiceCallsFragment.SettingsServiceCalls.SETTINGS_SERVICE_CALLS_WAITING_TIME;
import static com.talmero.emerald.utils.TimeUtils.getDateForNotification;

/**
 * Implements the service report dialog listener so the dialog added as a child fragment in
 * openPopupServiceReport can pass the finish report back here. OpenCallAdapter also receives this
 * fragment and calls onSendCallReport for the buttons in its rows.
 */
public class ShowOpenCallsFragment extends Fragment implements ServiceReportDialog.ServiceReportDialogListener {

    // Constants:
    public static String TAG = "ShowOpenCallsFragment";
    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * key strings or the fragment starts with null or zero values.
     */
    private static final String KEY_SCREEN_TYPE = "KEY_SCREEN_TYPE";
    private static final String KEY_ITEM_ID = "KEY_machineID";
    private static final String KEY_ALL_OPEN_CALLS = "KEY_ALL_OPEN_CALLS";
    /**
     * Value of the stored sort-by setting that makes sortList move late calls to the front; any
     * other stored value, or no value, leaves the newest-first date order.
     */
    private static final int SORT_BY_LATE = 1;

    // Fields:
    private FragmentShowOpenCallsBinding binding;
    /**
     * Full list from the arguments. Every filter reads from it, and a finish response removes the
     * call from it.
     */
    private ArrayList<ServiceCallsItem> serviceCalls;
    /**
     * List held by mOpenCallAdapter. For TYPE_WITHOUT it is the same object as serviceCalls,
     * because sortList sorts in place and returns its argument; the other list screens get a new
     * filtered list. Sorting or removing here shows up after notifyDataSetChanged.
     */
    private ArrayList<ServiceCallsItem> mAdapterServiceCalls;
    /**
     * Technicians with at least one display name, or null until the view model observer first
     * delivers. The dialog builds its name array from this list in the same order, so the clicked
     * index selects the same technician in both.
     */
    private ArrayList<AllTechniciansItem> allTechniciansItems;
    /**
     * Meaning depends on the screen type: a department name, machine name or technician display
     * name to filter by, or a notification ID in text form on the history screen.
     */
    private String itemID;
    private int typeScreen;
    /**
     * Set in onAttach only when the parent fragment implements the interface. The toolbar and back
     * clicks are all forwarded through it.
     */
    private ServiceCallsButtonsClickListener mButtonsListener;
    /**
     * Built only for the call-list screens, so it stays null on the title and history screens;
     * every use checks it first.
     */
    private OpenCallAdapter mOpenCallAdapter;
    /**
     * Set only on the history screen. It lets the technician observer rebuild the reassign control
     * when the list arrives after the view was built.
     */
    private ServiceCallsItem mSelectCall = null;


    /**
     * Puts the screen type, filter ID and call list into the arguments so they survive the
     * framework recreating the fragment.
     */
    public static ShowOpenCallsFragment newInstance(int typeScreen, String itemID, ArrayList<ServiceCallsItem> calls) {
        ShowOpenCallsFragment fragment = new ShowOpenCallsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SCREEN_TYPE, typeScreen);
        bundle.putString(KEY_ITEM_ID, itemID);
        bundle.putParcelableArrayList(KEY_ALL_OPEN_CALLS, calls);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor and restores the
     * arguments bundle, so all setup data must travel in the bundle.
     */
    public ShowOpenCallsFragment() {
        //Required empty public constructor
    }

    /**
     * The parent receives action strings taken from OpenCallsEventActions, such as opening the
     * settings, group or sort dialog or going back from a call's history.
     */
    public interface ServiceCallsButtonsClickListener {
        void onButtonsClicked(String action);
    }

    /**
     * Leaves the fields at their defaults when there are no arguments; typeScreen 0 then goes
     * through CallsOptionsDisplay.fromInt like any other value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            serviceCalls = getArguments().getParcelableArrayList(KEY_ALL_OPEN_CALLS);
            itemID = getArguments().getString(KEY_ITEM_ID);
            typeScreen = getArguments().getInt(KEY_SCREEN_TYPE);
        }
        // Registration lasts from onCreate to onDestroy, longer than the view, so onEvent uses
        // only the adapter and list fields and never the binding.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentShowOpenCallsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        if (getActivity() != null) {
            // Scoping the view model to the activity means sibling fragments share one technician
            // list. LiveData delivers to this view-lifecycle observer only once that lifecycle is
            // started, which is after initRecyclerview below has set mSelectCall.
            new ViewModelProvider(getActivity()).get(OpenCallsViewModel.class).getAllTechniciansItem().observe(getViewLifecycleOwner(), allTechniciansItem -> {
                allTechniciansItems = removeTechniciansNotValid(allTechniciansItem);
                // Only the history screen shows the technician control, so the other screens just
                // keep the filtered list for later.
                if (typeScreen == CallsOptionsDisplay.HISTORY_OF_CALL.value && mSelectCall != null) {
                    initSpinner(mSelectCall);
                }
            });
        }
        initRecyclerview(serviceCalls, itemID, typeScreen);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment, not the activity, is the expected listener, since this fragment is
        // hosted inside the calls screen.
        if (getParentFragment() instanceof ServiceCallsButtonsClickListener) {
            mButtonsListener = (ServiceCallsButtonsClickListener) getParentFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it EventBus would keep a reference to the
        // destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // Each toolbar icon forwards a fixed action string to the parent, which owns the settings,
        // group and sort dialogs.
        binding.FAOSSettingsOpenServiceIV.setOnClickListener(view -> mButtonsListener.onButtonsClicked(SETTINGS_OPEN_CALLS_DIALOG.getString()));
        binding.FTBGroupOpenServiceIV.setOnClickListener(view -> mButtonsListener.onButtonsClicked(GROUP_OPEN_CALLS_DIALOG.getString()));
        binding.FAOSSortOpenServiceIV.setOnClickListener(view -> mButtonsListener.onButtonsClicked(SORT_OPEN_CALLS_DIALOG.getString()));
    }

    /**
     * Re-sorts the shown list in place, recomputes the adapter's late flags and redraws, so a
     * notify event can change both order and late marks without rebuilding the adapter. Title and
     * history screens ignore it because mOpenCallAdapter is null there.
     */
    @Subscribe()
    public void onEvent(NotifyOpenCallsEvent notifyOpenCallsEvent) {
        if (mOpenCallAdapter != null && mAdapterServiceCalls != null) {
            sortList(mAdapterServiceCalls);
            mOpenCallAdapter.initLateTimes();
            mOpenCallAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The itemID parameter is used first as the filter key and then reassigned to become the
     * toolbar title: a group label for title screens and an empty string for the unfiltered,
     * own-calls and history screens.
     */
    private void initRecyclerview(ArrayList<ServiceCallsItem> serviceCalls, String itemID, int typeScreen) {
        RecyclerView.Adapter<?> adapter = null;
        CallsOptionsDisplay optionsDisplay = CallsOptionsDisplay.fromInt(typeScreen);
        // An unknown screen type sets neither the title, the layout manager nor an adapter, so the
        // list stays empty.
        if (optionsDisplay != null) {
            switch (optionsDisplay) {
                case TYPE_DEPARTMENTS:
                    // Title screens pass grouped names with call counts; the screen type goes to
                    // the adapter with them.
                    adapter = new TitleOpenCallsAdapter(initDepartmentsNames(serviceCalls), typeScreen);
                    itemID = getString(R.string.departments);
                    break;
                case TYPE_MACHINES:
                    adapter = new TitleOpenCallsAdapter(initMachinesNames(serviceCalls), typeScreen);
                    itemID = getString(R.string.machines);
                    break;
                case TYPE_TECHNICIAN:
                    adapter = new TitleOpenCallsAdapter(initTechnicianNames(serviceCalls), typeScreen);
                    itemID = getString(R.string.technicians);
                    break;
                case DEPARTMENT_CALLS:
                    // Exact, case-sensitive match on the newest call's department name, then
                    // sortList applies the date order and the late setting.
                    mAdapterServiceCalls = findCallsByDepartmentName(serviceCalls, itemID);
                    mAdapterServiceCalls = sortList(mAdapterServiceCalls);
                    adapter = mOpenCallAdapter = new OpenCallAdapter(mAdapterServiceCalls, typeScreen, this);
                    break;
                case MACHINES_CALLS:
                    mAdapterServiceCalls = findCallsByMachineName(serviceCalls, itemID);
                    mAdapterServiceCalls = sortList(mAdapterServiceCalls);
                    adapter = mOpenCallAdapter = new OpenCallAdapter(mAdapterServiceCalls, typeScreen, this);
                    break;
                case TECHNICIAN_CALLS:
                    mAdapterServiceCalls = findCallsByTechnician(serviceCalls, itemID);
                    mAdapterServiceCalls = sortList(mAdapterServiceCalls);
                    adapter = mOpenCallAdapter = new OpenCallAdapter(mAdapterServiceCalls, typeScreen, this);
                    break;
                case TYPE_WITHOUT:
                    itemID = "";
                    // Shows and sorts the passed list itself, so serviceCalls is reordered as
                    // well.
                    mAdapterServiceCalls = serviceCalls;
                    mAdapterServiceCalls = sortList(mAdapterServiceCalls);
                    adapter = mOpenCallAdapter = new OpenCallAdapter(mAdapterServiceCalls, typeScreen, this);
                    break;
                case MY_SERVICE_CALLS:
                    itemID = "";
                    // Hides the group and sort icons. This list is not passed through sortList, so
                    // it is always newest first and ignores the late sorting setting.
                    initMyOpenCallsDesign();
                    mAdapterServiceCalls = findMyServiceCalls(serviceCalls);
                    adapter = mOpenCallAdapter = new OpenCallAdapter(mAdapterServiceCalls, typeScreen, this);
                    break;
                case HISTORY_OF_CALL:
                    // If no call has this notification ID, the adapter stays null and the history
                    // panel is not filled in.
                    mSelectCall = findCallByID(serviceCalls, itemID);
                    itemID = "";
                    if (mSelectCall != null) {
                        // The history is sorted in place, so the call's own history list is
                        // reordered too.
                        adapter = new HistoryOfCallAdapter(SortHistoryList(mSelectCall.getHistory()), typeScreen);
                        initHistoryToolbarVars(mSelectCall);
                    }
                    break;
                default:
                    itemID = "";
                    break;
            }
            binding.FSOCTitleTV.setText(itemID);
            binding.FSOCRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // A null adapter is allowed here and leaves the list empty.
            binding.FSOCRecyclerView.setAdapter(adapter);
        }
    }

    private void initMyOpenCallsDesign() {
        binding.FTBGroupOpenServiceIV.setVisibility(View.GONE);
        binding.FAOSSortOpenServiceIV.setVisibility(View.GONE);
        // The settings icon uses INVISIBLE rather than GONE, so it keeps its space in the toolbar.
        binding.FAOSSettingsOpenServiceIV.setVisibility(View.INVISIBLE);
    }

    /**
     * Matches on the newest call's notification ID. itemID must be numeric text; Integer.parseInt
     * throws NumberFormatException otherwise, for example for an empty string, and it is parsed
     * again on every loop pass.
     */
    private ServiceCallsItem findCallByID(ArrayList<ServiceCallsItem> calls, String itemID) {
        for (ServiceCallsItem call : calls) {
            if (call.getNewestCall().getmNotificationID() == Integer.parseInt(itemID)) {
                return call;
            }
        }
        return null;
    }

    /**
     * Newest first, comparing o2 to o1. The parsed dates are cached on each item by
     * getHistoryDate, so each response date is parsed at most once.
     */
    private List<HistoryItem> SortHistoryList(List<HistoryItem> historyList) {
        Collections.sort(historyList, (o1, o2) -> getHistoryDate(o2).compareTo(getHistoryDate(o1)));
        return historyList;
    }

    /**
     * Parses the response date text only the first time and stores the result on the item. A date
     * set directly, as addHistoryItem does, is used as is.
     */
    private Date getHistoryDate(HistoryItem historyItem) {
        if (historyItem.getDate() == null) {
            historyItem.setDate(TimeUtils.getDateForNotification(historyItem.getResponseDate()));
        }
        return historyItem.getDate();
    }

    /**
     * Fills the history header from the newest call, switches the toolbar to the history layout,
     * and then sets up the technician control and the action buttons.
     */
    private void initHistoryToolbarVars(ServiceCallsItem call) {
        BecomeViewByLanguage.Companion.becomeViewByLanguage(binding.FSOCArrowBackIV);
        binding.FSOCToolBarOpenCallsLL.setVisibility(View.GONE);
        binding.FSOCHistoryOfCallLL.setVisibility(View.VISIBLE);
        binding.FSOCMachineNameTV.setText(call.getNewestCall().getMachineName());
        binding.FSOCSenderNameTV.setText(call.getNewestCall().getSenderUserDisplayName());
        binding.FSOCDateTV.setText(parsDate(call.getNewestCall().getmSentTime()));
        binding.FSOCCallIdTV.setText(String.valueOf(call.getNewestCall().getmNotificationID()));

        // Falls back to "30" and "60" when a setting is missing; these are the same defaults as
        // initLateWaitingTimes and initLateTreatmentTimes, so the late mark here agrees with the
        // list order. For example, a stored waiting value of "45" gives 45 and no value gives 30.
        HashMap<Integer, String> settingsAllServiceCallsHashMap = PersistenceManager.getInstance().getSettingsAllServiceCalls();
        String waitingTimeStr = settingsAllServiceCallsHashMap.get(SETTINGS_SERVICE_CALLS_WAITING_TIME.getValue());
        int waitingTime = Integer.parseInt(waitingTimeStr == null ? "30" : waitingTimeStr);
        String treatmentTimeStr = settingsAllServiceCallsHashMap.get(SETTINGS_SERVICE_CALLS_TREATMENT.getValue());
        int treatmentTime = Integer.parseInt(treatmentTimeStr == null ? "60" : treatmentTimeStr);
        boolean isLate = OpenCallAdapter.isLate(call, waitingTime, treatmentTime);

        if (isLate) {
            binding.FSOClateView.setVisibility(View.VISIBLE);
        } else {
            binding.FSOClateView.setVisibility(View.INVISIBLE);
        }

        // The event reason row is shown only for non-empty text. The description row below checks
        // only for null, so an empty description still shows an empty row.
        if (call.getNewestCall().getEventName() != null && !call.getNewestCall().getEventName().isEmpty()) {
            binding.FSOCEventReasonLL.setVisibility(View.VISIBLE);
            binding.FSOCEventReasonTV.setText(call.getNewestCall().getEventName());
        } else {
            binding.FSOCEventReasonLL.setVisibility(View.GONE);
        }

        if (call.getNewestCall().getAdditionalText() != null) {
            binding.FSOCCallDescriptionLL.setVisibility(View.VISIBLE);
            binding.FSOCCallDescriptionTV.setText(call.getNewestCall().getAdditionalText());
        } else {
            binding.FSOCCallDescriptionLL.setVisibility(View.GONE);
        }

        // Without the manage permission the action buttons keep their layout visibility and have
        // no listeners here.
        initSpinnerTechnicians(call);
        if (UserPermissionManager.getInstance().isHasManageServiceCallsPermission()) {
            initActionButtons(call);
        }

        // Back returns to the call list through the parent, which owns the navigation.
        binding.FSOCGoBackToOpenCallsLL.setOnClickListener(v -> mButtonsListener.onButtonsClicked(GO_BACK_TO_OPEN_CALL.getString()));
    }

    private void initActionButtons(ServiceCallsItem call) {
        // Shows the buttons allowed for the current response state before their listeners are
        // attached.
        setViewByType(call.getNewestCall().getmResponseType());
        setActionButtonsListeners(call);
    }

    /**
     * Parses the sent time and formats it as day/month/year with a 24-hour clock. If the text
     * can't be parsed, requireNonNull throws NullPointerException here.
     */
    private String parsDate(String strDate) {
        Calendar cal = Calendar.getInstance();
        Date date = getDateForNotification(strDate);
        Objects.requireNonNull(date);
        cal.setTime(date);
        return TimeUtils.getDateFromFormat(cal.getTime(), "dd/MM/yyyy HH:mm:ss");
    }

    private void setActionButtonsListeners(ServiceCallsItem call) {
        // Response codes sent per button: 1 accept, 2 decline, 4 start service, 5 finish, 6
        // cancel. They match the cases in setViewByType, so the panel moves to the next state once
        // the response is stored.
        binding.IOCAcceptFL.setOnClickListener(v -> onSendCallReport(call, 1));
        binding.IOCDeclineFL.setOnClickListener(v -> onSendCallReport(call, 2));
        binding.IOCStartServiceFL.setOnClickListener(v -> onSendCallReport(call, 4));
        binding.IOCFinishServiceFL.setOnClickListener(v -> onSendCallReport(call, 5));
        binding.IOCCallCanceledIV.setOnClickListener(v -> onSendCallReport(call, 6));
    }

    /**
     * Maps the response state to the next allowed actions: after 1 (approved) start and cancel;
     * after 4 (service started) finish and cancel; after 5 (finished) only cancel; 2 (declined)
     * hides four buttons and leaves the cancel button as it was; 6 (cancelled) hides all five; any
     * other value shows accept, decline and cancel as waiting for a reply.
     */
    private void setViewByType(int type) {
        switch (type) {
            case 1:
                binding.IOCStartServiceFL.setVisibility(View.VISIBLE);
                binding.IOCCallCanceledIV.setVisibility(View.VISIBLE);
                binding.IOCAcceptFL.setVisibility(View.GONE);
                binding.IOCDeclineFL.setVisibility(View.GONE);
                binding.IOCFinishServiceFL.setVisibility(View.GONE);
                binding.FSOCIconStatusIV.setImageResource(R.drawable.ic_approved_call_new);
                binding.FSOCTextStatusIV.setText(getResources().getString(R.string.approved));
                break;
            case 4:
                binding.IOCFinishServiceFL.setVisibility(View.VISIBLE);
                binding.IOCCallCanceledIV.setVisibility(View.VISIBLE);
                binding.IOCAcceptFL.setVisibility(View.GONE);
                binding.IOCDeclineFL.setVisibility(View.GONE);
                binding.IOCStartServiceFL.setVisibility(View.GONE);
                binding.FSOCIconStatusIV.setImageResource(R.drawable.ic_start_service_new);
                binding.FSOCTextStatusIV.setText(getResources().getString(R.string.start_service));
                break;
            case 5:
                binding.IOCCallCanceledIV.setVisibility(View.VISIBLE);
                binding.IOCAcceptFL.setVisibility(View.GONE);
                binding.IOCDeclineFL.setVisibility(View.GONE);
                binding.IOCStartServiceFL.setVisibility(View.GONE);
                binding.IOCFinishServiceFL.setVisibility(View.GONE);
                binding.FSOCIconStatusIV.setImageResource(R.drawable.ic_finished_new);
                binding.FSOCTextStatusIV.setText(getResources().getString(R.string.finish_service_));
                break;
            case 2:
                binding.IOCAcceptFL.setVisibility(View.GONE);
                binding.IOCDeclineFL.setVisibility(View.GONE);
                binding.IOCFinishServiceFL.setVisibility(View.GONE);
                binding.IOCStartServiceFL.setVisibility(View.GONE);
                binding.FSOCIconStatusIV.setImageResource(R.drawable.ic_declined_new);
                binding.FSOCTextStatusIV.setText(getResources().getString(R.string.decline));
                break;
            case 6:
                binding.IOCAcceptFL.setVisibility(View.GONE);
                binding.IOCDeclineFL.setVisibility(View.GONE);
                binding.IOCStartServiceFL.setVisibility(View.GONE);
                binding.IOCFinishServiceFL.setVisibility(View.GONE);
                binding.IOCCallCanceledIV.setVisibility(View.GONE);
                binding.FSOCIconStatusIV.setImageResource(R.drawable.ic_declined_new);
                binding.FSOCTextStatusIV.setText(getResources().getString(R.string.cancelled));
                break;
            default:
                binding.IOCAcceptFL.setVisibility(View.VISIBLE);
                binding.IOCDeclineFL.setVisibility(View.VISIBLE);
                binding.IOCCallCanceledIV.setVisibility(View.VISIBLE);
                binding.IOCStartServiceFL.setVisibility(View.GONE);
                binding.IOCFinishServiceFL.setVisibility(View.GONE);
                binding.FSOCIconStatusIV.setImageResource(R.drawable.ic_waiting_for_reply_new);
                binding.FSOCTextStatusIV.setText(getResources().getString(R.string.waiting_for_replay));
                break;
        }
    }

    /**
     * which is the index picked in the dialog. It is read again from allTechniciansItems in the
     * success callback, so the name and ID stored on the call come from the same index.
     */
    private void changeTechnician(ServiceCallsItem mCall, int which) {
        ProgressDialogManager.show(getActivity());
        // The session ID comes from AccountManager's site while the URL comes from
        // PersistenceManager's site; both are expected to describe the same selected site.
        ChangeTechnicianCallRequest request = new ChangeTechnicianCallRequest(AccountManager.getInstance().getSelectedSite().getSessionId(),
                String.valueOf(mCall.getNewestCall().getmNotificationID()), String.valueOf(allTechniciansItems.get(which).getID()));

        RequestsManager.getInstance().changeTechnicianCall(PersistenceManager.getInstance().getSelectedSite().getSiteUrl(), request, new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
            @Override
            public void onRequestSucceed(StandardResponse responseObject) {
                // Storing the new target ID lets the dialog's later comparison skip a request when
                // the same technician is picked again.
                mCall.getNewestCall().setTargetUserDisplayName(allTechniciansItems.get(which).getDisplayName());
                mCall.getNewestCall().setmTargetUserId(allTechniciansItems.get(which).getID());
                ProgressDialogManager.dismiss();
                if (getContext() != null) {
                    Toast.makeText(getContext(), getResources().getString(R.string.operation_succeeded), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                // Puts back the name still stored on the call, undoing the label the dialog set
                // before the request.
                binding.FSOCTechnicianNameTV.setText(mCall.getNewestCall().getTargetUserDisplayName());
                ProgressDialogManager.dismiss();
                if (getContext() != null) {
                    Toast.makeText(getContext(), getResources().getString(R.string.sorry_an_error_occurred), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initSpinnerTechnicians(ServiceCallsItem call) {
        // Shows the current target technician's name even when the control is not editable.
        binding.FSOCTechnicianNameTV.setText(call.getNewestCall().getTargetUserDisplayName());
        initSpinner(call);
    }

    /**
     * Runs again when the technician list arrives and after a decline or cancel response, so it
     * sets both the enabled and the disabled look each time.
     */
    private void initSpinner(ServiceCallsItem call) {
        // Color lookups need a context, so nothing changes while the fragment is detached.
        if (getContext() == null) {
            return;
        }
        // Reassigning is allowed only with the manage permission, a non-empty technician list, and
        // a call that is neither declined (2) nor cancelled (6).
        if (UserPermissionManager.getInstance().isHasManageServiceCallsPermission() && allTechniciansItems != null && allTechniciansItems.size() > 0 &&
                (call.getNewestCall().getmResponseType() != 2 && call.getNewestCall().getmResponseType() != 6)) {
            binding.FSOCOpenTechniciansDialogIV.setVisibility(View.VISIBLE);
            binding.FSOCTechnicianNameTV.setTextColor(ContextCompat.getColor(getContext(), R.color.tabIndicatorColor));
            binding.FSOCTechnicianNameTV.setTypeface(null, Typeface.BOLD);
            binding.FSOCOpenTechniciansDialogIV.setOnClickListener(v -> openTechniciansDialog(call));
            binding.FSOCTechnicianNameTV.setOnClickListener(v -> openTechniciansDialog(call));
        } else {
            binding.FSOCOpenTechniciansDialogIV.setVisibility(View.GONE);
            binding.FSOCTechnicianNameTV.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black));
            binding.FSOCTechnicianNameTV.setTypeface(null, Typeface.NORMAL);
            // Clearing the listeners matters when the control is switched off after having been
            // enabled, for example after a cancel response.
            binding.FSOCOpenTechniciansDialogIV.setOnClickListener(null);
            binding.FSOCTechnicianNameTV.setOnClickListener(null);
        }
    }

    /**
     * Keeps technicians with an English or a Hebrew-field display name. For example, one with only
     * the H name is kept and one with both null is dropped. A new list is returned and the view
     * model's list is left as it is.
     */
    private ArrayList<AllTechniciansItem> removeTechniciansNotValid(ArrayList<AllTechniciansItem> allTechniciansItem) {
        ArrayList<AllTechniciansItem> items = new ArrayList<>();
        for (AllTechniciansItem item : allTechniciansItem) {
            if (item.getDisplayName() != null || item.getDisplayHName() != null) {
                items.add(item);
            }
        }
        return items;
    }

    private void openTechniciansDialog(ServiceCallsItem call) {
        // The names come from initTechniciansNames in the same order as allTechniciansItems, so
        // the clicked position indexes both lists.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, initTechniciansNames(allTechniciansItems));
        new AlertDialog.Builder(getContext()).setAdapter(adapter, (dialog, which) -> {
            // The label is changed before the request runs. If the request fails, changeTechnician
            // puts back the name still stored on the call. The change is only sent when another
            // technician than the current target is picked.
            binding.FSOCTechnicianNameTV.setText(allTechniciansItems.get(which).getDisplayName());
            if (allTechniciansItems.get(which).getID() != call.getNewestCall().getmTargetUserId()) {
                changeTechnician(call, which);
            }
            dialog.dismiss();
        }).create().show();
    }

    /**
     * Because removeTechniciansNotValid drops technicians whose names are both null, each entry
     * here ends up with a non-null name.
     */
    private String[] initTechniciansNames(ArrayList<AllTechniciansItem> technicians) {
        String[] techniciansNames = new String[technicians.size()];
        for (int i = 0; i < technicians.size(); i++) {
            // The name shown depends on the app language. A technician kept with only the other
            // name shows that one.
            techniciansNames[i] = LanguageHelper.defaultIsEng() ? technicians.get(i).getDisplayName() : technicians.get(i).getDisplayHName();
            if (techniciansNames[i] == null) {
                techniciansNames[i] = LanguageHelper.defaultIsEng() ? technicians.get(i).getDisplayHName() : technicians.get(i).getDisplayName();
            }
        }
        return techniciansNames;
    }

    /**
     * Calls with no target name never match. initTechnicianNames also skips null names, so every
     * technician title leads to a non-empty list.
     */
    private ArrayList<ServiceCallsItem> findCallsByTechnician(ArrayList<ServiceCallsItem> serviceCalls, String technicianName) {
        ArrayList<ServiceCallsItem> items = new ArrayList<>();
        for (ServiceCallsItem item : serviceCalls) {
            if (item.getNewestCall().getTargetUserDisplayName() != null && item.getNewestCall().getTargetUserDisplayName().equals(technicianName)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Exact, case-sensitive equality with a name taken from the grouped title list, which was
     * built from the same machine names.
     */
    private ArrayList<ServiceCallsItem> findCallsByMachineName(ArrayList<ServiceCallsItem> serviceCalls, String machineName) {
        ArrayList<ServiceCallsItem> items = new ArrayList<>();
        for (ServiceCallsItem item : serviceCalls) {
            if (item.getNewestCall().getMachineName().equals(machineName)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Sorts the passed list itself newest first, so serviceCalls is reordered too, and then keeps
     * calls whose target user ID in text form equals the site's user ID; for example, target 42
     * gives "42", which matches a user ID of "42".
     */
    private ArrayList<ServiceCallsItem> findMyServiceCalls(ArrayList<ServiceCallsItem> serviceCalls) {
        Collections.sort(serviceCalls, (o1, o2) -> getCallDate(o2).compareTo(getCallDate(o1)));
        String userId = PersistenceManager.getInstance().getSelectedSite().getUserId();
        ArrayList<ServiceCallsItem> items = new ArrayList<>();
        for (ServiceCallsItem item : serviceCalls) {
            if (item.getNewestCall() != null) {
                if (item.getNewestCall() != null) {
                    if (String.valueOf(item.getNewestCall().getmTargetUserId()).equals(userId)) {
                        items.add(item);
                    }
                }
            }
        }
        return items;
    }

    /**
     * Exact, case-sensitive match on the department name, with the same source as the department
     * titles.
     */
    private ArrayList<ServiceCallsItem> findCallsByDepartmentName(ArrayList<ServiceCallsItem> serviceCalls, String departmentName) {
        ArrayList<ServiceCallsItem> items = new ArrayList<>();
        for (ServiceCallsItem item : serviceCalls) {
            if (item.getNewestCall().getDepartmentName().equals(departmentName)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Sorts in place and returns the same list. Pass one orders by sent date, newest first. Pass
     * two runs only when the setting equals SORT_BY_LATE and is a stable sort, so late calls move
     * ahead while keeping their date order. For example, calls A at 10:00 (late), B at 11:00 and C
     * at 09:00 (late) become B, A, C and then A, C, B.
     */
    public static ArrayList<ServiceCallsItem> sortList(ArrayList<ServiceCallsItem> serviceCalls) {
        Collections.sort(serviceCalls, (o1, o2) -> getCallDate(o2).compareTo(getCallDate(o1)));
        HashMap<Integer, String> settingsAllServiceCallsHashMap = PersistenceManager.getInstance().getSettingsAllServiceCalls();
        String sortByStr = settingsAllServiceCallsHashMap.get(SETTINGS_SERVICE_CALLS_SORT_BY.getValue());
        if (sortByStr != null) {
            // A stored value that is not numeric makes Integer.parseInt throw
            // NumberFormatException.
            if (Integer.parseInt(sortByStr) == SORT_BY_LATE) {
                // The settings are read once before sorting so every comparison uses the same
                // limits.
                int waitingTime = initLateWaitingTimes();
                int treatmentTime = initLateTreatmentTimes();
                Collections.sort(serviceCalls, (t1, t2) -> {
                    boolean t1Late = OpenCallAdapter.isLate(t1, waitingTime, treatmentTime);
                    boolean t2Late = OpenCallAdapter.isLate(t2, waitingTime, treatmentTime);
                    if (t1Late && !t2Late) {
                        return -1; // t1 should come before t2
                    } else if (!t1Late && t2Late) {
                        return 1; // t1 should come after t2
                    } else {
                        return 0; // keep the date order
                    }
                });
            }
        }
        return serviceCalls;
    }



    /**
     * Reads the waiting-time setting, or 30 when it is missing. Shared by sortList so the late
     * order agrees with the adapter's late marks.
     */
    private static int initLateWaitingTimes() {
        HashMap<Integer, String> settingsAllServiceCallsHashMap = PersistenceManager.getInstance().getSettingsAllServiceCalls();
        String waitingTimesStr = settingsAllServiceCallsHashMap.get(SETTINGS_SERVICE_CALLS_WAITING_TIME.getValue());
        return Integer.parseInt(waitingTimesStr == null ? "30" : waitingTimesStr);
    }

    /**
     * Reads the treatment-time setting, or 60 when it is missing.
     */
    private static int initLateTreatmentTimes() {
        HashMap<Integer, String> settingsAllServiceCallsHashMap = PersistenceManager.getInstance().getSettingsAllServiceCalls();
        String treatmentTimeStr = settingsAllServiceCallsHashMap.get(SETTINGS_SERVICE_CALLS_TREATMENT.getValue());
        return Integer.parseInt(treatmentTimeStr == null ? "60" : treatmentTimeStr);
    }

    /**
     * Parses the newest call's sent time once and caches the Date on the notification, so sorting
     * doesn't parse the same text for every comparison.
     */
    public static Date getCallDate(ServiceCallsItem item) {
        if (item.getNewestCall().getCallDate() == null) {
            item.getNewestCall().setCallDate(getDateForNotification(item.getNewestCall().getmSentTime()));
        }
        return item.getNewestCall().getCallDate();
    }

    /**
     * Same parse-once cache as getCallDate, but for the response date text.
     */
    public static Date getResponseDate(ServiceCallsItem item) {
        if (item.getNewestCall().getResponseDate() == null) {
            item.getNewestCall().setResponseDate(getDateForNotification(item.getNewestCall().getmResponseDate()));
        }
        return item.getNewestCall().getResponseDate();
    }

    /**
     * One title per distinct machine name, starting with a count of 1. listNotContainsName adds to
     * the count on each repeat, so machines X, Y, X give X with 2 and Y with 1.
     */
    private ArrayList<TitleOpenCall> initMachinesNames(ArrayList<ServiceCallsItem> serviceCalls) {
        ArrayList<TitleOpenCall> machinesNames = new ArrayList<>();
        for (ServiceCallsItem item : serviceCalls) {
            if (listNotContainsName(machinesNames, item.getNewestCall().getMachineName())) {
                machinesNames.add(new TitleOpenCall(item.getNewestCall().getMachineName(), 1));
            }
        }
        return machinesNames;
    }

    /**
     * Same grouping by target technician name, skipping items with no newest call or no name, so
     * unassigned calls are not counted under any title.
     */
    private ArrayList<TitleOpenCall> initTechnicianNames(ArrayList<ServiceCallsItem> serviceCalls) {
        ArrayList<TitleOpenCall> machinesNames = new ArrayList<>();
        for (ServiceCallsItem item : serviceCalls) {
            if (item != null && item.getNewestCall() != null && item.getNewestCall().getTargetUserDisplayName() != null) {
                if (listNotContainsName(machinesNames, item.getNewestCall().getTargetUserDisplayName())) {
                    machinesNames.add(new TitleOpenCall(item.getNewestCall().getTargetUserDisplayName(), 1));
                }
            }
        }
        return machinesNames;
    }

    /**
     * Same grouping by department name.
     */
    private ArrayList<TitleOpenCall> initDepartmentsNames(ArrayList<ServiceCallsItem> serviceCalls) {
        ArrayList<TitleOpenCall> machinesNames = new ArrayList<>();
        for (ServiceCallsItem item : serviceCalls) {
            if (listNotContainsName(machinesNames, item.getNewestCall().getDepartmentName())) {
                machinesNames.add(new TitleOpenCall(item.getNewestCall().getDepartmentName(), 1));
            }
        }
        return machinesNames;
    }

    /**
     * Not only a lookup: on a match it adds one to that title's count. It must be called exactly
     * once per call item or the counts grow too large. The linear search makes grouping quadratic
     * in the number of distinct names.
     */
    private boolean listNotContainsName(ArrayList<TitleOpenCall> machinesList, String callName) {
        for (TitleOpenCall titleOpenCalls : machinesList) {
            if (titleOpenCalls.getTitle().equals(callName)) {
                titleOpenCalls.addOneToAmountOfCalls();
                return false;
            }
        }
        return true;
    }

    /**
     * Posts a response type for the newest call and, on success, updates the local call state,
     * history, lists and buttons. It returns without a request or progress dialog when there is no
     * selected site or no newest call.
     */
    public void onUpdateCallResponse(ServiceCallsItem mServiceCallsItem, int responseType) {
        Notification mCall = mServiceCallsItem.getNewestCall();
        Site site = AccountManager.getInstance().getSelectedSite();
        if (site == null || mCall == null) {
            return;
        }
        // The constant arguments 2 and 3 are sent unchanged for every response type; IDs are
        // turned into text by string concatenation.
        RespondToNotificationRequest request = new RespondToNotificationRequest(site.getSessionId(), mCall.getmMachineId() + "",
                mCall.getmNotificationID() + "", responseType,
                2, 3,
                mCall.getmSourceUserID() + "", mCall.getmSender(),
                mCall.getmTargetName(), mCall.getmTargetUserId() + "");

        ProgressDialogManager.show(getActivity());
        RequestsManager.getInstance().postResponseToNotification(site.getSiteUrl(), request, new Callback<StandardResponse>() {
            @Override
            public void onResponse(@NonNull Call<StandardResponse> call, @NonNull Response<StandardResponse> response) {
                // A response that arrives after the fragment is removed is ignored, since the code
                // below needs the activity and the binding.
                if (!isAdded()) {
                    return;
                }
                if (response.body() != null) {
                    // Any error except code 404 is passed to onFailure with the server's
                    // description. A 404 only shows its message, and the local update still runs.
                    if (response.body().getmError() != null && response.body().getmError().getErrorCode() != 404) {
                        onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                        return;
                    } else {

                        if (response.body().getmError() != null && response.body().getmError().getErrorCode() == 404) {
                            Toast.makeText(getActivity(), response.body().getmError().getErrorDesc(), Toast.LENGTH_SHORT).show();
                        }

                        // A finished call leaves both lists. For TYPE_WITHOUT both fields hold the
                        // same list, so the second remove finds nothing and only the notify has an
                        // effect.
                        if (responseType == 5) {
                            if (serviceCalls != null) {
                                serviceCalls.remove(mServiceCallsItem);
                            }
                            if (mAdapterServiceCalls != null && mOpenCallAdapter != null) {
                                mAdapterServiceCalls.remove(mServiceCallsItem);
                                mOpenCallAdapter.notifyDataSetChanged();
                            }
                        }
                        // The local state is changed only after the server accepts, so the history
                        // entry and buttons follow the stored response.
                        mCall.setmResponseType(responseType);
                        addHistoryItem(mServiceCallsItem, responseType);
                        // A decline or cancel locks the technician control through initSpinner's
                        // state check.
                        if (mCall.getmResponseType() == 2 || mCall.getmResponseType() == 6) {
                            initSpinner(mServiceCallsItem);
                        }
                    }
                    if (ProgressDialogManager.isShowing()) {
                        ProgressDialogManager.dismiss();
                    }
                }
                // Updates the action panel to the new state. The error branch returns before this
                // line.
                setViewByType(responseType);
            }

            // Also called directly from onResponse for server errors. The adapter refresh redraws
            // rows so they show their stored state again.
            @Override
            public void onFailure(@NonNull Call<StandardResponse> call, @NonNull Throwable t) {
                if (mOpenCallAdapter != null) {
                    mOpenCallAdapter.makeNotifyDataSetChanged();
                }
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
                if (ProgressDialogManager.isShowing()) {
                    ProgressDialogManager.dismiss();
                }
            }
        });
    }

    /**
     * The description is sent first, and the finish response (5) is posted only if that succeeds.
     * A failed description leaves the call unchanged and shows an error.
     */
    private void sendServiceReport(ServiceCallsItem mCall, int responseType, String description) {
        RequestsManager.getInstance().updateServiceCallDescription(PersistenceManager.getInstance().getSelectedSite().getSiteUrl(),
                new UpdateServiceCallDescriptionRequest(AccountManager.getInstance().getSelectedSite().getSessionId(),
                        String.valueOf(mCall.getNewestCall().getmNotificationID()), description),
                new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
                    @Override
                    public void onRequestSucceed(StandardResponse responseObject) {
                        onUpdateCallResponse(mCall, responseType);
                    }

                    @Override
                    public void onRequestFailed(ErrorObject errorObject) {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), getResources().getString(R.string.sorry_an_error_occurred), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Each file is sent in its own request with its own result message, so some files can succeed
     * while others fail. The extension is the text after the last dot: "report.pdf" gives "pdf",
     * and a name with no dot gives the whole name because lastIndexOf returns -1.
     */
    private void uploadFilesForServiceCall(ArrayList<File> attachments, int notificationId) {
        for (File attachment : attachments) {
            String fileName = attachment.getName();
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            Uri uri = Uri.fromFile(attachment);
            byte[] documentInBytes = ImageHelper.getByteArrFromUri(uri, attachment.getAbsolutePath());
            // A file that can't be read is reported, and the files after it are still sent.
            if (documentInBytes == null) {
                Toast.makeText(getActivity(), getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                continue;
            }
            // Base64.DEFAULT wraps the output with line breaks; the request receives the text in
            // that form.
            String documentInBase64 = Base64.encodeToString(documentInBytes, Base64.DEFAULT);
            RequestsManager.getInstance()
                    .postFilesForServiceCall(notificationId, attachment.getName(), extension, documentInBase64,
                            new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {

                                @Override
                                public void onRequestSucceed(StandardResponse responseObject) {
                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), getActivity().getString(R.string.upload_completed), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onRequestFailed(ErrorObject errorObject) {
                                    if (getActivity() != null) {
                                        String message = getActivity().getString(R.string.upload_failed);
                                        // The server's detailed description replaces the generic
                                        // message only when it is not empty.
                                        if (errorObject != null && !errorObject.getDetailedDescription().isEmpty()) {
                                            message = errorObject.getDetailedDescription();
                                        }
                                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
        }
    }

    /**
     * The dialog is added to the child fragment manager and the back stack, so Back removes it. It
     * reports back through the listener methods below.
     */
    public void openPopupServiceReport(ServiceCallsItem mCall) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(ServiceReportDialog.newInstance(mCall), ServiceReportDialog.TAG);
        fragmentTransaction.addToBackStack(ServiceReportDialog.TAG).commit();
    }

    /**
     * Appends an entry for the response type with the current time. A null history is replaced by
     * a new list and stored back on the call so the history screen can show it.
     */
    private void addHistoryItem(ServiceCallsItem mServiceCallsItem, int mItemType) {
        List<HistoryItem> lst = mServiceCallsItem.getHistory();
        if (lst == null) {
            lst = new ArrayList<>();
        }
        lst.add(new HistoryItem(String.valueOf(mItemType), Calendar.getInstance().getTime()));
        mServiceCallsItem.setHistory(lst);
    }

    /**
     * Lets the parent re-sort the shown list, for example after a settings change, without
     * rebuilding the adapter. It does nothing on the title and history screens.
     */
    public void sortCalls() {
        if (serviceCalls != null && mOpenCallAdapter != null) {
            mAdapterServiceCalls = sortList(mAdapterServiceCalls);
            mOpenCallAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Entry point for the action buttons here and for OpenCallAdapter's rows.
     */
    @Override
    public void onSendCallReport(ServiceCallsItem mCall, int mCurrItemType) {
        // Finishing a call first asks for a service report
        if (mCurrItemType == 5) {
            openPopupServiceReport(mCall);
        } else {
            onUpdateCallResponse(mCall, mCurrItemType);
        }
    }

    /**
     * Both requests start at once: the upload doesn't wait for the description or the finish
     * response, so files can be sent even when the call isn't marked finished.
     */
    @Override
    public void onSendFinishCallReport(ServiceCallsItem mCall, ArrayList<File> attachment, String description) {
        sendServiceReport(mCall, 5, description);
        uploadFilesForServiceCall(attachment, mCall.getNewestCall().getmNotificationID());
    }

    /**
     * The body is empty, so reports for a bare Notification have no effect on this screen.
     */
    @Override
    public void onSendFinishNotificationReport(Notification mNotification, ArrayList<File> attachment, String description) {

    }

    /**
     * The body is empty; only ServiceCallsItem responses are handled here, through
     * onSendCallReport.
     */
    @Override
    public void onSendNotificationReport(Notification mNotification, int mCurrItemType) {

    }
}

/*
 * Shows the live state of one machine, chosen by site, department and machine ids passed through
 * the fragment arguments: its status circle, name, product or production mode, job progress,
 * cycle-time range, parameter list, graphs, and count badges for open technician calls, messages
 * and stop events. onCreateView binds the views, applies the site version and permission rules,
 * starts the open-calls and notification requests, and observes shift data. That shift data
 * supplies the graphs, the shift id and the Machine used for stop events. From onResume the
 * fragment observes the activity-scoped AllDataViewModel's online machine list, and each change
 * redraws the machine. Clicks go to the host activity through OnSingleMachineViewFragmentListener,
 * which onAttach requires. The EventBus registration held from onCreate to onDestroy delivers
 * newly added product images.
 */
package com.talmero.emerald.fragments.online;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.talmero.emerald.R;
import com.talmero.emerald.activities.GraphActivity;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.adapters.GraphsOnlineAdapter;
import com.talmero.emerald.adapters.MachineParametersAdapter;
import com.talmero.emerald.dialogs.MachineMenuDialog;
import com.talmero.emerald.event.UpdateProductImageEvent;
import com.talmero.emerald.flavor.FlavorManager;
import com.talmero.emerald.fragments.ActivateJobWidgetFragment;
import com.talmero.emerald.fragments.BaseFragment;
import com.talmero.emerald.fragments.SettingsDepartmentsMachinesFragment;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.CroutonCreator;
import com.talmero.emerald.managers.ProgressDialogManager;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.enums.TaskLevel;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.UpdateNoteRequest;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.ApiMachineParamsResponse;
import com.talmero.emerald.server.responses.EventListByShiftResponse;
import com.talmero.emerald.server.responses.NotificationHistoryResponse;
import com.talmero.emerald.server.responses.ResponseStatus;
import com.talmero.emerald.server.responses.getOpenCallsAnd24Hours.GetOpenCallsAnd24HoursResponse;
import com.talmero.emerald.server.responses.graph.Graph;
import com.talmero.emerald.server.responses.graph.GraphColor;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.Machine;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.AnalyticsHelper;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.MachineTypeUtils;
import com.talmero.emerald.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import il.co.lorvelio.rangeview.Progress;
import il.co.lorvelio.rangeview.RangeView2;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment itself is the graph item listener, the click listener for every badge row, the
 * photo menu callback and the LiveData observer of the online machine list, so each of those
 * registrations passes this instance.
 */
public class SingleMachineViewFragment extends BaseFragment implements
        GraphsOnlineAdapter.GraphsOnlineAdapterListener,
        View.OnClickListener, MachineMenuDialog.OnDialogItemClickListener, Observer<ArrayList<ApiDepartmentsMachineResponse>> {

    /**
     * Bundle keys written in newInstance and read back in onCreate; both sides must use these same
     * constants.
     */
    private static final String SITE_ID = "SITE_ID";
    private static final String DEPARTMENT_ID = "DEPARTMENT_ID";
    private static final String MACHINE_ID = "MACHINE_ID";
    private static final String PRODUCT_ID = "PRODUCT_ID";
    /**
     * Compared with the field name of the default-mobile parameter in setCycleTime; only that
     * field gets the average marker drawn.
     */
    private static final String CYCLE_TIME = "CycleTime";

    /**
     * Taken from the account's selected site when the fragment object is built. Its URL and
     * session id are used for the open-calls, notification and note requests. Other lookups use
     * mSiteId from the arguments instead.
     */
    private Site mSite = AccountManager.getInstance().getSelectedSite();

    private ImageView mMachineStatusCircle;
    private ImageView mMachineTypeIcon;
    private TextView mMachineName;
    private String mSiteId;

    private LinearLayout mNote;
    private TextView mNoteTv;
    private ImageView mNoteIv;

    private LinearLayout mChat;
    private ImageView mChatIv;
    private TextView mChatTv;
    private View mAddImage;

    private FrameLayout mProgressBar;
    /**
     * Together with mSiteId, these ids select this machine in the view model on every lookup; they
     * stay 0 if no arguments were set.
     */
    private int mDepartmentId;
    private int mMachineId;
    private int mProductId;
    /**
     * Set in onAttach and cleared in onDetach, so the callbacks that check it do nothing while
     * detached.
     */
    private OnSingleMachineViewFragmentListener mListener;
    /**
     * Created lazily by setMachineParametersAdapter on the first data change, before
     * setMachineParameters fills it.
     */
    private MachineParametersAdapter mMachineParametersAdapter;
    private RecyclerView mMachineParamsRecyclerView;
    private TextView mParamName;
    private TextView mParamStandard;
    /**
     * Caches the first matching department name, so the shift data observer sets the activity
     * title only once.
     */
    private String departmentName;
    private ImageView mCycleImageAvg;
    private TextView mCycleTimeAvg;
    private View mImageLy;
    private ImageView mImage;
    private TextView mProductName;
    private ImageView mRootStopIv;
    private LinearLayout mTechCallLil;
    private RangeView2 mCycleRange;
    private View mCycleRangeLy;
    private View mJobProgressLy;
    private Progress mJobProgress;
    /**
     * Created on the first photo press and reused for later presses; the same listener stays
     * attached.
     */
    private MachineMenuDialog mMenuDialog;
    private AllDataViewModel allDataViewModel;
    private TextView mTechCallTv;
    private View mDotMessage;
    /**
     * Last successful open-calls response, handed to the host when the technician row is pressed;
     * null until a request succeeds.
     */
    private GetOpenCallsAnd24HoursResponse mOpenCalls;
    private TextView mStopTime;
    private TextView mJobID;
    private LinearLayout mStopEventsLil;
    private TextView mStopEventsTv;
    /**
     * Filled by the shift data observer in getData; getStopEvents and the stop events click both
     * depend on it and on shiftID.
     */
    private Machine mMachine;
    private int shiftID;
    /**
     * Created in initView and fed graph lists by the shift data observer.
     */
    private GraphsOnlineAdapter mGraphsAdapter;

    public SingleMachineViewFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the ids into the arguments bundle rather than fields, so the framework restores them
     * with the fragment and onCreate reads them back.
     */
    public static SingleMachineViewFragment newInstance(String siteId,
                                                        int departmentId,
                                                        int machineId,
                                                        int productId) {
        SingleMachineViewFragment fragment = new SingleMachineViewFragment();
        Bundle args = new Bundle();
        args.putString(SITE_ID, siteId);
        args.putInt(DEPARTMENT_ID, departmentId);
        args.putInt(MACHINE_ID, machineId);
        args.putInt(PRODUCT_ID, productId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the ids first, because everything later uses them to look up the machine.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSiteId = getArguments().getString(SITE_ID);
            mDepartmentId = getArguments().getInt(DEPARTMENT_ID);
            mMachineId = getArguments().getInt(MACHINE_ID);
            mProductId = getArguments().getInt(PRODUCT_ID);
        }
        // The ViewModel is scoped to the activity, so this fragment shares the same data with the
        // activity's other fragments; without an activity it stays null.
        if (getActivity() != null) {
            allDataViewModel = new ViewModelProvider(getActivity()).get(AllDataViewModel.class);
        }

        // Registration is needed for updateNewImageToProduct to receive events; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
    }

    /**
     * findViews must run first because initView and setViewsByPermissions use the fields it
     * assigns. getData then observes shift data with the view lifecycle owner, so that observer
     * ends with this view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_machine_view, container, false);
        cleanViewParentBeforeCreate(view);
        findViews(view);
        initView(view);
        setViewsByPermissions();
        getData();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * On sites below version 1.9 the technician, note, chat and photo controls are only dimmed to
     * 0.4 alpha and stop events are hidden; their click handlers still run. Newer sites instead
     * hide each control whose permission is missing. Notification history is fetched only when the
     * message permission is granted.
     */
    private void setViewsByPermissions() {
        Site site = AccountManager.getInstance().getSiteById(mSite.getSiteId());
        if (site.isVersionSmallerThanVersion(1.9F)) {
            mTechCallLil.setAlpha(0.4F);
            mNote.setAlpha(0.4F);
            mChat.setAlpha(0.4F);
            mAddImage.setAlpha(0.4F);
            mStopEventsLil.setVisibility(View.GONE);
        } else {
            if (!UserPermissionManager.getInstance().isHasServiceCallsPermission()) {
                mTechCallLil.setVisibility(View.GONE);
            }
            if (!UserPermissionManager.getInstance().isHasMessagesPermission()) {
                mChat.setVisibility(View.GONE);
            } else {
                getMachineNotifications();
            }
            if (!UserPermissionManager.getInstance().isHasJobNotesPermission()) {
                mNote.setVisibility(View.GONE);
            }
            if (!UserPermissionManager.getInstance().isHasAddPhotosPermission()) {
                mAddImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The parameter list gets its layout manager here but its adapter only on the first data
     * change in setMachineParametersAdapter. Both lists have nested scrolling turned off, so they
     * move with the enclosing scroll container.
     */
    private void initView(@NonNull View view) {
        // machine parameters
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mMachineParamsRecyclerView.setLayoutManager(layoutManager);
        mMachineParamsRecyclerView.setNestedScrollingEnabled(false);
        mMachineParamsRecyclerView.setHasFixedSize(false);

        // machine graphs
        LinearLayoutManager graphsLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = view.findViewById(R.id.FSMV_machine_graphs);
        recyclerView.setLayoutManager(graphsLayoutManager);
        // The adapter is kept in mGraphsAdapter because getData pushes the machine's graphs into
        // it later; taps come back to onItemClick.
        recyclerView.setAdapter(mGraphsAdapter = new GraphsOnlineAdapter(getContext(), this));
        recyclerView.setNestedScrollingEnabled(false);

        setListeners();
        // getOpenCalls also runs in onResume, so on first display the request is sent twice.
        getOpenCalls();
    }

    /**
     * All five rows share onClick, which tells them apart by view id.
     */
    private void setListeners() {
        mAddImage.setOnClickListener(this);
        mNote.setOnClickListener(this);
        mTechCallLil.setOnClickListener(this);
        mChat.setOnClickListener(this);
        mStopEventsLil.setOnClickListener(this);
    }

    private void findViews(@NonNull View view) {
        mMachineStatusCircle = view.findViewById(R.id.machine_status_circle);
        mMachineTypeIcon = view.findViewById(R.id.machine_type_icon);
        mMachineName = view.findViewById(R.id.single_machine_name);
        mProgressBar = view.findViewById(R.id.FSMV_main_progress);
        mImage = view.findViewById(R.id.FSMV_image);
        mAddImage = view.findViewById(R.id.FSMV_photo_lil);
        mImageLy = view.findViewById(R.id.FSMV_image_ly);
        mCycleRange = view.findViewById(R.id.FSMV_cycleTime);
        mParamName = view.findViewById(R.id.FSMV_param_name);
        mParamStandard = view.findViewById(R.id.FSMV_param_standard);
        mCycleTimeAvg = view.findViewById(R.id.FSMV_param_avg);
        mCycleImageAvg = view.findViewById(R.id.FSMV_image_avg);
        mJobProgress = view.findViewById(R.id.FSMV_job_progress);
        mMachineParamsRecyclerView = view.findViewById(R.id.machine_params);
        mCycleRangeLy = view.findViewById(R.id.FSMV_cycle_time_ly);
        mJobProgressLy = view.findViewById(R.id.FSMV_job_progress_ly);
        mJobID = view.findViewById(R.id.FSMV_job_id);
        mProductName = view.findViewById(R.id.FSMV_product_name);
        mStopTime = view.findViewById(R.id.FSMV_stop_time);
        mChat = view.findViewById(R.id.FSMV_chat_lil);
        mChatIv = view.findViewById(R.id.FSMV_chat_iv);
        mChatTv = view.findViewById(R.id.FSMV_chat_text);
        mDotMessage = view.findViewById(R.id.FSMV_dot_message);
        mNote = view.findViewById(R.id.FSMV_job_note_lil);
        mNoteTv = view.findViewById(R.id.FSMV_job_note_text);
        mTechCallTv = view.findViewById(R.id.FSMV_technician_text);
        mNoteIv = view.findViewById(R.id.FSMV_job_note_icon);
        mRootStopIv = view.findViewById(R.id.FSMV_root_stop_iv);
        mTechCallLil = view.findViewById(R.id.FSMV_technician);
        mStopEventsLil = view.findViewById(R.id.FSMV_stop_events_lil);
        mStopEventsTv = view.findViewById(R.id.FSMV_stop_events_text);
    }

    /**
     * Screen analytics are sent only while the fragment is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && isVisible()) {
            AnalyticsHelper.sendScreen(getActivity(), AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Online_Machine), "SiteDepartmentsFragment");
        }
        // The observer is added with the fragment as owner, so it is removed when the fragment is
        // destroyed. Adding the same observer with the same owner on a later resume is accepted by
        // LiveData.
        allDataViewModel.getOnlineMachineLiveData().observe(SingleMachineViewFragment.this, this);
        // Refreshes the technician badge each time the screen comes back.
        getOpenCalls();
        // Sets the title from the view model's shift department when it is already loaded; getData
        // also sets it once shift data arrives.
        final Department department = allDataViewModel.getShiftDepartment(mDepartmentId);
        if (department != null) {
            final String departmentName = department.getName();
            ((MainActivity) getActivity()).setTitle(departmentName);
        }
    }

    /**
     * Job progress is shown only when the flavor enables it, the site is known with version 1.9 or
     * above, and the machine has a classification that is neither sensor nor peripheral system;
     * every other case hides the whole block. Units produced OK become the current value,
     * theoretical units the limit and target units the target, all cast to float.
     */
    private void setJobProgress(ApiDepartmentsMachineResponse response) {
        final Site site = AccountManager.getInstance().getSiteById(mSiteId);
        if (FlavorManager.showJobProgress() && site != null && site.getmVersionNumber() >= 1.9F &&
                response.getMachineClassification() != null &&
                response.getMachineClassification() != MachineTypeUtils.MachineTypeEnum.SENSOR.getValue() &&
                response.getMachineClassification() != MachineTypeUtils.MachineTypeEnum.PERIPHERAL_SYSTEMS.getValue()) {
            mJobProgressLy.setVisibility(View.VISIBLE);
            mJobProgress.setCurrentValue((float) response.getUnitsProducedOK());
            mJobProgress.setLimit((float) response.getUnitsProducedTheoretically());
            mJobProgress.setTarget((float) response.getUnitsTarget());
            mJobProgress.invalidate();
        } else {
            mJobProgressLy.setVisibility(View.GONE);
        }
    }

    /**
     * Expects mMachineParametersAdapter to exist; onChanged calls setMachineParametersAdapter just
     * before. A null or empty parameter list hides the list instead of clearing the adapter.
     */
    private void setMachineParameters(ApiDepartmentsMachineResponse response) {
        if (response.getApiMachineParamsResponses() != null && response.getApiMachineParamsResponses().size() > 0) {
            mMachineParametersAdapter.updateData(response.getApiMachineParamsResponses());
            mMachineParamsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mMachineParamsRecyclerView.setVisibility(View.GONE);
        }

        // Production mode above 1 dims note, photo and the items container to 0.4 and shows the
        // mode name, English or local by language, in the product name field. Modes of 1 or less
        // restore full alpha.
        if (response.getProductionModeID() > 1) {
            mNote.setAlpha(0.4F);
            mAddImage.setAlpha(0.4F);

            if (response.getMachineClassification() != null &&
                    response.getMachineClassification() != MachineTypeUtils.MachineTypeEnum.SENSOR.getValue() &&
                    response.getMachineClassification() != MachineTypeUtils.MachineTypeEnum.PERIPHERAL_SYSTEMS.getValue()) {
                mProductName.setVisibility(View.VISIBLE);
                mProductName.setText(LanguageHelper.defaultIsEng() ? response.getProductionModeEName() : response.getProductionModeLName());
            } else {
                mProductName.setVisibility(View.GONE);
            }

            if (getView() != null) {
                LinearLayout mContainer = getView().findViewById(R.id.FSMV_items_container);
                mContainer.setAlpha(0.4F);
            }
        } else {
            mNote.setAlpha(1);
            mAddImage.setAlpha(1);
            LinearLayout mContainer = getView().findViewById(R.id.FSMV_items_container);
            mContainer.setAlpha(1);
        }
    }

    /**
     * EventBus handler for a newly added product image. It shows the new file and makes a tap open
     * it full size through the file branch of openImageDialog.
     */
    @Subscribe
    public void updateNewImageToProduct(UpdateProductImageEvent event) {
        if (mImage != null) {
            mImage.setVisibility(View.VISIBLE);
            Picasso.get().load(event.getNewImage()).into(mImage);
        }

        mImage.setOnClickListener(view -> openImageDialog(null, event.getNewImage()));
    }

    /**
     * A non-empty image path loads the image and makes a tap open it by URL. Without an image,
     * users who may add photos keep the image area with only the image hidden, and others lose the
     * whole area.
     */
    private void setProductImage(@NonNull ApiDepartmentsMachineResponse response) {
        if (response.getProductImagePath() != null && response.getProductImagePath().length() > 0) {
            mImage.setVisibility(View.VISIBLE);
            Picasso.get().load(response.getProductImagePath()).into(mImage);
            mImage.setOnClickListener(view -> openImageDialog(response.getProductImagePath(), null));
        } else if (UserPermissionManager.getInstance().isHasAddPhotosPermission()) {
            mImage.setVisibility(View.GONE);
        } else {
            mImageLy.setVisibility(View.GONE);
        }
    }

    /**
     * Exactly one source is used: a non-null URL wins, otherwise the file is loaded. The image is
     * sized to 90% of the display, e.g. a 1080 x 1920 display gives 972 x 1728 pixels.
     */
    private void openImageDialog(String imageUrl, File imageFile) {
        Dialog builder = new Dialog(getContext());
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView image = new ImageView(getContext());
        if (imageUrl != null) {
            Picasso.get().load(imageUrl).into(image);
        } else {
            Picasso.get().load(imageFile).into(image);
        }

        builder.addContentView(image, new RelativeLayout.LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.9), (int) (getResources().getDisplayMetrics().heightPixels * 0.9)));
        builder.show();
    }

    /**
     * The range block is shown only when the flavor allows it and the default-mobile parameter
     * exists with a current value; each failing condition hides the block.
     */
    private void setCycleTime(ApiDepartmentsMachineResponse response) {
        if (FlavorManager.showNewCycleTime()) {
            ApiMachineParamsResponse cycleTime = pullingParamDefaultMobile(response.getApiMachineParamsResponses());
            if (cycleTime != null) {
                if (cycleTime.getCurrentValue() != null) {
                    mCycleRangeLy.setVisibility(View.VISIBLE);
                    setCycleRange(cycleTime);
                    mParamName.setText(cycleTime.getFieldLName());
                    // Label is the standard-key string, a space, then the standard value.
                    final String mStandardStr = getString(R.string.critical_machine_param_standard_key) + " " + cycleTime.getStandardValue();
                    mParamStandard.setText(mStandardStr);

                    final Site site = AccountManager.getInstance().getSiteById(mSiteId);
                    // The average marker and text are added only for the CycleTime field on a
                    // new-version site; nothing here hides the average icon again once it is
                    // shown.
                    if (cycleTime.getFieldName().equals(CYCLE_TIME) && site != null && site.isNewVersion()) {
                        mCycleRange.setAvgValue((float) response.getCycleTimeAvg());
                        final String mAvgStr = getString(R.string.avg) + " " + response.getCycleTimeAvg();
                        mCycleTimeAvg.setText(mAvgStr);
                        mCycleImageAvg.setVisibility(View.VISIBLE);
                    }

                    mCycleRange.invalidate();
                } else {
                    mCycleRangeLy.setVisibility(View.GONE);
                }
            } else {
                mCycleRangeLy.setVisibility(View.GONE);
            }
        } else {
            mCycleRangeLy.setVisibility(View.GONE);
        }
    }

    /**
     * The current value arrives as a string. A value that does not parse as a float leaves the
     * range view's current value as it was, while the limits and standard are still set.
     */
    private void setCycleRange(ApiMachineParamsResponse cycleTime) {
        try {
            mCycleRange.setCurrentValue(Float.parseFloat(cycleTime.getCurrentValue()));
        } catch (NumberFormatException e) {
        }
        mCycleRange.setHighLimit((float) cycleTime.getHighLimit());
        mCycleRange.setLowLimit((float) cycleTime.getLowLimit());
        mCycleRange.setmStandardValue((float) cycleTime.getStandardValue());
    }

    /**
     * A null status shows the no-data circle with any tint removed. Otherwise a server event
     * color, parsed by Color.parseColor, tints the existing image. Without that color, each status
     * picks its own drawable and unknown statuses fall back to no-data. Both communication-failure
     * statuses share one drawable.
     */
    private void setMachineStatus(ApiDepartmentsMachineResponse response) {
        if (response.getMachineStatus() == null) {
            mMachineStatusCircle.clearColorFilter();
            mMachineStatusCircle.setImageResource(R.drawable.no_data_circle);
        } else {
            if (response.getmEventColor() != null) {
                mMachineStatusCircle.setColorFilter(Color.parseColor(response.getmEventColor()));
            } else if (getContext() != null) {
                mMachineStatusCircle.clearColorFilter();
                switch (response.getMachineStatus()) {
                    case WORKING_OK:
                        mMachineStatusCircle.setImageResource(R.drawable.working);
                        break;
                    case STOPPED:
                        mMachineStatusCircle.setImageResource(R.drawable.stopped);
                        break;
                    case STOP_IDLE:
                        mMachineStatusCircle.setImageResource(R.drawable.stop_idle);
                        break;
                    case SETUP_WORKING:
                        mMachineStatusCircle.setImageResource(R.drawable.setup_working);
                        break;
                    case SETUP_STOPPED:
                        mMachineStatusCircle.setImageResource(R.drawable.setup_stopped);
                        break;
                    case PARAMETER_DEVIATION:
                        mMachineStatusCircle.setImageResource(R.drawable.parameter_deviation_circle);
                        break;
                    case COMMUNICATION_FAILURE:
                        mMachineStatusCircle.setImageResource(R.drawable.communication_failure);
                        break;
                    case NO_JOB:
                        mMachineStatusCircle.setImageResource(R.drawable.no_job);
                        break;
                    case DOWN_TIME:
                        mMachineStatusCircle.setImageResource(R.drawable.down_time);
                        break;
                    case SETUP_COMMUNICATION_FAILURE:
                        mMachineStatusCircle.setImageResource(R.drawable.communication_failure);
                        break;
                    default:
                        mMachineStatusCircle.setImageResource(R.drawable.no_data_circle);
                }
            }

            // The job color card appears only when the response asks for a colored shadow and
            // carries a non-empty color; otherwise it is hidden.
            if (response.isJobColoredShadow() && getView() != null && response != null && response.getJobColor() != null && !TextUtils.isEmpty(response.getJobColor())) {
                getView().findViewById(R.id.machine_job_color_card).setVisibility(View.VISIBLE);
                ((ImageView) getView().findViewById(R.id.machine_job_color_iv)).setBackgroundColor(Color.parseColor(response.getJobColor()));
            } else if (getView() != null) {
                getView().findViewById(R.id.machine_job_color_card).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scans the whole list, so the last item flagged default-mobile wins: for [A flagged, B, C
     * flagged] it returns C. A null list, an empty list or no flagged item gives null.
     */
    private ApiMachineParamsResponse pullingParamDefaultMobile(ArrayList<ApiMachineParamsResponse> apiMachineParamsList) {
        ApiMachineParamsResponse paramsResponse = null;

        if (apiMachineParamsList != null && apiMachineParamsList.size() > 0) {
            for (int i = 0; i < apiMachineParamsList.size(); i++) {
                if (apiMachineParamsList.get(i).isDefaultMobile()) {
                    paramsResponse = apiMachineParamsList.get(i);
                }
            }
        }

        return paramsResponse;
    }

    /**
     * The host activity must implement the listener; any other context fails at once with a
     * RuntimeException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnSingleMachineViewFragmentListener) {
            mListener = (OnSingleMachineViewFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSingleMachineViewFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The full-screen graph view takes a list, so the one tapped graph is wrapped in a new list.
     * It is first stamped with the name currently shown on screen.
     */
    @Override
    public void onItemClick(Graph graph) {
        ArrayList<Graph> graphs = new ArrayList<>();
        graphs.add(graph);
        graph.setMachineName(mMachineName.getText().toString());
        GraphActivity.openGraphOnFullScreen(getActivity(), graphs, GraphColor.getDefaultArrayColor());
    }

    /**
     * Chat and technician presses are forwarded only while a listener is attached; they carry the
     * id and the on-screen machine name, and the technician press also carries the cached open
     * calls.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FSMV_job_note_lil:
                openNotesDialog();
                break;

            case R.id.FSMV_photo_lil:
                openCameraDialog();
                break;

            case R.id.FSMV_chat_lil:
                if (mListener != null) {
                    mListener.onChatPressed(mMachineId, mMachineName.getText().toString());
                }
                break;

            case R.id.FSMV_technician:
                if (mListener != null) {
                    mListener.onTechnicianPressed(mMachineId, mMachineName.getText().toString(), mOpenCalls);
                }
                break;
            case R.id.FSMV_stop_events_lil:
                mListener.onReportEventPressed(mMachine, shiftID, mMachineId);
                break;
        }
    }

    /**
     * Asks the host to open a machine-level task for this machine.
     */
    private void openTask() {
        mListener.onTaskPressed(TaskLevel.MACHINE, mMachineId);
    }

    /**
     * Checks run in order: missing photo permission shows a permission error first. With a view
     * present, a missing machine or a production mode above 1 shows the no-job error. Otherwise
     * the shared menu dialog opens.
     */
    private void openCameraDialog() {
        ApiDepartmentsMachineResponse machine = allDataViewModel.getSingleOnlineMachine(mSiteId, mDepartmentId, mMachineId);

        if (!UserPermissionManager.getInstance().isHasAddPhotosPermission()) {
            showCrouton(getString(R.string.no_permission_found), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
        } else if (getView() != null && (machine == null || machine.getProductionModeID() > 1)) {
            showCrouton(getString(R.string.no_job_error), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
        } else {
            if (getChildFragmentManager() != null) {
                if (mMenuDialog == null) {
                    mMenuDialog = MachineMenuDialog.newInstance(false);
                    mMenuDialog.setmDialogItemClickListener(this);
                }

                // show throws IllegalStateException when the fragment manager can no longer
                // commit, for instance after state is saved; it is swallowed and the analytics
                // screen is still sent.
                try {
                    mMenuDialog.show(getChildFragmentManager(), null);
                } catch (IllegalStateException e) {
                    // ignored
                }
                AnalyticsHelper.sendScreen(getActivity(), AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Photo), "SingleMachineViewFragment");
            }
        }
    }

    /**
     * Shows the message for 5000 ms, anchored to the root view's id.
     */
    private void showCrouton(String message, CroutonCreator.CroutonType type) {
        CroutonCreator croutonCreator = new CroutonCreator();
        croutonCreator.showCrouton(getActivity(), message, 5000, getView().getId(), type);
    }

    /**
     * When from equals 10000 the host gets the product id. Any other source needs a site at
     * version 2.1 or above, the photo permission and a known machine, and then the host gets the
     * machine's job id. The early returns show an error and leave the menu dialog open; it is
     * dismissed only after a successful forward.
     */
    @Override
    public void onCameraClick(int from) {
        if (from == 10000) {
            mListener.onCameraPressed(mProductId, from);
        } else {
            Site site = AccountManager.getInstance().getSiteById(mSite.getSiteId());
            if (site.isVersionSmallerThanVersion(2.1F) || !UserPermissionManager.getInstance().isHasAddPhotosPermission()) {
                showCrouton(getString(R.string.not_support), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
                return;
            }
            ApiDepartmentsMachineResponse machine = allDataViewModel.getSingleOnlineMachine(mSiteId, mDepartmentId, mMachineId);
            if (machine == null) {
                showCrouton(getString(R.string.no_job_error), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
                return;
            }
            int jobId =
                    machine.getJobID();
            mListener.onCameraPressed(jobId, from);
        }

        mMenuDialog.dismiss();
    }

    /**
     * Ignores the delivered list and asks the view model for this machine by site, department and
     * machine ids. The site must also be known to draw anything.
     */
    @Override
    public void onChanged(ArrayList<ApiDepartmentsMachineResponse> apiDepartmentsMachineResponses) {
        ApiDepartmentsMachineResponse machine = allDataViewModel.getSingleOnlineMachine(mSiteId, mDepartmentId, mMachineId);
        Site site = AccountManager.getInstance().getSiteById(mSiteId);

        if (machine != null && site != null) {
            // The adapter must exist before setMachineParameters updates it further down.
            setMachineParametersAdapter();
            setCycleTime(machine);
            setJobProgress(machine);
            setJobView(machine);
            mRootStopIv.setVisibility(machine.isRootStop() ? View.VISIBLE : View.GONE);
            // An empty machine name shows the default empty-field text.
            mMachineName.setText(TextUtils.isEmpty(machine.getMachineName()) ? getString(R.string.default_empty_field) : machine.getMachineName());

            // For production mode 1 on a new-version site, the ERP job id line is the ErpJobId
            // label, a space and the id, or blank when the id is empty. The product line appears
            // only for classified machines that are not sensors or peripheral systems.
            if (machine.getProductionModeID() == 1 && AccountManager.getInstance().getSiteById(mSiteId).isNewVersion()) {
                mJobID.setText(TextUtils.isEmpty(machine.getErpJobID()) ? "" : String.format("%s %s", getString(R.string.ErpJobId), machine.getErpJobID()));
                if (machine.getMachineClassification() != null &&
                        machine.getMachineClassification() != MachineTypeUtils.MachineTypeEnum.SENSOR.getValue() &&
                        machine.getMachineClassification() != MachineTypeUtils.MachineTypeEnum.PERIPHERAL_SYSTEMS.getValue()) {
                    mProductName.setVisibility(View.VISIBLE);
                    String name = getString(R.string.Product) + ": ";
                    name += LanguageHelper.defaultIsEng() ? machine.getProductEName() : machine.getProductLName();
                    mProductName.setText(name);
                } else {
                    mProductName.setVisibility(View.GONE);
                }
            }

            // Status minutes above 0 take precedence; machine downtime is used only when it is
            // non-null and above 0. With neither, the previous text stays.
            if (machine.getStatusTimeMin() > 0) {
                mStopTime.setText(TimeUtils.getTimeFormatFromMinute(machine.getStatusTimeMin(), getContext()));
            } else if (machine.getMachineDownTime() != null && machine.getMachineDownTime() > 0) {
                mStopTime.setText(TimeUtils.getStoppedTimeToDisplay(machine.getMachineDownTime()));
            }

            if (site.isNewVersion()) {
                setProductImage(machine);
            } else {
                mImageLy.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the note badge's space in the layout when there is
            // no note.
            if (machine.getmJobNote() != null && !machine.getmJobNote().isEmpty()) {
                mNoteTv.setVisibility(View.VISIBLE);
            } else {
                mNoteTv.setVisibility(View.INVISIBLE);
            }

            setMachineParameters(machine);
            mMachineStatusCircle.setVisibility(View.VISIBLE);
            setMachineStatus(machine);
            setMachineType(machine);
        } else {
            mMachineName.setText(getString(R.string.default_empty_field));
            mMachineStatusCircle.setImageResource(R.drawable.no_data_circle);
            mMachineParamsRecyclerView.setVisibility(View.GONE);
            mMachineStatusCircle.setVisibility(View.GONE);

            if (mMachineStatusCircle != null) {
                mMachineStatusCircle.setImageResource(R.drawable.no_data_circle);
            }

            if (mMachineName != null) {
                mMachineName.setText(getString(R.string.default_empty_field));
            }
        }

        // The progress overlay is hidden after every change, whether or not the machine was found.
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Each data change replaces the activate-job widget with a new instance built from the latest
     * response.
     */
    private void setJobView(@NonNull ApiDepartmentsMachineResponse response) {
        getChildFragmentManager().beginTransaction().replace(R.id.FSMV_activate_job_container, ActivateJobWidgetFragment.newInstance(response), SettingsDepartmentsMachinesFragment.LOG_TAG).commit();
    }

    private void setMachineType(@NonNull ApiDepartmentsMachineResponse response) {
        MachineTypeUtils.Companion.setMachineTypeIcon(mMachineTypeIcon, response.getMachineClassification());
    }

    /**
     * Safe to call on every change: the adapter is created once and attached only while the list
     * has none.
     */
    private void setMachineParametersAdapter() {
        if (mMachineParametersAdapter == null) {
            mMachineParametersAdapter = new MachineParametersAdapter(getContext());
        }

        if (mMachineParamsRecyclerView != null && mMachineParamsRecyclerView.getAdapter() == null) {
            mMachineParamsRecyclerView.setAdapter(mMachineParametersAdapter);
        }
    }

    /**
     * Sites below version 1.9 get a not-supported message. A note may be written only when the
     * machine exists and its production mode is 1 or less; otherwise the no-job error is shown.
     */
    private void openNotesDialog() {
        final ApiDepartmentsMachineResponse machine = allDataViewModel.getSingleOnlineMachine(mSiteId, mDepartmentId, mMachineId);

        Site site = AccountManager.getInstance().getSiteById(mSite.getSiteId());
        if (site.isVersionSmallerThanVersion(1.9F)) {
            showCrouton(getString(R.string.not_support), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
        } else if (machine != null && machine.getProductionModeID() <= 1) {
            if (getActivity() != null) {
                AnalyticsHelper.sendScreen(getActivity(), AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Job_Note), "SingleMachineViewFragment");
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.dialog_note, null);
                builder.setView(view);

                final TextView noteTitle = view.findViewById(R.id.DN_note_title);
                final EditText note = view.findViewById(R.id.DN_note);
                final TextView btn = view.findViewById(R.id.DN_btn);
                final ImageButton exitButton = view.findViewById(R.id.DN_close_btn);

                // An existing note is loaded for editing under the edit title; otherwise the field
                // shows a hint under the enter title.
                String previousNote = machine.getmJobNote();
                if (previousNote != null && !previousNote.isEmpty()) {
                    noteTitle.setText(R.string.edit_your_job_note);
                    note.setText(previousNote);
                } else {
                    noteTitle.setText(R.string.enter_your_job_note);
                    note.setHint(getActivity().getString(R.string.enter_note_here));
                }

                final AlertDialog alert = builder.create();
                alert.show();

                // Sized from the activity's visible display frame after show: 65% of width and 50%
                // of height, so 1920 x 1080 gives 1248 x 540.
                Rect displayRectangle = new Rect();
                Window window = getActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                alert.getWindow().setLayout((int) (displayRectangle.width() * 0.65f), (int) (displayRectangle.height() * 0.5f));

                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendNote(alert, note.getText().toString());
                    }
                });

                exitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });
            }
        } else {
            showCrouton(getString(R.string.no_job_error), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
        }
    }

    /**
     * The progress dialog shown here is dismissed by showSnakeBar on either result, or directly
     * when the machine is no longer in the view model.
     */
    private void sendNote(final AlertDialog dialog, final String note) {
        ProgressDialogManager.show(getActivity());
        final ApiDepartmentsMachineResponse machine = allDataViewModel.getSingleOnlineMachine(mSiteId, mDepartmentId, mMachineId);

        if (machine == null) {
            ProgressDialogManager.dismiss();
            return;
        }

        // The note is stored against the job, not the machine, so the current job id is read from
        // the cached machine.
        long jobId = machine.getJobID();

        UpdateNoteRequest request = new UpdateNoteRequest(mSite.getSessionId(), jobId, note);
        RequestsManager.getInstance().updateJobNotes(mSite.getSiteUrl(), request, new RequestsManager.OnRequestManagerResponseListener<ResponseStatus>() {
            @Override
            public void onRequestSucceed(ResponseStatus data) {
                dialog.dismiss();
                showSnakeBar(R.string.upload_completed);
                mNoteTv.setVisibility(View.VISIBLE);

                // Writes the note into the cached machine, so the next dialog opens pre-filled and
                // later redraws keep the note badge.
                allDataViewModel.getSingleOnlineMachine(mSiteId, mDepartmentId, mMachineId).setmJobNote(note);
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                dialog.dismiss();
                showSnakeBar(R.string.upload_failed);
            }
        });
    }

    /**
     * Dismisses the progress dialog even when there is no view to show the message on.
     */
    private void showSnakeBar(int resourceID) {
        if (getView() != null) {
            Snackbar.make(getView(), getString(resourceID), Snackbar.LENGTH_SHORT).show();
        }

        ProgressDialogManager.dismiss();
    }

    /**
     * Implemented by the host activity, which opens the task, camera, chat, technician and
     * event-report screens.
     */
    public interface OnSingleMachineViewFragmentListener {
        void onTaskPressed(TaskLevel level, int machineId);

        void onCameraPressed(int id, int type);

        void onChatPressed(int machineId, String machineName);

        void onTechnicianPressed(int machineId, String machineName, GetOpenCallsAnd24HoursResponse openCalls);

        void onReportEventPressed(Machine machine, int shift, int machineId);
    }

    /**
     * Needs the machine and shift id from the shift data observer and does nothing before they
     * arrive. It uses the currently selected site rather than mSite.
     */
    private void getStopEvents() {
        if (mMachine == null) {
            return;
        }
        Site site = AccountManager.getInstance().getSelectedSite();
        RequestsManager.getInstance().getEventListByShift(site.getSiteUrl(), mMachine.getId().toString(),
                site.getSessionId(), shiftID, new RequestsManager.OnRequestManagerResponseListener<EventListByShiftResponse>() {
            @Override
            public void onRequestSucceed(EventListByShiftResponse response) {

                // A response arriving after the fragment is detached is dropped. Otherwise the
                // badge shows the event count and is made invisible at zero.
                if (getContext() != null) {

                    if (response.getEvents().size() > 0) {
                        mStopEventsTv.setText(String.valueOf(response.getEvents().size()));
                        mStopEventsTv.setVisibility(View.VISIBLE);
                    } else {
                        mStopEventsTv.setVisibility(View.INVISIBLE);
                    }

                }
            }

            // On failure the badge keeps whatever it showed before.
            @Override
            public void onRequestFailed(ErrorObject error) {
                // ignored
            }
        });
    }

    /**
     * Stores the response for the technician click and shows the total open-call count, made
     * invisible at zero. A null response or a failure leaves both unchanged.
     */
    private void getOpenCalls() {
        RequestsManager.getInstance().getOpenCallsAnd24Hours(mSite.getSiteUrl(), mSite.getSessionId(), mMachineId, new RequestsManager.OnRequestManagerResponseListener<GetOpenCallsAnd24HoursResponse>() {
            @Override
            public void onRequestSucceed(GetOpenCallsAnd24HoursResponse response) {
                if (response != null) {
                    mOpenCalls = response;
                    if (mOpenCalls.getTotalOpenCalls() > 0) {
                        mTechCallTv.setVisibility(View.VISIBLE);
                        mTechCallTv.setText(String.valueOf(mOpenCalls.getTotalOpenCalls()));
                    } else {
                        mTechCallTv.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onRequestFailed(ErrorObject error) {

            }
        });
    }

    /**
     * The badge shows the number of notifications in the history and is made invisible when the
     * list is empty.
     */
    private void getMachineNotifications() {
        RequestsManager.getInstance().getNotificationHistory(mSite.getSiteUrl(), mSite.getSessionId(), mMachineId, new RequestsManager.OnRequestManagerResponseListener<NotificationHistoryResponse>() {
            @Override
            public void onRequestSucceed(NotificationHistoryResponse data) {
                try {
                    if (data.getmNotificationsList().size() > 0) {
                        mChatTv.setText(String.valueOf(data.getmNotificationsList().size()));
                        mChatTv.setVisibility(View.VISIBLE);
                    } else {
                        mChatTv.setVisibility(View.INVISIBLE);
                    }
                } catch (IllegalStateException e) {
                    //ignore
                }
            }

            @Override
            public void onRequestFailed(ErrorObject error) {

            }
        });
    }

    /**
     * Finds the department with this fragment's id, sets the title from it once, records its
     * current shift id, then the first machine with this machine id. That machine supplies the
     * graphs and triggers the stop-event count. A null department list is ignored.
     */
    private void getData() {
        allDataViewModel.getLiveShiftData().observe(getViewLifecycleOwner(), new Observer<ArrayList<Department>>() {
            @Override
            public void onChanged(ArrayList<Department> departments) {
                if (departments != null) {
                    for (Department department : departments) {
                        if (department.getID() == mDepartmentId) {
                            if (departmentName == null) {
                                departmentName = department.getName();
                                ((MainActivity) getActivity()).setTitle(departmentName);
                            }
                            shiftID = department.getCurrentShift().getID();
                            for (Machine machine : department.getCurrentShift().getMachines()) {
                                if (machine.getId() == mMachineId) {
                                    mMachine = machine;
                                    mGraphsAdapter.setData(machine.getGraphs());
                                    getStopEvents();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }
}

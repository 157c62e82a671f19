/*
 * Hosts the app's main production screen. It wires the toolbar badges, the bottom navigation bar,
 * the fragment container and a shared AllDataViewModel. A site change in onSiteChanged refreshes
 * the view model, fetches permissions and then calls loadSite. loadSite fetches machine status,
 * job definitions and KPI translations, and it persists department and machine filter lists when
 * the view model publishes departments; storing them then runs the deep-link and notification-type
 * navigation. Other screens are started for result with REQUEST_BOTTOM_VIEW_NAVIGATION, and
 * ANOTHER_SCREEN_IS_ACTIVE_IGNORE_FROM_ON_PAUSE stops onPause from arming the five-minute timer
 * that finishes the activity. Product, job and task images pass through a camera-then-storage
 * permission chain, a gallery-or-camera dialog and onActivityResult. From there they go either to
 * the visible TaskFragment or to an upload dialog that posts them as Base64.
 */
package com.talmero.emerald.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.speech.RecognizerIntent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talmero.emerald.R;
import com.talmero.emerald.dialogs.FilterDepartment;
import com.talmero.emerald.dialogs.FilterMachine;
import com.talmero.emerald.event.InitPeeEvent;
import com.talmero.emerald.event.MachineFilterEvent;
import com.talmero.emerald.event.UpdateProductImageEvent;
import com.talmero.emerald.fragments.GifFragment;
import com.talmero.emerald.fragments.LoginFragment;
import com.talmero.emerald.fragments.MachineCommunicationFragment;
import com.talmero.emerald.fragments.MachinesMessagesFragment;
import com.talmero.emerald.fragments.MultiSitesFragment;
import com.talmero.emerald.fragments.NewFactoryFragment;
import com.talmero.emerald.fragments.SelectedMachineModeFragment;
import com.talmero.emerald.fragments.SelectedSiteFragment;
import com.talmero.emerald.fragments.SignUpFragment;
import com.talmero.emerald.fragments.TaskFragment;
import com.talmero.emerald.fragments.VerificationFragment;
import com.talmero.emerald.fragments.interfaces.OnBackPressedListener;
import com.talmero.emerald.fragments.online.SingleMachineViewFragment;
import com.talmero.emerald.fragments.reportStopEvent.AllEventsMachineFragment;
import com.talmero.emerald.fragments.reportStopEvent.ReportStopEventFragment;
import com.talmero.emerald.fragments.shift.department.ShiftDepartmentsFragment;
import com.talmero.emerald.fragments.shift.department.ShiftProgressFragment;
import com.talmero.emerald.fragments.shift.machine.SingleMachineFragment;
import com.talmero.emerald.interfaces.OnFragmentNavigationListener;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.ClosedCardsManager;
import com.talmero.emerald.managers.CroutonCreator;
import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.ProgressDialogManager;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.enums.BottomNavigationItems;
import com.talmero.emerald.models.enums.TaskLevel;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.CreateNewUserRequest;
import com.talmero.emerald.server.requests.GetManagerPermissionsRequest;
import com.talmero.emerald.server.requests.PostImageRequest;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.DepartmentLastMessageByMachine;
import com.talmero.emerald.server.responses.EventsItem;
import com.talmero.emerald.server.responses.MachineLastMessage;
import com.talmero.emerald.server.responses.NotificationsCountResponse;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;
import com.talmero.emerald.server.responses.ResponseJobDefinitions;
import com.talmero.emerald.server.responses.ResponseKPIS;
import com.talmero.emerald.server.responses.ResponseMachineStatus;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.VideoListResponse.VideoListResponse;
import com.talmero.emerald.server.responses.getOpenCallsAnd24Hours.GetOpenCallsAnd24HoursResponse;
import com.talmero.emerald.server.responses.managerPermissions.PermissionsResponse;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.server.responses.resultInsightsResponse.ResultInsightsResponse;
import com.talmero.emerald.server.responses.shiftData.Machine;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.BottomNavigationHelper;
import com.talmero.emerald.utils.Consts;
import com.talmero.emerald.utils.ImageHelper;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.ProductionProgressColorDefProvider;
import com.talmero.emerald.utils.broadcast.RefreshNotificationBroadcast;
import com.talmero.emerald.utils.broadcast.SelectMachineBroadcast;
import com.talmero.emerald.utils.logScreen.DevScreenActivity;
import com.talmero.emerald.views.MyBottomNavigationView;
import com.dordatec.logrecorder.ZLogger;

import io.intercom.android.sdk.Company;
import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragments, broadcast receivers and the view model call back into this activity through these
 * interfaces for navigation, camera, chat, technician and load-state events, so most public
 * methods below are callbacks rather than entry points.
 */
public class MainActivity extends ConnectivityActivity implements OnFragmentNavigationListener,
		MultiSitesFragment.OnFragmentMultiSitesListener,
		SingleMachineViewFragment.OnSingleMachineViewFragmentListener,
		SelectedSiteFragment.SelectSiteFragmentListener, View.OnClickListener, SelectMachineBroadcast.SelectMachineListener,
		RefreshNotificationBroadcast.RefreshNotificationListener, AllDataViewModel.ViewModelLoadData,
		SignUpFragment.OnSignUpListener, SingleMachineFragment.OnShiftMachineViewFragmentListener,
		TaskFragment.OnTaskFragmentListener, ShiftProgressFragment.ShiftProgressFragmentListener {

	/**
	 * Extra keys used in deep-link intents. When INTENT_GO_TO_MACHINE is true in a returned
	 * result, onActivityResult skips the bottom-navigation handling and feeds the intent to
	 * checkIntentForDeepLink instead, which reads the site and department ids.
	 */
	public final static String INTENT_GO_TO_MACHINE = "INTENT_GO_TO_MACHINE";
	public final static String INTENT_GO_TO_MACHINE_SITE_ID = "INTENT_GO_TO_MACHINE_SITE_ID";
	public final static String INTENT_GO_TO_MACHINE_DEPARTMENT_ID = "INTENT_GO_TO_MACHINE_DEPARTMENT_ID";
	public final static String INTENT_GO_TO_MACHINE_MACHINE_ID = "INTENT_GO_TO_MACHINE_MACHINE_ID";

	private static final String LOG_TAG = "MainActivity";

	/**
	 * Request code handed to the Play services error dialog shown by
	 * checkGooglePlayServicesAvailable.
	 */
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 11111;

	/**
	 * Both storage permissions are requested together, but the result handlers only look at
	 * grantResults[0], which is the read permission's entry.
	 */
	private static String[] PERMISSIONS_STORAGE = new String[]{
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	private static String[] PERMISSION_CAMERA = new String[]{
			Manifest.permission.CAMERA
	};

	/**
	 * Int extra that a returned activity sets to a BottomNavigationItems value;
	 * handleBottomNavigationRequest reads it with -1 as the default when it is absent.
	 */
	public static final String NAVIGATE_TO = "NAVIGATE_TO";

	/**
	 * Copies the caller's extras so that notification fields such as NOTIFICATION_TYPE and
	 * NotificationType reach checkFieldsIntent in the new activity.
	 */
	public static void startMainActivity(Activity from) {
		Intent mainIntent = new Intent(from, MainActivity.class);
		if (from.getIntent().getExtras() != null) {
			mainIntent.putExtras(from.getIntent().getExtras());
		}
		from.startActivity(mainIntent);
	}

	/**
	 * Counts quick taps on the title; mRunnable sets it back to 0 when no tap follows within 2000
	 * ms.
	 */
	private int fiveClickToOpenDevScreen;
	private SelectMachineBroadcast selectMachineBroadcast = null;
	private RefreshNotificationBroadcast notificationBroadcast = null;
	/**
	 * Created on demand in registerReceiver and unregistered and nulled in onPause, so every
	 * onResume registers a fresh one; the two broadcast fields above stay registered until
	 * onDestroy.
	 */
	private BroadcastReceiver mNotificationsReceiver = null;

	/**
	 * Kept apart from REQUEST_EXTERNAL_STORAGE so that a storage grant asked for on the way to the
	 * camera continues into showCameraDialog, while the startup request only records the result.
	 */
	private final static int REQUEST_STORAGE_FOR_CAMERA = 345;
	public static final int REQUEST_OPEN_NOTIFICATIONS = 222;
	public static final int REQUEST_BOTTOM_VIEW_NAVIGATION = 333;
	public static final int REQUEST_BOTTOM_VIEW_NAVIGATION_ON_BACK_PRESSED = 444;
	/**
	 * Used three ways: as the camera permission request code, as the camera activity request code
	 * and as a key in mPermissionList.
	 */
	private final static int REQUEST_FOR_ACTIVITY_CAMERA = 234;
	private final static int REQUEST_FOR_ACTIVITY_GALLERY = 123;
	/**
	 * Also the mPermissionList key that records whether storage access is known to be granted.
	 */
	private final static int REQUEST_EXTERNAL_STORAGE = 1;
	private static final int REQUEST_FOR_CREATE_SAVED_SITES = 4236;

	/**
	 * Keyed by request code. SparseBooleanArray.get returns false for a missing key, so storage
	 * counts as not granted until verifyStoragePermissions or a permission handler records true.
	 */
	private SparseBooleanArray mPermissionList = new SparseBooleanArray();
	/**
	 * photoURI and outputFile point at the image being captured or picked; they are written to the
	 * saved state because the camera app may run long enough for this activity to be recreated.
	 */
	private Uri photoURI;
	private File outputFile;
	/**
	 * Id of the product, job or machine the next upload belongs to; uploadImage sets it back to 0
	 * after a success or a network failure.
	 */
	private int mSelectedMacineProductOrJobIdForImageUpload = 0;

	/**
	 * 2 days × 24 h × 60 min × 60 s × 1000 ms = 172,800,000 ms; cleanSavedNotificationsInfo drops
	 * seen-status entries older than this.
	 */
	private static final long TWO_DAYS_IN_MILLIS = 172800000;
	/**
	 * 5 min × 60 s × 1000 ms = 300,000 ms, the idle time after onPause before the background timer
	 * finishes the activity.
	 */
	private static final long BACKGROUND_DELAY = 300000;

	private LinearLayout mLogo;
	private TextView mTitle;

	private View mRefreshBtn;
	private MyBottomNavigationView.MyBottomNavigationListener bottomNavigationListener;
	private MyBottomNavigationView bnv;
	private ShiftDepartmentsFragment shiftDepartmentsFragment;

	// Notifications
	private ImageView mMessages, mNotifications;
	private TextView mUnreadMessages, mUnreadNotifications;

	/**
	 * Set by onSiteChanged. Until then it is null, and lookups by it such as
	 * initActionBarListeners depend on what AccountManager returns for null.
	 */
	public String mSiteId;
	private Animation animation;

	/**
	 * True while another screen started from here is in front. While it is true onPause arms no
	 * finish timer; handleBottomNavigationRequest clears it only when the result carries a known
	 * NAVIGATE_TO item.
	 */
	public boolean ANOTHER_SCREEN_IS_ACTIVE_IGNORE_FROM_ON_PAUSE = false;
	/**
	 * Selects how a finished image is handled: GENERIC hands it to TaskFragment, JOB hides the
	 * "set default" option in the upload dialog, and PRODUCT with default set also posts
	 * UpdateProductImageEvent.
	 */
	private int mFileObjectRelationForImageUpload = Consts.FILE_OBJECT_RELATION_PRODUCT;

	/**
	 * True between onResume and onPause; the permission callback only rebuilds the bottom
	 * navigation while the activity is in front.
	 */
	private boolean isActivityOn = false;
	/**
	 * Notification routing taken from the launch intent; navigateIntent clears both once one of
	 * them has been acted on, so later deep-link checks don't reopen the same screen.
	 */
	private int mNotificationTypeFromIntent = 0;
	private String mActionFromIntent = null;

	/**
	 * The keys written here are the ones onCreate reads back; the file is stored as an absolute
	 * path string and rebuilt as a File on restore.
	 */
	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outputFile != null) outState.putString("output_file", outputFile.getAbsolutePath());
		outState.putParcelable("photo_uri", photoURI);
		outState.putInt("upload_relation", mFileObjectRelationForImageUpload);
		outState.putInt("upload_object_id", mSelectedMacineProductOrJobIdForImageUpload);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The pending upload state is restored before any view or fragment is set up, so a camera
		// result arriving after recreation still finds outputFile, photoURI and the upload target.
		if (savedInstanceState != null) {
			String path = savedInstanceState.getString("output_file");
			outputFile = path != null ? new File(path) : null;
			photoURI = savedInstanceState.getParcelable("photo_uri");
			mFileObjectRelationForImageUpload = savedInstanceState.getInt("upload_relation", Consts.FILE_OBJECT_RELATION_PRODUCT);
			mSelectedMacineProductOrJobIdForImageUpload = savedInstanceState.getInt("upload_object_id");
		}
		setContentView(R.layout.activity_main);
		// Has to run before initActionBar, because that method only subscribes to the
		// machine-message LiveData when allDataViewModel is not null.
		setViewModels();
		getVideoList();
		checkGooglePlayServicesAvailable();
		initAnimation();
		initActionBar();

		// Startup storage check with fromCamera false: if the permission is already granted it is
		// recorded in mPermissionList, otherwise the system prompt uses REQUEST_EXTERNAL_STORAGE.
		verifyStoragePermissions(this, false);
		// The site overview is the root screen; it is replaced rather than added and not put on
		// the back stack, so Back from it falls through to the default activity behaviour.
		onFragmentNavigation(MultiSitesFragment.newInstance(), false, false);
		checkFieldsIntent();
		cleanSavedNotificationsInfo();
		// The 58 dp padding is converted to pixels for the current screen density before being
		// passed to the Intercom client.
		Intercom.client().setBottomPadding(dpToPixel(INTERCOM_PADDING_BOTTOM));
	}

	private static final float INTERCOM_PADDING_BOTTOM = 58f;

	/**
	 * Truncates toward zero: 58 dp at density 2.75 gives 159.5, which becomes 159 px.
	 */
	private int dpToPixel(float dp) {
		return (int) (dp * getResources().getDisplayMetrics().density);
	}

	/**
	 * Reads both notification fields; checkIntentForDeepLink uses the int NOTIFICATION_TYPE when
	 * it is above 0 and only falls back to the NotificationType string otherwise.
	 */
	private void checkFieldsIntent() {
		Intent i = getIntent();
		mNotificationTypeFromIntent = i.getIntExtra("NOTIFICATION_TYPE", 0);
		if (i.getExtras() != null) {
			mActionFromIntent = i.getExtras().getString("NotificationType");
		}
	}

	/**
	 * Registers the Intercom user as "<original site name>_<user id>", e.g. site "plantA" with
	 * user 12 becomes "plantA_12". The company name and id are both the original site name.
	 * Nothing happens when no site is selected.
	 */
	private void initIntercomWithUserBySite() {
		Site savedSite = AccountManager.getInstance().getSelectedSite();
		if (savedSite != null) {
			Registration registration = Registration.create()
					.withUserId(savedSite.getOriginalSiteName() + "_" + savedSite.getUserId());
			Intercom.client().registerIdentifiedUser(registration);
			Company company = new Company.Builder()
					.withName(savedSite.getOriginalSiteName())
					.withCompanyId(savedSite.getOriginalSiteName())
					.build();
			UserAttributes userAttributes = new UserAttributes.Builder()
					.withName(savedSite.getUserName())
					.withCompany(company)
					.withCustomAttribute("site_name", savedSite.getOriginalSiteName())
					.build();
			Intercom.client().updateUser(userAttributes);
			Intercom.client().handlePushMessage();
		}
	}

	/**
	 * Ends in loadSite on every path except one: a successful response whose dictionary is null.
	 * Sites at or above VERSION_NUMBER_2_1 get menu and department permissions from the server,
	 * and older sites get the preset from setPermissionsForOldSites.
	 */
	private void getUserPermissions() {
		final Site savedSite = AccountManager.getInstance().getSelectedSite();
		if (savedSite != null) {
			// The selected site is looked up again by id in AccountManager, and its version
			// decides which permission path is taken.
			Site site = AccountManager.getInstance().getSiteById(savedSite.getSiteId());
			if (!site.isVersionSmallerThanVersion(Consts.VERSION_NUMBER_2_1)) {
				GetManagerPermissionsRequest req = new GetManagerPermissionsRequest(savedSite.getSessionId(), savedSite.getUserId());
				RequestsManager.getInstance().getUserPermissions(savedSite.getSiteUrl(), req, new RequestsManager.OnRequestManagerResponseListener<PermissionsResponse>() {
					@Override
					public void onRequestSucceed(PermissionsResponse response) {
						if (response.getResponseDictionary() != null) {
							UserPermissionManager.getInstance().setMenuPermissions(response.getResponseDictionary().getMenuPermissions());
							UserPermissionManager.getInstance().setDepartmentPermissions(response.getResponseDictionary().getDepartmentPermissions());
							loadSite();
							// The response may arrive after the user has left the screen; the
							// bottom navigation is rebuilt only while the activity is resumed and
							// is otherwise built in the next onResume.
							if (isActivityOn) {
								setBottomNavigationView();
							}

						}
					}

					@Override
					public void onRequestFailed(ErrorObject errorObject) {
						loadSite();
					}
				});
			} else {

				UserPermissionManager.getInstance().setPermissionsForOldSites();
				if (isActivityOn) {
					setBottomNavigationView();
				}
				loadSite();
			}
		} else {
			loadSite();
		}
	}

	/**
	 * Stores the tutorial list for onTutorialSelected; a failed request leaves mVideoResponse
	 * null, and that null is what VideoListActivity receives.
	 */
	private void getVideoList() {
		String url = "https://storage.example/ManagerVideos/";
		RequestsManager.getInstance().getVideoList(url, new RequestsManager.OnRequestManagerResponseListener<VideoListResponse>() {
			@Override
			public void onRequestSucceed(VideoListResponse response) {
				mVideoResponse = response;
			}

			@Override
			public void onRequestFailed(ErrorObject errorObject) {
			}
		});

	}

	private VideoListResponse mVideoResponse;
	/**
	 * Kept only when the response has category insights, so a response without categories leaves
	 * the earlier value in place.
	 */
	private ResultInsightsResponse mResultInsightsResponse;

	private void getInsights() {
		RequestsManager.getInstance().getResultInsights(new RequestsManager.OnRequestManagerResponseListener<ResultInsightsResponse>() {
			@Override
			public void onRequestSucceed(ResultInsightsResponse response) {
				if (response.getCategoryInsights() != null) {
					mResultInsightsResponse = response;
				}
			}

			@Override
			public void onRequestFailed(ErrorObject errorObject) {

			}
		});
	}

	/**
	 * Prunes the seen-status map and writes it back, using the iterator's remove so the map can
	 * shrink while it is being walked. An entry saved 3 days ago gives now − saved = 259,200,000
	 * ms, which is above 172,800,000, so it is removed; entries with a null time are kept.
	 */
	private void cleanSavedNotificationsInfo() {
		long now = new Date().getTime();
		HashMap<String, Long> history = PersistenceManager.getInstance().getNotificationSeenStatus();
		if (history != null) {
			Iterator<String> iterator = history.keySet().iterator();
			while (iterator.hasNext()) {
				try {
					String key = iterator.next();
					Long savedDate = history.get(key);
					if (savedDate != null && (now - savedDate) > TWO_DAYS_IN_MILLIS) {
						iterator.remove();
					}
				} catch (NullPointerException ignore) {
				}
			}

			PersistenceManager.getInstance().setNotificationSeenStatus(history);
		}
	}

	/**
	 * With onNewIntent true (called from onActivityResult), a go-to-machine intent opens
	 * SelectedSiteFragment only if online machines for the department are already loaded.
	 * Otherwise it shows a progress dialog, which onStopLoadData later dismisses before calling
	 * this method again with false. With false, it only makes sure the bottom navigation listener
	 * exists, because navigateIntent calls into it.
	 */
	private void checkIntentForDeepLink(boolean onNewIntent) {
		Intent notificationIntent = getIntent();
		if (notificationIntent != null) {
			if (onNewIntent) {
				boolean goToMachine = notificationIntent.getBooleanExtra(INTENT_GO_TO_MACHINE, false);
				if (goToMachine) {
					String siteId = notificationIntent.getStringExtra(INTENT_GO_TO_MACHINE_SITE_ID);
					String departmentId = notificationIntent.getStringExtra(INTENT_GO_TO_MACHINE_DEPARTMENT_ID);
					if (ProgressDialogManager.isShowing()) {
						ProgressDialogManager.dismiss();
					}
					// The department id string is parsed as an int, and the machines list is
					// fetched twice: once for the null check and once for the size check.
					if ((departmentId != null) && (departmentId.length() > 0) && allDataViewModel != null &&
							(allDataViewModel.getOnlineMachines(Integer.parseInt(departmentId)) != null) &&
							allDataViewModel.getOnlineMachines(Integer.parseInt(departmentId)).size() > 0) {
						onFragmentNavigation(SelectedSiteFragment.newInstance(siteId), true, false);
					} else {
						ProgressDialogManager.show(this);
					}
				}
			} else {
				if (bottomNavigationListener == null) {
					setBottomNavigationView();
				}
			}

		}

		// send type notification to menu
		if (mNotificationTypeFromIntent > 0) {
			navigateIntent(String.valueOf(mNotificationTypeFromIntent));
		} else if (mActionFromIntent != null) {
			navigateIntent(mActionFromIntent);
		}
	}

	/**
	 * Maps notification type strings to tabs: "4", "5" and "6" open tasks, "1", "3" and "7" open
	 * notifications, and "2" opens maintenance. Any other value does nothing and leaves the fields
	 * set, so the same value is tried again on the next check.
	 */
	private void navigateIntent(String indexType) {
		switch (indexType) {
			case "4":
			case "5":
			case "6":
				bottomNavigationListener.onTasksSelected();
				mNotificationTypeFromIntent = 0;
				mActionFromIntent = null;
				break;
			case "1":
			case "3":
			case "7":
				bottomNavigationListener.onNotificationsSelected();
				mNotificationTypeFromIntent = 0;
				mActionFromIntent = null;
				break;
			case "2":
				bottomNavigationListener.onMaintenanceSelected();
				mNotificationTypeFromIntent = 0;
				mActionFromIntent = null;
				break;
		}
	}

	/**
	 * One full turn around the view's centre every 2000 ms, repeating until cleared; onLoadData
	 * starts it on the refresh button and onStopLoadData clears it.
	 */
	private void initAnimation() {
		animation = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, .5f,
				Animation.RELATIVE_TO_SELF, .5f);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setDuration(2000);
	}

	private AllDataViewModel allDataViewModel;

	private void setViewModels() {
		// Scoped to this activity, so onSiteChanged and onRefreshNotification get this same
		// instance back from their own ViewModelProvider calls.
		allDataViewModel = new ViewModelProvider(this).get(AllDataViewModel.class);

	}

	/**
	 * Shows the server's unread count on the notification badge, or hides the badge at 0. A body
	 * with an error is routed to onFailure, which does nothing, so the badge keeps its previous
	 * value.
	 */
	private void getNotificationCount() {
		RequestsManager.getInstance().getNotificationsCount(new Callback<NotificationsCountResponse>() {
			@Override
			public void onResponse(Call<NotificationsCountResponse> call, Response<NotificationsCountResponse> response) {
				if (response.body() != null && response.body().getmError() == null) {
					if (response.body().getCountObj() != null) {
						int count = response.body().getCountObj().getCount();
						if (mUnreadNotifications != null) {
							if (count > 0) {
								mUnreadNotifications.setVisibility(View.VISIBLE);
								mUnreadNotifications.setText(count + "");
							} else {
								mUnreadNotifications.setVisibility(View.GONE);
							}
						}
					}
				} else {
					onFailure(call, new Throwable("get notification count failed"));
				}
			}

			@Override
			public void onFailure(Call<NotificationsCountResponse> call, Throwable t) {

			}
		});
	}

	private void initActionBar() {
		Toolbar actionBar = findViewById(R.id.toolbar);
		mLogo = actionBar.findViewById(R.id.AB_ly_logo);
		mTitle = actionBar.findViewById(R.id.AB_title);
		mMessages = actionBar.findViewById(R.id.AB_messages);
		mNotifications = actionBar.findViewById(R.id.AB_notif);
		mNotifications.setOnClickListener(this);

		mUnreadMessages = actionBar.findViewById(R.id.AB_unread_messages_tv);

		mUnreadNotifications = actionBar.findViewById(R.id.AB_number_of_notif);
		mRefreshBtn = actionBar.findViewById(R.id.AB_refresh);
		mRefreshBtn.setOnClickListener(this);
		// The messages icon is configured only after at least one site has connected; loadSite and
		// onSiteChanged call initActionBarListeners again later.
		if (checkIfFirstTimeOverLayNeeded()) {
			initActionBarListeners();
		}
		setScreenForDevLog();
		setSupportActionBar(actionBar);

		if(allDataViewModel != null) {
			// Counts unread machine messages: each notification with an id above 0 whose
			// "<original site name>;<id>" key is missing from the seen history adds 1. With ids 7
			// and 9 and a history holding only "plantA;7", the badge shows "1".
			allDataViewModel.getMachineMessagesLiveData().observe(this, new Observer<List<DepartmentLastMessageByMachine>>() {
				@Override
				public void onChanged(List<DepartmentLastMessageByMachine> machinesLastMessageResponses) {
					HashMap<String, Long> history = PersistenceManager.getInstance().getNotificationSeenStatus();
					String siteId = PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName();
					int count = 0;
					if (machinesLastMessageResponses != null) {
						for (DepartmentLastMessageByMachine machinesLastMessageResponse : machinesLastMessageResponses) {
							for (MachineLastMessage machineLastMessage : machinesLastMessageResponse.getmMachineLastMessageList()) {
								for (Notification notification : machineLastMessage.getmMachineLastNotification()) {
									if (notification.getmNotificationID() > 0) {
										if (!history.containsKey(siteId + ";" + notification.getmNotificationID())) {
											count++;
										}
									}
								}
							}
						}

					}

					if (count > 0) {
						mUnreadMessages.setVisibility(View.VISIBLE);
						mUnreadMessages.setText(String.valueOf(count));
					} else {
						mUnreadMessages.setVisibility(View.GONE);
					}
				}
			});
		}

		// One-element array so the anonymous click listener can change the tap count it shares
		// with its delayed reset.
		final int[] count = {0};

		// five quick taps on the toolbar open the save / retrieve sites dialog
		actionBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap below the fifth posts its own reset 2000 ms later and none is
				// cancelled, so all five taps must fall within about 2 s of the first. Taps at 0,
				// 0.4, 0.8, 1.2 and 1.6 s reach 5 before the first reset fires at 2.0 s.
				count[0]++;
				if (count[0] >= 5) {
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setTitle("Save or Retrieve Sites");
					builder.setMessage("Do you want to save all sites or retrieve them?");
					builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							saveSites();
							dialog.dismiss();
						}
					});
					builder.setNegativeButton("Retrieve", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The picked document returns to onActivityResult under
							// REQUEST_FOR_RETRIEVED_SAVED_SITES and is read by retrieveSites.
							Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
							intent.setType("text/plain");
							// Start an activity for result
							startActivityForResult(intent, REQUEST_FOR_RETRIEVED_SAVED_SITES);
							dialog.dismiss();
						}
					});
					builder.create().show();

					count[0] = 0;
				} else {
					new Handler().postDelayed(new Runnable() {
						public void run() {
							count[0] = 0;
						}
					}, 2000);
				}
			}
		});
		mLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Added on top of the current screen, tagged and put on the back stack, so Back
				// removes only the GIF and leaves the screen underneath in place.
				getSupportFragmentManager().beginTransaction().add(R.id.fragments_container, GifFragment.newInstance(), GifFragment.TAG).addToBackStack(GifFragment.TAG).commit();
			}
		});
	}

	private static final int REQUEST_FOR_RETRIEVED_SAVED_SITES = 567;

	/**
	 * Counts unread notifications. Type 2 entries are never counted; the others count only when
	 * their "<site>;<id>" key is not in the seen history, the "<topic>_<insight text>" topic is
	 * registered and the "<site>_<department>_<machine>_" registration exists. For site "plantA",
	 * department 3 and machine 41, the last key is "plantA_3_41_".
	 */
	void setNotificationsCounter() {
		if (PersistenceManager.getInstance().getSelectedSite() == null) {
			return;
		}
		HashMap<Object, Object> machinesIds = new HashMap<>();// for filter machines with same id
		HashMap<String, Long> history = PersistenceManager.getInstance().getNotificationSeenStatus();
		NotificationManager manager = NotificationManager.getInstance();
		ArrayList<Notification> mNotificationsList = PersistenceManager.getInstance().getNotificationHistory();
		String siteId = PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName();
		int count = 0;
		if (mNotificationsList != null && !mNotificationsList.isEmpty()) {
			for (Notification notification : mNotificationsList) {
				if (notification.getmNotificationType() == 2) {
					if (notification.getmResponseType() != 6 && notification.getmResponseType() != 2
							&& notification.getmResponseType() != 5) {
						machinesIds.put(notification.getmMachineId(), notification.getmMachineId());
					}
					continue;
				}

				if (!history.containsKey(siteId + ";" + notification.getmNotificationID()) &&
						manager.isRegisteredTopic(siteId, notification.getmTopicName() + "_" + notification.getmInsightBody().getmText()) &&
						manager.isRegistered(siteId + "_" + notification.getmInsightBody().getmDepId() + "_" + notification.getmMachineId() + "_")) {
					// make sure the notification type is part of the user's subscribed notifications and also not in history
					count++;
				}
			}
		}

		if (mUnreadNotifications != null) {
			if (count > 0) {
				mUnreadNotifications.setVisibility(View.VISIBLE);
				mUnreadNotifications.setText(count + "");
			} else {
				mUnreadNotifications.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Until a site has connected once, the bar is only made INVISIBLE (it keeps its layout space)
	 * and no listener is created.
	 */
	private void setBottomNavigationView() {
		View bnv = findViewById(R.id.bottom_navigation_bnl);

		if (checkIfFirstTimeOverLayNeeded()) {
			setBottomNavigationViewForMain(bnv);
		} else {
			bnv.setVisibility(View.INVISIBLE);
		}
	}

	private void setBottomNavigationViewForMain(View bnv) {
		// The Tasks, Notifications, Insights, Maintenance and Tutorials handlers start their
		// activity for result under REQUEST_BOTTOM_VIEW_NAVIGATION and set the flag that keeps
		// onPause from arming the finish timer. Settings first pops the whole fragment back stack
		// and leaves the flag unchanged.
		bottomNavigationListener = new MyBottomNavigationView.MyBottomNavigationListener() {
			@Override
			public void onNotificationsSelected() {
				startActivityForResult(new Intent(MainActivity.this, NotificationsActivity.class), REQUEST_BOTTOM_VIEW_NAVIGATION);
				ANOTHER_SCREEN_IS_ACTIVE_IGNORE_FROM_ON_PAUSE = true;
			}

			@Override
			public void onProductionSelected() {
				// Pops one back-stack entry and marks the first tab when another tab is selected
				// or the current fragment is MultiSitesFragment; otherwise the tap does nothing.
				if (MainActivity.this.bnv.getSelected() != 0 || getCurrentFragment() instanceof MultiSitesFragment) {
					getSupportFragmentManager().popBackStack();
					MainActivity.this.bnv.setSelectedItem(0);
				}
			}

			@Override
			public void onInsightsSelected() {
				Intent intent = new Intent(MainActivity.this, InsightsActivity.class);
				startActivityForResult(intent, REQUEST_BOTTOM_VIEW_NAVIGATION);
				ANOTHER_SCREEN_IS_ACTIVE_IGNORE_FROM_ON_PAUSE = true;
			}

			@Override
			public void onMaintenanceSelected() {
				Intent intent = new Intent(MainActivity.this, ServiceCallsActivity.class);
				startActivityForResult(intent, REQUEST_BOTTOM_VIEW_NAVIGATION);
				ANOTHER_SCREEN_IS_ACTIVE_IGNORE_FROM_ON_PAUSE = true;
			}

			@Override
			public void onTutorialSelected() {
				VideoListActivity.startVideoActivity(MainActivity.this, mVideoResponse, REQUEST_BOTTOM_VIEW_NAVIGATION);
				ANOTHER_SCREEN_IS_ACTIVE_IGNORE_FROM_ON_PAUSE = true;
			}

			@Override
			public void onMoreSelected() {
			}

			@Override
			public void onSettingsSelected() {
				getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				startActivityForResult(new Intent(MainActivity.this, SettingsActivity.class), REQUEST_BOTTOM_VIEW_NAVIGATION);
			}

			@Override
			public void onTasksSelected() {
				Intent intent = new Intent(MainActivity.this, TaskActivity.class);
				startActivityForResult(intent, REQUEST_BOTTOM_VIEW_NAVIGATION);
				ANOTHER_SCREEN_IS_ACTIVE_IGNORE_FROM_ON_PAUSE = true;
			}
		};

		bnv.setVisibility(View.VISIBLE);
		// The helper returns the MyBottomNavigationView stored in the field this.bnv, which is
		// separate from the plain View parameter of the same name.
		this.bnv = new BottomNavigationHelper(this, bnv)
				.setBottomNavigationViewForMainActivity(bnv, bottomNavigationListener);
	}

	/**
	 * The messages icon appears only for a known site that is not below VERSION_NUMBER_CHECK and
	 * whose user has the messages permission; in every other case it is removed from the layout
	 * with GONE.
	 */
	private void initActionBarListeners() {
		Site activeSite = AccountManager.getInstance().getSiteById(mSiteId);
		if (activeSite != null && !activeSite.isVersionSmallerThanVersion(Consts.VERSION_NUMBER_CHECK) &&
				UserPermissionManager.getInstance().isHasMessagesPermission()) {
			mMessages.setVisibility(View.VISIBLE);
			mMessages.setOnClickListener(this);
		} else {
			mMessages.setVisibility(View.GONE);
		}
	}

	/**
	 * A null title brings the logo back and hides the title. A non-null title only changes the
	 * text and leaves visibility to setActionBarForLogo.
	 */
	private void statusActionBarTitle(String string) {
		if (string == null) {
			mLogo.setVisibility(View.VISIBLE);
			mTitle.setVisibility(View.INVISIBLE);
		} else {
			mTitle.setText(string);
		}
	}

	/**
	 * Does nothing at all once the fragment manager has saved its state, since committing then
	 * would throw. isAdding stacks the fragment over the current one instead of replacing it, and
	 * the back stack entries get the name "". The bottom bar is hidden for the sign-up, login and
	 * new-factory screens and shown for all others.
	 */
	@Override
	public void onFragmentNavigation(Fragment fragment, boolean addToBackStack, boolean isAdding) {
		if (!getSupportFragmentManager().isStateSaved()) {
			if (isAdding) {
				if (addToBackStack) {
					getSupportFragmentManager().beginTransaction().add(R.id.fragments_container, fragment).addToBackStack("").commit();
				} else {
					getSupportFragmentManager().beginTransaction().add(R.id.fragments_container, fragment).commit();
				}
			} else {
				if (addToBackStack) {
					getSupportFragmentManager().beginTransaction().replace(R.id.fragments_container, fragment).addToBackStack("").commit();
				} else {
					getSupportFragmentManager().beginTransaction().replace(R.id.fragments_container, fragment).commit();
				}
			}
			if (bnv != null) {
				if (fragment instanceof SignUpFragment ||
						fragment instanceof LoginFragment ||
						fragment instanceof NewFactoryFragment) {
					bnv.setVisibility(false);
				} else {
					bnv.setVisibility(true);
				}
			}
		}
	}

	/**
	 * A LoginFragment that is not in login mode is switched back to its login view and Back stops
	 * there. Fragments implementing OnBackPressedListener can consume Back by returning true;
	 * otherwise one entry is popped. Any other fragment gets the default activity handling.
	 */
	@Override
	public void onBackPressed() {
		if (ProgressDialogManager.isShowing()) {
			ProgressDialogManager.dismiss();
		}
		Fragment currentFragment = getCurrentFragment();
		if (currentFragment instanceof LoginFragment) {
			boolean isLogin = ((LoginFragment) currentFragment).getIsLogin();
			if (!isLogin) {
				((LoginFragment) currentFragment).showLoginView();
				return;
			}
		}
		if (currentFragment instanceof OnBackPressedListener) {
			boolean isStopBackPressed = ((OnBackPressedListener) currentFragment).onBackPressed();
			if (!isStopBackPressed) {
				getSupportFragmentManager().popBackStack();
			}
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Uses TAG both as the fragment tag and as the back-stack name. An IllegalArgumentException,
	 * which the fragment manager throws for example when resId is not a view in the layout, is
	 * ignored and nothing is shown.
	 */
	@Override
	public void goToFragment(int resId, Fragment fragment, String TAG) {
		try {
			getSupportFragmentManager().beginTransaction().replace(resId, fragment, TAG).addToBackStack(TAG).commit();
		} catch (IllegalArgumentException e) {
		}
	}

	/**
	 * Puts a new ShiftDepartmentsFragment into SS_container with no back-stack entry; if the
	 * container is missing the user gets a "there is a problem" toast.
	 */
	@Override
	public void goToShiftFragment(String TAG) {
		if (shiftDepartmentsFragment == null) {
			shiftDepartmentsFragment = ShiftDepartmentsFragment.newInstance();
		}
		try {
			getSupportFragmentManager().beginTransaction().replace(R.id.SS_container,
					ShiftDepartmentsFragment.newInstance(), ShiftDepartmentsFragment.LOG_TAG).commit();
		} catch (IllegalArgumentException ignored) {
			Toast.makeText(this, getResources().getString(R.string.there_is_a_problem), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * check if at least one site was connected before
	 */
	private boolean checkIfFirstTimeOverLayNeeded() {
		return AccountManager.getInstance().isAtLeastOneSiteConnectedBefore();
	}

	private Timer backgroundTimer;

	/**
	 * Unless another screen of this app is in front, schedules a task that finishes the activity
	 * after BACKGROUND_DELAY. Any earlier timer is cancelled first so only one runs, and onResume
	 * cancels it. The notifications receiver is removed here and re-created in onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		isActivityOn = false;
		if (!ANOTHER_SCREEN_IS_ACTIVE_IGNORE_FROM_ON_PAUSE) {
			if (backgroundTimer != null) {
				backgroundTimer.cancel();
			}
			backgroundTimer = new Timer();
			backgroundTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					backgroundTimer.cancel();
					MainActivity.this.finish();
				}
			}, BACKGROUND_DELAY);
		}
		if (mNotificationsReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationsReceiver);
			mNotificationsReceiver = null;
		}
	}

	/**
	 * Treats the last fragment in the manager's list, the most recently added one, as current; a
	 * NullPointerException is logged and turned into null.
	 */
	private Fragment getCurrentFragment() {
		try {
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			return fragments.get(fragments.size() - 1);
		} catch (NullPointerException e) {
			ZLogger.e(LOG_TAG, "getCurrentFragment(), error: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Only the write permission is checked, but both storage permissions are requested. fromCamera
	 * picks the request code, and so decides whether a grant goes on to the camera dialog.
	 */
	public void verifyStoragePermissions(Activity activity, boolean fromCamera) {
		// Check if we have write permission
		int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (writePermission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			int requestCode = REQUEST_EXTERNAL_STORAGE;
			if (fromCamera) {
				requestCode = REQUEST_STORAGE_FOR_CAMERA;
			}
			ActivityCompat.requestPermissions(
					activity,
					PERMISSIONS_STORAGE,
					requestCode
			);
		} else {
			mPermissionList.put(REQUEST_EXTERNAL_STORAGE, true);
		}
	}

	/**
	 * First link of the image chain: camera permission, then storage (via
	 * REQUEST_STORAGE_FOR_CAMERA if it is not yet recorded), then showCameraDialog. Each missing
	 * grant goes through the system prompt, and the matching handler continues the chain.
	 */
	public void verifyCameraPermissions() {
		// Check if we have camera permission
		int cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

		if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			int requestCode = REQUEST_FOR_ACTIVITY_CAMERA;
			ActivityCompat.requestPermissions(
					this,
					PERMISSION_CAMERA,
					requestCode
			);
		} else {
			if (mPermissionList.get(REQUEST_EXTERNAL_STORAGE)) {
				showCameraDialog();
			} else {
				verifyStoragePermissions(this, true);
			}
		}
	}

	/**
	 * The positive button opens the gallery and the negative button opens the camera. For the
	 * camera, the file is "<original site name>_<current millis>.jpg" in app-specific Pictures on
	 * Android 10 and later, or in the public Pictures directory before that. The camera writes to
	 * a FileProvider URI under authority "<package>.provider".
	 */
	private void showCameraDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(R.string.show_camera_dialog_title);

		alertDialog.setPositiveButton(R.string.show_camera_dialog_gallery, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(pickPhoto, REQUEST_FOR_ACTIVITY_GALLERY);
			}
		});

		alertDialog.setNegativeButton(R.string.show_camera_dialog_take_a_picture, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				File path;
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
					path = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
				} else {
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				}
				// outputFile and photoURI are set before the camera starts because the camera
				// returns no image data; onActivityResult and uploadImage read the file from these
				// fields.
				outputFile = new File(path, AccountManager.getInstance().getSiteById(mSiteId).getOriginalSiteName() + "_" + Calendar.getInstance().getTimeInMillis() + ".jpg");
				path.mkdirs();

				if (outputFile != null) {
					final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					photoURI = FileProvider.getUriForFile(MainActivity.this, getApplicationContext().getPackageName() + ".provider", outputFile);
					captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
					startActivityForResult(captureIntent, REQUEST_FOR_ACTIVITY_CAMERA);
				}
			}
		});
		alertDialog.setCancelable(true);
		alertDialog.show();
	}

	/**
	 * Routes each permission result by its request code; codes not listed here are ignored.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_FOR_ACTIVITY_CAMERA:
				handleCameraPermission(grantResults);
				break;
			case REQUEST_EXTERNAL_STORAGE:
				handleStoragePermission(grantResults);
				break;
			case REQUEST_STORAGE_FOR_CAMERA:
				handleStorageForCameraPermission(grantResults);
				break;
		}
	}

	/**
	 * A granted storage request opens the camera dialog only if the camera permission is also
	 * granted by now; the result is recorded either way for later checks.
	 */
	private void handleStorageForCameraPermission(int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// granted
			mPermissionList.put(REQUEST_EXTERNAL_STORAGE, true);
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				showCameraDialog();
			}
		} else {
			// not granted
			mPermissionList.put(REQUEST_EXTERNAL_STORAGE, false);
		}
	}

	private void handleStoragePermission(int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// granted
			mPermissionList.put(REQUEST_EXTERNAL_STORAGE, true);
		} else {
			// not granted
			mPermissionList.put(REQUEST_EXTERNAL_STORAGE, false);
		}
	}

	/**
	 * A camera grant continues to the dialog when storage is already recorded as granted, or
	 * starts the storage request that leads there.
	 */
	private void handleCameraPermission(int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// granted
			mPermissionList.put(REQUEST_FOR_ACTIVITY_CAMERA, true);
			if (mPermissionList.get(REQUEST_EXTERNAL_STORAGE)) {
				showCameraDialog();
			} else {
				verifyStoragePermissions(this, true);
			}
		} else {
			// not granted
			mPermissionList.put(REQUEST_FOR_ACTIVITY_CAMERA, false);
		}
	}

	@Override
	public void onLoadSite() {
		getUserPermissions();
	}

	/**
	 * Resets closed cards, shows the logo and sets the site title, then wires the messages icon
	 * and starts the per-site requests. The UI changes go through runOnUiThread because this
	 * method can be reached from request callbacks.
	 */
	private void loadSite() {
		ClosedCardsManager.getInstance().resetCloseAllCard();
		final Site selectedSite = AccountManager.getInstance().getSelectedSite();
		setActionBarForLogo(true);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (selectedSite != null) {
					MainActivity.this.statusActionBarTitle(selectedSite.getSiteName());
					initIntercomWithUserBySite();
				}
			}
		});
		initActionBarListeners();
		getMachineStatusAndJobDefinitions();
		initInsightsColors();
	}

	/**
	 * Obtaining the provider instance starts its colour-legend load; the result passed to this
	 * listener is not used here.
	 */
	private void initInsightsColors() {
		ProductionProgressColorDefProvider.getInstance(new ProductionProgressColorDefProvider.ColorsHelperListener() {
			@Override
			public void getLegendServerValues(ProductionProgressColorDefResponse serverResponse, boolean success) {
			}
		});
	}

	/**
	 * Job definitions are emptied first so readers see an empty list rather than the previous
	 * site's data while the request is pending. InitPeeEvent is posted only when no machine status
	 * list was stored before. Failed requests leave the stored values as they are.
	 */
	private void getMachineStatusAndJobDefinitions() {
		final Site activeSite = AccountManager.getInstance().getSelectedSite();

		// reset job definitions
		PersistenceManager.getInstance().setJobDefinitions(new ArrayList<>());
		RequestsManager.getInstance().getMachineStatusDetails(activeSite.getSiteUrl(), activeSite.getSessionId(),
				new RequestsManager.OnRequestManagerResponseListener<ResponseMachineStatus>() {
					@Override
					public void onRequestSucceed(ResponseMachineStatus serverResponse) {
						if (PersistenceManager.getInstance().getMachineStatusList() == null) {
							EventBus.getDefault().post(new InitPeeEvent());
						}
						PersistenceManager.getInstance().setMachineStatusList(serverResponse.getmMachineStatusList());

					}

					@Override
					public void onRequestFailed(ErrorObject errorObject) {

					}
				});

		RequestsManager.getInstance().getJobDefinitions(activeSite.getSiteUrl(), activeSite.getSessionId(),
				new RequestsManager.OnRequestManagerResponseListener<ResponseJobDefinitions>() {
					@Override
					public void onRequestSucceed(ResponseJobDefinitions serverResponse) {
						PersistenceManager.getInstance().setJobDefinitions(serverResponse.getmJobDefinitionsList());
					}

					@Override
					public void onRequestFailed(ErrorObject errorObject) {

					}
				});

		saveDepartmentMachinesInLocalStorage();
	}

	/**
	 * Every non-empty department list the view model publishes rebuilds three persisted lookups:
	 * department filters, machine filters, and machine ids per department. Each registration adds
	 * another observer.
	 */
	private void saveDepartmentMachinesInLocalStorage() {
		allDataViewModel.getOnlineDepartmentLiveData().observe(this, new Observer<ArrayList<ApiDepartmentResponse>>() {
			@Override
			public void onChanged(ArrayList<ApiDepartmentResponse> serverResponse) {
				if (serverResponse != null && serverResponse.size() > 0) {
					FilterDepartment departmentsName;
					FilterMachine machinesName;
					ArrayList<FilterDepartment> departmentsNameList = new ArrayList<>();
					ArrayList<FilterMachine> machinesNameList = new ArrayList<>();
					HashMap<String, ArrayList<Integer>> departmentMachinesID = new HashMap<>();

					// filter lists data
					if (serverResponse != null) {
						for (int departmentNumber = 0; departmentNumber < serverResponse.size(); departmentNumber++) {
							departmentsName = new FilterDepartment(serverResponse.get(departmentNumber).getDepartmentLname(),
									serverResponse.get(departmentNumber).getDepartmentId());
							departmentsName.setDepartmentEName(serverResponse.get(departmentNumber).getDepartmentEnglishname());
							departmentsNameList.add(departmentsName);
							ArrayList<Integer> machineIDs = new ArrayList<>();

							ArrayList<ApiDepartmentsMachineResponse> apiDepartmentsMachineResponses = serverResponse.get(departmentNumber).getApiDepartmentsMachineResponses();
							if (apiDepartmentsMachineResponses != null) {

								for (int machineNumber = 0; machineNumber < apiDepartmentsMachineResponses.size(); machineNumber++) {
									machinesName = new FilterMachine(apiDepartmentsMachineResponses.get(machineNumber).getMachineId(),
											apiDepartmentsMachineResponses.get(machineNumber).getMachineName(),
											apiDepartmentsMachineResponses.get(machineNumber).getMachineLname(),
											apiDepartmentsMachineResponses.get(machineNumber).getLineID(),
											apiDepartmentsMachineResponses.get(machineNumber).getLineName(),
											apiDepartmentsMachineResponses.get(machineNumber).getMachineGroupID(),
											apiDepartmentsMachineResponses.get(machineNumber).getMachineGroupEName(),
											apiDepartmentsMachineResponses.get(machineNumber).getMachineGroupLName());
									machinesNameList.add(machinesName);
									machineIDs.add(apiDepartmentsMachineResponses.get(machineNumber).getMachineId());
								}
							}
							// The department key is the English name when English is the default
							// language and the local name otherwise; two departments with the same
							// key share one entry, and the later department's ids replace the
							// earlier ones.
							departmentMachinesID.put(LanguageHelper.defaultIsEng() ?serverResponse.get(departmentNumber).getDepartmentEnglishname() :
									serverResponse.get(departmentNumber).getDepartmentLname(), machineIDs);
						}
					}
					PersistenceManager.getInstance().setDepartmentNameList(departmentsNameList);
					PersistenceManager.getInstance().setMachineNameList(machinesNameList);
					PersistenceManager.getInstance().setDepartmentMachinesID(departmentMachinesID);
					// Notification-type navigation runs only after the filter lists are saved, so
					// the opened screens can read them.
					checkIntentForDeepLink(false);
				}
			}
		});

	}

	/**
	 * Only a switch from one known site to a different one renames the title, sets the
	 * notification manager up for the new site and resets the saved machine filter and end-of-line
	 * flag. The first call, when mSiteId is still null, skips this reset.
	 */
	@Override
	public void onSiteChanged(String siteId) {
		if (mSiteId != null && !mSiteId.equals(siteId)) {
			Site site = AccountManager.getInstance().getSiteById(siteId);
			String siteName = site.getSiteName();
			mTitle.setText(siteName);
			NotificationManager.getInstance(site.getOriginalSiteName());
			MachineFilterEvent machineFilterEvent = new MachineFilterEvent(
					new ArrayList<>(),
					new ArrayList<>(),
					new ArrayList<>(),
					new ArrayList<>(),
					false,
					false,
					false,
					new ArrayList<>());
			PersistenceManager.getInstance().setMachineFilterEvent(machineFilterEvent);
			PersistenceManager.getInstance().setEndOfLineSelected(false);
		}
		mSiteId = siteId;
		initActionBarListeners();

		allDataViewModel = new ViewModelProvider(this).get(AllDataViewModel.class);
		allDataViewModel.setListener(this);
		allDataViewModel.refreshSite(siteId, false);
		// After the refresh, which cancels the requests already sent on a site switch.
		getUserPermissions();
		getKPIS();
		getNotificationCount();
	}

	/**
	 * Clears the stored KPI translations first so readers see null until the new ones arrive. On
	 * success the current MultiSitesFragment is told to redraw its KPIs, and a failure leaves them
	 * null.
	 */
	private void getKPIS() {
		PersistenceManager.getInstance().setTranslationForKPIS(null);
		Site site = AccountManager.getInstance().getSelectedSite();
		RequestsManager.getInstance().getTranslationForKPIS(site.getSiteUrl(), site.getSessionId(),
				new RequestsManager.OnRequestManagerResponseListener<ResponseKPIS>() {
					@Override
					public void onRequestSucceed(ResponseKPIS serverResponse) {
						PersistenceManager.getInstance().setTranslationForKPIS(serverResponse);
						Fragment currentFragment = getCurrentFragment();
						if (currentFragment instanceof MultiSitesFragment) {
							((MultiSitesFragment) currentFragment).updateKpi();
						}
					}

					@Override
					public void onRequestFailed(ErrorObject errorObject) {
						PersistenceManager.getInstance().setTranslationForKPIS(null);
					}
				});

	}

	/**
	 * Shows either the logo or the title. The title is made INVISIBLE (it keeps its space) when
	 * the logo shows, while the logo is removed with GONE when the title shows.
	 */
	@Override
	public void setActionBarForLogo(final boolean isShowingLogo) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isShowingLogo) {
					findViewById(R.id.AB_ly_logo).setVisibility(View.VISIBLE);
					findViewById(R.id.AB_title).setVisibility(View.INVISIBLE);
				} else {
					findViewById(R.id.AB_ly_logo).setVisibility(View.GONE);
					findViewById(R.id.AB_title).setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * The menu area is hidden on first use. Separately, the bottom bar stays invisible for as long
	 * as no site has ever connected, whatever firstTime is.
	 */
	@Override
	public void setActionBarForFirstTime(boolean firstTime) {
		if (firstTime) {
			findViewById(R.id.AB_ly_menue).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.AB_ly_menue).setVisibility(View.VISIBLE);
		}
		if (!AccountManager.getInstance().isAtLeastOneSiteConnectedBefore()) {
			findViewById(R.id.bottom_navigation_bnl).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Messages open as a back-stack fragment, notifications as an activity that sets the
		// on-pause flag, and refresh asks the view model for a refresh of the current site with
		// its second argument true.
		switch (v.getId()) {
			case R.id.AB_messages:
				onFragmentNavigation(MachinesMessagesFragment.newInstance(), true, false);

				break;
			case R.id.AB_notif:
				startActivityForResult(new Intent(MainActivity.this, NotificationsActivity.class), REQUEST_BOTTOM_VIEW_NAVIGATION);
				ANOTHER_SCREEN_IS_ACTIVE_IGNORE_FROM_ON_PAUSE = true;
				break;
			case R.id.AB_refresh:
				allDataViewModel.refreshSite(mSiteId, true);
				break;
		}
	}

	/**
	 * The null checks make this safe to call from every onResume without registering the same
	 * receiver twice. The action strings have to match those used by the senders.
	 */
	private void registerReceiver() {
		if (selectMachineBroadcast == null) {
			selectMachineBroadcast = new SelectMachineBroadcast(this);
			LocalBroadcastManager.getInstance(this).registerReceiver(selectMachineBroadcast, new IntentFilter("ACTION_SELECT_MACHINE"));
		}
		if (notificationBroadcast == null) {
			notificationBroadcast = new RefreshNotificationBroadcast(this);
			LocalBroadcastManager.getInstance(this).registerReceiver(notificationBroadcast, new IntentFilter("ACTION_REFRESH_NOTIFICATION"));
		}
		if (mNotificationsReceiver == null) {
			setNotificationsReceiver();
			LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationsReceiver, new IntentFilter("NOTIFICATION_BROADCAST_NAME"));
		}
	}

	/**
	 * Exceptions from unregistering the two long-lived receivers are printed and ignored, so the
	 * notifications receiver below is still removed.
	 */
	private void removeBroadcasts() {
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(selectMachineBroadcast);
			LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationBroadcast);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mNotificationsReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationsReceiver);
			mNotificationsReceiver = null;
		}
	}

	/**
	 * The language is applied before the bottom bar is rebuilt, except when the new-factory screen
	 * is showing. The first tab is selected, any finish timer is cancelled and the receivers are
	 * registered. The Play services check runs again and can finish the activity.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isActivityOn = true;
		LanguageHelper.initLanguage(getBaseContext());
		if (!(getCurrentFragment() instanceof NewFactoryFragment)) {
			setBottomNavigationView();
		}
		if (bnv != null) {
			bnv.setSelectedItem(0);
		}
		if (backgroundTimer != null) {
			backgroundTimer.cancel();
		}
		registerReceiver();
		checkGooglePlayServicesAvailable();
	}

	/**
	 * Removes the receivers, clears the bottom navigation singleton and any pending title-tap
	 * reset.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		removeBroadcasts();
		MyBottomNavigationView.getInstance().clearInstance();
		if (mHandler != null) {
			mHandler.removeCallbacks(mRunnable);
		}
		allDataViewModel.getMachineMessagesLiveData().removeObservers(null);
	}

	@Override
	public void onSelectMachine(int departmentId, int machineId) {
		onFragmentNavigation(SelectedMachineModeFragment.newInstance(departmentId, mSiteId, machineId, SelectedMachineModeFragment.MachineMode.SHIFT), true, false);
	}

	/**
	 * A resolvable problem shows Google's resolution dialog; a device that cannot be supported
	 * finishes the activity.
	 */
	private void checkGooglePlayServicesAvailable() {
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(this);
		if (result != ConnectionResult.SUCCESS) {
			if (googleAPI.isUserResolvableError(result)) {
				googleAPI.getErrorDialog(this, result,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i(LOG_TAG, "This device is not supported.");
				finish();
			}
		}
	}

	/**
	 * Any broadcast with the notification action re-fetches the unread count from the server.
	 */
	private void setNotificationsReceiver() {
		mNotificationsReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				getNotificationCount();
			}
		};
	}

	/**
	 * The checks below are separate ifs, not else-ifs, so one result can match several of them.
	 * For example, a bottom-navigation result carrying INTENT_GO_TO_MACHINE skips
	 * handleBottomNavigationRequest but matches the deep-link block further down. The
	 * language-change result code is checked even when the result is not RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
		super.onActivityResult(requestCode, resultCode, returnedIntent);
		// The captured image is written to photoURI and not returned in the Intent. Every request
		// code needs RESULT_OK.
		if (resultCode == Activity.RESULT_OK) {

			// For the camera, outputFile was set before launch; for the gallery,
			// handleForRequestFromGallery sets it and returns true when the picked image could not
			// be read, which ends the handling here.
			if (requestCode == REQUEST_FOR_ACTIVITY_GALLERY || requestCode == REQUEST_FOR_ACTIVITY_CAMERA) {
				boolean backPressed = false;
				if (requestCode == REQUEST_FOR_ACTIVITY_GALLERY) {
					backPressed = handleForRequestFromGallery(returnedIntent);
				}
				if (backPressed)
					return;

				// For task images the file goes only to a TaskFragment that is current; when
				// another fragment is current the image is dropped and no upload dialog opens.
				if (mFileObjectRelationForImageUpload == Consts.FILE_OBJECT_RELATION_GENERIC) {
					Fragment currentFragment = getCurrentFragment();
					if (currentFragment instanceof TaskFragment) {
						((TaskFragment) currentFragment).setImageForUpload(outputFile);
					}
				} else {
					openUploadDialog();
				}

			}
			if (requestCode == REQUEST_FOR_CREATE_SAVED_SITES) {
				saveSitesToFile(returnedIntent.getData());
			}
			if (requestCode == REQUEST_FOR_RETRIEVED_SAVED_SITES) {
				retrieveSites(returnedIntent);
			}

			if (requestCode == REQUEST_BOTTOM_VIEW_NAVIGATION) {
				boolean goToMachine = returnedIntent.getBooleanExtra(INTENT_GO_TO_MACHINE, false);
				if (!goToMachine) {
					handleBottomNavigationRequest(returnedIntent);
				}
			}
			// Replaces the activity's intent so checkIntentForDeepLink reads the site and
			// department ids from this result.
			if (requestCode == REQUEST_OPEN_NOTIFICATIONS || (returnedIntent != null && returnedIntent.getBooleanExtra(INTENT_GO_TO_MACHINE, false))) {
				setIntent(returnedIntent);
				checkIntentForDeepLink(true);

			}

			// Only the first entry of the recognizer results reaches each visible TaskFragment.
			if ((requestCode == 456) && returnedIntent != null) {
				// pass the speech recognition result to the visible task fragment
				ArrayList<String> matches = returnedIntent.getStringArrayListExtra(
						RecognizerIntent.EXTRA_RESULTS);
				for (Fragment fragment : getSupportFragmentManager().getFragments()) {
					if (fragment instanceof TaskFragment && fragment.isVisible()) {
						((TaskFragment) fragment).setTextFromSpeech(matches.get(0));
					}
				}
			}
			if ((requestCode == 1212) && returnedIntent != null) {
				// pass the speech recognition result to the visible communication fragment
				ArrayList<String> matches = returnedIntent.getStringArrayListExtra(
						RecognizerIntent.EXTRA_RESULTS);
				List<Fragment> fragments = new ArrayList<>(getSupportFragmentManager().getFragments());
				for (Fragment fragment : getSupportFragmentManager().getFragments()) {
					// the chat pages live in the messages fragment's own fragment manager
					if (fragment instanceof MachinesMessagesFragment && fragment.isAdded()) {
						fragments.addAll(fragment.getChildFragmentManager().getFragments());
					}
				}
				for (Fragment fragment : fragments) {
					// of the pager's pages, only the one shown has the user visible hint
					if (fragment instanceof MachineCommunicationFragment && fragment.isVisible() && fragment.getUserVisibleHint()) {
						((MachineCommunicationFragment) fragment).setTextFromSpeech(matches.get(0));
					}
				}
			}
		}
		// This result code restarts the app through handleChangeLanguageRequest.
		if (resultCode == 6200410) {
			handleChangeLanguageRequest();
		}
	}

	/**
	 * Writes the persisted sites list as Gson JSON to the document the user created; an
	 * IOException is printed and the file may be left partly written.
	 */
	private void saveSitesToFile(Uri fileUri) {
		try (OutputStream outputStream = getContentResolver().openOutputStream(fileUri);
			 BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream))) {
			String json = new Gson().toJson(PersistenceManager.getInstance().getSites());
			writer.write(json);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lets the user choose where to create "saved_sites.txt" as plain text; the chosen URI comes
	 * back as REQUEST_FOR_CREATE_SAVED_SITES.
	 */
	private void saveSites() {
		Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TITLE, "saved_sites.txt");
		startActivityForResult(intent, REQUEST_FOR_CREATE_SAVED_SITES);
	}

	/**
	 * Copies the picked file to "saved_sites.txt" in private storage while also collecting its
	 * bytes, then parses the bytes as a list of Site. A non-empty list replaces the saved sites,
	 * and the app restarts from the splash screen. A read error is only logged, and when parsing
	 * gives no sites nothing changes.
	 */
	private void retrieveSites(Intent intent) {
		Uri uri = intent.getData();

		// Get the file info
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
		cursor.moveToFirst();

		// Copy the file to the app's private storage
		File privateFile = new File(getFilesDir(), "saved_sites.txt");
		byte[] b = new byte[0];
		try (InputStream inputStream = getContentResolver().openInputStream(uri);
			 FileOutputStream outputStream = new FileOutputStream(privateFile)) {
			// 1024 × 1024 = 1,048,576-byte buffer; each read is written both to the private copy
			// and to the in-memory byte stream.
			int bufferSize = 1024 * 1024;
			byte[] buffer = new byte[bufferSize];
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int count;
			while ((count = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, count);
				bytes.write(buffer, 0, count);
			}
			b = bytes.toByteArray();
			inputStream.close();
			outputStream.close();
		} catch (Exception e) {
			Log.e("Exception", e.getMessage());
		}

		cursor.close();
		// Read the file content
		String content = new String(b, StandardCharsets.UTF_8);

		// Parse the content back into ArrayList<Site>
		Type type = new TypeToken<ArrayList<Site>>() {
		}.getType();
		ArrayList<Site> sites = new Gson().fromJson(content, type);

		if (sites != null && sites.size() > 0) {
			PersistenceManager.getInstance().saveSites(sites);
			// The first site in the file becomes the selected site after the restart.
			PersistenceManager.getInstance().saveSelectedSite(sites.get(0).getSiteId());
			AccountManager.getInstance().updateSites(sites);

			Intent i = new Intent(this, SplashActivity.class);
			// NEW_TASK with CLEAR_TASK starts the splash screen in a fresh task and removes this
			// activity, so the restored sites are loaded from scratch.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(i);
			finish();
		}
	}

	/**
	 * Job uploads hide the "set default" row and use the job title. Tapping the row toggles the
	 * checkbox, and Send uploads outputFile with the checkbox state, then closes the dialog.
	 */
	private void openUploadDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.upload_image_dialog);
		dialog.setCanceledOnTouchOutside(true);

		setWindowForDialog(dialog);
		final CheckBox cb = dialog.findViewById(R.id.upload_dialog_set_default_chbx);
		LinearLayout checkLayout = dialog.findViewById(R.id.upload_dialog_check_lil);
		final TextView sendButton = dialog.findViewById(R.id.upload_dialog_send_image_tv);

		if (mFileObjectRelationForImageUpload == Consts.FILE_OBJECT_RELATION_JOB) {
			dialog.findViewById(R.id.upload_dialog_check_lil).setVisibility(View.GONE);
			((TextView) dialog.findViewById(R.id.upload_dialog_title_tv)).setText(R.string.upload_image_confirmation_title_for_job);
		}

		setImageForDialog(dialog);
		// One-element array so the checkbox listener can write the value that the send listener
		// reads later.
		final boolean[] isDefault = {false};
		checkLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cb.performClick();
			}
		});

		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isDefault[0] = isChecked;
			}
		});

		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				uploadImage(outputFile, isDefault[0]);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * The failure listener is registered as a default listener on this activity's Glide request
	 * manager, so it shows an error crouton for a failed preview. Returning false lets Glide go on
	 * with its normal error handling.
	 */
	private void setImageForDialog(Dialog dialog) {
		ImageView iv = dialog.findViewById(R.id.upload_dialog_iv);
		Glide.with(MainActivity.this)
				.addDefaultRequestListener(new RequestListener<Object>() {
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
						showCrouton(SpannableStringBuilder.valueOf(getString(R.string.failed_to_load_image)), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
						return false;
					}

					@Override
					public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
						return false;
					}
				})
				.load(outputFile)
				.into(iv);
	}

	/**
	 * Centres the dialog and clears FLAG_DIM_BEHIND so the screen behind is not darkened.
	 */
	private void setWindowForDialog(Dialog dialog) {
		Window window = dialog.getWindow();
		if (window != null) {
			WindowManager.LayoutParams wlp = window.getAttributes();
			wlp.gravity = Gravity.CENTER;
			wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

			window.setAttributes(wlp);
		}
	}

	/**
	 * Rebuilds the bottom bar, then replays the item the returned screen asked for. If a screen
	 * was marked active, one fragment is popped and the flag is cleared first. When the extra maps
	 * to no item, nothing more happens and the flag stays set.
	 */
	private void handleBottomNavigationRequest(Intent returnedIntent) {
		if (bnv != null) {
			bnv.clearInstance();
		}
		setBottomNavigationView();
		BottomNavigationItems indexType = BottomNavigationItems.getEnum(returnedIntent.getIntExtra(NAVIGATE_TO, -1));
		if (indexType != null) {
			if (ANOTHER_SCREEN_IS_ACTIVE_IGNORE_FROM_ON_PAUSE) {
				getSupportFragmentManager().popBackStack();
				ANOTHER_SCREEN_IS_ACTIVE_IGNORE_FROM_ON_PAUSE = false;
			}
			switch (indexType) {
				case PRODUCTION:
					bottomNavigationListener.onProductionSelected();
					break;
				case INSIGHTS:
					bottomNavigationListener.onInsightsSelected();
					break;
				case MAINTENANCE:
					bottomNavigationListener.onMaintenanceSelected();
					break;
				case TUTORIALS:
					bottomNavigationListener.onTutorialSelected();
					break;
				case SETTINGS:
					bottomNavigationListener.onSettingsSelected();
					break;
				case TASKS:
					bottomNavigationListener.onTasksSelected();
					break;
				case MORE:
					bottomNavigationListener.onMoreSelected();
					break;
			}
		}
	}

	/**
	 * Schedules the splash screen 300 ms ahead with AlarmManager, stops the view model's scheduler
	 * and finishes. Android 12 and later require an explicit mutability flag, hence FLAG_MUTABLE
	 * there and FLAG_CANCEL_CURRENT before.
	 */
	private void handleChangeLanguageRequest() {
		// restart the app from the splash screen
		Intent intent = new Intent(MainActivity.this, SplashActivity.class);
		PendingIntent pendingIntent;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
			pendingIntent = PendingIntent.getActivity(MainActivity.this, 123456, intent, PendingIntent.FLAG_MUTABLE);

		} else {
			pendingIntent = PendingIntent.getActivity(MainActivity.this, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		}
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 300, pendingIntent);
		AllDataViewModel viewModel = allDataViewModel;
		viewModel.clearAndStopScheduler();
		finish();

	}

	/**
	 * Returns true when the pick cannot be used, which aborts the upload. On Android 10 and later
	 * the picked image is copied into the app's files directory under its display name. Before
	 * that, the MediaStore DATA column gives the file path directly, and a null cursor aborts.
	 */
	private boolean handleForRequestFromGallery(Intent returnedIntent) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
			photoURI = returnedIntent.getData();
			// Get the file info
			Cursor cursor = getContentResolver().query(photoURI, null, null, null, null);
			int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
			cursor.moveToFirst();
			// Keeps only the last path segment of the display name, so "a/b.jpg" becomes "b.jpg".
			String fileName = new File(cursor.getString(nameIndex)).getName();

			// Copy the file to the app's private storage
			outputFile = new File(getFilesDir(), fileName);
			try {
				// The copy must sit directly in the files directory. A name such as ".." resolves
				// to another directory, so it is rejected with an IOException and the catch
				// returns true.
				if (!getFilesDir().getCanonicalFile().equals(outputFile.getCanonicalFile().getParentFile())) {
					throw new IOException("Invalid file name: " + fileName);
				}
				try (InputStream inputStream = getContentResolver().openInputStream(photoURI);
					 FileOutputStream outputStream = new FileOutputStream(outputFile)) {
					int bufferSize = 1024 * 1024;
					// The buffer is 1 MiB (1,048,576 bytes).
					byte[] b = new byte[bufferSize];
					int count;
					while ((count = inputStream.read(b)) != -1) {
						outputStream.write(b, 0, count);
					}
				}
				Log.e("File Path", "Path " + outputFile.getAbsolutePath());
			} catch (Exception e) {
				cursor.close();
				FirebaseCrashlytics.getInstance().recordException(e);
				Log.e("Exception", e.getMessage());
				return true;
			}
			cursor.close();
		} else {
			photoURI = returnedIntent.getData();
			String[] filePath = {MediaStore.Images.Media.DATA};
			Cursor c = getContentResolver().
					query(photoURI, filePath, null, null, null);
			if (c == null) {
				return true;
			}
			c.moveToFirst();
			String thumbnail = c.getString(c.getColumnIndex(filePath[0]));
			c.close();
			outputFile = new File(thumbnail);
		}
		return false;
	}

	/**
	 * Splits the name at its last dot: "plantA_1234567.jpg" gives the name "plantA_1234567" and
	 * the extension "jpg", and the name is cut to at most 45 characters. Bytes come from
	 * ImageHelper using photoURI and the file path; null bytes close the progress dialog and stop.
	 */
	private void uploadImage(File imageFile, boolean imageDefault) {
		if (imageFile == null) return;
		ProgressDialogManager.show(this);
		String imageName = imageFile.getName().substring(0, imageFile.getName().lastIndexOf("."));
		String extName = imageFile.getName().substring(imageFile.getName().lastIndexOf(".") + 1, imageFile.getName().length());
		if (imageName.length() > 45) {
			imageName = imageName.substring(0, 45);
		}

		Site selectedSite = AccountManager.getInstance().getSelectedSite();
		byte[] byteArr = ImageHelper.getByteArrFromUri(photoURI, imageFile.getAbsolutePath());
		if (byteArr == null) {
			ProgressDialogManager.dismiss();
			return;
		}
		// Flag 0 is Base64.DEFAULT, which inserts line breaks in the encoded text.
		String stringEncodedImage = Base64.encodeToString(byteArr, 0);
		PostImageRequest postImageRequest = new PostImageRequest(selectedSite.getSessionId(), stringEncodedImage, "0", imageName, extName,
				mSelectedMacineProductOrJobIdForImageUpload, imageDefault, mFileObjectRelationForImageUpload);
		RequestsManager.getInstance().postImageBase64(selectedSite.getSiteUrl(), postImageRequest, new Callback<StandardResponse>() {
			@Override
			public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
				if (ProgressDialogManager.isShowing()) {
					ProgressDialogManager.dismiss();
				}
				if (response.body() != null && response.body().getmError() == null) {
					Snackbar.make(findViewById(R.id.fragments_container), getString(R.string.upload_completed), Snackbar.LENGTH_SHORT).show();
					// Only a product image marked as default posts UpdateProductImageEvent, so
					// other screens can show the new image file.
					if (mFileObjectRelationForImageUpload == Consts.FILE_OBJECT_RELATION_PRODUCT && imageDefault) {
						// send image update if particular to product was changed
						EventBus.getDefault().post(new UpdateProductImageEvent(outputFile));
					}
					// A success or a network failure sets the upload target back to its defaults;
					// a server error response keeps it, so a retry goes to the same object.
					mSelectedMacineProductOrJobIdForImageUpload = 0;
					mFileObjectRelationForImageUpload = Consts.FILE_OBJECT_RELATION_PRODUCT;
				} else {
					Snackbar.make(findViewById(R.id.fragments_container), getString(R.string.upload_failed), Snackbar.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<StandardResponse> call, Throwable t) {
				mSelectedMacineProductOrJobIdForImageUpload = 0;
				mFileObjectRelationForImageUpload = Consts.FILE_OBJECT_RELATION_PRODUCT;
				if (ProgressDialogManager.isShowing()) {
					ProgressDialogManager.dismiss();
				}
				Snackbar.make(findViewById(R.id.fragments_container), getString(R.string.upload_failed), Snackbar.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Records which object the image is for and what kind it is, then starts the camera permission
	 * chain.
	 */
	@Override
	public void onCameraPressed(int machineOrProductId, int fileObject) {
		mSelectedMacineProductOrJobIdForImageUpload = machineOrProductId;
		mFileObjectRelationForImageUpload = fileObject;
		verifyCameraPermissions();
	}

	/**
	 * Technician requests need a site at VERSION_NUMBER_2_1 or above and the service-calls
	 * permission; otherwise a "not supported" crouton shows and nothing opens.
	 */
	@Override
	public void onTechnicianPressed(int machineId, String machineName, GetOpenCallsAnd24HoursResponse response) {
		Site site = AccountManager.getInstance().getSiteById(mSiteId);
		if (site.isVersionSmallerThanVersion(Consts.VERSION_NUMBER_2_1) || !UserPermissionManager.getInstance().isHasServiceCallsPermission()) {
			showCrouton(SpannableStringBuilder.valueOf(getString(R.string.not_support)), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
			return;
		}
		TechniciansActivity.openTechniciansActivity(this, machineId, machineName, response);
	}

	@Override
	public void onChatPressed(int machineId, String machineName) {
		if (!UserPermissionManager.getInstance().isHasMessagesPermission()) {
			showCrouton(SpannableStringBuilder.valueOf(getString(R.string.not_support)), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
			return;
		}
		ChatActivity.startChatActivity(this, machineId, machineName);
	}

	/**
	 * Tasks open full screen on the back stack under TaskFragment.LOG_TAG.
	 */
	@Override
	public void onTaskPressed(TaskLevel level, int lineId) {
		goToFragment(R.id.fragment_container_full_screen,
				TaskFragment.newInstance(null, level, lineId),
				TaskFragment.LOG_TAG);
	}

	@Override
	public void onReportEventPressed(Machine machine, int departmentId, int machineId) {
		onOpenEventsFragment(machine, departmentId, machineId);
	}

	public void onOpenReportReasonsFragment(String title, ArrayList<EventsItem> eventsItemArrayList, AllEventsMachineFragment.OnReportReasonOpenDialogListener listener) {
		ReportStopEventFragment frag = ReportStopEventFragment.newInstance(title, eventsItemArrayList);
		frag.setOnReportReasonOpenDialogListener(listener);
		goToFragment(R.id.fragment_container_full_screen,
				frag,
				ReportStopEventFragment.TAG);
	}

	/**
	 * The events list is tagged with ReportStopEventFragment.TAG, the same tag the report-reasons
	 * screen uses.
	 */
	public void onOpenEventsFragment(Machine machine, int departmentId, int machineId) {
		goToFragment(R.id.fragment_container_full_screen,
				AllEventsMachineFragment.newInstance(machine, departmentId, machineId),
				ReportStopEventFragment.TAG);
	}

	@Override
	public void onTechnicianShiftPressed(int machineId, String machineName) {
		TechniciansActivity.openTechniciansActivity(this, machineId, machineName, null);
	}

	@Override
	public void onLogPressed(int departmentId, int machineId) {
		onFragmentNavigation(SelectedMachineModeFragment.newInstance(departmentId, mSiteId, machineId, SelectedMachineModeFragment.MachineMode.LOG), true, false);
	}

	/**
	 * Uses the activity-scoped view model instance to refresh technician status when the
	 * refresh-notification broadcast arrives.
	 */
	@Override
	public void onRefreshNotification() {
		AllDataViewModel viewModel = new ViewModelProvider(this).get(AllDataViewModel.class);
		viewModel.refreshTechnicianStatus();
	}

	/**
	 * While loading, the refresh button spins and ignores taps.
	 */
	@Override
	public void onLoadData() {
		mRefreshBtn.startAnimation(animation);
		mRefreshBtn.setClickable(false);
	}

	/**
	 * Ends the loading state, runs the deep-link check that may have been waiting for data, and
	 * dismisses any progress dialog it had shown. Only the No_reference_data error shows a
	 * message.
	 */
	@Override
	public void onStopLoadData(ErrorObject errorObject) {
		mRefreshBtn.setClickable(true);
		mRefreshBtn.clearAnimation();
		checkIntentForDeepLink(false);
		if (ProgressDialogManager.isShowing()) {
			ProgressDialogManager.dismiss();
		}
		if (errorObject != null && errorObject.getError() != null && errorObject.getError() == ErrorObject.ErrorCode.No_reference_data) {
			showCrouton(SpannableStringBuilder.valueOf(getString(R.string.no_reference_shift_messege)), CroutonCreator.CroutonType.NETWORK_ERROR);
		}
	}

	@Override
	public void onFailedLogin() {
		// reset the session so the credentials are not reused
		AccountManager.getInstance().getSiteById(mSiteId).setSessionId(null);

		// The bold span covers the could_not_log_in text and its trailing space; the credentials
		// message after it stays in the normal weight.
		String couldNotLogIn = getString(R.string.could_not_log_in) + " ";
		String credentialsError = getString(R.string.credentials_error);
		SpannableStringBuilder ssb = new SpannableStringBuilder(couldNotLogIn + credentialsError);
		ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, couldNotLogIn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		showCrouton(ssb, CroutonCreator.CroutonType.CREDENTIALS_ERROR);
	}

	/**
	 * Shown for 5000 ms in main_layout. Callers include network callbacks, so the display is
	 * posted to the UI thread.
	 */
	public void showCrouton(final SpannableStringBuilder message, final CroutonCreator.CroutonType croutonType) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onShowCroutonRequest(MainActivity.this, message, 5000, R.id.main_layout, croutonType);
			}
		});
	}

	/**
	 * A successful sign-up replaces the screen with VerificationFragment without a back-stack
	 * entry; a failure shows the server's detailed description.
	 */
	@Override
	public void onSignUpPressed(String serverURL, CreateNewUserRequest req) {
		ProgressDialogManager.show(this);
		RequestsManager.getInstance().postCreateNewUser(serverURL, req,
				new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
					@Override
					public void onRequestSucceed(StandardResponse serverResponse) {
						ProgressDialogManager.dismiss();
						onFragmentNavigation(VerificationFragment.newInstance(), false, false);
					}

					@Override
					public void onRequestFailed(ErrorObject error) {
						ProgressDialogManager.dismiss();
						showCrouton(new SpannableStringBuilder(error.getDetailedDescription()), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
					}
				});
	}

	/**
	 * Created with the activity, so it posts to the main thread; onDestroy removes any pending
	 * mRunnable from it.
	 */
	private Handler mHandler = new Handler();
	private final Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			fiveClickToOpenDevScreen = 0;
		}
	};


	/**
	 * GENERIC routes the resulting image to the current TaskFragment instead of opening the upload
	 * dialog.
	 */
	@Override
	public void onAddPictureForTask() {
		mFileObjectRelationForImageUpload = Consts.FILE_OBJECT_RELATION_GENERIC;
		verifyCameraPermissions();
	}

	@Override
	public void onHideNewTaskButton(boolean hide) {
	}

	/**
	 * Five taps on the title, each within 2000 ms of the one before, open the dev request log.
	 */
	private void setScreenForDevLog() {
		mTitle.setOnClickListener(v -> {
			// Removing the pending reset on each tap restarts the 2000 ms window, unlike the
			// toolbar counter, whose resets are never cancelled.
			mHandler.removeCallbacks(mRunnable);
			if (++fiveClickToOpenDevScreen >= 5) {
				fiveClickToOpenDevScreen = 0;
				startActivity(new Intent(MainActivity.this, DevScreenActivity.class));
			} else {
				mHandler.postDelayed(mRunnable, 2000);
			}
		});
	}

	/**
	 * A String argument selects this overload over Activity.setTitle(CharSequence), so such calls
	 * leave the title unchanged.
	 */
	public void setTitle(String title) {
	}
}

/*
 * Runs the notifications screen: it hosts a GeneralNotificationsFragment, fetches notification
 * history from the server, stores it in PersistenceManager and recounts unread totals from the
 * stored copy. A fetch can start on create, from pull-to-refresh, from a local broadcast, or from
 * a request by the fragment. Each successful fetch redraws the fragment in whatever view mode it
 * is in. The broadcast receiver is registered in onResume and unregistered in onDestroy. Back
 * presses unwind overlays and fragment view modes before returning to MainActivity. Choosing a
 * machine ends the screen with RESULT_OK and the machine's IDs.
 */
package com.talmero.emerald.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.AllOpenServiceCallsFragment;
import com.talmero.emerald.fragments.GeneralNotificationsFragment;
import com.talmero.emerald.fragments.MachinesMessagesFragment;
import com.talmero.emerald.fragments.TechnicianNotificationsFragment;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.ProgressDialogManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.responses.NotificationHistoryResponse;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsActivity extends BaseActivity implements
        TechnicianNotificationsFragment.OnTechnicianNotificationsFragmentListener,
        GeneralNotificationsFragment.OnGeneralNotificationsFragmentListener,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ViewPager.OnPageChangeListener {

    /**
     * Stays null until registered; registerReceiver checks for null so repeated onResume calls do
     * not register a second receiver.
     */
    private BroadcastReceiver mNotificationsReceiver = null;
    private SwipeRefreshLayout mSwipeRefresh;
    private GeneralNotificationsFragment mGeneralNotificationsFragment;
    /**
     * Recomputed by calculateUnseen. The first counts unseen general notifications whose topic and
     * machine are registered; the second counts distinct machines with technician notifications.
     */
    private int mCounterAllUnSeen;
    private int mCounterTech;
    private TextView mUnreadMessages;
    private AllDataViewModel allDataViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        allDataViewModel = new ViewModelProvider(this).get(AllDataViewModel.class);
        initActionBar();
        initViews();
        // When NOTIFICATION_TYPE is 2 the server fetch is skipped, and the counters come only from
        // the cached history.
        if (getIntent().getIntExtra("NOTIFICATION_TYPE", 0) != 2) {
            PersistenceManager.getInstance().getNotificationHistory();
            getNotificationsFromServer();
        }
        setListeners();
        // Counts from cached history right away, so the counters have values before any server
        // response arrives.
        calculateUnseen();
    }

    private void setListeners() {
        mSwipeRefresh.setOnRefreshListener(this);
    }

    private void initViews() {
        mSwipeRefresh = findViewById(R.id.nots_container_swipe);
        initFragment();
    }

    private void initFragment() {
        // The field is assigned inline so later callbacks can reach the fragment; commit is
        // asynchronous, so the fragment is not yet attached when onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_FL, mGeneralNotificationsFragment = GeneralNotificationsFragment.newInstance()).commit();
    }

    /**
     * Both counters are reset, then rebuilt from the stored history. A general notification counts
     * only when three checks pass: the seen map has no "siteName;notificationID" key, its
     * "topic_text" key is a registered topic for the site, and "site_dep_machine_" is registered.
     * For example, site "A" and notification 17 give the seen key "A;17". Technician notifications
     * are collected in a map keyed by machine ID, so duplicates collapse.
     */
    private void calculateUnseen() {
        mCounterAllUnSeen = 0;
        mCounterTech = 0;
        HashMap<Integer, Integer> machines = new HashMap<>();
        ArrayList<Notification> notifications = PersistenceManager.getInstance().getNotificationHistory();
        HashMap<String, Long> seenNotifications = PersistenceManager.getInstance().getNotificationSeenStatus();
        String siteName = PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName();
        NotificationManager manager = NotificationManager.getInstance();
        if (notifications != null && !notifications.isEmpty()) {
            for (Notification notification : notifications) {
                // technician notifications are counted once per machine
                if (notification.getmNotificationType() == 2) {
                    // Technician notifications with response type 2, 5 or 6 are left out of the
                    // machine count.
                    if (notification.getmResponseType() != 6 && notification.getmResponseType() != 2 && notification.getmResponseType() != 5)
                        machines.put(notification.getmMachineId(), notification.getmMachineId());
                } else {
                    if (!seenNotifications.containsKey(siteName + ";" + notification.getmNotificationID())) {
                        if (manager.isRegisteredTopic(siteName, (notification.getmTopicName() + "_" + notification.getmInsightBody().getmText()))) {
                            if (manager.isRegistered(siteName + "_" + notification.getmInsightBody().getmDepId() + "_" + notification.getmMachineId() + "_")) {
                                mCounterAllUnSeen++;
                            }
                        }
                    }
                }
            }
        }
        // Distinct machine count. For example, qualifying technician notifications on machines 4,
        // 4 and 9 give 2.
        mCounterTech = machines.size();
    }

    /**
     * Shows the progress dialog, and both callbacks dismiss it and stop the swipe spinner. On
     * success the stored history is replaced, which stores null if the body was null, then the
     * fragment is redrawn and the counters recounted. On failure the cached history is left as it
     * was.
     */
    private void getNotificationsFromServer() {
        ProgressDialogManager.show(this);
        RequestsManager.getInstance().getNotificationHistory(new Callback<NotificationHistoryResponse>() {
            @Override
            public void onResponse(Call<NotificationHistoryResponse> call, Response<NotificationHistoryResponse> response) {
                ProgressDialogManager.dismiss();
                mSwipeRefresh.setRefreshing(false);
                PersistenceManager.getInstance().setNotificationHistory(getNotificationsHistory(response));
                setDataOnGeneralNotificationsFragment();
                calculateUnseen();
            }

            @Override
            public void onFailure(Call<NotificationHistoryResponse> call, Throwable t) {
                ProgressDialogManager.dismiss();
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * If the fragment field is null, the activity restarts itself. Otherwise it re-applies the
     * fragment's current display mode so the new data shows in the same place, using the
     * fragment's title as the topic or machine name.
     */
    private void setDataOnGeneralNotificationsFragment() {
        if (mGeneralNotificationsFragment == null) {
            startActivity(new Intent(this,NotificationsActivity.class));
            finish();
        } else {
            String topicName = mGeneralNotificationsFragment.getTitle();
            GeneralNotificationsFragment.DisplayType displayType = mGeneralNotificationsFragment.getmDisplayType();
            if (displayType != null) {
                switch (displayType) {
                    case TOPIC:
                        mGeneralNotificationsFragment.onTopicClicked(topicName);
                        break;
                    case MACHINE_LIST:
                        mGeneralNotificationsFragment.sortByMachineName();
                        break;
                    case MACHINE:
                        mGeneralNotificationsFragment.onMachineClicked(topicName);
                        break;
                    case TOPIC_LIST:
                        mGeneralNotificationsFragment.loadTopicAdapter();
                        break;
                    case GENERAL:
                        mGeneralNotificationsFragment.showAll();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns null when the response has no body.
     */
    private ArrayList<Notification> getNotificationsHistory(Response<NotificationHistoryResponse> response) {
        if (response.body() != null) {
            return response.body().getmNotificationsList();
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language is re-applied on every resume, and the receiver is registered here as well.
        LanguageHelper.initLanguage(getBaseContext());
        registerReceiver();
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before super.onDestroy. Removing the observer is wrapped so that
        // a NullPointerException does not stop teardown.
        removeBroadcasts();
        try {
            allDataViewModel.getMachineMessagesLiveData().removeObservers(this);
        } catch (NullPointerException ignored) {

        }

        super.onDestroy();
    }


    /**
     * The toolbar's back area calls onBackPressed, so it unwinds the screen the same way the
     * system back button does.
     */
    private void initActionBar() {
        LinearLayout backLIL;
        Toolbar toolbar = findViewById(R.id.toolbar);
        backLIL = toolbar.findViewById(R.id.ABS_back_lil);
        backLIL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationsActivity.this.onBackPressed();
            }
        });
    }


    private void registerReceiver() {
        if (mNotificationsReceiver == null) {
            setNotificationsReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(mNotificationsReceiver, new IntentFilter("NOTIFICATION_BROADCAST_NAME"));
        }
    }

    /**
     * The field is cleared only when unregistering succeeds, which lets a later registerReceiver
     * create and register a fresh receiver. Any exception is swallowed.
     */
    private void removeBroadcasts() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotificationsReceiver);
            mNotificationsReceiver = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * Searches the stored sites linearly for the selected site ID and returns the first match's
     * name, or an empty string when none matches.
     */
    private String getSiteName() {
        String siteID = PersistenceManager.getInstance().getSelectedSiteId();
        for (Site site : PersistenceManager.getInstance().getSites()) {
            if (site.getSiteId().equals(siteID)) {
                return site.getSiteName();
            }
        }
        return "";
    }

    private boolean checkIfFirstTimeOverLayNeeded() {
        return AccountManager.getInstance().isAtLeastOneSiteConnectedBefore();
    }


    @Override
    public void onGoToMachineScreen(Notification notification) {
        Intent goToMachineIntent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("INTENT_GO_TO_MACHINE", true);
        bundle.putString("INTENT_GO_TO_MACHINE_DEPARTMENT_ID", notification.getmInsightBody().getmDepId());
        bundle.putString("INTENT_GO_TO_MACHINE_MACHINE_ID", notification.getmInsightBody().getmMachineId());
        bundle.putString("INTENT_GO_TO_MACHINE_SITE_ID", PersistenceManager.getInstance().getSelectedSiteId());
        goToMachineIntent.putExtras(bundle);
        setResult(RESULT_OK, goToMachineIntent);
        finish();
    }

    @Override
    public void onUpdateCounter(boolean isFromGetAll) {
        try {
            mCounterAllUnSeen = isFromGetAll ? 0 : mCounterAllUnSeen - 1;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onGoToMachineScreenFromTech(Notification notification) {
        Intent goToMachineIntent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("INTENT_GO_TO_MACHINE", true);
        bundle.putString("INTENT_GO_TO_MACHINE_DEPARTMENT_ID", notification.getmInsightBody().getmDepId());
        bundle.putString("INTENT_GO_TO_MACHINE_MACHINE_ID", notification.getmInsightBody().getmMachineId());
        bundle.putString("INTENT_GO_TO_MACHINE_SITE_ID", PersistenceManager.getInstance().getSelectedSiteId());
        goToMachineIntent.putExtras(bundle);
        setResult(RESULT_OK, goToMachineIntent);
        finish();
    }

    @Override
    public void onTopicClicked() {
    }

    @Override
    public void onGetNotificationListFromServer() {
        getNotificationsFromServer();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.AB_messages) {
            findViewById(R.id.AN_container).setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().replace(R.id.AN_container, MachinesMessagesFragment.newInstance()).addToBackStack("").commit();
        }

    }

    @Override
    public void onBackPressed() {
        if (getRecentFragment() instanceof MachinesMessagesFragment) {
            getSupportFragmentManager().popBackStack();
            findViewById(R.id.AN_container).setVisibility(View.GONE);
        } else if ((getRecentFragment() instanceof AllOpenServiceCallsFragment) && getRecentFragment().getChildFragmentManager().getBackStackEntryCount() > 0) {
            getRecentFragment().getChildFragmentManager().popBackStack();
        } else {
            if (updateScreen()) {
                return;
            }
            super.onBackPressed();
            openNotificationActivity();
        }
    }

    /**
     * Returns true when it handled the back press. A single machine view goes back to the sorted
     * machine list, and a topic view goes back to the topic list. Counters are recounted first in
     * both cases.
     */
    private boolean updateScreen() {
        if (mGeneralNotificationsFragment != null) {
            if (mGeneralNotificationsFragment.isMachineDisplay()) {
                calculateUnseen();
                mGeneralNotificationsFragment.sortByMachineName();
                return true;
            } else if (mGeneralNotificationsFragment.isTopicsDisplay()) {
                calculateUnseen();
                mGeneralNotificationsFragment.loadTopicAdapter();
                return true;
            } else
                return false;
        }
        return false;
    }

    private void openNotificationActivity() {
        Intent setupIntent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are closed.
        setupIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(setupIntent);
        finish();
    }

    /**
     * Treats the last entry of the manager's fragment list as the top fragment; the list must not
     * be empty.
     */
    private Fragment getRecentFragment() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        return fragmentList.get(fragmentList.size() - 1);
    }

    private void setNotificationsReceiver() {
        // Each broadcast starts a full history fetch from the server.
        mNotificationsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getNotificationsFromServer();
            }
        };
    }

    /**
     * Looks up the notification by ID in the cached history. No dialog appears when the history is
     * empty or the ID is absent.
     */
    private void openNotificationPopUp(int mNotificationId) {
        Notification notification = null;
        ArrayList<Notification> notifications = PersistenceManager.getInstance().getNotificationHistory();
        if (notifications != null && notifications.size() > 0) {
            for (Notification tmpNotification : notifications) {
                if (tmpNotification.getmNotificationID() == mNotificationId) {
                    notification = tmpNotification;
                    break;
                }
            }
        } else {
            return;
        }
        if (notification != null) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.notification_popup);
            dialog.setCanceledOnTouchOutside(true);
            setWindowForDialog(dialog);
            ImageView doneIv = dialog.findViewById(R.id.notification_popup_iv);
            setNotificationDialogView(notification, dialog);
            doneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Anchors the dialog to the bottom and clears the dim flag by masking its bit. The width is
     * 4/5 of the display width, multiplied before dividing: a width of 1079 gives 4316 / 5 = 863,
     * whereas dividing first would give 215 * 4 = 860.
     */
    private void setWindowForDialog(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialogWindow.setAttributes(lp);
        }
        Point size = new Point(1, 1);
        WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        w.getDefaultDisplay().getSize(size);
        dialog.getWindow().setLayout(size.x * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Hides the popup's button row and puts the canceled-service-call text before the notification
     * body.
     */
    private void setNotificationDialogView(Notification notification, Dialog dialog) {
        TextView mSender = dialog.findViewById(R.id.notification_popup_tv_sender);
        TextView mBody = dialog.findViewById(R.id.notification_popup_tv_body);
        dialog.findViewById(R.id.notification_popup_lil_btns).setVisibility(View.GONE);
        mBody.setText(getResources().getString(R.string.service_call_was_canceled) + "\n" + notification.getmBody(this));
        mSender.setText(notification.getmSender());
    }

    @Override
    public void onRefresh() {
        getNotificationsFromServer();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setEnabled(state == 0);
        }
    }


}

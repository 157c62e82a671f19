/*
 * Shows the notification history of one machine as a chat list and lets the user type, dictate or
 * pick a preset message and send it to the server. startChatActivity passes the machine id and
 * name as extras, and onCreate reads them before it builds the views and loads the history into
 * mNotifications, the list the adapter displays. A send posts the notification, then reloads the
 * history with isRefresh true and sends a local refresh broadcast. The preset dialog needs
 * TopNotificationViewModel data: if that data is not loaded yet, a progress dialog is shown and
 * waitToResponse lets the LiveData observer open the dialog once the data arrives.
 */
package com.talmero.emerald.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.NotificationLayoutAdapter;
import com.talmero.emerald.dialogs.TopNotificationDialog;
import com.talmero.emerald.event.HideIntercomIconEvent;
import com.talmero.emerald.interfaces.TopNotificationListener;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.responses.NotificationHistoryResponse;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.server.responses.notification.NotificationResponse;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.server.viewModel.TopNotificationViewModel;
import com.talmero.emerald.utils.AnalyticsHelper;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the send, preset and speech buttons itself and receives the chosen preset text through
 * TopNotificationListener.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, TopNotificationListener {

    /**
     * Extra keys written by startChatActivity and read by getExtras, so both sides must use these
     * same constants.
     */
    private final static String MACHINE_ID = "MACHINE_ID";
    private final static String MACHINE_NAME = "MACHINE_NAME";

    private NotificationLayoutAdapter notificationLayoutAdapter;

    /**
     * Backing list shared with the adapter and changed in place, so each change needs
     * notifyDataSetChanged; new items go in at index 0.
     */
    private ArrayList<Notification> mNotifications = new ArrayList<>();
    private EditText mMassageText;
    private LinearLayoutManager notLayoutManager;
    private ProgressBar mProgressBar;
    /**
     * The site is read once when the activity is constructed, and every request here uses its URL
     * and session id.
     */
    private Site mSite = AccountManager.getInstance().getSelectedSite();
    private int mMachineId;
    private String mMachineName;
    /**
     * Set by openDialog when the preset values are not loaded yet, and cleared by the LiveData
     * observer when it opens the dialog.
     */
    private boolean waitToResponse = false;
    /**
     * Created on the first successful openDialog and reused for later openings.
     */
    private TopNotificationDialog mTopNotificationDialog;
    private ImageView mSpeech;
    private ProgressDialog pd;

    public static void startChatActivity(final Activity activity, final int machineId, String machineName) {
        Intent intent = new Intent(activity, ChatActivity.class);
        // Raises the MainActivity flag before leaving it, so that screen can tell this transition
        // apart in its onPause.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).ANOTHER_SCREEN_IS_ACTIVE_IGNORE_FROM_ON_PAUSE = true;
        }
        intent.putExtra(MACHINE_ID, machineId);
        intent.putExtra(MACHINE_NAME, machineName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, because initViews writes mMachineName into the title view.
        getExtras();
        setContentView(R.layout.activity_chat);
        initViews();
        // false means the whole history is appended, not just one item.
        getNotificationHistory(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        LanguageHelper.initLanguage(getBaseContext());
        AnalyticsHelper.sendScreen(this, AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Chat_Machine), "ChatActivity");
        // The Intercom icon is asked to hide while this screen is resumed, and onPause asks for it
        // to be shown again.
        EventBus.getDefault().post(new HideIntercomIconEvent(true));
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new HideIntercomIconEvent(false));
    }

    private void initViews() {
        RecyclerView mRecyclerView = findViewById(R.id.AC_notification_list);
        mMassageText = findViewById(R.id.AC_edit_text);
        mProgressBar = findViewById(R.id.AC_progress_bar);
        pd = new ProgressDialog(this);
        pd.setMessage("loading");
        TextView textView = findViewById(R.id.AC_machine_name);
        textView.setText(mMachineName);
        // Vertical and not reversed, so index 0 is at the top; together with scrollToPosition(0)
        // this keeps the newest item in view.
        notLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(notLayoutManager);
        notificationLayoutAdapter = new NotificationLayoutAdapter(mNotifications, new NotificationLayoutAdapter.NotificationLayoutAdapterListener() {
            @Override
            public void onMessageSeen() {
                // The provider returns the ViewModel scoped to this activity; posting its current
                // machine messages response again makes observers redraw after a message is seen.
                AllDataViewModel viewModel = ViewModelProviders.of(ChatActivity.this).get(AllDataViewModel.class);
                viewModel.machineMessagesLiveData.postValue(viewModel.getmMachinesMessagesResponse());
            }
        });
        mRecyclerView.setAdapter(notificationLayoutAdapter);
        findViewById(R.id.NL_send_btn).setOnClickListener(this);
        findViewById(R.id.NL_add_btn).setOnClickListener(this);
        findViewById(R.id.AC_edit_text_speech_iv).setOnClickListener(this);

        ViewModelProviders.of(this).get(TopNotificationViewModel.class);
        // refreshData starts loading the preset values that openDialog later reads through
        // getValues.
        ViewModelProviders.of(this)
                .get(TopNotificationViewModel.class)
                .refreshData();
    }

    private void getExtras() {
        // Without extras the id stays 0 and the name stays null; with extras that lack a key, the
        // defaults 0 and "" are used.
        if (getIntent().getExtras() != null) {
            mMachineId = getIntent().getExtras().getInt(MACHINE_ID, 0);
            mMachineName = getIntent().getExtras().getString(MACHINE_NAME, "");
        }
    }

    private void getNotificationHistory(final boolean isRefresh) {
        RequestsManager.getInstance().getNotificationHistory(mSite.getSiteUrl(), mSite.getSessionId(), mMachineId, new RequestsManager.OnRequestManagerResponseListener<NotificationHistoryResponse>() {
            @Override
            public void onRequestSucceed(NotificationHistoryResponse response) {
                mProgressBar.setVisibility(View.GONE);
                // An empty response leaves the list unchanged, but the progress bar is hidden
                // either way.
                if (response.getmNotificationsList().size() > 0) {
                    // only when send the machine send notification to back
                    if (isRefresh) {
                        // On a refresh after a send, only the response's first item is inserted at
                        // the top, so 5 shown messages become 6 however many items the server
                        // returns.
                        mNotifications.add(0, response.getmNotificationsList().get(0));
                    } else {
                        // The first load appends the full list in the order the server gives it.
                        mNotifications.addAll(response.getmNotificationsList());
                    }
                    notificationLayoutAdapter.notifyDataSetChanged();
                    notLayoutManager.scrollToPosition(0);
                }
            }

            @Override
            public void onRequestFailed(ErrorObject ErrorObject) {
                mProgressBar.setVisibility(View.GONE);
            }
        });

        // Observes with this activity as lifecycle owner, and acts only when openDialog set
        // waitToResponse; the flag is cleared first, so if several observers fire, only the first
        // one opens the dialog.
        ViewModelProviders.of(this)
                .get(TopNotificationViewModel.class)
                .getLiveGraphData()
                .observe(this, new Observer<NotificationResponse>() {
                    @Override
                    public void onChanged(NotificationResponse response) {
                        if (waitToResponse) {
                            waitToResponse = false;
                            pd.dismiss();
                            openDialog();
                        }
                    }
                });
    }

    private void sendText() {
        // Empty text sends nothing, but the field is still cleared below.
        if (mMassageText.getText().length() > 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            // set data
            final Notification notification = new Notification(mMassageText.getText().toString(), mMachineId);

            // send notification
            RequestsManager.getInstance().sendNotification(mSite.getSiteUrl(), mSite.getSessionId(), notification, new RequestsManager.OnRequestManagerResponseListener<NotificationHistoryResponse>() {
                @Override
                public void onRequestSucceed(NotificationHistoryResponse response) {
                    // get the notifications
                    getNotificationHistory(true);
                    // Tells other receivers in this app, through the local broadcast manager, that
                    // the notifications changed.
                    sendBroadcast();
                }

                @Override
                public void onRequestFailed(ErrorObject ErrorObject) {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(ChatActivity.this, getString(R.string.send_notification_fail), Toast.LENGTH_SHORT).show();
                }
            });
        }
        // The field is cleared as soon as the request starts, whatever its outcome.
        mMassageText.setText("");
    }

    private void openDialog() {
        // Data loaded: the dialog is shown at once. Not loaded: a progress dialog is shown and the
        // observer calls back here when the data arrives.
        if(ViewModelProviders.of(this)
                .get(TopNotificationViewModel.class)
                .getValues() != null){
            if (mTopNotificationDialog == null) {
                mTopNotificationDialog = TopNotificationDialog.newInstance(ViewModelProviders.of(this)
                        .get(TopNotificationViewModel.class)
                        .getValues(), this);
            }
            mTopNotificationDialog.show(getSupportFragmentManager(), null);
            waitToResponse = false;
        }else {
            // The dialog is created only once, from the values available at that moment, so later
            // value changes do not reach it.
            pd.show();
            waitToResponse = true;
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.NL_send_btn:
                sendText();
                break;
            case R.id.NL_add_btn:
                openDialog();
                break;
            case R.id.AC_edit_text_speech_iv:
                startSpeechToText();
                break;
        }
    }

    private void startSpeechToText() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, PersistenceManager.getInstance().getSelectedLanguage());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");
        try {
            // Request code 456 is matched again in onActivityResult to pick out the speech result.
            startActivityForResult(intent, 456);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(this,
                    "Sorry your device not supported",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTopNotificationItemClick(final String values) {
        // The chosen text only fills the field; the user still has to press send.
        mTopNotificationDialog.dismiss();
        mMassageText.setText(values);
    }

    private void sendBroadcast() {
        Intent intent = new Intent();
        // Receivers must register for this exact action string with LocalBroadcastManager, which
        // delivers only inside this app's process.
        intent.setAction("ACTION_REFRESH_NOTIFICATION");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful speech request counts; a cancelled one or any other request code is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 456) {
            if (data == null) {
                return;
            }
            ArrayList<String> dataList = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The first entry is the recognizer's top match, and it replaces whatever was typed.
            mMassageText.setText(dataList.get(0));
        }
    }
}

/*
 * Shows the message thread of one machine, passed in the arguments, and lets the user send new
 * text to it. When the view is created, the list is seeded from the machine's last notifications,
 * and then the full history is fetched from the server for the selected site. A send posts the
 * typed text. On success it fetches the history again to put the newest item on top and sends a
 * local refresh broadcast. The add button shows a dialog of ready-made texts, which the host
 * listener supplies by pager position; a chosen text, like one given to setTextFromSpeech, only
 * fills the edit box for the user to send.
 */
package com.talmero.emerald.fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.MachineMessagesPagerAdapter;
import com.talmero.emerald.adapters.NotificationLayoutAdapter;
import com.talmero.emerald.dialogs.TopNotificationDialog;
import com.talmero.emerald.interfaces.TopNotificationListener;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.responses.MachineLastMessage;
import com.talmero.emerald.server.responses.NotificationHistoryResponse;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.server.responses.notification.NotificationResponse;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;

/**
 * Acts as the click listener for the send, add and microphone views, and as the listener of its
 * own top notification dialog.
 */
public class MachineCommunicationFragment extends BaseFragment implements View.OnClickListener,
                                                                          TopNotificationListener
{
    public static final int REQUEST_FOR_ACTIVITY_SPEECH_FOR_MACHINE_COMMUNICATION_FRAGMENT = 1212;
    public static final String EXTRA_COMMUNICATION_FRAGMENT_ID = "EXTRA_COMMUNICATION_FRAGMENT_ID";
    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    private static final String MACHINE_ITEM = "MACHINE_ITEM";
    private static final String PAGER_POSITION = "PAGER_POSITION";
    private EditText mMassageText;
    private LinearLayoutManager notLayoutManager;
    private MachineLastMessage mMachine;
    private ArrayList<Notification> mNotifications = new ArrayList<>();
    private NotificationLayoutAdapter mNotificationLayoutAdapter;
    private Site mSite;
    private ProgressBar mProgressBar;
    private ProgressDialog pd;
    /**
     * Set while a click on the add button waits for the top notification list; setTopNotifications
     * reads it to decide whether to close the progress dialog and open the list dialog.
     */
    private boolean waitToResponse = false;
    /**
     * Page index this fragment was created for, or -1 when it has no arguments; it is the key used
     * to ask the listener for top notifications.
     */
    private int mPagerPosition;
    private onMachineListener mListener;
    /**
     * Cached ready-made texts; null until the first setTopNotifications call, and its being null
     * decides which branch openDialog takes.
     */
    private ArrayList<Notification> mTopNotifications;
    private TopNotificationDialog mTopNotificationDialog;


    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        setListeners(view);
        // Without a machine there is nothing to show, so the screen is left through back
        // navigation and none of the later setup runs; the progress dialog, list and site stay
        // unset.
        if (mMachine != null)
        {
            TextView textView = view.findViewById(R.id.AC_machine_name);
            // Shows the English name when the default language is English, otherwise the local
            // name.
            textView.setText(LanguageHelper.defaultIsEng() ? mMachine.getmMachineEName() :
                             mMachine.getmMachineLName());
        } else
        {
            if (getActivity() != null)
            {
                getActivity().onBackPressed();
            }
            return;
        }
        initProgressDialog();
        initNotificationList(view);
        // The site must be set before getNotifications, which reads its URL and session id.
        mSite = AccountManager.getInstance().getSelectedSite();
        getNotifications(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // Arguments exist only when newInstance got a non-null message; otherwise the machine
            // stays null and onViewCreated leaves the screen.
            mMachine = bundle.getParcelable(MACHINE_ITEM);
            mPagerPosition = bundle.getInt(PAGER_POSITION, -1);
        } else
        {
            mMachine = null;
            mPagerPosition = -1;
        }
        View rootView = inflater.inflate(R.layout.activity_chat, container, false);
        cleanViewParentBeforeCreate(rootView);
        return rootView;
    }

    public static MachineCommunicationFragment newInstance(MachineLastMessage lastMessage, int pagerPosition)
    {
        MachineCommunicationFragment myFragment = new MachineCommunicationFragment();
        // A null message leaves the fragment without arguments, so the pager position also reads
        // back as -1.
        if (lastMessage != null)
        {
            Bundle args = new Bundle();
            args.putParcelable(MACHINE_ITEM, lastMessage);
            args.putInt(PAGER_POSITION, pagerPosition);
            myFragment.setArguments(args);
        }

        return myFragment;
    }

    private void findViews(View view)
    {
        mMassageText = view.findViewById(R.id.AC_edit_text);
        mProgressBar = view.findViewById(R.id.AC_progress_bar);
    }

    private void setListeners(View view)
    {
        View sendBtn = view.findViewById(R.id.NL_send_btn);
        sendBtn.setOnClickListener(this);
        View addBtn = view.findViewById(R.id.NL_add_btn);
        addBtn.setOnClickListener(this);

        View micImage = view.findViewById(R.id.AC_edit_text_speech_iv);
        micImage.setOnClickListener(this);
    }

    private void initProgressDialog()
    {
        pd = new ProgressDialog(getActivity());
        pd.setMessage(getResources().getString(R.string.loading));
    }

    private void initNotificationList(View view)
    {
        RecyclerView mNoificationRecyclerView = view.findViewById(R.id.AC_notification_list);
        notLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mNoificationRecyclerView.setLayoutManager(notLayoutManager);
        mNotifications.clear();
        // The list is seeded only when the first last-notification has an id above zero; for
        // example, a list whose first entry has id 0 leaves the screen empty until the history
        // request returns.
        if (mMachine.getmMachineLastNotification() != null && !mMachine.getmMachineLastNotification().isEmpty()
            && mMachine.getmMachineLastNotification()
            .get(0)
            .getmNotificationID() > 0)
        {
            mNotifications.addAll(mMachine.getmMachineLastNotification());
        }
        mNotificationLayoutAdapter =
        new NotificationLayoutAdapter(mNotifications, new NotificationLayoutAdapter.NotificationLayoutAdapterListener()
        {
            @Override
            public void onMessageSeen()
            {
                // When a message is marked seen, the activity-scoped view model re-posts its
                // current messages response, so observers of machineMessagesLiveData redraw with
                // it.
                AllDataViewModel allDataViewModel =
                ViewModelProviders.of(getActivity()).get(AllDataViewModel.class);
                allDataViewModel.machineMessagesLiveData.postValue(allDataViewModel
                                                                   .getmMachinesMessagesResponse());
            }
        });
        mNoificationRecyclerView.setAdapter(mNotificationLayoutAdapter);
    }

    /**
     * isRefresh true puts the first item of the response, the newest, above the list. isRefresh
     * false replaces the list with the whole history. An empty response leaves the list and scroll
     * position unchanged.
     */
    private void getNotifications(final boolean isRefresh)
    {
        mProgressBar.setVisibility(View.VISIBLE);

        RequestsManager.getInstance()
            .getNotificationHistory(mSite.getSiteUrl(), mSite.getSessionId(),
                                    mMachine.getmMachineId(), new RequestsManager.OnRequestManagerResponseListener<NotificationHistoryResponse>()
                                    {
                                        @Override
                                        public void onRequestSucceed(NotificationHistoryResponse response)
                                        {
                                            mProgressBar.setVisibility(View.GONE);
                                            if (response.getmNotificationsList().size() > 0)
                                            {
                                                // Only the first response item is added on refresh;
                                                // for a list [A, B] and a response [C, A, B], the
                                                // list becomes [C, A, B].
                                                if (isRefresh)
                                                {
                                                    mNotifications.add(0, response.getmNotificationsList().
                                                        get(0));
                                                } else
                                                {
                                                    mNotifications.clear();
                                                    mNotifications.addAll(response.getmNotificationsList());
                                                }


                                                mNotificationLayoutAdapter.notifyDataSetChanged();
                                                // Position 0 holds the newest item in both branches,
                                                // so the list scrolls to it.
                                                notLayoutManager.scrollToPosition(0);
                                            }
                                        }

                                        @Override
                                        public void onRequestFailed(ErrorObject errorObject)
                                        {
                                            mProgressBar.setVisibility(View.GONE);
                                        }
                                    });
    }

    /**
     * With the list cached, the dialog is shown at once. Otherwise a progress dialog goes up and
     * the host listener is asked for the list of this pager position. If the answer has a non-null
     * notification list, setTopNotifications sees waitToResponse set, closes the progress dialog
     * and calls back here, now taking the first branch. If not, the progress dialog stays up until
     * setTopNotifications is called from outside.
     */
    private void openDialog()
    {
        if (getActivity() != null && mTopNotifications != null)
        {
            if (mTopNotificationDialog == null)
            {
                // The dialog is built once from the list held at that moment and reused on later
                // opens, even if setTopNotifications later stores another list.
                mTopNotificationDialog = TopNotificationDialog.newInstance(mTopNotifications, this);
            }
            mTopNotificationDialog.show(getActivity().getSupportFragmentManager(), null);
            waitToResponse = false;
        } else
        {
            pd.show();
            waitToResponse = true;

            NotificationResponse notificationResponse = mListener.onGetTopNotifications
            (mPagerPosition);
            if (notificationResponse != null && notificationResponse.getNotification() != null)
            {
                setTopNotifications(notificationResponse);
            }
        }
    }

    @Override
    public void onTopNotificationItemClick(String notification)
    {
        // The chosen text is only placed in the edit box; sending it still needs the send button.
        mTopNotificationDialog.dismiss();
        mMassageText.setText(notification);
    }

    private void sendText()
    {
        // Empty text sends nothing, but the box is still cleared below.
        if (mMassageText.getText().length() > 0)
        {
            mProgressBar.setVisibility(View.VISIBLE);
            String notificationBody = mMassageText.getText().toString();
            Notification notification = new Notification(notificationBody, mMachine.getmMachineId());
            RequestsManager.getInstance().sendNotification(mSite.getSiteUrl(), mSite.getSessionId(),
                                                           notification,
                                                           new RequestsManager.OnRequestManagerResponseListener<NotificationHistoryResponse>()
                                                           {
                                                               @Override
                                                               public void onRequestSucceed(NotificationHistoryResponse response)
                                                               {
                                                                   // On success the history is fetched again in refresh
                                                                   // mode to add the new item on top, and other screens
                                                                   // are told through the refresh broadcast.
                                                                   mProgressBar.setVisibility(View.GONE);
                                                                   getNotifications(true);
                                                                   sendBroadcast();
                                                               }

                                                               @Override
                                                               public void onRequestFailed(ErrorObject errorObject)
                                                               {
                                                                   mProgressBar.setVisibility(View.GONE);
                                                                   Toast.makeText(getActivity(),
                                                                                  getString(R.string.send_notification_fail),
                                                                                  Toast.LENGTH_SHORT)
                                                                       .show();
                                                               }
                                                           });

        }
        // Runs as soon as the request is queued, before any reply arrives.
        mMassageText.setText("");
    }


    private void sendBroadcast()
    {
        if (getActivity() != null)
        {
            Intent intent = new Intent();
            // Sent through LocalBroadcastManager, so only receivers registered in this app process
            // for this action get it.
            intent.setAction("ACTION_REFRESH_NOTIFICATION");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }


    /**
     * Public, so the list can also be delivered outside openDialog's own call. It always stores
     * the list, and opens the dialog only when a click is waiting for it.
     */
    public void setTopNotifications(NotificationResponse notificationResponse)
    {
        mTopNotifications = notificationResponse.getNotification();
        if (waitToResponse)
        {
            waitToResponse = false;
            pd.dismiss();
            openDialog();
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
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

    private void startSpeechToText()
    {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The recognizer is asked for the app's selected language rather than the device default.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, PersistenceManager.getInstance().getSelectedLanguage());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");
        try
        {
            // Started on the activity rather than the fragment, so the result reaches the
            // activity's onActivityResult under this request code; setTextFromSpeech is the way to
            // put recognized text into the box.
            getActivity().startActivityForResult(intent, REQUEST_FOR_ACTIVITY_SPEECH_FOR_MACHINE_COMMUNICATION_FRAGMENT);
        } catch (ActivityNotFoundException a)
        {
            Toast.makeText(getActivity(), "Sorry your device not supported",
                           Toast.LENGTH_SHORT).show();
        }
    }

    public void setTextFromSpeech(String text)
    {
        this.mMassageText.setText(text);
    }

    public int getPagerPosition()
    {
        return mPagerPosition;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Once detached, the fragment has no listener until setListener is called again, and
        // openDialog needs one to fetch top notifications.
        mListener = null;
    }

    /**
     * Takes the pager adapter and stores it as the onMachineListener, so the adapter itself
     * answers onGetTopNotifications.
     */
    public void setListener(MachineMessagesPagerAdapter activityContext)
    {

        this.mListener = activityContext;
    }


    public interface onMachineListener
    {
        /**
         * A null return, or one without a notification list, leaves openDialog waiting with its
         * progress dialog shown.
         */
        public NotificationResponse onGetTopNotifications(int position);
    }
}

/*
 * Shows the newest technician notification and the open-call count for one machine in a
 * notification bar, and opens the chat screen from the bar's chat button. init must run first,
 * since it finds the views that the LiveData callback writes into. setNotification then observes
 * the technician status held by the activity-scoped AllDataViewModel, bound to the fragment's
 * lifecycle, and removeObserver detaches every observer owned by that fragment. The machine id
 * comes from init and the name from setMachineName; both are passed on to the chat screen.
 */
package com.talmero.emerald.utils;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.ChatActivity;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.server.viewModel.AllDataViewModel;

import java.util.List;

public class NotificationBarHelper implements View.OnClickListener {

    private View mNotificationBaseIcon;
    private View mNotificationTypeLy;
    private TextView mNotificationText;
    private TextView mNotificationTime;
    private TextView mNotificationFrom;
    private ImageView mNotificationIcon;

    private FragmentActivity activity;
    private final Fragment fragment;

    private View mMassageView;
    private TextView mTechnicianText;
    private int mMachineId;
    private String mMachineName;

    public NotificationBarHelper(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void init(View notLayout, TextView technicianText, int machineId) {
        mNotificationText = notLayout.findViewById(R.id.NB_notification_text);
        mNotificationTime = notLayout.findViewById(R.id.NB_notification_time);
        mNotificationFrom = notLayout.findViewById(R.id.NB_notification_from);
        mNotificationIcon = notLayout.findViewById(R.id.NB_notification_type);
        mNotificationTypeLy = notLayout.findViewById(R.id.NB_notification_type_ly);
        mNotificationBaseIcon = notLayout.findViewById(R.id.NB_notification_icon_on_empty);
        mMassageView = notLayout.findViewById(R.id.NB_chat_btn);

        mTechnicianText = technicianText;
        mMassageView.setOnClickListener(this);
        mMachineId = machineId;
    }

    /**
     * Does nothing unless both activity and fragment are set. Each call registers another
     * observer.
     */
    public void setNotification() {
        AllDataViewModel allDataViewModel;
        if (activity != null && fragment != null) {
            allDataViewModel = ViewModelProviders.of(activity).get(AllDataViewModel.class);
        } else {
            return;
        }

        allDataViewModel.getTechnicianStatus().observe(fragment, new Observer<SparseArray<List<Notification>>>() {
            @Override
            public void onChanged(SparseArray<List<Notification>> notifications) {
                initNotificationBar(notifications);
            }
        });
    }

    /**
     * Reads the list for mMachineId. A null map changes nothing, while a missing or empty list
     * shows the empty-state icon. The open-call count comes from the first entry only. Entries are
     * applied in order, so when several have type 1, the last one's text, time and sender stay on
     * screen.
     */
    private void initNotificationBar(SparseArray<List<Notification>> responseSparseArray) {
        if (responseSparseArray != null) {
            List<Notification> responses = responseSparseArray.get(mMachineId);

            if (responses != null && responses.size() > 0) {
                setTechnicianText(responses.get(0).getTotalOpenCalls());
                for (Notification response : responses) {
                    // Expects the sent time to contain a "T" with at least five characters after
                    // it; a time part of 14:05:33 is shown as 14:05.
                    final String[] splitDate = response.getmSentTime().split("T");


                    if (response.getmNotificationType() == 1) {
                        mNotificationText.setText(response.getmBody(activity));
                        mNotificationTime.setText(splitDate[1].substring(0,5));
                        // The sender label falls back from the target name to the sender, then to
                        // empty.
                        if (response.getmTargetName() != null) {
                            mNotificationFrom.setText(response.getmTargetName());
                        } else {
                            if (response.getmSender() != null) {
                                mNotificationFrom.setText(response.getmSender());
                            } else {
                                mNotificationFrom.setText("");
                            }
                        }
                        mNotificationTypeLy.setVisibility(View.VISIBLE);
                        mNotificationBaseIcon.setVisibility(View.GONE);
                        setNotificationIcon(response.getmResponseType(), mNotificationIcon);

                    } else if(response.getmNotificationType() == 2) {

                        // A type 2 entry resets the bar to the empty icon only when it is the sole
                        // entry; otherwise the bar keeps what earlier entries set.
                        if(responses.size() == 1) {
                            mNotificationTypeLy.setVisibility(View.GONE);
                            mNotificationBaseIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                mNotificationTypeLy.setVisibility(View.GONE);
                mNotificationBaseIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Positive counts are shown; zero or negative clears and hides the badge. The badge is
     * optional and is skipped when init received null.
     */
    private void setTechnicianText(int openCalls) {

        if(mTechnicianText != null) {
            if (openCalls > 0) {
                mTechnicianText.setText(String.valueOf(openCalls));
                mTechnicianText.setVisibility(View.VISIBLE);

            } else {
                mTechnicianText.setText("");
                mTechnicianText.setVisibility(View.GONE);
            }
        }
    }


    public void removeObserver() {
        if (activity != null && fragment != null) {
            ViewModelProviders.of(activity).get(AllDataViewModel.class).getTechnicianStatus().removeObservers(fragment);
        }
    }

    /**
     * Response types 1, 2 and 3 each get their own drawable; any other value gets the default
     * shape.
     */
    public static void setNotificationIcon(int respType, ImageView notification_type) {
        switch (respType) {
            case 1:
                notification_type.setImageResource(R.drawable.v);
                break;
            case 2:
                notification_type.setImageResource(R.drawable.x);
                break;
            case 3:
                notification_type.setImageResource(R.drawable.invalid_name);
                break;
            default:
                notification_type.setImageResource(R.drawable.shape);
                break;
        }

    }

    /**
     * mMachineName is null here unless setMachineName was called before the click.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.NB_chat_btn) {
            ChatActivity.startChatActivity(activity, mMachineId, mMachineName);
        }
    }

    /**
     * Only valid after init, which assigns the chat button view.
     */
    public void goneMassageView(){
        mMassageView.setVisibility(View.GONE);
    }

    public void setMachineName(String machineName) {
        this.mMachineName = machineName;
    }
}

/*
 * Shows notifications in a RecyclerView and records each one as seen when its row is first bound.
 * The constructor reads the persisted seen map and the selected site's name once, so all keys for
 * this adapter's lifetime use that name. updateRow fills the text, time, icon and sender. For a
 * key not yet in the map, it stores the current time, saves the whole map and notifies the
 * listener.
 */
package com.talmero.emerald.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class NotificationLayoutAdapter extends RecyclerView.Adapter<NotificationLayoutAdapter.NotificationViewHolder> {

    private final NotificationLayoutAdapterListener mListener;
    /**
     * Keys are "siteName;notificationId", e.g. "North;17". Values are the epoch millis at first
     * display.
     */
    private final HashMap<String, Long> mReadMap;
    private final String mSiteName;
    private ArrayList<Notification> mNotifications;

    public NotificationLayoutAdapter(ArrayList<Notification> data, NotificationLayoutAdapterListener listener) {
        mListener = listener;
        mNotifications = data;
        mReadMap = PersistenceManager.getInstance().getNotificationSeenStatus();
        // A selected site must already exist, as its name is read here with no null check.
        mSiteName = PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName();

    }

    // Create new views (invoked by the layout manager)
    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
        NotificationViewHolder vh = new NotificationViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(NotificationViewHolder holder, final int position) {
        holder.updateRow(position);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null.
        return mNotifications.size();
    }


    class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView mTime;
        TextView mText;
        ImageView mIcon;
        TextView mFrom;

        NotificationViewHolder(View itemView) {
            super(itemView);
            mText = itemView.findViewById(R.id.NI_txt);
            mTime = itemView.findViewById(R.id.NI_time);
            mIcon = itemView.findViewById(R.id.NI_icon);
            mFrom = itemView.findViewById(R.id.NI_send_from);
        }


        void updateRow(int position) {
            final Notification notification = mNotifications.get(position);

            this.mText.setText(notification.getmBody(itemView.getContext()));

            setTime(this, notification.getmSentTime());

            setIcon(notification.getmResponseType());


            // The sender shown is the target name if present, else the sender's display name.
            // Otherwise the text is cleared so a recycled row doesn't keep an old sender.
            if (notification.getmTargetName() != null) {
                mFrom.setText(notification.getmTargetName());
            } else if (notification.getSenderUserDisplayName() != null) {
                mFrom.setText(notification.getSenderUserDisplayName());
            } else {
                mFrom.setText("");
            }

            // Only the first bind of each key writes and persists the map and calls the listener.
            // Scrolling back to the row changes nothing. The listener must be non-null.
            if (!mReadMap.containsKey(mSiteName + ";" + notification.getmNotificationID())) {
                mReadMap.put(mSiteName + ";" + notification.getmNotificationID(), new Date().getTime());

                PersistenceManager.getInstance().setNotificationSeenStatus(mReadMap);
                //notify fragment or activity
                mListener.onMessageSeen();
            }
        }

        /**
         * Response types 1, 2 and 3 each have their own drawable. Any other value falls back to
         * the shape drawable.
         */
        void setIcon(int response_type) {
            switch (response_type) {
                case 1:
                    this.mIcon.setImageResource(R.drawable.v);
                    break;
                case 2:
                    this.mIcon.setImageResource(R.drawable.x);
                    break;
                case 3:
                    this.mIcon.setImageResource(R.drawable.invalid_name);
                    break;
                default:
                    this.mIcon.setImageResource(R.drawable.shape);
                    break;
            }
        }
    }


    /**
     * The time-format text is set first. It is then replaced by the short date-with-time text when
     * the message isn't from the current calendar day.
     */
    private void setTime(NotificationViewHolder holder, String time) {
        holder.mTime.setText(TimeUtils.getDateWithTimeFormat(time, "yyyy-MM-dd'T'HH:mm:sss"));
        Calendar now = Calendar.getInstance();
        Calendar messageTime = Calendar.getInstance();
        messageTime.setTime(TimeUtils.getDateForNotification(time));

        // Messages not from today also show the date
        if (messageTime.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)
                || messageTime.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            holder.mTime.setText(TimeUtils.getShortDateWithTimeByFormat(time, "yyyy-MM-dd'T'HH:mm:sss"));
        }
    }

    public interface NotificationLayoutAdapterListener {
        void onMessageSeen();
    }
}

/*
 * Shows a site's notifications as rows with a time, a sender or topic, a body, a topic icon, a
 * read dot and a reschedule clock, with Today and Yesterday headers above the matching rows. The
 * constructor loads the deleted, seen and resend maps and the selected site name from the
 * managers, drops rows already deleted, then places the headers, so header indices refer to the
 * filtered list. Binding a row marks it seen and persists that. deleteItem removes a row, records
 * the deletion and offers an undo Snackbar. Clicks and first sightings go out through
 * OnGoToMachineListener.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.talmero.emerald.R;
import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class GeneralNotificationsAdapter extends RecyclerView.Adapter<GeneralNotificationsAdapter.GeneralViewHolder> {

    /**
     * The adapter owns this list after construction: removeDeletedNotifications swaps in a new
     * filtered list, so later changes to the caller's list do not reach it.
     */
    private ArrayList<Notification> mNotificationsList;
    private final OnGoToMachineListener mListener;
    private final Context mContext;

    /**
     * getTitlesPosition sets this to 0, or to 99999, which no row index reaches, so it means no
     * Today header.
     */
    private int mFirstTodayPosition;
    /**
     * getTitlesPosition starts this at the list size. No row has that index, so it means no
     * Yesterday header.
     */
    private int mFirstYesterdayPosition;

    private final boolean mIsShowTopicInTitle;

    /**
     * Keys are siteName + "_" + id. Each delete and undo replaces this with the map
     * NotificationManager returns.
     */
    private HashMap<String, Long> mDeletedNotificationsMap;
    /**
     * Keys are siteName + ";" + id, and values are the time a row was first bound. The whole map
     * is written back through PersistenceManager on each first sighting.
     */
    private HashMap<String, Long> mReadMap;
    /**
     * Keys use the site ID, not the site name: siteId + "_" + id. When a key is present, the clock
     * is tinted purple.
     */
    private HashMap<String, Long> mNotificationResendMap;
    private final String mSiteName;

    /**
     * Holds only the latest deletion, so undo can restore only the most recent one.
     */
    private Notification mRecentlyDeletedItem;
    private int mRecentlyDeletedItemPosition;
    /**
     * Set when the adapter is attached. showSnackBar anchors on it, so deleteItem needs the
     * adapter attached first.
     */
    private RecyclerView mRv;


    public GeneralNotificationsAdapter(Context context, ArrayList<Notification> notificationsList, boolean isShowTopicInTitle, OnGoToMachineListener listener) {
        mContext = context;
        mListener = listener;
        mIsShowTopicInTitle = isShowTopicInTitle;

        if (notificationsList != null) {
            mNotificationsList = notificationsList;
        } else {
            mNotificationsList = new ArrayList<>();
        }

        mDeletedNotificationsMap = NotificationManager.getInstance().getDeletedNotificationsMap();
        mReadMap = PersistenceManager.getInstance().getNotificationSeenStatus();
        mNotificationResendMap = PersistenceManager.getInstance().getAlarmNotificationResendMap();
        // Must be set before removeDeletedNotifications, which builds its keys from it.
        mSiteName = PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName();
        removeDeletedNotifications();

        // Runs after filtering so the header indices match the rows actually shown.
        getTitlesPosition();
    }

    @Override
    public GeneralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_recycler_item, parent, false);
        return new GeneralViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GeneralViewHolder holder, int position) {
        Notification item = mNotificationsList.get(position);
        Date sendDate = TimeUtils.getDateForNotification(item.getmResponseDate());
        String senderTime = "";
        // With no parseable date the time stays empty and setTitle is skipped, so this bind leaves
        // the row's day header as it was.
        if (sendDate != null) {
            senderTime = getStringTime(sendDate);

            setTitle(holder, position);
        }

        holder.mTimeTv.setText(senderTime);

        // Shows the translated topic when enabled, otherwise the notification's own title.
        if (mIsShowTopicInTitle) {
            holder.mSenderTv.setText(getTopicNameUnformatted(item.getmTopicName()));
        } else {
            holder.mSenderTv.setText(item.getmTitle());
        }
        holder.mBodyTv.setText(item.getBodyOriginalText());

        setListeners(holder, item);

        String siteID = PersistenceManager.getInstance().getSelectedSite().getSiteId();
        // Both branches set the same clock icon. Only the tint shows whether a resend is stored
        // for this site and notification.
        if (mNotificationResendMap.containsKey(siteID + "_" + item.getmNotificationID())) {
            holder.mScheduleIv.setImageResource(R.drawable.ic_clock_new);
            holder.mScheduleIv.setColorFilter(getContext().getResources().getColor(R.color.filterPurpleColor));
        } else {
            holder.mScheduleIv.setImageResource(R.drawable.ic_clock_new);
            holder.mScheduleIv.setColorFilter(getContext().getResources().getColor(R.color.filterGrayColor));
        }

        holder.mIconIv.setImageResource(getImageByTopicName(item.getmTopicName()));
        // The dot shows only on the first bind of an unseen notification, and that bind stores the
        // time, persists the map and tells the listener. E.g. new notification 42 on site A has no
        // key "A;42", so the dot shows and the key is added. Any later bind hides the dot,
        // including the full rebind after deleteItem.
        if (!mReadMap.containsKey(mSiteName + ";" + item.getmNotificationID())) {
            holder.mReadDotIv.setVisibility(View.VISIBLE);
            mReadMap.put(mSiteName + ";" + item.getmNotificationID(), new Date().getTime());
            PersistenceManager.getInstance().setNotificationSeenStatus(mReadMap);
            mListener.onChildSeen();
        } else {
            holder.mReadDotIv.setVisibility(View.INVISIBLE);
        }
    }

    private void setListeners(GeneralViewHolder holder, final Notification item) {

        // The listeners capture the bound item and each bind replaces them, so a recycled holder
        // reports its current notification.
        holder.mOutlineFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onGoToMachine(item);

            }
        });

        holder.mScheduleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onReSchedule(item);
            }
        });
    }

    /**
     * A header shows only on an exact index match. Every other row hides it with GONE, so the
     * header takes no space.
     */
    private void setTitle(GeneralViewHolder holder, int dataPosition ) {
        if (dataPosition == mFirstTodayPosition) {
            holder.mDayTitleTv.setText(R.string.today);
            holder.mDayTitleTv.setVisibility(View.VISIBLE);
        } else if (dataPosition == mFirstYesterdayPosition) {
            holder.mDayTitleTv.setText(R.string.yesterday);
            holder.mDayTitleTv.setVisibility(View.VISIBLE);
        } else {
            holder.mDayTitleTv.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the time as 24-hour HH:mm in the device's default time zone, padding each part below
     * 10 with a zero; e.g. 9:05 gives "09:05".
     */
    private String getStringTime(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        String minutesZero = "";
        if(cal.get(Calendar.MINUTE) < 10) {
            minutesZero = "0";
        }
        String minutes = minutesZero + cal.get(Calendar.MINUTE);

        String hoursZero = "";
        if(cal.get(Calendar.HOUR_OF_DAY) < 10) {
            hoursZero = "0";
        }
        String hours = hoursZero + cal.get(Calendar.HOUR_OF_DAY);

        return hours + ":" + minutes;
    }

    private int checkAlarmManager(Notification item) {

        String siteID = PersistenceManager.getInstance().getSelectedSite().getSiteId();
        if (mNotificationResendMap.containsKey(siteID + "_" + item.getmNotificationID())) {
            return R.drawable.ic_clock_new;
        }
        else {
            return R.drawable.ic_clock_new;
        }
    }

    /**
     * Normalises by lower-casing and dropping every character other than letters, digits, "_" and
     * "-", so "Set Up" matches "setup". The match index is read from the translated array, so both
     * arrays must keep the same order. Returns "" when nothing matches, or for a null name.
     */
    private String getTopicNameUnformatted(String topicName) {
        if (topicName == null) {
            return "";
        }

        topicName = topicName.toLowerCase().replaceAll("[^a-zA-Z0-9_-]", "");

        ArrayList<String> topicsName = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.topics_list)));
        ArrayList<String> unstrictedTopicsName = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.topics_list_translated)));

        for(int i = 0; i < topicsName.size(); i++){
            if (topicName.equals(topicsName.get(i).toLowerCase().replaceAll("[^a-zA-Z0-9_-]", ""))){
                return unstrictedTopicsName.get(i);
            }
        }

        return "";

    }

    /**
     * Uses the same normalisation and array as getTopicNameUnformatted, and the first six entries
     * of topics_list map to icons by index. A null name, no match, or a match beyond index 5 falls
     * back to ic_chat_toolbar, which is also the icon for index 5.
     */
    private int getImageByTopicName(String topicName){

        String[] topicsName = mContext.getResources().getStringArray(R.array.topics_list);
        if (topicName != null) {

            topicName = topicName.toLowerCase().replaceAll("[^a-zA-Z0-9_-]", "");
            for (int i = 0; i < topicsName.length; i++) {
                if (topicName.equals(topicsName[i].toLowerCase().replaceAll("[^a-zA-Z0-9_-]", ""))) {

                    if (i == 0) return R.drawable.ic_set_up_new;
                    else if (i == 1) return R.drawable.ic_stop_new;
                    else if (i == 2) return R.drawable.ic_operator_new;
                    else if (i == 3) return R.drawable.ic_parameters_deviations_new;
                    else if (i == 4) return R.drawable.ic_performance_new;
                    else if (i == 5) return R.drawable.ic_chat_toolbar;
                }
            }

        }

        return R.drawable.ic_chat_toolbar;

    }


    @Override
    public int getItemCount() {
        return mNotificationsList.size();
    }

    /**
     * Finds which rows carry day headers. calendar is the start of today and calendar2 the start
     * of yesterday. Only hour and minute are zeroed, so seconds and milliseconds keep the current
     * time's values. Both comparisons are strict.
     */
    private void getTitlesPosition() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.DAY_OF_YEAR,-1);
        calendar2.set(Calendar.HOUR_OF_DAY, 00);
        calendar2.set(Calendar.MINUTE, 00);

        // Both start at no header, so a call after a delete or an undo places them afresh.
        mFirstTodayPosition = 99999;
        mFirstYesterdayPosition = mNotificationsList.size();
        for (int i = 0; i < mNotificationsList.size(); i++) {

            Date date = TimeUtils.getDateForNotification(mNotificationsList.get(i).getmResponseDate());

            if (date != null) {
                // The Today header can go only on row 0, and only when that row is after the start
                // of today.
                if (date.after(calendar.getTime()) && i == 0) {
                    mFirstTodayPosition = 0;
                } else if (date.after(calendar2.getTime()) && date.before(calendar.getTime()) && i < mFirstYesterdayPosition) {
                    mFirstYesterdayPosition = i;
                }
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRv = recyclerView;
    }

    /**
     * position must be a valid index, or ArrayList.remove throws. The deletion is stored through
     * NotificationManager before the UI updates.
     */
    public void deleteItem(int position) {
        mRecentlyDeletedItem = mNotificationsList.remove(position);
        mRecentlyDeletedItemPosition = position;
        mDeletedNotificationsMap = NotificationManager.getInstance().addDeletedNotification(mDeletedNotificationsMap, mRecentlyDeletedItem);
        notifyItemRemoved(position);
        getTitlesPosition();
        // Every row rebinds because the header positions may have moved to rows that are not next
        // to the removed one.
        notifyItemRangeChanged(0, mNotificationsList.size());
        showSnackBar();
    }

    private void showSnackBar() {
        Snackbar snackbar = Snackbar.make(mRv, R.string.snack_bar_text, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.WHITE);
        // The undo action runs undoDelete only while a deleted item is remembered.
        snackbar.setAction(R.string.snack_bar_undo, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mRecentlyDeletedItem != null) {
                    undoDelete();
                }
            }
        });
        snackbar.show();
    }

    /**
     * Reinserts the item at the remembered index and reverses the stored deletion. Then, as in
     * deleteItem, it recomputes the headers and rebinds all rows.
     */
    private void undoDelete() {
        mNotificationsList.add(mRecentlyDeletedItemPosition, mRecentlyDeletedItem);
        mDeletedNotificationsMap = NotificationManager.getInstance().undoDeletedNotification(mDeletedNotificationsMap, mRecentlyDeletedItem);
        notifyItemInserted(mRecentlyDeletedItemPosition);
        getTitlesPosition();
        notifyItemRangeChanged(0, mNotificationsList.size());
    }

    /**
     * Keeps each row whose siteName + "_" + id key is absent from the deleted map, building a new
     * list rather than editing the old one.
     */
    private void removeDeletedNotifications() {
        ArrayList<Notification> filteredNotoficationList = new ArrayList<>();

        for(Notification notification : mNotificationsList) {
            if(!(mDeletedNotificationsMap.containsKey(mSiteName + "_" + notification.getmNotificationID()))) {
                filteredNotoficationList.add(notification);
            }
        }

        mNotificationsList = filteredNotoficationList;
    }

    /**
     * onChildSeen fires from onBindViewHolder each time a notification is first marked seen. The
     * other two fire on taps of the row outline and of the clock.
     */
    public interface OnGoToMachineListener {
        void onGoToMachine(Notification item);
        void onChildSeen();
        void onReSchedule(Notification item);
    }

    /**
     * Hides the buttons row and shows the clock for every row it creates, whatever the layout
     * declares.
     */
    public class GeneralViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout mOutlineFl;
        private TextView mDayTitleTv;
        private TextView mTimeTv;
        private TextView mSenderTv;
        private TextView mBodyTv;

        private ImageView mIconIv;

        private ImageView mReadDotIv;

        private ImageView mScheduleIv;

        GeneralViewHolder(View itemView) {
            super(itemView);
            mDayTitleTv = itemView.findViewById(R.id.notification_item_tv_day_title);
            mBodyTv = itemView.findViewById(R.id.notification_item_tv_body);
            mSenderTv = itemView.findViewById(R.id.notification_item_tv_sender);
            mTimeTv = itemView.findViewById(R.id.notification_item_tv_time);
            mIconIv = itemView.findViewById(R.id.notification_item_iv);

            LinearLayout mBtnsLl = itemView.findViewById(R.id.notification_item_lil_btns);
            mOutlineFl = itemView.findViewById(R.id.notification_item_outline_fl);
            mReadDotIv = itemView.findViewById(R.id.notification_item_read_dot_iv);
            mScheduleIv = itemView.findViewById(R.id.notification_item_schedule_iv);

            mBtnsLl.setVisibility(View.GONE);
            mScheduleIv.setVisibility(View.VISIBLE);
        }

    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Swaps the map that picks the clock tint. Rows already on screen keep their tint until they
     * are rebound.
     */
    public void setNotificationResendMap(HashMap<String, Long> notificationResendMap) {
        mNotificationResendMap = notificationResendMap;
    }
}

/*
 * Shows one row per machine name, taken from a map of machine name to its notification list. The
 * constructor copies the map's keys and drops machines whose list is null or empty, removing them
 * from the passed map itself. It then orders the remaining names by the date of each list's first
 * notification, newest first. Binding shows that first notification's body, time and topic icon,
 * plus an unread badge counted against a map of read keys. A row click hands the machine name to
 * the OnMachineSelected listener.
 */
package com.talmero.emerald.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public class MachineNotificationAdapter extends
        RecyclerView.Adapter<MachineNotificationAdapter.ViewHolder> {

    private final Context mContext;
    private HashMap<String, ArrayList<Notification>> mMachineMap;
    private ArrayList<String> keyList = new ArrayList<>();
    private final HashMap<String, Long> mUnreadMap;
    private final OnMachineSelected mListener;
    private final GeneralNotificationsAdapter.OnGoToMachineListener mGoToMachinelistener;

    public MachineNotificationAdapter(Context mContext,
                                      HashMap<String, ArrayList<Notification>> machineMap, HashMap<String, Long> unreadMap, OnMachineSelected listener, GeneralNotificationsAdapter.OnGoToMachineListener goToMachinelistener) {
        this.mContext = mContext;
        this.mMachineMap = machineMap;
        this.mUnreadMap = unreadMap;

        Set<String> set = machineMap.keySet();
        keyList.addAll(set);

        removeEmptyMachines();
        sortKeys();
        mListener = listener;
        mGoToMachinelistener = goToMachinelistener;
    }

    private void removeEmptyMachines() {
        // Iterates over a copy because keyList is modified inside the loop, which would otherwise
        // throw ConcurrentModificationException.
        for (String key : new ArrayList<>(keyList)) {
            ArrayList<Notification> list = mMachineMap.get(key);
            // Keeps only machines with at least one notification; sortKeys reads element 0 of
            // every list, so this must run before it.
            if (list!=null && list.size() != 0) continue;
            mMachineMap.remove(key);
            keyList.remove(key);
        }
    }

    private int calculateUnread(String key) {
        int numberUnread = 0;
        ArrayList<Notification> notificationList = mMachineMap.get(key);
        String siteName = PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName();

        if (notificationList == null || notificationList.isEmpty()) return numberUnread;

        for (Notification notification : notificationList) {
            // Notifications of type 2 are never counted; any other one is unread when the key
            // "site;id" is absent from mUnreadMap, so site "A" and id 17 look for "A;17".
            if (notification.getmNotificationType() != 2
                    && !mUnreadMap.containsKey(siteName + ";" + notification.getmNotificationID())) {
                numberUnread++;
            }
        }

        return numberUnread;
    }

    private void sortKeys() {
        // Compares the dates of element 0 of the two lists: a later date returns -1 and sorts
        // first, so a 10:00 machine comes before a 09:00 one, and equal dates return 0.
        Collections.sort(keyList, new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {

                if (TimeUtils.getDateForNotification(Objects.requireNonNull(mMachineMap.get(key1)).get(0).getmResponseDate()).after(TimeUtils.getDateForNotification(Objects.requireNonNull(mMachineMap.get(key2)).get(0).getmResponseDate())))
                    return -1;
                else if (TimeUtils.getDateForNotification(Objects.requireNonNull(mMachineMap.get(key1)).get(0).getmResponseDate()).before(TimeUtils.getDateForNotification(Objects.requireNonNull(mMachineMap.get(key2)).get(0).getmResponseDate())))
                    return 1;
                else
                    return 0;
            }
        });
    }

    private ArrayList<Notification> filterNotificationList(ArrayList<Notification> notificationList) {

        if (notificationList == null) {
            notificationList = PersistenceManager.getInstance().getNotificationHistory();
        }

        return NotificationManager.getInstance()
                .filterDeletedNotificationsFromList(notificationList);

    }


    @Override
    public int getItemCount() {
        return keyList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.topic_recycler_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Guards against a position beyond the current key list, in which case the holder is left
        // as it is.
        if (keyList.size() > position) {

            ArrayList<Notification> arrayList = mMachineMap.get(keyList.get(position));

            viewHolder.mMachineName.setText(keyList.get(position));

            // Only the first notification of the machine's list fills the row's body, time and
            // icon.
            if (arrayList != null && arrayList.size() > 0) {

                viewHolder.mBodyTv.setText(arrayList.get(0).getBodyOriginalText());
                viewHolder.mTimeTv.setText(TimeUtils.getHHMMfromNotification(arrayList.get(0).getmSentTime()));
                viewHolder.mIconIv.setImageResource(getImageByTopicName(arrayList.get(0).getmTopicName()));

            }

            int unread = calculateUnread(keyList.get(position));

            // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is
            // zero.
            if (unread > 0) {
                viewHolder.mUnreadTv.setVisibility(View.VISIBLE);
                viewHolder.mUnreadTv.setText(String.valueOf(unread));
            } else
                viewHolder.mUnreadTv.setVisibility(View.INVISIBLE);

            setListener(viewHolder, position);
        }
    }

    private void setListener(ViewHolder viewHolder, int position) {


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time selects the name, so the click reports
                // whatever key sits at that index in keyList.
                mListener.onMachineClicked(keyList.get(position));
            }
        });
    }


    /**
     * Cuts the topic at its first underscore, lowercases it and strips every character other than
     * letters, digits, underscore and hyphen. It applies the same cleanup to each entry of the
     * topics_list array, and the matching entry's index picks the icon. For example "Stop_Event"
     * becomes "stop" and matches an entry that cleans up to "stop". A null topic, no match, or a
     * match past index 5 gives the chat icon.
     */
    private int getImageByTopicName(String topic) {

        String[] topicsArray = mContext.getResources().getStringArray(R.array.topics_list);

        if (topic == null) {
            return R.drawable.ic_chat_toolbar;
        }

        if (topic.contains("_")) {
            topic = topic.substring(0, topic.indexOf("_"));
        }

        topic = topic.toLowerCase().replaceAll("[^a-zA-Z0-9_-]", "");

        for (int j = 0; j < topicsArray.length; j++) {

            if (topic.equals(topicsArray[j].toLowerCase().replaceAll("[^a-zA-Z0-9_-]", ""))) {

                if (j == 0) {
                    return R.drawable.ic_set_up_new;
                } else if (j == 1) {
                    return R.drawable.ic_stop_new;
                } else if (j == 2) {
                    return R.drawable.ic_operator_new;
                } else if (j == 3) {
                    return R.drawable.ic_parameters_deviations_new;
                } else if (j == 4) {
                    return R.drawable.ic_performance_new;
                } else if (j == 5) {
                    return R.drawable.ic_chat_toolbar;
                }
            }

        }

        return R.drawable.ic_chat_toolbar;
    }


    /**
     * Caches the row's views once at creation so binding does no repeated findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIconIv;
        public TextView mMachineName;
        TextView mTimeTv;
        TextView mBodyTv;
        TextView mUnreadTv;
        RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            mIconIv = itemView.findViewById(R.id.topic_item_iv);
            mMachineName = itemView.findViewById(R.id.topic_item_tv_title);
            mTimeTv = itemView.findViewById(R.id.topic_item_tv_time);
            mBodyTv = itemView.findViewById(R.id.topic_item_tv_body);
            mUnreadTv = itemView.findViewById(R.id.topic_item_tv_unread);
            mRecyclerView = itemView.findViewById(R.id.rv_topic_item);
        }
    }

    /**
     * Implemented by the owner to react when a machine row is tapped; it receives the machine's
     * display name, which is also its map key.
     */
    public interface OnMachineSelected {
        void onMachineClicked(String machineName);

    }

}

package com.talmero.emerald.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

/**
 * Lists topics from R.array.topics_list, dropping those without notifications and sorting the
 * rest. Each row shows the topic's first notification and an unread count.
 */
public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.ViewHolder> {


  public interface OnTopicSelected {
    void onTopicClicked(String topic);
  }


  private final HashMap<String, Long> mUnreadMap;
  private final OnTopicSelected mListener;
  private final GeneralNotificationsAdapter.OnGoToMachineListener mGoToMachinelistener;
  /**
   * Holds display names. mTopicsMap is keyed by a normalized form: lowercase, keeping only
   * letters, digits, "_" and "-", so "Set-Up!" becomes "set-up".
   */
  private       ArrayList<String> keyList = new ArrayList<>();
  private HashMap<String, ArrayList<Notification>> mTopicsMap;
  private final Context mContext;

  public TopicsAdapter(Context context,
                       HashMap<String, ArrayList<Notification>> topicsMap,
                       HashMap<String, Long> unreadMap,
                       OnTopicSelected listener,
                       GeneralNotificationsAdapter.OnGoToMachineListener goToMachineListener) {
    mContext = context;
    mTopicsMap = topicsMap;
    mUnreadMap = unreadMap;
    // Without a context keyList stays empty and no rows are shown.
    if (mContext != null) {
      keyList.addAll(Arrays.asList(mContext.getResources()
          .getStringArray(R.array.topics_list)));
    }
    // This must run before sortKeys. The comparator reads get(0) of each topic's list and throws
    // on a missing or empty one.
    removeEmptyTopics();
    sortKeys();
    mListener = listener;
    mGoToMachinelistener = goToMachineListener;
  }

  /** removing keys from keyList when its empty */
  private void removeEmptyTopics() {
    // Iterating a copy lets keyList shrink without a ConcurrentModificationException. Empty
    // entries are also removed from the map the caller passed in.
    ArrayList<String> tempList = new ArrayList<>(keyList);
    for (String key : tempList) {
      ArrayList<Notification> notifications = mTopicsMap.get(
          key.toLowerCase().replaceAll("[^a-zA-Z0-9_-]", ""));
      if (notifications == null || notifications.size() == 0) {
        mTopicsMap.remove(key.toLowerCase().replaceAll("[^a-zA-Z0-9_-]", ""));
        keyList.remove(key);
      }
    }
  }

  private void sortKeys() {
    Collections.sort(keyList, new Comparator<String>() {
      @Override
      public int compare(String key1, String key2) {
        key1 = key1.toLowerCase().replaceAll("[^a-zA-Z0-9_-]", "");
        key2 = key2.toLowerCase().replaceAll("[^a-zA-Z0-9_-]", "");
        // Each topic is dated by the response date of the first notification in its list.
        Date firstDate =
            TimeUtils.getDateForNotification(Objects.requireNonNull(mTopicsMap.get(key1)).get(0).getmResponseDate());
        Date secondDate =
            TimeUtils.getDateForNotification(Objects.requireNonNull(mTopicsMap.get(key2)).get(0).getmResponseDate());
        // The rules topic ranks first. Topics with no date sort after dated ones, and newer dates
        // come before older ones.
        if(key1.equals(mContext.getString(R.string.rules_notifications).toLowerCase().replaceAll("[^a-zA-Z0-9_-]", ""))){
          return -1;
        }else if(firstDate == null){
          return 1;
        }else if(secondDate == null){
          return -1;
        }else if(firstDate.after(secondDate)){
          return -1;
        }else if(firstDate.before(secondDate)){
          return 1;
        }else{
          return 0;
        }
      }
    });
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_recycler_item, parent,
            false);
    return new ViewHolder(view);
  }


  private void setListener(ViewHolder holder, int position) {
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mListener.onTopicClicked(keyList.get(position));
      }
    });
  }

  /**
   * returns the number of notifications of the topic whose ids are not in the unread map
   * for the selected site.
   *
   * @param key channel's key
   * @return the number of new message
   */

  private int calculateUnread(String key) {
    // let's take from topicMap
    ArrayList<Notification> list = mTopicsMap.get(key);
    // Read-state keys are "<originalSiteName>;<notificationId>", such as "SiteA;42". A
    // notification counts as new when its key is absent from mUnreadMap, so counts are per site.
    String originalSiteName = PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName();
    int nums = 0;
    if (list == null || list.isEmpty()) return nums;
    int size = list.size();
    for (Notification not : list) {
      if (!mUnreadMap.containsKey(originalSiteName + ";" + not.getmNotificationID())) {
        nums++;
      }
    }
    return nums;
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    // Same normalization as removeEmptyTopics, so this lookup finds the entries kept there.
    ArrayList<Notification> notifications =
        mTopicsMap.get(keyList.get(position).toLowerCase().replaceAll("[^a-zA-Z0-9_-]", ""));

    // Translation and icon lookup use the display key, not the normalized one.
    holder.mTopicNameTv.setText(LanguageHelper.translateTopics(mContext, keyList.get(position)));
    holder.mIconIv.setImageResource(getImageByTopicName(keyList.get(position)));
    if (notifications != null && notifications.size() > 0) {
      holder.mBodyTv.setText(notifications.get(0).getBodyOriginalText());
      holder.mTimeTv.setText(TimeUtils.getHHMMfromNotification(notifications.get(0).getmSentTime()));
    }

    // calculateUnread looks up mTopicsMap directly, so it needs the normalized key.
    int unread = calculateUnread(keyList.get(position).toLowerCase().replaceAll("[^a-zA-Z0-9_-]", ""));
    if (unread > 0) {
      holder.mUnreadTv.setVisibility(View.VISIBLE);
      holder.mUnreadTv.setText(String.valueOf(unread));
    } else {
      // INVISIBLE keeps the badge's space in the layout, so rows stay aligned.
      holder.mUnreadTv.setVisibility(View.INVISIBLE);
    }
    setListener(holder, position);
  }

  /**
   * A null list falls back to the stored notification history. Deleted notifications are then
   * removed from the result.
   */
  private ArrayList<Notification> filterNotificationList(ArrayList<Notification> notifications) {
    if(notifications == null){
      notifications = PersistenceManager.getInstance().getNotificationHistory();
    }
     return NotificationManager.getInstance().filterDeletedNotificationsFromList(notifications);
  }

  /**
   * The icon comes from the key's index in R.array.topics_list, matched case-insensitively. Index
   * 5, unknown keys and a null key all get the chat icon.
   */
  private int getImageByTopicName(String key) {
    String[] topics = mContext.getResources().getStringArray(R.array.topics_list);
    for (int position = 0; position < topics.length; position++) {
      if (key != null && key.toLowerCase().equals(topics[position].toLowerCase())) {
        if (position == 0) {
          return R.drawable.ic_set_up_new;
        } else if (position == 1) {
          return R.drawable.ic_stop_new;
        } else if (position == 2) {
          return R.drawable.ic_operator_new;
        } else if (position == 3) {
          return R.drawable.ic_parameters_deviations_new;
        } else if (position == 4) {
          return R.drawable.ic_performance_new;
        } else if (position == 6) {
          return R.drawable.ic_chat_toolbar;
        }
      }
    }
    return R.drawable.ic_chat_toolbar;
  }

  @Override
  public int getItemCount() {
    return keyList.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {


    ImageView mIconIv;
    TextView mTopicNameTv;
    TextView mTimeTv;
    TextView mBodyTv;
    TextView mUnreadTv;
    RecyclerView mRecyclerView;
    ImageView mArrowIv;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      mIconIv = itemView.findViewById(R.id.topic_item_iv);
      mTopicNameTv = itemView.findViewById(R.id.topic_item_tv_title);
      mTimeTv = itemView.findViewById(R.id.topic_item_tv_time);
      mBodyTv = itemView.findViewById(R.id.topic_item_tv_body);
      mUnreadTv = itemView.findViewById(R.id.topic_item_tv_unread);
      mRecyclerView = itemView.findViewById(R.id.rv_topic_item);
      mArrowIv = itemView.findViewById(R.id.topic_item_arrow_iv);
    }

  }
}

/*
 * Binds the topic_recycler_item layout: a LinearLayout root, exposed a second time as
 * notificationItemOutlineFl, holding a nested RecyclerView, two images and four text views. The
 * inflate overloads build the view tree and hand its root to bind. bind casts the root first and
 * then looks up seven child ids in order. The first id not found stops the lookups and is reported
 * by name in a NullPointerException, so a returned binding has every field set.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class TopicRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, set from the cast at the start of bind.
   */
  @NonNull
  public final LinearLayout notificationItemOutlineFl;

  /**
   * Only exposed here; this binding does not set the nested list's adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvTopicItem;

  @NonNull
  public final ImageView topicItemArrowIv;

  @NonNull
  public final ImageView topicItemIv;

  @NonNull
  public final TextView topicItemTvBody;

  @NonNull
  public final TextView topicItemTvTime;

  @NonNull
  public final TextView topicItemTvTitle;

  @NonNull
  public final TextView topicItemTvUnread;

  private TopicRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationItemOutlineFl, @NonNull RecyclerView rvTopicItem,
      @NonNull ImageView topicItemArrowIv, @NonNull ImageView topicItemIv,
      @NonNull TextView topicItemTvBody, @NonNull TextView topicItemTvTime,
      @NonNull TextView topicItemTvTitle, @NonNull TextView topicItemTvUnread) {
    this.rootView = rootView;
    this.notificationItemOutlineFl = notificationItemOutlineFl;
    this.rvTopicItem = rvTopicItem;
    this.topicItemArrowIv = topicItemArrowIv;
    this.topicItemIv = topicItemIv;
    this.topicItemTvBody = topicItemTvBody;
    this.topicItemTvTime = topicItemTvTime;
    this.topicItemTvTitle = topicItemTvTitle;
    this.topicItemTvUnread = topicItemTvUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicRecyclerItemBinding bind(@NonNull View rootView) {
    // The root view itself doubles as the outline layout.
    LinearLayout notificationItemOutlineFl = (LinearLayout) rootView;

    int id;
    // Breaking out of this block is the only way to reach the error path, and every successful
    // pass ends in the return inside it.
    missingId: {
      // The RecyclerView is looked up first, so if it and any later view are both absent, its id
      // is the one reported.
      id = R.id.rv_topic_item;
      RecyclerView rvTopicItem = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicItem == null) {
        break missingId;
      }

      id = R.id.topic_item_arrow_iv;
      ImageView topicItemArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (topicItemArrowIv == null) {
        break missingId;
      }

      id = R.id.topic_item_iv;
      ImageView topicItemIv = ViewBindings.findChildViewById(rootView, id);
      if (topicItemIv == null) {
        break missingId;
      }

      id = R.id.topic_item_tv_body;
      TextView topicItemTvBody = ViewBindings.findChildViewById(rootView, id);
      if (topicItemTvBody == null) {
        break missingId;
      }

      id = R.id.topic_item_tv_time;
      TextView topicItemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (topicItemTvTime == null) {
        break missingId;
      }

      id = R.id.topic_item_tv_title;
      TextView topicItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicItemTvTitle == null) {
        break missingId;
      }

      id = R.id.topic_item_tv_unread;
      TextView topicItemTvUnread = ViewBindings.findChildViewById(rootView, id);
      if (topicItemTvUnread == null) {
        break missingId;
      }

      // The root and outline arguments are the same reference, passed in the order the constructor
      // declares.
      return new TopicRecyclerItemBinding((LinearLayout) rootView, notificationItemOutlineFl,
          rvTopicItem, topicItemArrowIv, topicItemIv, topicItemTvBody, topicItemTvTime,
          topicItemTvTitle, topicItemTvUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

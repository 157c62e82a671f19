/*
 * Wraps the machine_messages_item layout, a LinearLayout root with five TextViews, a FrameLayout
 * and an ImageView, each exposed as a final field. Callers inflate through either overload, which
 * both end in bind, or pass an existing root to bind. bind looks up the seven children by id in
 * declaration order and stops at the first one absent, throwing an exception that names its
 * resource; only when all seven resolve does it call the private constructor, so every field of a
 * returned binding is non-null.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Instances are built only by bind; fields are final and keep the views found there.
 */
public final class MachineMessagesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView machineNameTv;

  /**
   * Found by lookup below the root, so it is a different view from rootView even though both are
   * layouts.
   */
  @NonNull
  public final FrameLayout notificationItemOutlineFl;

  @NonNull
  public final ImageView notificationItemReadDotIv;

  @NonNull
  public final TextView notificationItemTvBody;

  @NonNull
  public final TextView notificationItemTvDayTitle;

  @NonNull
  public final TextView notificationItemTvSender;

  @NonNull
  public final TextView notificationItemTvTime;

  private MachineMessagesItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView machineNameTv, @NonNull FrameLayout notificationItemOutlineFl,
      @NonNull ImageView notificationItemReadDotIv, @NonNull TextView notificationItemTvBody,
      @NonNull TextView notificationItemTvDayTitle, @NonNull TextView notificationItemTvSender,
      @NonNull TextView notificationItemTvTime) {
    this.rootView = rootView;
    this.machineNameTv = machineNameTv;
    this.notificationItemOutlineFl = notificationItemOutlineFl;
    this.notificationItemReadDotIv = notificationItemReadDotIv;
    this.notificationItemTvBody = notificationItemTvBody;
    this.notificationItemTvDayTitle = notificationItemTvDayTitle;
    this.notificationItemTvSender = notificationItemTvSender;
    this.notificationItemTvTime = notificationItemTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MachineMessagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root gets no parent layout
    // parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MachineMessagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout's own root; with attachToParent true the
    // root is added afterwards, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.machine_messages_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MachineMessagesItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Any break lands on the throw with id holding the last view searched; for example, if
    // notification_item_tv_sender is missing, the five earlier lookups succeed,
    // notification_item_tv_time is never tried, and the message names notification_item_tv_sender.
    missingId: {
      id = R.id.machine_name_tv;
      TextView machineNameTv = ViewBindings.findChildViewById(rootView, id);
      if (machineNameTv == null) {
        break missingId;
      }

      id = R.id.notification_item_outline_fl;
      FrameLayout notificationItemOutlineFl = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemOutlineFl == null) {
        break missingId;
      }

      id = R.id.notification_item_read_dot_iv;
      ImageView notificationItemReadDotIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemReadDotIv == null) {
        break missingId;
      }

      id = R.id.notification_item_tv_body;
      TextView notificationItemTvBody = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemTvBody == null) {
        break missingId;
      }

      id = R.id.notification_item_tv_day_title;
      TextView notificationItemTvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemTvDayTitle == null) {
        break missingId;
      }

      id = R.id.notification_item_tv_sender;
      TextView notificationItemTvSender = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemTvSender == null) {
        break missingId;
      }

      id = R.id.notification_item_tv_time;
      TextView notificationItemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemTvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MachineMessagesItemBinding((LinearLayout) rootView, machineNameTv,
          notificationItemOutlineFl, notificationItemReadDotIv, notificationItemTvBody,
          notificationItemTvDayTitle, notificationItemTvSender, notificationItemTvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

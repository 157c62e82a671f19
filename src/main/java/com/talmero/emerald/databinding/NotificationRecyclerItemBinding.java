/*
 * Binds the notification list row layout: inflate builds the view tree from
 * R.layout.notification_recycler_item and hands its root to bind, which looks up twenty child
 * views by ID and stores them in public final fields next to the root. The object is built only
 * after every lookup succeeds, so a binding either holds all its views or bind throws, and callers
 * can use the fields without null checks. Buttons come with FrameLayouts of matching names for
 * approve, decline, start-service and finish-service, alongside image views and text views for
 * sender, body, time, day title and subtext.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Keeps direct references to the row's views so a holder can fill them without repeating
 * findViewById; one instance matches exactly one inflated root.
 */
public final class NotificationRecyclerItemBinding implements ViewBinding {
  /**
   * Root of the row, kept private and reached only through getRoot(), which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button notificationItemApproveBtn;

  @NonNull
  public final FrameLayout notificationItemApproveFl;

  @NonNull
  public final Button notificationItemDeclineBtn;

  @NonNull
  public final FrameLayout notificationItemDeclineFl;

  @NonNull
  public final Button notificationItemFinishServiceBtn;

  @NonNull
  public final FrameLayout notificationItemFinishServiceFl;

  @NonNull
  public final LinearLayout notificationItemFinishServiceLil;

  @NonNull
  public final ImageView notificationItemIv;

  @NonNull
  public final LinearLayout notificationItemLilBtns;

  @NonNull
  public final FrameLayout notificationItemOutlineFl;

  @NonNull
  public final ImageView notificationItemReadDotIv;

  @NonNull
  public final ImageView notificationItemScheduleIv;

  @NonNull
  public final Button notificationItemStartServiceBtn;

  @NonNull
  public final FrameLayout notificationItemStartServiceFl;

  @NonNull
  public final LinearLayout notificationItemStartServiceLil;

  @NonNull
  public final TextView notificationItemSubtextTv;

  @NonNull
  public final TextView notificationItemTvBody;

  @NonNull
  public final TextView notificationItemTvDayTitle;

  @NonNull
  public final TextView notificationItemTvSender;

  @NonNull
  public final TextView notificationItemTvTime;

  /**
   * Private, so instances come only from bind, which has already found every argument non-null
   * before calling it.
   */
  private NotificationRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button notificationItemApproveBtn, @NonNull FrameLayout notificationItemApproveFl,
      @NonNull Button notificationItemDeclineBtn, @NonNull FrameLayout notificationItemDeclineFl,
      @NonNull Button notificationItemFinishServiceBtn,
      @NonNull FrameLayout notificationItemFinishServiceFl,
      @NonNull LinearLayout notificationItemFinishServiceLil, @NonNull ImageView notificationItemIv,
      @NonNull LinearLayout notificationItemLilBtns,
      @NonNull FrameLayout notificationItemOutlineFl,
      @NonNull ImageView notificationItemReadDotIv,
      @NonNull ImageView notificationItemScheduleIv,
      @NonNull Button notificationItemStartServiceBtn,
      @NonNull FrameLayout notificationItemStartServiceFl,
      @NonNull LinearLayout notificationItemStartServiceLil,
      @NonNull TextView notificationItemSubtextTv, @NonNull TextView notificationItemTvBody,
      @NonNull TextView notificationItemTvDayTitle, @NonNull TextView notificationItemTvSender,
      @NonNull TextView notificationItemTvTime) {
    // Each reference is stored once and the fields are final, so a binding stays tied to the views
    // of the root it was made from.
    this.rootView = rootView;
    this.notificationItemApproveBtn = notificationItemApproveBtn;
    this.notificationItemApproveFl = notificationItemApproveFl;
    this.notificationItemDeclineBtn = notificationItemDeclineBtn;
    this.notificationItemDeclineFl = notificationItemDeclineFl;
    this.notificationItemFinishServiceBtn = notificationItemFinishServiceBtn;
    this.notificationItemFinishServiceFl = notificationItemFinishServiceFl;
    this.notificationItemFinishServiceLil = notificationItemFinishServiceLil;
    this.notificationItemIv = notificationItemIv;
    this.notificationItemLilBtns = notificationItemLilBtns;
    this.notificationItemOutlineFl = notificationItemOutlineFl;
    this.notificationItemReadDotIv = notificationItemReadDotIv;
    this.notificationItemScheduleIv = notificationItemScheduleIv;
    this.notificationItemStartServiceBtn = notificationItemStartServiceBtn;
    this.notificationItemStartServiceFl = notificationItemStartServiceFl;
    this.notificationItemStartServiceLil = notificationItemStartServiceLil;
    this.notificationItemSubtextTv = notificationItemSubtextTv;
    this.notificationItemTvBody = notificationItemTvBody;
    this.notificationItemTvDayTitle = notificationItemTvDayTitle;
    this.notificationItemTvSender = notificationItemTvSender;
    this.notificationItemTvTime = notificationItemTvTime;
  }

  /**
   * Returns the same LinearLayout that was passed into bind, so adding it to a list or dialog adds
   * the whole row with all bound children.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the row's root are not turned into
   * LayoutParams; callers that need them should use the three-argument form.
   */
  @NonNull
  public static NotificationRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static NotificationRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams matching the parent's type
    // while still returning the item root rather than the parent; attaching by hand afterwards
    // keeps bind working on the item itself.
    View root = inflater.inflate(R.layout.notification_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in a fixed order, approve_btn first and tv_time last, so when several are missing
   * the exception names the first one in that order. Lookups search below rootView, so rootView's
   * own ID is never one of them.
   */
  @NonNull
  public static NotificationRecyclerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the exception below then names its ID.
    int id;
    missingId: {
      id = R.id.notification_item_approve_btn;
      // findChildViewById returns null rather than throwing when no descendant carries the ID, and
      // that null is what drives the break.
      Button notificationItemApproveBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemApproveBtn == null) {
        // Leaving the labelled block skips every later lookup and the constructor call, jumping
        // straight to the error path with id still set.
        break missingId;
      }

      id = R.id.notification_item_approve_fl;
      FrameLayout notificationItemApproveFl = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemApproveFl == null) {
        break missingId;
      }

      id = R.id.notification_item_decline_btn;
      Button notificationItemDeclineBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemDeclineBtn == null) {
        break missingId;
      }

      id = R.id.notification_item_decline_fl;
      FrameLayout notificationItemDeclineFl = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemDeclineFl == null) {
        break missingId;
      }

      id = R.id.notification_item_finish_service_btn;
      Button notificationItemFinishServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemFinishServiceBtn == null) {
        break missingId;
      }

      id = R.id.notification_item_finish_service_fl;
      FrameLayout notificationItemFinishServiceFl = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemFinishServiceFl == null) {
        break missingId;
      }

      id = R.id.notification_item_finish_service_lil;
      LinearLayout notificationItemFinishServiceLil = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemFinishServiceLil == null) {
        break missingId;
      }

      id = R.id.notification_item_iv;
      ImageView notificationItemIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemIv == null) {
        break missingId;
      }

      id = R.id.notification_item_lil_btns;
      LinearLayout notificationItemLilBtns = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemLilBtns == null) {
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

      id = R.id.notification_item_schedule_iv;
      ImageView notificationItemScheduleIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemScheduleIv == null) {
        break missingId;
      }

      id = R.id.notification_item_start_service_btn;
      Button notificationItemStartServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemStartServiceBtn == null) {
        break missingId;
      }

      id = R.id.notification_item_start_service_fl;
      FrameLayout notificationItemStartServiceFl = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemStartServiceFl == null) {
        break missingId;
      }

      id = R.id.notification_item_start_service_lil;
      LinearLayout notificationItemStartServiceLil = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemStartServiceLil == null) {
        break missingId;
      }

      id = R.id.notification_item_subtext_tv;
      TextView notificationItemSubtextTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemSubtextTv == null) {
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

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here, after all twenty lookups have passed.
      return new NotificationRecyclerItemBinding((LinearLayout) rootView,
          notificationItemApproveBtn, notificationItemApproveFl, notificationItemDeclineBtn,
          notificationItemDeclineFl, notificationItemFinishServiceBtn,
          notificationItemFinishServiceFl, notificationItemFinishServiceLil, notificationItemIv,
          notificationItemLilBtns, notificationItemOutlineFl, notificationItemReadDotIv,
          notificationItemScheduleIv, notificationItemStartServiceBtn,
          notificationItemStartServiceFl, notificationItemStartServiceLil,
          notificationItemSubtextTv, notificationItemTvBody, notificationItemTvDayTitle,
          notificationItemTvSender, notificationItemTvTime);
    }
    // id still holds the ID that failed; for example, a row lacking notification_item_iv gives a
    // resource name of the form package:id/notification_item_iv, which ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

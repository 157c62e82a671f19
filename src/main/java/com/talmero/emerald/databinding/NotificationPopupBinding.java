/*
 * Gives typed access to the eight child views of the notification_popup layout: two buttons, two
 * images, a button row and three text views. Both inflate overloads build the layout and hand its
 * root to bind, which can also take a root that already exists. bind looks up the children in a
 * fixed order and calls the private constructor only when all eight are found. The first absent
 * child stops the search with a NullPointerException naming its resource, so callers never receive
 * an instance with a null field.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Each field is final and set once, so an instance keeps the views found at bind time and does not
 * follow later changes to the tree.
 */
public final class NotificationPopupBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button notificationPopupApproveBtn;

  @NonNull
  public final Button notificationPopupDeclineBtn;

  @NonNull
  public final ImageView notificationPopupIconIv;

  @NonNull
  public final ImageView notificationPopupIv;

  @NonNull
  public final LinearLayout notificationPopupLilBtns;

  @NonNull
  public final TextView notificationPopupTvBody;

  @NonNull
  public final TextView notificationPopupTvSender;

  @NonNull
  public final TextView notificationPopupTvTime;

  /**
   * Private so that only bind, after checking every child for null, can create instances.
   */
  private NotificationPopupBinding(@NonNull LinearLayout rootView,
      @NonNull Button notificationPopupApproveBtn, @NonNull Button notificationPopupDeclineBtn,
      @NonNull ImageView notificationPopupIconIv, @NonNull ImageView notificationPopupIv,
      @NonNull LinearLayout notificationPopupLilBtns, @NonNull TextView notificationPopupTvBody,
      @NonNull TextView notificationPopupTvSender, @NonNull TextView notificationPopupTvTime) {
    this.rootView = rootView;
    this.notificationPopupApproveBtn = notificationPopupApproveBtn;
    this.notificationPopupDeclineBtn = notificationPopupDeclineBtn;
    this.notificationPopupIconIv = notificationPopupIconIv;
    this.notificationPopupIv = notificationPopupIv;
    this.notificationPopupLilBtns = notificationPopupLilBtns;
    this.notificationPopupTvBody = notificationPopupTvBody;
    this.notificationPopupTvSender = notificationPopupTvSender;
    this.notificationPopupTvTime = notificationPopupTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent still supplies layout
    // parameters, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.notification_popup, parent, false);
    // Passing attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the result wraps the same root that the parent now holds.
    return bind(root);
  }

  @NonNull
  public static NotificationPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Labeled block: a break jumps past the return to the error path, with id still set to the
    // child that was missing.
    missingId: {
      id = R.id.notification_popup_approve_btn;
      Button notificationPopupApproveBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupApproveBtn == null) {
        break missingId;
      }

      id = R.id.notification_popup_decline_btn;
      Button notificationPopupDeclineBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupDeclineBtn == null) {
        break missingId;
      }

      id = R.id.notification_popup_icon_iv;
      ImageView notificationPopupIconIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupIconIv == null) {
        break missingId;
      }

      id = R.id.notification_popup_iv;
      ImageView notificationPopupIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupIv == null) {
        break missingId;
      }

      id = R.id.notification_popup_lil_btns;
      LinearLayout notificationPopupLilBtns = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupLilBtns == null) {
        break missingId;
      }

      id = R.id.notification_popup_tv_body;
      TextView notificationPopupTvBody = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupTvBody == null) {
        break missingId;
      }

      id = R.id.notification_popup_tv_sender;
      TextView notificationPopupTvSender = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupTvSender == null) {
        break missingId;
      }

      id = R.id.notification_popup_tv_time;
      TextView notificationPopupTvTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationPopupTvTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-ID message.
      return new NotificationPopupBinding((LinearLayout) rootView, notificationPopupApproveBtn,
          notificationPopupDeclineBtn, notificationPopupIconIv, notificationPopupIv,
          notificationPopupLilBtns, notificationPopupTvBody, notificationPopupTvSender,
          notificationPopupTvTime);
    }
    // Example: if notification_popup_tv_sender is missing, the six earlier lookups pass, id
    // becomes R.id.notification_popup_tv_sender, the check breaks out, and getResourceName turns
    // that int into its package:type/name form, so the time view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the three radio buttons of the notification_display_type_popup layout.
 * Both inflate overloads build the layout and hand its root to bind, which finds the buttons by ID
 * in the order all, machines, topics. An instance is built only when all three exist. The first
 * absent button ends the search with a NullPointerException whose message names that resource.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Fields are final and filled once from bind, so they always point at the buttons found under the
 * root that was bound.
 */
public final class NotificationDisplayTypePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton notificationDisplayTypePopupAllRb;

  @NonNull
  public final RadioButton notificationDisplayTypePopupMachinesRb;

  @NonNull
  public final RadioButton notificationDisplayTypePopupTopicsRb;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private NotificationDisplayTypePopupBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton notificationDisplayTypePopupAllRb,
      @NonNull RadioButton notificationDisplayTypePopupMachinesRb,
      @NonNull RadioButton notificationDisplayTypePopupTopicsRb) {
    this.rootView = rootView;
    this.notificationDisplayTypePopupAllRb = notificationDisplayTypePopupAllRb;
    this.notificationDisplayTypePopupMachinesRb = notificationDisplayTypePopupMachinesRb;
    this.notificationDisplayTypePopupTopicsRb = notificationDisplayTypePopupTopicsRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDisplayTypePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDisplayTypePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done below by addView, and a null parent with
    // attachToParent true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.notification_display_type_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDisplayTypePopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // A break leaves the block with id still holding the button that was not found.
    missingId: {
      id = R.id.notification_display_type_popup_all_rb;
      RadioButton notificationDisplayTypePopupAllRb = ViewBindings.findChildViewById(rootView, id);
      if (notificationDisplayTypePopupAllRb == null) {
        break missingId;
      }

      id = R.id.notification_display_type_popup_machines_rb;
      RadioButton notificationDisplayTypePopupMachinesRb = ViewBindings.findChildViewById(rootView, id);
      if (notificationDisplayTypePopupMachinesRb == null) {
        break missingId;
      }

      id = R.id.notification_display_type_popup_topics_rb;
      RadioButton notificationDisplayTypePopupTopicsRb = ViewBindings.findChildViewById(rootView, id);
      if (notificationDisplayTypePopupTopicsRb == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new NotificationDisplayTypePopupBinding((LinearLayout) rootView,
          notificationDisplayTypePopupAllRb, notificationDisplayTypePopupMachinesRb,
          notificationDisplayTypePopupTopicsRb);
    }
    // Example: if only the topics button is missing, id was last set to
    // R.id.notification_display_type_popup_topics_rb, and that resource name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

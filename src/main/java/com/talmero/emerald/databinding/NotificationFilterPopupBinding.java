/*
 * Gives typed access to the two radio buttons of the notification_filter_popup layout. The inflate
 * overloads build the layout and pass its root to bind, which looks up the all button and then the
 * selected button. An instance is returned only when both are found; otherwise a
 * NullPointerException names the first missing ID.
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
 * Both button fields and the root are final and set once in the private constructor.
 */
public final class NotificationFilterPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton notificationFilterPopupAllRb;

  @NonNull
  public final RadioButton notificationFilterPopupSelectedRb;

  private NotificationFilterPopupBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton notificationFilterPopupAllRb,
      @NonNull RadioButton notificationFilterPopupSelectedRb) {
    this.rootView = rootView;
    this.notificationFilterPopupAllRb = notificationFilterPopupAllRb;
    this.notificationFilterPopupSelectedRb = notificationFilterPopupSelectedRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the popup's root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.notification_filter_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFilterPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Breaking out of this labeled block skips the return and leaves id on the lookup that failed.
    missingId: {
      id = R.id.notification_filter_popup_all_rb;
      RadioButton notificationFilterPopupAllRb = ViewBindings.findChildViewById(rootView, id);
      if (notificationFilterPopupAllRb == null) {
        break missingId;
      }

      id = R.id.notification_filter_popup_selected_rb;
      RadioButton notificationFilterPopupSelectedRb = ViewBindings.findChildViewById(rootView, id);
      if (notificationFilterPopupSelectedRb == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new NotificationFilterPopupBinding((LinearLayout) rootView,
          notificationFilterPopupAllRb, notificationFilterPopupSelectedRb);
    }
    // Example: when the all button exists but the selected one does not, the message names
    // R.id.notification_filter_popup_selected_rb in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

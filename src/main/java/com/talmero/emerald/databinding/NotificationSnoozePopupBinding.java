/*
 * Binds the snooze popup layout, a LinearLayout holding three RadioButtons found by the IDs
 * notification_snooze_popup_30min_rb, notification_snooze_popup_5min_rb and
 * notification_snooze_popup_hour_rb. inflate builds the tree from
 * R.layout.notification_snooze_popup and passes its root to bind, which builds the binding only
 * when all three buttons exist and otherwise throws naming the first missing ID.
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

public final class NotificationSnoozePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton notificationSnoozePopup30minRb;

  @NonNull
  public final RadioButton notificationSnoozePopup5minRb;

  @NonNull
  public final RadioButton notificationSnoozePopupHourRb;

  private NotificationSnoozePopupBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton notificationSnoozePopup30minRb,
      @NonNull RadioButton notificationSnoozePopup5minRb,
      @NonNull RadioButton notificationSnoozePopupHourRb) {
    this.rootView = rootView;
    this.notificationSnoozePopup30minRb = notificationSnoozePopup30minRb;
    this.notificationSnoozePopup5minRb = notificationSnoozePopup5minRb;
    this.notificationSnoozePopupHourRb = notificationSnoozePopupHourRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSnoozePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_* attributes on the popup's root are not applied until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSnoozePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the popup root, not parent; attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_snooze_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 30min, then 5min, then hour; if more than one is absent, the error names the 30min
   * button first.
   */
  @NonNull
  public static NotificationSnoozePopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the exception below then names its ID.
    int id;
    missingId: {
      id = R.id.notification_snooze_popup_30min_rb;
      RadioButton notificationSnoozePopup30minRb = ViewBindings.findChildViewById(rootView, id);
      if (notificationSnoozePopup30minRb == null) {
        break missingId;
      }

      id = R.id.notification_snooze_popup_5min_rb;
      RadioButton notificationSnoozePopup5minRb = ViewBindings.findChildViewById(rootView, id);
      if (notificationSnoozePopup5minRb == null) {
        break missingId;
      }

      id = R.id.notification_snooze_popup_hour_rb;
      RadioButton notificationSnoozePopupHourRb = ViewBindings.findChildViewById(rootView, id);
      if (notificationSnoozePopupHourRb == null) {
        break missingId;
      }

      // Throws ClassCastException if the popup's top element is not a LinearLayout, even though
      // all three buttons were found.
      return new NotificationSnoozePopupBinding((LinearLayout) rootView,
          notificationSnoozePopup30minRb, notificationSnoozePopup5minRb,
          notificationSnoozePopupHourRb);
    }
    // Turns the failed integer ID back into its resource name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the two LinearLayout rows of the notification_menu_popup layout. The
 * inflate overloads build the layout and pass its root to bind, which looks up the delete-all row
 * and then the mark-all-as-reed row. An instance is returned only when both are found; otherwise a
 * NullPointerException names the first missing resource.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * The root and both rows are final fields set once by the private constructor.
 */
public final class NotificationMenuPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationMenuDeleteAllLil;

  @NonNull
  public final LinearLayout notificationMenuMarkAllAsReedLil;

  private NotificationMenuPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationMenuDeleteAllLil,
      @NonNull LinearLayout notificationMenuMarkAllAsReedLil) {
    this.rootView = rootView;
    this.notificationMenuDeleteAllLil = notificationMenuDeleteAllLil;
    this.notificationMenuMarkAllAsReedLil = notificationMenuMarkAllAsReedLil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; a null parent with attachToParent true throws a
    // NullPointerException at addView below.
    View root = inflater.inflate(R.layout.notification_menu_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMenuPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // A break skips the return and leaves id on the row that was not found.
    missingId: {
      id = R.id.notification_menu_delete_all_lil;
      LinearLayout notificationMenuDeleteAllLil = ViewBindings.findChildViewById(rootView, id);
      if (notificationMenuDeleteAllLil == null) {
        break missingId;
      }

      id = R.id.notification_menu_mark_all_as_reed_lil;
      LinearLayout notificationMenuMarkAllAsReedLil = ViewBindings.findChildViewById(rootView, id);
      if (notificationMenuMarkAllAsReedLil == null) {
        break missingId;
      }

      // Runs only after both rows are found; the root is cast to LinearLayout and throws
      // ClassCastException if it is another type.
      return new NotificationMenuPopupBinding((LinearLayout) rootView,
          notificationMenuDeleteAllLil, notificationMenuMarkAllAsReedLil);
    }
    // Example: if the delete-all row exists but the other does not, id was last set to
    // R.id.notification_menu_mark_all_as_reed_lil, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

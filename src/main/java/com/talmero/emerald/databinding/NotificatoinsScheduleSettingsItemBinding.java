/*
 * Binds one row of the schedule settings list, a LinearLayout with TextViews found by
 * schedule_set_item_from and schedule_set_item_to and a Switch found by schedule_set_item_switch.
 * inflate reads R.layout.notificatoins_schedule_settings_item, with the name spelled as it stands,
 * and bind returns a binding only when all three views are present, throwing with the first
 * missing ID otherwise.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class NotificatoinsScheduleSettingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scheduleSetItemFrom;

  /**
   * Typed as android.widget.Switch; if the view with this ID has another class, the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch scheduleSetItemSwitch;

  @NonNull
  public final TextView scheduleSetItemTo;

  private NotificatoinsScheduleSettingsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scheduleSetItemFrom, @NonNull Switch scheduleSetItemSwitch,
      @NonNull TextView scheduleSetItemTo) {
    this.rootView = rootView;
    this.scheduleSetItemFrom = scheduleSetItemFrom;
    this.scheduleSetItemSwitch = scheduleSetItemSwitch;
    this.scheduleSetItemTo = scheduleSetItemTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificatoinsScheduleSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificatoinsScheduleSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the row is added to it separately so bind always
    // receives the row root.
    View root = inflater.inflate(R.layout.notificatoins_schedule_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is from, switch, to, so a row missing both text views reports schedule_set_item_from.
   */
  @NonNull
  public static NotificatoinsScheduleSettingsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the exception below then names its ID.
    int id;
    missingId: {
      id = R.id.schedule_set_item_from;
      TextView scheduleSetItemFrom = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSetItemFrom == null) {
        break missingId;
      }

      id = R.id.schedule_set_item_switch;
      Switch scheduleSetItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSetItemSwitch == null) {
        break missingId;
      }

      id = R.id.schedule_set_item_to;
      TextView scheduleSetItemTo = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSetItemTo == null) {
        break missingId;
      }

      // The cast requires the row's top element to be a LinearLayout; other root types fail here
      // after all lookups succeed.
      return new NotificatoinsScheduleSettingsItemBinding((LinearLayout) rootView,
          scheduleSetItemFrom, scheduleSetItemSwitch, scheduleSetItemTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

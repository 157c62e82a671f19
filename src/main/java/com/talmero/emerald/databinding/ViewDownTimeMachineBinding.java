/*
 * Binds the view_down_time_machine layout to nine typed children under a LinearLayout root, with
 * the same field names and types as ViewCommunicationFailureBinding. The inflate overloads build
 * the tree from that layout and pass its root to bind. bind resolves every child in declaration
 * order and constructs the binding only when all are found. A returned instance therefore has no
 * null field, and a missing child ends in a NullPointerException that names its resource.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class ViewDownTimeMachineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconMachine;

  @NonNull
  public final ImageView lineEndMachine;

  /**
   * Typed as View instead of a concrete widget, so any class under line_next_machine is accepted;
   * linePrevMachine works the same way.
   */
  @NonNull
  public final View lineNextMachine;

  @NonNull
  public final View linePrevMachine;

  @NonNull
  public final RegularTextView machineData;

  @NonNull
  public final SemiBoldTextView machineName;

  @NonNull
  public final ImageView machineNotificationSelection;

  @NonNull
  public final ImageView machineNotificationSelectionCircle;

  @NonNull
  public final ImageView machineRootStop;

  /**
   * Private constructor; instances exist only through bind, which has already rejected null
   * children.
   */
  private ViewDownTimeMachineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconMachine, @NonNull ImageView lineEndMachine,
      @NonNull View lineNextMachine, @NonNull View linePrevMachine,
      @NonNull RegularTextView machineData, @NonNull SemiBoldTextView machineName,
      @NonNull ImageView machineNotificationSelection,
      @NonNull ImageView machineNotificationSelectionCircle, @NonNull ImageView machineRootStop) {
    this.rootView = rootView;
    this.iconMachine = iconMachine;
    this.lineEndMachine = lineEndMachine;
    this.lineNextMachine = lineNextMachine;
    this.linePrevMachine = linePrevMachine;
    this.machineData = machineData;
    this.machineName = machineName;
    this.machineNotificationSelection = machineNotificationSelection;
    this.machineNotificationSelectionCircle = machineNotificationSelectionCircle;
    this.machineRootStop = machineRootStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownTimeMachineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownTimeMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater, and the view is attached by the
    // addView call below. As a result, parent only contributes layout parameters unless the flag
    // is set.
    View root = inflater.inflate(R.layout.view_down_time_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownTimeMachineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in order, and the first null exits the block. For example, a layout without
    // machine_data stops at the fifth lookup, never searches machine_name or the three image views
    // after it, and reports machine_data.
    missingId: {
      id = R.id.icon_machine;
      ImageView iconMachine = ViewBindings.findChildViewById(rootView, id);
      if (iconMachine == null) {
        break missingId;
      }

      id = R.id.line_end_machine;
      ImageView lineEndMachine = ViewBindings.findChildViewById(rootView, id);
      if (lineEndMachine == null) {
        break missingId;
      }

      id = R.id.line_next_machine;
      View lineNextMachine = ViewBindings.findChildViewById(rootView, id);
      if (lineNextMachine == null) {
        break missingId;
      }

      id = R.id.line_prev_machine;
      View linePrevMachine = ViewBindings.findChildViewById(rootView, id);
      if (linePrevMachine == null) {
        break missingId;
      }

      id = R.id.machine_data;
      // Cast to RegularTextView at this assignment by the generic lookup. Any other class under
      // this ID throws ClassCastException instead of taking the missing-view path.
      RegularTextView machineData = ViewBindings.findChildViewById(rootView, id);
      if (machineData == null) {
        break missingId;
      }

      id = R.id.machine_name;
      // Same rule for SemiBoldTextView: the concrete class under machine_name must match.
      SemiBoldTextView machineName = ViewBindings.findChildViewById(rootView, id);
      if (machineName == null) {
        break missingId;
      }

      id = R.id.machine_notification_selection;
      ImageView machineNotificationSelection = ViewBindings.findChildViewById(rootView, id);
      if (machineNotificationSelection == null) {
        break missingId;
      }

      id = R.id.machine_notification_selection_circle;
      ImageView machineNotificationSelectionCircle = ViewBindings.findChildViewById(rootView, id);
      if (machineNotificationSelectionCircle == null) {
        break missingId;
      }

      id = R.id.machine_root_stop;
      ImageView machineRootStop = ViewBindings.findChildViewById(rootView, id);
      if (machineRootStop == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is handed something other than a
      // LinearLayout.
      return new ViewDownTimeMachineBinding((LinearLayout) rootView, iconMachine, lineEndMachine,
          lineNextMachine, linePrevMachine, machineData, machineName,
          machineNotificationSelection, machineNotificationSelectionCircle, machineRootStop);
    }
    // Reports the resource name, for example "com.talmero.emerald:id/icon_machine", not the
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

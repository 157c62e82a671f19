/*
 * Binds the view_setup_stopped_machine layout, giving typed access to its LinearLayout root and
 * nine child views. Both inflate overloads inflate that layout and pass the root to bind. bind
 * looks the children up in a fixed order and calls the private constructor only when every lookup
 * succeeds; otherwise it throws, naming the first missing id. The child ids and field types match
 * those in the communication-failure and working-machine bindings, so code reading these fields
 * looks the same across all three classes.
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

public final class ViewSetupStoppedMachineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconMachine;

  @NonNull
  public final ImageView lineEndMachine;

  /**
   * Declared as View rather than a widget subtype, so this field exposes only what View offers.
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
   * Reached only from bind, which passes the views in this parameter order after checking that
   * none is null.
   */
  private ViewSetupStoppedMachineBinding(@NonNull LinearLayout rootView,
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
  public static ViewSetupStoppedMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout attributes on the root that need a parent's
    // LayoutParams are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetupStoppedMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root LayoutParams from that parent, and
    // the explicit addView below then attaches it before bind is called.
    View root = inflater.inflate(R.layout.view_setup_stopped_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetupStoppedMachineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each step stores the next id before its lookup, so a break leaves id set to the first view
    // not found; for example, a layout without machine_notification_selection_circle passes seven
    // lookups and breaks with that id.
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
      // Plain View lookups, here and for line_prev_machine, accept any view type under the id.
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
      RegularTextView machineData = ViewBindings.findChildViewById(rootView, id);
      if (machineData == null) {
        break missingId;
      }

      id = R.id.machine_name;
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

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ViewSetupStoppedMachineBinding((LinearLayout) rootView, iconMachine,
          lineEndMachine, lineNextMachine, linePrevMachine, machineData, machineName,
          machineNotificationSelection, machineNotificationSelectionCircle, machineRootStop);
    }
    // getResourceName turns the int id into a name like
    // com.talmero.emerald:id/machine_notification_selection_circle for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

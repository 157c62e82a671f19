/*
 * Binds the view_setup_communication_failure layout, exposing its LinearLayout root and nine
 * children as typed final fields. Both inflate overloads inflate the layout and pass the root to
 * bind. bind resolves the children one by one and stops at the first missing id, so a binding is
 * only built when all nine exist. The ids it looks up are the same ones the stopped-machine and
 * working-machine bindings use, but this class is tied to its own layout resource.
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

public final class ViewSetupCommunicationFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconMachine;

  @NonNull
  public final ImageView lineEndMachine;

  /**
   * Typed as plain View, so the lookup accepts any kind of view carrying this id.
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
   * Only bind calls this, so every argument is a view that bind has already found under rootView;
   * the argument order there must match this parameter list.
   */
  private ViewSetupCommunicationFailureBinding(@NonNull LinearLayout rootView,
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
  public static ViewSetupCommunicationFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no LayoutParams applied until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetupCommunicationFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's LayoutParams; attaching is done
    // separately below so that the root is in place before bind looks up its children.
    View root = inflater.inflate(R.layout.view_setup_communication_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetupCommunicationFailureBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run from icon_machine to machine_root_stop, and id is overwritten before each one;
    // if machine_data is the first absent view, four lookups pass and the break leaves id as
    // R.id.machine_data for the message below.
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
      // Like linePrevMachine, this is looked up as a plain View, so it passes whatever view type
      // the layout uses for the id.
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

      // The root must be a LinearLayout; the cast throws ClassCastException for any other type.
      return new ViewSetupCommunicationFailureBinding((LinearLayout) rootView, iconMachine,
          lineEndMachine, lineNextMachine, linePrevMachine, machineData, machineName,
          machineNotificationSelection, machineNotificationSelectionCircle, machineRootStop);
    }
    // The id is turned into its package:type/entry name so the exception names the missing view,
    // such as com.talmero.emerald:id/machine_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

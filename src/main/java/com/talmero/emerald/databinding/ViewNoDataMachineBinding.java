/*
 * Binds the view_no_data_machine layout to typed fields so callers reach its nine required
 * children without repeated lookups. Both inflate overloads build the view tree from the layout
 * resource and end in bind. bind looks up each child by id beneath the LinearLayout root and hands
 * them all to the private constructor. As a result, every instance holds non-null references to
 * views of one tree. If any child is missing, bind throws a NullPointerException naming the absent
 * id instead of returning a partly filled binding.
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

public final class ViewNoDataMachineBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the LinearLayout type so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconMachine;

  @NonNull
  public final ImageView lineEndMachine;

  /**
   * lineNextMachine and linePrevMachine are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View lineNextMachine;

  @NonNull
  public final View linePrevMachine;

  /**
   * The assignment in bind casts to this text view subclass, so a child with id machine_data of
   * any other class fails there with ClassCastException.
   */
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

  private ViewNoDataMachineBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconMachine,
      @NonNull ImageView lineEndMachine, @NonNull View lineNextMachine,
      @NonNull View linePrevMachine, @NonNull RegularTextView machineData,
      @NonNull SemiBoldTextView machineName, @NonNull ImageView machineNotificationSelection,
      @NonNull ImageView machineNotificationSelectionCircle,
      @NonNull ImageView machineRootStop) {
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
  public static ViewNoDataMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached, so
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDataMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than the
    // parent. That root is what bind and the root cast expect. A given parent still supplies the
    // LayoutParams.
    View root = inflater.inflate(R.layout.view_no_data_machine, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDataMachineBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    // Children are checked in this order, so when several are absent the error names the earliest
    // one. For example, with both icon_machine and machine_name gone, it reports icon_machine and
    // never looks further.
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

      // The cast requires the layout's top-level view to be a LinearLayout; any other root class
      // throws ClassCastException here, even after every child was found.
      return new ViewNoDataMachineBinding((LinearLayout) rootView, iconMachine, lineEndMachine,
          lineNextMachine, linePrevMachine, machineData, machineName,
          machineNotificationSelection, machineNotificationSelectionCircle, machineRootStop);
    }
    // getResourceName returns the id in package:type/entry form, so the message names the exact
    // layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

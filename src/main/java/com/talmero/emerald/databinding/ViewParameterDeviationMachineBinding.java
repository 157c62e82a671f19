/*
 * Binds the view_parameter_deviation_machine layout to typed fields. It holds the same nine
 * children as ViewNoDataMachineBinding plus a stateCircleData TextView, ten in all, under a
 * LinearLayout root. inflate produces the view tree and delegates to bind, which resolves each
 * child by id in a fixed order and passes them to the private constructor. bind either returns an
 * instance whose every field points into that one tree or throws a NullPointerException naming the
 * first missing id. Callers therefore never need to null-check the fields.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class ViewParameterDeviationMachineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconMachine;

  @NonNull
  public final ImageView lineEndMachine;

  /**
   * Typed as plain View, like linePrevMachine, so only View methods are available without a cast.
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
   * A plain TextView, unlike machineData and machineName. The assignment in bind fails with
   * ClassCastException if the child with id state_circle_data is not a TextView or subclass.
   */
  @NonNull
  public final TextView stateCircleData;

  private ViewParameterDeviationMachineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconMachine, @NonNull ImageView lineEndMachine,
      @NonNull View lineNextMachine, @NonNull View linePrevMachine,
      @NonNull RegularTextView machineData, @NonNull SemiBoldTextView machineName,
      @NonNull ImageView machineNotificationSelection,
      @NonNull ImageView machineNotificationSelectionCircle, @NonNull ImageView machineRootStop,
      @NonNull TextView stateCircleData) {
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
    this.stateCircleData = stateCircleData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParameterDeviationMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without parent layout params; the caller
    // adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParameterDeviationMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent. The root cast
    // in bind depends on that, while a given parent still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.view_parameter_deviation_machine, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParameterDeviationMachineBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    // This order decides which id is reported when more than one is missing. For example, if
    // state_circle_data is the only absent child, all nine earlier lookups succeed and the message
    // names state_circle_data.
    missingId: {
      id = R.id.icon_machine;
      // findChildViewById searches the descendants of rootView, so the root's own id never
      // satisfies any of these lookups.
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

      id = R.id.state_circle_data;
      TextView stateCircleData = ViewBindings.findChildViewById(rootView, id);
      if (stateCircleData == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; another root class
      // throws ClassCastException after all ten children were found.
      return new ViewParameterDeviationMachineBinding((LinearLayout) rootView, iconMachine,
          lineEndMachine, lineNextMachine, linePrevMachine, machineData, machineName,
          machineNotificationSelection, machineNotificationSelectionCircle, machineRootStop,
          stateCircleData);
    }
    // getResourceName yields the package:type/entry form, so the message points to the exact id to
    // restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

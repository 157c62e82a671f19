/*
 * Binds the dialog_legend_shift_progress layout, whose root is a ScrollView holding a RadioGroup,
 * eight RadioButtons and a container view. inflate builds the tree and defers to bind, which looks
 * up each id in field order and throws a NullPointerException naming the first absent one. The
 * container is not kept as a plain view: bind wraps it with MachineDisplayLegendBinding.bind and
 * stores that nested binding. The root is exposed twice, through getRoot and through the scroll
 * field, and both refer to the same ScrollView.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class DialogLegendShiftProgressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The group and its buttons are separate fields, each found by id from the root. bind does not
   * check that the buttons sit inside this group, so the layout alone decides which buttons the
   * group keeps mutually exclusive.
   */
  @NonNull
  public final RadioGroup DLSPCalculatedByRG;

  @NonNull
  public final RadioButton DLSPCurrentJobBtn;

  @NonNull
  public final RadioButton DLSPCurrentJoshBtn;

  @NonNull
  public final RadioButton DLSPCurrentPerformanceRelativeToSetQuantityTarget;

  @NonNull
  public final RadioButton DLSPCurrentShiftBtn;

  @NonNull
  public final RadioButton DLSPExpectedEndShiftBtn;

  @NonNull
  public final RadioButton DLSPPlannedTargetsPerSetPeriod;

  @NonNull
  public final RadioButton DLSPPlannedTargetsRelativeToPresentPerformance;

  @NonNull
  public final RadioButton DLSPQuantityTargetPerPeriod;

  /**
   * Holds a nested binding rather than a view; bind builds it from the view with id
   * machine_display_container.
   */
  @NonNull
  public final MachineDisplayLegendBinding machineDisplayContainer;

  /**
   * Same object as rootView. bind gets it by casting the root, not by an id lookup, so it has no
   * null check of its own.
   */
  @NonNull
  public final ScrollView scroll;

  /**
   * Only bind calls this, and the argument order must match that call. The eight RadioButton
   * parameters share a type, so swapping two of them would compile and bind the wrong views.
   */
  private DialogLegendShiftProgressBinding(@NonNull ScrollView rootView,
      @NonNull RadioGroup DLSPCalculatedByRG, @NonNull RadioButton DLSPCurrentJobBtn,
      @NonNull RadioButton DLSPCurrentJoshBtn,
      @NonNull RadioButton DLSPCurrentPerformanceRelativeToSetQuantityTarget,
      @NonNull RadioButton DLSPCurrentShiftBtn, @NonNull RadioButton DLSPExpectedEndShiftBtn,
      @NonNull RadioButton DLSPPlannedTargetsPerSetPeriod,
      @NonNull RadioButton DLSPPlannedTargetsRelativeToPresentPerformance,
      @NonNull RadioButton DLSPQuantityTargetPerPeriod,
      @NonNull MachineDisplayLegendBinding machineDisplayContainer, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.DLSPCalculatedByRG = DLSPCalculatedByRG;
    this.DLSPCurrentJobBtn = DLSPCurrentJobBtn;
    this.DLSPCurrentJoshBtn = DLSPCurrentJoshBtn;
    this.DLSPCurrentPerformanceRelativeToSetQuantityTarget = DLSPCurrentPerformanceRelativeToSetQuantityTarget;
    this.DLSPCurrentShiftBtn = DLSPCurrentShiftBtn;
    this.DLSPExpectedEndShiftBtn = DLSPExpectedEndShiftBtn;
    this.DLSPPlannedTargetsPerSetPeriod = DLSPPlannedTargetsPerSetPeriod;
    this.DLSPPlannedTargetsRelativeToPresentPerformance = DLSPPlannedTargetsRelativeToPresentPerformance;
    this.DLSPQuantityTargetPerPeriod = DLSPQuantityTargetPerPeriod;
    this.machineDisplayContainer = machineDisplayContainer;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLegendShiftProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLegendShiftProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the ScrollView itself. A non-null parent only lends
    // layout params, and attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_legend_shift_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLegendShiftProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      // Lookups go in field order. Example: if a layout lacks both this group and
      // DLSP_quantity_target_per_period, the exception names DLSP_calculated_by_RG alone.
      id = R.id.DLSP_calculated_by_RG;
      RadioGroup DLSPCalculatedByRG = ViewBindings.findChildViewById(rootView, id);
      if (DLSPCalculatedByRG == null) {
        break missingId;
      }

      id = R.id.DLSP_current_job_btn;
      RadioButton DLSPCurrentJobBtn = ViewBindings.findChildViewById(rootView, id);
      if (DLSPCurrentJobBtn == null) {
        break missingId;
      }

      id = R.id.DLSP_current_josh_btn;
      RadioButton DLSPCurrentJoshBtn = ViewBindings.findChildViewById(rootView, id);
      if (DLSPCurrentJoshBtn == null) {
        break missingId;
      }

      id = R.id.DLSP_current_performance_relative_to_set_quantity_target;
      RadioButton DLSPCurrentPerformanceRelativeToSetQuantityTarget = ViewBindings.findChildViewById(rootView, id);
      if (DLSPCurrentPerformanceRelativeToSetQuantityTarget == null) {
        break missingId;
      }

      id = R.id.DLSP_current_shift_btn;
      RadioButton DLSPCurrentShiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (DLSPCurrentShiftBtn == null) {
        break missingId;
      }

      id = R.id.DLSP_expected_end_shift_btn;
      RadioButton DLSPExpectedEndShiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (DLSPExpectedEndShiftBtn == null) {
        break missingId;
      }

      id = R.id.DLSP_planned_targets_per_set_period;
      RadioButton DLSPPlannedTargetsPerSetPeriod = ViewBindings.findChildViewById(rootView, id);
      if (DLSPPlannedTargetsPerSetPeriod == null) {
        break missingId;
      }

      id = R.id.DLSP_planned_targets_relative_to_present_performance;
      RadioButton DLSPPlannedTargetsRelativeToPresentPerformance = ViewBindings.findChildViewById(rootView, id);
      if (DLSPPlannedTargetsRelativeToPresentPerformance == null) {
        break missingId;
      }

      id = R.id.DLSP_quantity_target_per_period;
      RadioButton DLSPQuantityTargetPerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (DLSPQuantityTargetPerPeriod == null) {
        break missingId;
      }

      id = R.id.machine_display_container;
      // Found as a plain View because only its existence is checked here; what it must contain is
      // up to the nested MachineDisplayLegendBinding.bind call below.
      View machineDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (machineDisplayContainer == null) {
        break missingId;
      }
      MachineDisplayLegendBinding binding_machineDisplayContainer = MachineDisplayLegendBinding.bind(machineDisplayContainer);

      // This cast runs before the one in the constructor call. A root that is not a ScrollView
      // fails here with ClassCastException, after all id lookups have succeeded.
      ScrollView scroll = (ScrollView) rootView;

      return new DialogLegendShiftProgressBinding((ScrollView) rootView, DLSPCalculatedByRG,
          DLSPCurrentJobBtn, DLSPCurrentJoshBtn, DLSPCurrentPerformanceRelativeToSetQuantityTarget,
          DLSPCurrentShiftBtn, DLSPExpectedEndShiftBtn, DLSPPlannedTargetsPerSetPeriod,
          DLSPPlannedTargetsRelativeToPresentPerformance, DLSPQuantityTargetPerPeriod,
          binding_machineDisplayContainer, scroll);
    }
    // Reached only through a break, so id holds the last id tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

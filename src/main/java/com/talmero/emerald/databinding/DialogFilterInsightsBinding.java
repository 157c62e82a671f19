/*
 * Gives typed access to the dialog_filter_insights layout: a RelativeLayout root and 43 required
 * children, among them six SwitchCompat toggles, five RecyclerViews, five RelativeLayouts and five
 * ImageViews whose names match by group, two EditText fields, two RadioGroups with six
 * RadioButtons, a Button, a ProgressBar, seven TextViews, two plain Views and a
 * HorizontalScrollView. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each child by id in a fixed order, stops at the first one missing with a
 * NullPointerException naming that id, and otherwise passes all 43 views to the private
 * constructor. Fields are public and final, so callers read views straight from the binding.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Instances come only from bind, because the constructor is private, so there is no way to build
 * one with a view left out.
 */
public final class DialogFilterInsightsBinding implements ViewBinding {
  /**
   * The layout root, cast from the view handed to bind; getRoot returns it with its RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so when the given view holds none of the children the error names
   * DFI_apply_btn.
   */
  @NonNull
  public final Button DFIApplyBtn;

  /**
   * One of six SwitchCompat fields; the binding sets no listener or checked state, so each switch
   * starts as the layout declares it.
   */
  @NonNull
  public final SwitchCompat DFICompareSwitch;

  /**
   * The five arrow ImageViews get no image or state from the binding; each shows what the layout
   * assigns until other code changes it.
   */
  @NonNull
  public final ImageView DFIDepartmentArrow;

  /**
   * The department, job definition, machines, production line and shifts groups each bind an arrow
   * ImageView, a RelativeLayout and a RecyclerView as three flat fields; the binding records no
   * nesting between them.
   */
  @NonNull
  public final RelativeLayout DFIDepartmentLy;

  /**
   * The binding attaches no adapter to any of the five RecyclerViews, so whatever they list must
   * be supplied by the code that uses the binding.
   */
  @NonNull
  public final RecyclerView DFIDepartmentRecycler;

  @NonNull
  public final SwitchCompat DFIDeviationsSwitch;

  @NonNull
  public final SwitchCompat DFIEndLineSwitch;

  /**
   * Bound from the id DFI_horizontalScrollView_HSV; the field name drops the underscores and
   * capitalizes the first letter of each part.
   */
  @NonNull
  public final HorizontalScrollView DFIHorizontalScrollViewHSV;

  @NonNull
  public final ImageView DFIJobDefinitionArrow;

  @NonNull
  public final RelativeLayout DFIJobDefinitionLy;

  @NonNull
  public final RecyclerView DFIJobDefinitionRecycler;

  @NonNull
  public final SwitchCompat DFILabelsSwitch;

  @NonNull
  public final ImageView DFIMachinesArrow;

  @NonNull
  public final RelativeLayout DFIMachinesLy;

  @NonNull
  public final RecyclerView DFIMachinesRecycler;

  /**
   * Both EditText fields hand back whatever text was typed, including an empty string; nothing in
   * the binding parses or checks it.
   */
  @NonNull
  public final EditText DFIMinimumActiveTimeET;

  @NonNull
  public final EditText DFIMinimumUnitsProducedET;

  @NonNull
  public final SwitchCompat DFIOnlyWorkingSwitch;

  /**
   * Looked up under DFI_production_line__arrow, with a double underscore, unlike the single
   * underscores in the matching Ly and recycler ids.
   */
  @NonNull
  public final ImageView DFIProductionLineArrow;

  @NonNull
  public final RelativeLayout DFIProductionLineLy;

  @NonNull
  public final RecyclerView DFIProductionLineRecycler;

  /**
   * A ProgressBar whose visibility and progress stay as the layout sets them until the caller
   * changes them.
   */
  @NonNull
  public final ProgressBar DFIProgress;

  @NonNull
  public final TextView DFIReset;

  /**
   * Five select-all TextViews named after the list groups; they are plain TextViews, so any click
   * handling is added outside the binding.
   */
  @NonNull
  public final TextView DFISelectAllDefinition;

  @NonNull
  public final TextView DFISelectAllDepartments;

  @NonNull
  public final TextView DFISelectAllMachines;

  @NonNull
  public final TextView DFISelectAllProductionLine;

  @NonNull
  public final TextView DFISelectAllShifts;

  @NonNull
  public final ImageView DFIShiftsArrow;

  @NonNull
  public final RelativeLayout DFIShiftsLy;

  @NonNull
  public final RecyclerView DFIShiftsRecycler;

  /**
   * Last of the six switches in declaration order; the switches are not grouped, so each toggles
   * independently unless the caller links them.
   */
  @NonNull
  public final SwitchCompat DFIStaticLimitsSwitch;

  /**
   * Typed as plain View, so any view class under DUI_department_davide_view satisfies the lookup;
   * only its absence fails bind.
   */
  @NonNull
  public final View DUIDepartmentDavideView;

  @NonNull
  public final View DUIMachinesDavideView;

  /**
   * Six RadioButtons and two RadioGroups are held as separate fields; the binding does not record
   * which button sits in which group, so that comes from the layout.
   */
  @NonNull
  public final RadioButton filterMachineByGroupCheck;

  @NonNull
  public final RadioButton filterMachineByLineCheck;

  @NonNull
  public final RadioButton filterMachineByTypeCheck;

  @NonNull
  public final RadioButton filterMachineUngroupCheck;

  @NonNull
  public final RadioButton filterShiftByTypeCheck;

  @NonNull
  public final RadioButton filterShiftUngroupCheck;

  /**
   * RadioGroup.getCheckedRadioButtonId returns -1 when no button in the group is checked, which
   * readers of this field must handle.
   */
  @NonNull
  public final RadioGroup machineFilterByGroupRG;

  @NonNull
  public final RadioGroup shiftFilterByGroupRG;

  /**
   * Bound from an id literally named textView, the last lookup in bind.
   */
  @NonNull
  public final TextView textView;

  /**
   * Stores each argument unchanged; bind calls it only after every lookup returned non-null, so
   * all 43 fields are set and none is null.
   */
  private DialogFilterInsightsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button DFIApplyBtn, @NonNull SwitchCompat DFICompareSwitch,
      @NonNull ImageView DFIDepartmentArrow, @NonNull RelativeLayout DFIDepartmentLy,
      @NonNull RecyclerView DFIDepartmentRecycler, @NonNull SwitchCompat DFIDeviationsSwitch,
      @NonNull SwitchCompat DFIEndLineSwitch,
      @NonNull HorizontalScrollView DFIHorizontalScrollViewHSV,
      @NonNull ImageView DFIJobDefinitionArrow, @NonNull RelativeLayout DFIJobDefinitionLy,
      @NonNull RecyclerView DFIJobDefinitionRecycler, @NonNull SwitchCompat DFILabelsSwitch,
      @NonNull ImageView DFIMachinesArrow, @NonNull RelativeLayout DFIMachinesLy,
      @NonNull RecyclerView DFIMachinesRecycler, @NonNull EditText DFIMinimumActiveTimeET,
      @NonNull EditText DFIMinimumUnitsProducedET, @NonNull SwitchCompat DFIOnlyWorkingSwitch,
      @NonNull ImageView DFIProductionLineArrow, @NonNull RelativeLayout DFIProductionLineLy,
      @NonNull RecyclerView DFIProductionLineRecycler, @NonNull ProgressBar DFIProgress,
      @NonNull TextView DFIReset, @NonNull TextView DFISelectAllDefinition,
      @NonNull TextView DFISelectAllDepartments, @NonNull TextView DFISelectAllMachines,
      @NonNull TextView DFISelectAllProductionLine, @NonNull TextView DFISelectAllShifts,
      @NonNull ImageView DFIShiftsArrow, @NonNull RelativeLayout DFIShiftsLy,
      @NonNull RecyclerView DFIShiftsRecycler, @NonNull SwitchCompat DFIStaticLimitsSwitch,
      @NonNull View DUIDepartmentDavideView, @NonNull View DUIMachinesDavideView,
      @NonNull RadioButton filterMachineByGroupCheck,
      @NonNull RadioButton filterMachineByLineCheck,
      @NonNull RadioButton filterMachineByTypeCheck,
      @NonNull RadioButton filterMachineUngroupCheck, @NonNull RadioButton filterShiftByTypeCheck,
      @NonNull RadioButton filterShiftUngroupCheck, @NonNull RadioGroup machineFilterByGroupRG,
      @NonNull RadioGroup shiftFilterByGroupRG, @NonNull TextView textView) {
    this.rootView = rootView;
    this.DFIApplyBtn = DFIApplyBtn;
    this.DFICompareSwitch = DFICompareSwitch;
    this.DFIDepartmentArrow = DFIDepartmentArrow;
    this.DFIDepartmentLy = DFIDepartmentLy;
    this.DFIDepartmentRecycler = DFIDepartmentRecycler;
    this.DFIDeviationsSwitch = DFIDeviationsSwitch;
    this.DFIEndLineSwitch = DFIEndLineSwitch;
    this.DFIHorizontalScrollViewHSV = DFIHorizontalScrollViewHSV;
    this.DFIJobDefinitionArrow = DFIJobDefinitionArrow;
    this.DFIJobDefinitionLy = DFIJobDefinitionLy;
    this.DFIJobDefinitionRecycler = DFIJobDefinitionRecycler;
    this.DFILabelsSwitch = DFILabelsSwitch;
    this.DFIMachinesArrow = DFIMachinesArrow;
    this.DFIMachinesLy = DFIMachinesLy;
    this.DFIMachinesRecycler = DFIMachinesRecycler;
    this.DFIMinimumActiveTimeET = DFIMinimumActiveTimeET;
    this.DFIMinimumUnitsProducedET = DFIMinimumUnitsProducedET;
    this.DFIOnlyWorkingSwitch = DFIOnlyWorkingSwitch;
    this.DFIProductionLineArrow = DFIProductionLineArrow;
    this.DFIProductionLineLy = DFIProductionLineLy;
    this.DFIProductionLineRecycler = DFIProductionLineRecycler;
    this.DFIProgress = DFIProgress;
    this.DFIReset = DFIReset;
    this.DFISelectAllDefinition = DFISelectAllDefinition;
    this.DFISelectAllDepartments = DFISelectAllDepartments;
    this.DFISelectAllMachines = DFISelectAllMachines;
    this.DFISelectAllProductionLine = DFISelectAllProductionLine;
    this.DFISelectAllShifts = DFISelectAllShifts;
    this.DFIShiftsArrow = DFIShiftsArrow;
    this.DFIShiftsLy = DFIShiftsLy;
    this.DFIShiftsRecycler = DFIShiftsRecycler;
    this.DFIStaticLimitsSwitch = DFIStaticLimitsSwitch;
    this.DUIDepartmentDavideView = DUIDepartmentDavideView;
    this.DUIMachinesDavideView = DUIMachinesDavideView;
    this.filterMachineByGroupCheck = filterMachineByGroupCheck;
    this.filterMachineByLineCheck = filterMachineByLineCheck;
    this.filterMachineByTypeCheck = filterMachineByTypeCheck;
    this.filterMachineUngroupCheck = filterMachineUngroupCheck;
    this.filterShiftByTypeCheck = filterShiftByTypeCheck;
    this.filterShiftUngroupCheck = filterShiftUngroupCheck;
    this.machineFilterByGroupRG = machineFilterByGroupRG;
    this.shiftFilterByGroupRG = shiftFilterByGroupRG;
    this.textView = textView;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use its methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root gets none
   * from its layout_ attributes; the caller places getRoot() itself.
   */
  @NonNull
  public static DialogFilterInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind must receive; with
    // true the inflater would return parent instead. Passing parent still turns the root's layout_
    // attributes into layout params.
    View root = inflater.inflate(R.layout.dialog_filter_insights, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order from DFI_apply_btn to textView, and only the first missing id
   * is reported: if DFI_reset and textView are both absent, the error names DFI_reset, and
   * restoring it then reveals textView on the next run.
   */
  @NonNull
  public static DialogFilterInsightsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.DFI_apply_btn;
      // findChildViewById is generic, so the result is cast to Button at this assignment; a view
      // of another class under this id throws ClassCastException instead of breaking to the
      // missing-id error.
      Button DFIApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFIApplyBtn == null) {
        break missingId;
      }

      id = R.id.DFI_compare_switch;
      // Each step repeats the same pattern: set id, look up, break on null; id must be assigned
      // before its lookup so the error names the right view.
      SwitchCompat DFICompareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (DFICompareSwitch == null) {
        break missingId;
      }

      id = R.id.DFI_department_arrow;
      ImageView DFIDepartmentArrow = ViewBindings.findChildViewById(rootView, id);
      if (DFIDepartmentArrow == null) {
        break missingId;
      }

      id = R.id.DFI_department_ly;
      RelativeLayout DFIDepartmentLy = ViewBindings.findChildViewById(rootView, id);
      if (DFIDepartmentLy == null) {
        break missingId;
      }

      id = R.id.DFI_department_recycler;
      RecyclerView DFIDepartmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DFIDepartmentRecycler == null) {
        break missingId;
      }

      id = R.id.DFI_deviations_switch;
      SwitchCompat DFIDeviationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (DFIDeviationsSwitch == null) {
        break missingId;
      }

      id = R.id.DFI_end_line_switch;
      SwitchCompat DFIEndLineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (DFIEndLineSwitch == null) {
        break missingId;
      }

      id = R.id.DFI_horizontalScrollView_HSV;
      HorizontalScrollView DFIHorizontalScrollViewHSV = ViewBindings.findChildViewById(rootView, id);
      if (DFIHorizontalScrollViewHSV == null) {
        break missingId;
      }

      id = R.id.DFI_job_definition_arrow;
      ImageView DFIJobDefinitionArrow = ViewBindings.findChildViewById(rootView, id);
      if (DFIJobDefinitionArrow == null) {
        break missingId;
      }

      id = R.id.DFI_job_definition_ly;
      RelativeLayout DFIJobDefinitionLy = ViewBindings.findChildViewById(rootView, id);
      if (DFIJobDefinitionLy == null) {
        break missingId;
      }

      id = R.id.DFI_job_definition_recycler;
      RecyclerView DFIJobDefinitionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DFIJobDefinitionRecycler == null) {
        break missingId;
      }

      id = R.id.DFI_labels_switch;
      SwitchCompat DFILabelsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (DFILabelsSwitch == null) {
        break missingId;
      }

      id = R.id.DFI_machines_arrow;
      ImageView DFIMachinesArrow = ViewBindings.findChildViewById(rootView, id);
      if (DFIMachinesArrow == null) {
        break missingId;
      }

      id = R.id.DFI_machines_ly;
      RelativeLayout DFIMachinesLy = ViewBindings.findChildViewById(rootView, id);
      if (DFIMachinesLy == null) {
        break missingId;
      }

      id = R.id.DFI_machines_recycler;
      RecyclerView DFIMachinesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DFIMachinesRecycler == null) {
        break missingId;
      }

      id = R.id.DFI_minimum_active_time_ET;
      EditText DFIMinimumActiveTimeET = ViewBindings.findChildViewById(rootView, id);
      if (DFIMinimumActiveTimeET == null) {
        break missingId;
      }

      id = R.id.DFI_minimum_units_produced_ET;
      EditText DFIMinimumUnitsProducedET = ViewBindings.findChildViewById(rootView, id);
      if (DFIMinimumUnitsProducedET == null) {
        break missingId;
      }

      id = R.id.DFI_only_working_switch;
      SwitchCompat DFIOnlyWorkingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (DFIOnlyWorkingSwitch == null) {
        break missingId;
      }

      id = R.id.DFI_production_line__arrow;
      ImageView DFIProductionLineArrow = ViewBindings.findChildViewById(rootView, id);
      if (DFIProductionLineArrow == null) {
        break missingId;
      }

      id = R.id.DFI_production_line_ly;
      RelativeLayout DFIProductionLineLy = ViewBindings.findChildViewById(rootView, id);
      if (DFIProductionLineLy == null) {
        break missingId;
      }

      id = R.id.DFI_production_line_recycler;
      RecyclerView DFIProductionLineRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DFIProductionLineRecycler == null) {
        break missingId;
      }

      id = R.id.DFI_progress;
      ProgressBar DFIProgress = ViewBindings.findChildViewById(rootView, id);
      if (DFIProgress == null) {
        break missingId;
      }

      id = R.id.DFI_reset;
      TextView DFIReset = ViewBindings.findChildViewById(rootView, id);
      if (DFIReset == null) {
        break missingId;
      }

      id = R.id.DFI_select_all_definition;
      TextView DFISelectAllDefinition = ViewBindings.findChildViewById(rootView, id);
      if (DFISelectAllDefinition == null) {
        break missingId;
      }

      id = R.id.DFI_select_all_departments;
      TextView DFISelectAllDepartments = ViewBindings.findChildViewById(rootView, id);
      if (DFISelectAllDepartments == null) {
        break missingId;
      }

      id = R.id.DFI_select_all_machines;
      TextView DFISelectAllMachines = ViewBindings.findChildViewById(rootView, id);
      if (DFISelectAllMachines == null) {
        break missingId;
      }

      id = R.id.DFI_select_all_production_line;
      TextView DFISelectAllProductionLine = ViewBindings.findChildViewById(rootView, id);
      if (DFISelectAllProductionLine == null) {
        break missingId;
      }

      id = R.id.DFI_select_all_shifts;
      TextView DFISelectAllShifts = ViewBindings.findChildViewById(rootView, id);
      if (DFISelectAllShifts == null) {
        break missingId;
      }

      id = R.id.DFI_shifts_arrow;
      ImageView DFIShiftsArrow = ViewBindings.findChildViewById(rootView, id);
      if (DFIShiftsArrow == null) {
        break missingId;
      }

      id = R.id.DFI_shifts_ly;
      RelativeLayout DFIShiftsLy = ViewBindings.findChildViewById(rootView, id);
      if (DFIShiftsLy == null) {
        break missingId;
      }

      id = R.id.DFI_shifts_recycler;
      RecyclerView DFIShiftsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DFIShiftsRecycler == null) {
        break missingId;
      }

      id = R.id.DFI_static_limits_switch;
      SwitchCompat DFIStaticLimitsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (DFIStaticLimitsSwitch == null) {
        break missingId;
      }

      id = R.id.DUI_department_davide_view;
      View DUIDepartmentDavideView = ViewBindings.findChildViewById(rootView, id);
      if (DUIDepartmentDavideView == null) {
        break missingId;
      }

      id = R.id.DUI_machines_davide_view;
      View DUIMachinesDavideView = ViewBindings.findChildViewById(rootView, id);
      if (DUIMachinesDavideView == null) {
        break missingId;
      }

      // The six RadioButtons are looked up under rootView like every other child, not through
      // their RadioGroups, so each must carry its own id in the layout.
      id = R.id.filter_machine_by_group_check;
      RadioButton filterMachineByGroupCheck = ViewBindings.findChildViewById(rootView, id);
      if (filterMachineByGroupCheck == null) {
        break missingId;
      }

      id = R.id.filter_machine_by_line_check;
      RadioButton filterMachineByLineCheck = ViewBindings.findChildViewById(rootView, id);
      if (filterMachineByLineCheck == null) {
        break missingId;
      }

      id = R.id.filter_machine_by_type_check;
      RadioButton filterMachineByTypeCheck = ViewBindings.findChildViewById(rootView, id);
      if (filterMachineByTypeCheck == null) {
        break missingId;
      }

      id = R.id.filter_machine_ungroup_check;
      RadioButton filterMachineUngroupCheck = ViewBindings.findChildViewById(rootView, id);
      if (filterMachineUngroupCheck == null) {
        break missingId;
      }

      id = R.id.filter_shift_by_type_check;
      RadioButton filterShiftByTypeCheck = ViewBindings.findChildViewById(rootView, id);
      if (filterShiftByTypeCheck == null) {
        break missingId;
      }

      id = R.id.filter_shift_ungroup_check;
      RadioButton filterShiftUngroupCheck = ViewBindings.findChildViewById(rootView, id);
      if (filterShiftUngroupCheck == null) {
        break missingId;
      }

      // The RadioGroups are looked up after the buttons, so with a button and a RadioGroup both
      // absent the error names the button.
      id = R.id.machine_filter_by_group_RG;
      RadioGroup machineFilterByGroupRG = ViewBindings.findChildViewById(rootView, id);
      if (machineFilterByGroupRG == null) {
        break missingId;
      }

      id = R.id.shift_filter_by_group_RG;
      RadioGroup shiftFilterByGroupRG = ViewBindings.findChildViewById(rootView, id);
      if (shiftFilterByGroupRG == null) {
        break missingId;
      }

      // Last lookup; passing it means every one of the 43 views was found.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups succeed, so a missing child is
      // reported before a root of another class would throw ClassCastException.
      return new DialogFilterInsightsBinding((RelativeLayout) rootView, DFIApplyBtn, DFICompareSwitch,
          DFIDepartmentArrow, DFIDepartmentLy, DFIDepartmentRecycler, DFIDeviationsSwitch,
          DFIEndLineSwitch, DFIHorizontalScrollViewHSV, DFIJobDefinitionArrow, DFIJobDefinitionLy,
          DFIJobDefinitionRecycler, DFILabelsSwitch, DFIMachinesArrow, DFIMachinesLy,
          DFIMachinesRecycler, DFIMinimumActiveTimeET, DFIMinimumUnitsProducedET,
          DFIOnlyWorkingSwitch, DFIProductionLineArrow, DFIProductionLineLy,
          DFIProductionLineRecycler, DFIProgress, DFIReset, DFISelectAllDefinition,
          DFISelectAllDepartments, DFISelectAllMachines, DFISelectAllProductionLine,
          DFISelectAllShifts, DFIShiftsArrow, DFIShiftsLy, DFIShiftsRecycler, DFIStaticLimitsSwitch,
          DUIDepartmentDavideView, DUIMachinesDavideView, filterMachineByGroupCheck,
          filterMachineByLineCheck, filterMachineByTypeCheck, filterMachineUngroupCheck,
          filterShiftByTypeCheck, filterShiftUngroupCheck, machineFilterByGroupRG,
          shiftFilterByGroupRG, textView);
    }
    // id still holds the lookup that failed. getResourceName gives its full form, for example
    // "com.talmero.emerald:id/DFI_reset", so the message names the exact view to restore in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with any view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

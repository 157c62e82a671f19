/*
 * Binds the views of the dialog_filter_machines layout to typed, final fields, so callers reach
 * each view without their own lookups. Callers either use one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind searches for all 39
 * required ids among the root's descendants, in one fixed order. It builds the binding only when
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first id it could
 * not find. The binding holds only these references and the root, and keeps no other state.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Holds one final reference per required view plus the root. The constructor is private, so
 * instances can only come from bind, either called directly or reached through inflate.
 */
public final class DialogFilterMachinesBinding implements ViewBinding {
  /**
   * This is the view that was given to bind, kept as a LinearLayout because bind casts it. getRoot
   * hands back this same object, so showing it in a dialog shows every view referenced by the
   * public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once in the constructor. None can be null, because bind builds
   * a binding only after every lookup has succeeded, so callers need no null checks.
   */
  @NonNull
  public final LinearLayout DFMAlarmContainer;

  @NonNull
  public final LinearLayout DFMAlarmLy;

  @NonNull
  public final Button DFMApplyBtn;

  @NonNull
  public final ImageView DFMCloseBtn;

  @NonNull
  public final LinearLayout DFMDepartmentsLy;

  /**
   * This class gives none of its RecyclerView fields an adapter or a layout manager; whatever code
   * fills them must set those itself.
   */
  @NonNull
  public final RecyclerView DFMDepartmentsRecycler;

  @NonNull
  public final LinearLayout DFMEndLineOnlyLy;

  @NonNull
  public final SwitchCompat DFMEndLineOnlySwitch;

  @NonNull
  public final LinearLayout DFMJobLy;

  @NonNull
  public final RecyclerView DFMJobRecycler;

  @NonNull
  public final CheckBox DFMMachineCheck;

  @NonNull
  public final LinearLayout DFMMachineClassificationsContainer;

  @NonNull
  public final LinearLayout DFMMachineClassificationsLy;

  @NonNull
  public final LinearLayout DFMMachineLy;

  @NonNull
  public final LinearLayout DFMMachinesFilterLL;

  @NonNull
  public final RecyclerView DFMMachinesRecycler;

  @NonNull
  public final CheckBox DFMManualWorkStationsCheck;

  @NonNull
  public final ImageView DFMOpenAlarmBtn;

  @NonNull
  public final ImageView DFMOpenDepartmentsBtn;

  @NonNull
  public final ImageView DFMOpenJobBtn;

  @NonNull
  public final ImageView DFMOpenMachineClassificationsBtn;

  @NonNull
  public final ImageView DFMOpenMachinesBtn;

  @NonNull
  public final ImageView DFMOpenStatusBtn;

  @NonNull
  public final CheckBox DFMPeripheralSystemsCheck;

  @NonNull
  public final CheckBox DFMProductionLineCheck;

  @NonNull
  public final CheckBox DFMProductionStatusCheck;

  @NonNull
  public final CheckBox DFMProductionTargetCheck;

  @NonNull
  public final TextView DFMResetBtn;

  @NonNull
  public final TextView DFMSelectAllDepartmentsBtn;

  @NonNull
  public final TextView DFMSelectAllJobBtn;

  @NonNull
  public final TextView DFMSelectAllMachineBtn;

  @NonNull
  public final TextView DFMSelectAllStatusBtn;

  @NonNull
  public final CheckBox DFMSensorCheck;

  @NonNull
  public final LinearLayout DFMStatusLy;

  @NonNull
  public final RecyclerView DFMStatusRecycler;

  /**
   * The three radio buttons and the RadioGroup are bound as separate fields, and nothing here
   * links them. Which one is checked therefore depends only on the layout and on caller code.
   */
  @NonNull
  public final RadioButton filterMachineByGroupCheck;

  @NonNull
  public final RadioButton filterMachineByLineCheck;

  @NonNull
  public final RadioButton filterMachineUngroupCheck;

  @NonNull
  public final RadioGroup machineFilterByGroupRG;

  /**
   * Parameters arrive in the same order in which bind looks the views up. A new view therefore
   * needs a field, a parameter here and a lookup in bind, all kept in the same position.
   */
  private DialogFilterMachinesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout DFMAlarmContainer, @NonNull LinearLayout DFMAlarmLy,
      @NonNull Button DFMApplyBtn, @NonNull ImageView DFMCloseBtn,
      @NonNull LinearLayout DFMDepartmentsLy, @NonNull RecyclerView DFMDepartmentsRecycler,
      @NonNull LinearLayout DFMEndLineOnlyLy, @NonNull SwitchCompat DFMEndLineOnlySwitch,
      @NonNull LinearLayout DFMJobLy, @NonNull RecyclerView DFMJobRecycler,
      @NonNull CheckBox DFMMachineCheck,
      @NonNull LinearLayout DFMMachineClassificationsContainer,
      @NonNull LinearLayout DFMMachineClassificationsLy, @NonNull LinearLayout DFMMachineLy,
      @NonNull LinearLayout DFMMachinesFilterLL, @NonNull RecyclerView DFMMachinesRecycler,
      @NonNull CheckBox DFMManualWorkStationsCheck, @NonNull ImageView DFMOpenAlarmBtn,
      @NonNull ImageView DFMOpenDepartmentsBtn, @NonNull ImageView DFMOpenJobBtn,
      @NonNull ImageView DFMOpenMachineClassificationsBtn, @NonNull ImageView DFMOpenMachinesBtn,
      @NonNull ImageView DFMOpenStatusBtn, @NonNull CheckBox DFMPeripheralSystemsCheck,
      @NonNull CheckBox DFMProductionLineCheck, @NonNull CheckBox DFMProductionStatusCheck,
      @NonNull CheckBox DFMProductionTargetCheck, @NonNull TextView DFMResetBtn,
      @NonNull TextView DFMSelectAllDepartmentsBtn, @NonNull TextView DFMSelectAllJobBtn,
      @NonNull TextView DFMSelectAllMachineBtn, @NonNull TextView DFMSelectAllStatusBtn,
      @NonNull CheckBox DFMSensorCheck, @NonNull LinearLayout DFMStatusLy,
      @NonNull RecyclerView DFMStatusRecycler, @NonNull RadioButton filterMachineByGroupCheck,
      @NonNull RadioButton filterMachineByLineCheck,
      @NonNull RadioButton filterMachineUngroupCheck,
      @NonNull RadioGroup machineFilterByGroupRG) {
    // These are plain assignments with no checks. The @NonNull annotations are not enforced at
    // runtime; bind is what guarantees that the values are non-null.
    this.rootView = rootView;
    this.DFMAlarmContainer = DFMAlarmContainer;
    this.DFMAlarmLy = DFMAlarmLy;
    this.DFMApplyBtn = DFMApplyBtn;
    this.DFMCloseBtn = DFMCloseBtn;
    this.DFMDepartmentsLy = DFMDepartmentsLy;
    this.DFMDepartmentsRecycler = DFMDepartmentsRecycler;
    this.DFMEndLineOnlyLy = DFMEndLineOnlyLy;
    this.DFMEndLineOnlySwitch = DFMEndLineOnlySwitch;
    this.DFMJobLy = DFMJobLy;
    this.DFMJobRecycler = DFMJobRecycler;
    this.DFMMachineCheck = DFMMachineCheck;
    this.DFMMachineClassificationsContainer = DFMMachineClassificationsContainer;
    this.DFMMachineClassificationsLy = DFMMachineClassificationsLy;
    this.DFMMachineLy = DFMMachineLy;
    this.DFMMachinesFilterLL = DFMMachinesFilterLL;
    this.DFMMachinesRecycler = DFMMachinesRecycler;
    this.DFMManualWorkStationsCheck = DFMManualWorkStationsCheck;
    this.DFMOpenAlarmBtn = DFMOpenAlarmBtn;
    this.DFMOpenDepartmentsBtn = DFMOpenDepartmentsBtn;
    this.DFMOpenJobBtn = DFMOpenJobBtn;
    this.DFMOpenMachineClassificationsBtn = DFMOpenMachineClassificationsBtn;
    this.DFMOpenMachinesBtn = DFMOpenMachinesBtn;
    this.DFMOpenStatusBtn = DFMOpenStatusBtn;
    this.DFMPeripheralSystemsCheck = DFMPeripheralSystemsCheck;
    this.DFMProductionLineCheck = DFMProductionLineCheck;
    this.DFMProductionStatusCheck = DFMProductionStatusCheck;
    this.DFMProductionTargetCheck = DFMProductionTargetCheck;
    this.DFMResetBtn = DFMResetBtn;
    this.DFMSelectAllDepartmentsBtn = DFMSelectAllDepartmentsBtn;
    this.DFMSelectAllJobBtn = DFMSelectAllJobBtn;
    this.DFMSelectAllMachineBtn = DFMSelectAllMachineBtn;
    this.DFMSelectAllStatusBtn = DFMSelectAllStatusBtn;
    this.DFMSensorCheck = DFMSensorCheck;
    this.DFMStatusLy = DFMStatusLy;
    this.DFMStatusRecycler = DFMStatusRecycler;
    this.filterMachineByGroupCheck = filterMachineByGroupCheck;
    this.filterMachineByLineCheck = filterMachineByLineCheck;
    this.filterMachineUngroupCheck = filterMachineUngroupCheck;
    this.machineFilterByGroupRG = machineFilterByGroupRG;
  }

  /**
   * Required by ViewBinding; it narrows the return type to LinearLayout so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root element's layout_ attributes, and the view stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static DialogFilterMachinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, LayoutInflater uses it only to build layout parameters for the root,
   * because false is always passed as the attach flag. The actual attaching happens afterwards
   * through addView, and only if attachToParent is true.
   */
  @NonNull
  public static DialogFilterMachinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_filter_machines, parent, false);
    // Attaching by hand keeps root as the inflated view itself. If the inflater attached it, the
    // call would return parent, so bind would search the wrong tree and the cast to LinearLayout
    // would fail.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws only once root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any inflated view, provided it is a LinearLayout that contains every required id;
   * otherwise a failed lookup or the final cast throws.
   */
  @NonNull
  public static DialogFilterMachinesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with break. Its
    // only normal exit is the return at its bottom, so control never simply falls off the end.
    missingId: {
      // id is overwritten before every lookup, so when a break leaves the block it still holds the
      // id that was not found. The checks stop at the first miss: if DFM_alarm_ly and
      // DFM_sensor_check were both absent, only DFM_alarm_ly would be reported.
      id = R.id.DFM_alarm_container;
      // findChildViewById returns null instead of throwing when nothing matches, and the null
      // check below relies on that. The result is typed by the assignment, so a view that has the
      // right id but a different class fails with ClassCastException rather than taking this path.
      LinearLayout DFMAlarmContainer = ViewBindings.findChildViewById(rootView, id);
      if (DFMAlarmContainer == null) {
        break missingId;
      }

      id = R.id.DFM_alarm_ly;
      LinearLayout DFMAlarmLy = ViewBindings.findChildViewById(rootView, id);
      if (DFMAlarmLy == null) {
        break missingId;
      }

      id = R.id.DFM_apply_btn;
      Button DFMApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFMApplyBtn == null) {
        break missingId;
      }

      id = R.id.DFM_close_btn;
      ImageView DFMCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFMCloseBtn == null) {
        break missingId;
      }

      id = R.id.DFM_departments_ly;
      LinearLayout DFMDepartmentsLy = ViewBindings.findChildViewById(rootView, id);
      if (DFMDepartmentsLy == null) {
        break missingId;
      }

      id = R.id.DFM_departments_recycler;
      RecyclerView DFMDepartmentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DFMDepartmentsRecycler == null) {
        break missingId;
      }

      id = R.id.DFM_end_line_only_ly;
      LinearLayout DFMEndLineOnlyLy = ViewBindings.findChildViewById(rootView, id);
      if (DFMEndLineOnlyLy == null) {
        break missingId;
      }

      // The declared type must match the class of the view under this id; a view of any other
      // class here fails the cast to SwitchCompat.
      id = R.id.DFM_end_line_only_switch;
      SwitchCompat DFMEndLineOnlySwitch = ViewBindings.findChildViewById(rootView, id);
      if (DFMEndLineOnlySwitch == null) {
        break missingId;
      }

      id = R.id.DFM_job_ly;
      LinearLayout DFMJobLy = ViewBindings.findChildViewById(rootView, id);
      if (DFMJobLy == null) {
        break missingId;
      }

      id = R.id.DFM_job_recycler;
      RecyclerView DFMJobRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DFMJobRecycler == null) {
        break missingId;
      }

      id = R.id.DFM_machine_check;
      CheckBox DFMMachineCheck = ViewBindings.findChildViewById(rootView, id);
      if (DFMMachineCheck == null) {
        break missingId;
      }

      id = R.id.DFM_machine_classifications_container;
      LinearLayout DFMMachineClassificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (DFMMachineClassificationsContainer == null) {
        break missingId;
      }

      id = R.id.DFM_machine_classifications_ly;
      LinearLayout DFMMachineClassificationsLy = ViewBindings.findChildViewById(rootView, id);
      if (DFMMachineClassificationsLy == null) {
        break missingId;
      }

      id = R.id.DFM_machine_ly;
      LinearLayout DFMMachineLy = ViewBindings.findChildViewById(rootView, id);
      if (DFMMachineLy == null) {
        break missingId;
      }

      id = R.id.DFM_machines_filter_LL;
      LinearLayout DFMMachinesFilterLL = ViewBindings.findChildViewById(rootView, id);
      if (DFMMachinesFilterLL == null) {
        break missingId;
      }

      id = R.id.DFM_machines_recycler;
      RecyclerView DFMMachinesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DFMMachinesRecycler == null) {
        break missingId;
      }

      id = R.id.DFM_manual_work_stations_check;
      CheckBox DFMManualWorkStationsCheck = ViewBindings.findChildViewById(rootView, id);
      if (DFMManualWorkStationsCheck == null) {
        break missingId;
      }

      id = R.id.DFM_open_alarm_btn;
      ImageView DFMOpenAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFMOpenAlarmBtn == null) {
        break missingId;
      }

      id = R.id.DFM_open_departments_btn;
      ImageView DFMOpenDepartmentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFMOpenDepartmentsBtn == null) {
        break missingId;
      }

      id = R.id.DFM_open_job_btn;
      ImageView DFMOpenJobBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFMOpenJobBtn == null) {
        break missingId;
      }

      id = R.id.DFM_open_machine_classifications_btn;
      ImageView DFMOpenMachineClassificationsBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFMOpenMachineClassificationsBtn == null) {
        break missingId;
      }

      id = R.id.DFM_open_machines_btn;
      ImageView DFMOpenMachinesBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFMOpenMachinesBtn == null) {
        break missingId;
      }

      id = R.id.DFM_open_status_btn;
      ImageView DFMOpenStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFMOpenStatusBtn == null) {
        break missingId;
      }

      id = R.id.DFM_peripheral_systems_check;
      CheckBox DFMPeripheralSystemsCheck = ViewBindings.findChildViewById(rootView, id);
      if (DFMPeripheralSystemsCheck == null) {
        break missingId;
      }

      id = R.id.DFM_production_line_check;
      CheckBox DFMProductionLineCheck = ViewBindings.findChildViewById(rootView, id);
      if (DFMProductionLineCheck == null) {
        break missingId;
      }

      id = R.id.DFM_production_status_check;
      CheckBox DFMProductionStatusCheck = ViewBindings.findChildViewById(rootView, id);
      if (DFMProductionStatusCheck == null) {
        break missingId;
      }

      id = R.id.DFM_production_target_check;
      CheckBox DFMProductionTargetCheck = ViewBindings.findChildViewById(rootView, id);
      if (DFMProductionTargetCheck == null) {
        break missingId;
      }

      id = R.id.DFM_reset_btn;
      TextView DFMResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFMResetBtn == null) {
        break missingId;
      }

      id = R.id.DFM_select_all_departments_btn;
      TextView DFMSelectAllDepartmentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFMSelectAllDepartmentsBtn == null) {
        break missingId;
      }

      id = R.id.DFM_select_all_job_btn;
      TextView DFMSelectAllJobBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFMSelectAllJobBtn == null) {
        break missingId;
      }

      id = R.id.DFM_select_all_machine_btn;
      TextView DFMSelectAllMachineBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFMSelectAllMachineBtn == null) {
        break missingId;
      }

      id = R.id.DFM_select_all_status_btn;
      TextView DFMSelectAllStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFMSelectAllStatusBtn == null) {
        break missingId;
      }

      id = R.id.DFM_sensor_check;
      CheckBox DFMSensorCheck = ViewBindings.findChildViewById(rootView, id);
      if (DFMSensorCheck == null) {
        break missingId;
      }

      id = R.id.DFM_status_ly;
      LinearLayout DFMStatusLy = ViewBindings.findChildViewById(rootView, id);
      if (DFMStatusLy == null) {
        break missingId;
      }

      id = R.id.DFM_status_recycler;
      RecyclerView DFMStatusRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DFMStatusRecycler == null) {
        break missingId;
      }

      // The last four lookups use ids without the DFM_ prefix. They are searched in the same tree
      // and fail in the same way as the rest.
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

      id = R.id.filter_machine_ungroup_check;
      RadioButton filterMachineUngroupCheck = ViewBindings.findChildViewById(rootView, id);
      if (filterMachineUngroupCheck == null) {
        break missingId;
      }

      // The RadioGroup is looked up separately from the radio buttons; each of them is found
      // directly from rootView, not through the group.
      id = R.id.machine_filter_by_group_RG;
      RadioGroup machineFilterByGroupRG = ViewBindings.findChildViewById(rootView, id);
      if (machineFilterByGroupRG == null) {
        break missingId;
      }

      // Reached only when all 39 lookups have succeeded. The cast assumes the layout's top element
      // is a LinearLayout; with any other root type it throws ClassCastException here, after the
      // lookups, instead of the NullPointerException below.
      return new DialogFilterMachinesBinding((LinearLayout) rootView, DFMAlarmContainer, DFMAlarmLy,
          DFMApplyBtn, DFMCloseBtn, DFMDepartmentsLy, DFMDepartmentsRecycler, DFMEndLineOnlyLy,
          DFMEndLineOnlySwitch, DFMJobLy, DFMJobRecycler, DFMMachineCheck,
          DFMMachineClassificationsContainer, DFMMachineClassificationsLy, DFMMachineLy,
          DFMMachinesFilterLL, DFMMachinesRecycler, DFMManualWorkStationsCheck, DFMOpenAlarmBtn,
          DFMOpenDepartmentsBtn, DFMOpenJobBtn, DFMOpenMachineClassificationsBtn,
          DFMOpenMachinesBtn, DFMOpenStatusBtn, DFMPeripheralSystemsCheck, DFMProductionLineCheck,
          DFMProductionStatusCheck, DFMProductionTargetCheck, DFMResetBtn, DFMSelectAllDepartmentsBtn,
          DFMSelectAllJobBtn, DFMSelectAllMachineBtn, DFMSelectAllStatusBtn, DFMSensorCheck,
          DFMStatusLy, DFMStatusRecycler, filterMachineByGroupCheck, filterMachineByLineCheck,
          filterMachineUngroupCheck, machineFilterByGroupRG);
    }
    // Reached only through a break. It turns the numeric id into its full resource name, for
    // example "com.talmero.emerald:id/DFM_apply_btn" when the apply button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers get the
    // same exception type for any missing view. bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

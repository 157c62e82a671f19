/*
 * Holds typed references to twelve children of a RelativeLayout-rooted layout: image views, plain
 * views, text views, and the custom CircleWithText, SemiBoldTextView and RegularTextView widgets.
 * Callers get a binding either from inflate, which builds the tree and then calls bind, or by
 * calling bind on a view tree they already have. bind resolves the twelve ids one at a time in a
 * fixed order and constructs the binding only once every lookup has succeeded. As a result, every
 * public field is non-null and stays fixed to the tree the binding was built from.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.CircleWithText;
import com.talmero.emerald.views.text.RegularTextView;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class ItemCircularProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ICPAlertCircleImage;

  @NonNull
  public final CircleWithText ICPCircularView;

  @NonNull
  public final TextView ICPShiftProgressAlertTv;

  @NonNull
  public final ImageView lineEndMachine;

  /**
   * lineNextMachine and linePrevMachine are typed as plain View, so only View methods are
   * reachable on them without a cast.
   */
  @NonNull
  public final View lineNextMachine;

  @NonNull
  public final View linePrevMachine;

  @NonNull
  public final SemiBoldTextView machineName;

  @NonNull
  public final ImageView machineNotificationSelection;

  @NonNull
  public final ImageView machineNotificationSelectionCircle;

  @NonNull
  public final RegularTextView peNum;

  @NonNull
  public final RegularTextView peText;

  @NonNull
  public final ImageView shiftLineEndMachine;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after all twelve views were found.
   */
  private ItemCircularProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ICPAlertCircleImage, @NonNull CircleWithText ICPCircularView,
      @NonNull TextView ICPShiftProgressAlertTv, @NonNull ImageView lineEndMachine,
      @NonNull View lineNextMachine, @NonNull View linePrevMachine,
      @NonNull SemiBoldTextView machineName, @NonNull ImageView machineNotificationSelection,
      @NonNull ImageView machineNotificationSelectionCircle, @NonNull RegularTextView peNum,
      @NonNull RegularTextView peText, @NonNull ImageView shiftLineEndMachine) {
    this.rootView = rootView;
    this.ICPAlertCircleImage = ICPAlertCircleImage;
    this.ICPCircularView = ICPCircularView;
    this.ICPShiftProgressAlertTv = ICPShiftProgressAlertTv;
    this.lineEndMachine = lineEndMachine;
    this.lineNextMachine = lineNextMachine;
    this.linePrevMachine = linePrevMachine;
    this.machineName = machineName;
    this.machineNotificationSelection = machineNotificationSelection;
    this.machineNotificationSelectionCircle = machineNotificationSelectionCircle;
    this.peNum = peNum;
    this.peText = peText;
    this.shiftLineEndMachine = shiftLineEndMachine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircularProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircularProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false, so the root can be passed to bind before it is placed in
    // a container; when asked, addView attaches it afterwards.
    View root = inflater.inflate(R.layout.item_circular_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircularProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any lookup skips the return at the end of the block and lands on the error
    // path. The block cannot otherwise fall through, because it ends with that return.
    missingId: {
      id = R.id.ICP_alert_circle_image;
      ImageView ICPAlertCircleImage = ViewBindings.findChildViewById(rootView, id);
      if (ICPAlertCircleImage == null) {
        break missingId;
      }

      id = R.id.ICP_circular_view;
      // The generic lookup takes its type from the variable, so if the view with id
      // ICP_circular_view is not a CircleWithText, this assignment throws a ClassCastException
      // instead of reaching the missing-view error.
      CircleWithText ICPCircularView = ViewBindings.findChildViewById(rootView, id);
      if (ICPCircularView == null) {
        break missingId;
      }

      id = R.id.ICP_shift_progress_alert_tv;
      TextView ICPShiftProgressAlertTv = ViewBindings.findChildViewById(rootView, id);
      if (ICPShiftProgressAlertTv == null) {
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

      id = R.id.pe_num;
      RegularTextView peNum = ViewBindings.findChildViewById(rootView, id);
      if (peNum == null) {
        break missingId;
      }

      id = R.id.pe_text;
      RegularTextView peText = ViewBindings.findChildViewById(rootView, id);
      if (peText == null) {
        break missingId;
      }

      id = R.id.shift_line_end_machine;
      ImageView shiftLineEndMachine = ViewBindings.findChildViewById(rootView, id);
      if (shiftLineEndMachine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Several share a type (ImageView, View,
      // RegularTextView), so swapping two of them would still compile but would store views in the
      // wrong fields.
      return new ItemCircularProgressBinding((RelativeLayout) rootView, ICPAlertCircleImage,
          ICPCircularView, ICPShiftProgressAlertTv, lineEndMachine, lineNextMachine, linePrevMachine,
          machineName, machineNotificationSelection, machineNotificationSelectionCircle, peNum,
          peText, shiftLineEndMachine);
    }
    // id holds the last value assigned before the break, so the message names only the first
    // missing view in lookup order, for example line_end_machine, even when later ones are absent
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

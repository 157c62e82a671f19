/*
 * Holds typed references to the views of the view_shift_machine layout, so callers can reach them
 * without their own findViewById calls. Both inflate overloads lead into bind. The one-argument
 * form passes no parent and no attach, and the three-argument form inflates detached, optionally
 * adds the root to the parent, then binds. bind looks up each of the eleven child ids in a fixed
 * order. It builds the object only when all eleven are found and otherwise throws, naming the
 * first id it could not find.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.PieChartShiftView;
import com.talmero.emerald.views.text.RegularTextView;
import com.talmero.emerald.views.text.SemiBoldTextView;

/**
 * Every field is public final and is set only by the private constructor, which only bind calls
 * after its null checks, so no reference is null for the life of a binding.
 */
public final class ViewShiftMachineBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, and it is typed RelativeLayout because
   * bind casts the layout root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PieChartShiftView innerPie;

  @NonNull
  public final ImageView lineEndMachine;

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
  public final PieChartShiftView outerPie;

  @NonNull
  public final RegularTextView peNum;

  @NonNull
  public final RegularTextView peText;

  @NonNull
  public final ImageView shiftLineEndMachine;

  private ViewShiftMachineBinding(@NonNull RelativeLayout rootView,
      @NonNull PieChartShiftView innerPie, @NonNull ImageView lineEndMachine,
      @NonNull View lineNextMachine, @NonNull View linePrevMachine,
      @NonNull SemiBoldTextView machineName, @NonNull ImageView machineNotificationSelection,
      @NonNull ImageView machineNotificationSelectionCircle, @NonNull PieChartShiftView outerPie,
      @NonNull RegularTextView peNum, @NonNull RegularTextView peText,
      @NonNull ImageView shiftLineEndMachine) {
    this.rootView = rootView;
    this.innerPie = innerPie;
    this.lineEndMachine = lineEndMachine;
    this.lineNextMachine = lineNextMachine;
    this.linePrevMachine = linePrevMachine;
    this.machineName = machineName;
    this.machineNotificationSelection = machineNotificationSelection;
    this.machineNotificationSelectionCircle = machineNotificationSelectionCircle;
    this.outerPie = outerPie;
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
  public static ViewShiftMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShiftMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, because the inflater would then
    // return the parent rather than the layout root; parent is passed only so the root's layout
    // params come from it.
    View root = inflater.inflate(R.layout.view_shift_machine, parent, false);
    // When attachToParent is true, parent is dereferenced, so that combination needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShiftMachineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that after any break it still holds the id of
    // the lookup that failed; each step sets id before searching, and the first null ends the
    // block.
    missingId: {
      id = R.id.inner_pie;
      // The generic result is cast to the local variable's type on assignment, so a view of
      // another class under this id throws ClassCastException instead of taking the missing-view
      // path.
      PieChartShiftView innerPie = ViewBindings.findChildViewById(rootView, id);
      if (innerPie == null) {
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

      id = R.id.outer_pie;
      PieChartShiftView outerPie = ViewBindings.findChildViewById(rootView, id);
      if (outerPie == null) {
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

      // The root is cast to RelativeLayout only after every lookup has passed, so a root of
      // another class fails here with ClassCastException.
      return new ViewShiftMachineBinding((RelativeLayout) rootView, innerPie, lineEndMachine,
          lineNextMachine, linePrevMachine, machineName, machineNotificationSelection,
          machineNotificationSelectionCircle, outerPie, peNum, peText, shiftLineEndMachine);
    }
    // Reached only through a break. Example: if inner_pie, line_end_machine and line_next_machine
    // are found but line_prev_machine is not, id equals R.id.line_prev_machine, and
    // getResourceName turns it into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

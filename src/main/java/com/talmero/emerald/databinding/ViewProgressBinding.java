/*
 * Wraps the inflated progress layout so callers get its LinearLayout root and five child views as
 * typed fields instead of looking each one up by id. Both inflate overloads inflate
 * R.layout.view_progress and hand the root to bind. bind finds the children in a fixed order and
 * calls the private constructor only after all five are found, so a binding never holds a missing
 * view. The fields are final and set once, so each instance stays tied to the one view tree it was
 * bound to.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;

import il.co.lorvelio.rangeview.LinearProgressView;

public final class ViewProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressView VSPGJobProgress;

  @NonNull
  public final RegularTextView VSPGProgressName;

  @NonNull
  public final TextView VSPGShiftProgressAlertTv;

  @NonNull
  public final LinearLayout VSPGShiftsBtn;

  @NonNull
  public final RegularTextView VSPGTotalPercent;

  private ViewProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressView VSPGJobProgress, @NonNull RegularTextView VSPGProgressName,
      @NonNull TextView VSPGShiftProgressAlertTv, @NonNull LinearLayout VSPGShiftsBtn,
      @NonNull RegularTextView VSPGTotalPercent) {
    this.rootView = rootView;
    this.VSPGJobProgress = VSPGJobProgress;
    this.VSPGProgressName = VSPGProgressName;
    this.VSPGShiftProgressAlertTv = VSPGShiftProgressAlertTv;
    this.VSPGShiftsBtn = VSPGShiftsBtn;
    this.VSPGTotalPercent = VSPGTotalPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no LayoutParams to build from the root's layout
    // attributes, so the caller must set them when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent build the root's LayoutParams while leaving
    // the attaching to the step below, which happens before bind runs.
    View root = inflater.inflate(R.layout.view_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block is left either by the return once every view is found or by a break with id still
    // holding the absent view's id; if only VSPG_total_percent is absent, the first four lookups
    // pass and id ends as R.id.VSPG_total_percent.
    missingId: {
      id = R.id.VSPG_job_progress;
      LinearProgressView VSPGJobProgress = ViewBindings.findChildViewById(rootView, id);
      if (VSPGJobProgress == null) {
        break missingId;
      }

      id = R.id.VSPG_progress_name;
      RegularTextView VSPGProgressName = ViewBindings.findChildViewById(rootView, id);
      if (VSPGProgressName == null) {
        break missingId;
      }

      id = R.id.VSPG_shift_progress_alert_tv;
      TextView VSPGShiftProgressAlertTv = ViewBindings.findChildViewById(rootView, id);
      if (VSPGShiftProgressAlertTv == null) {
        break missingId;
      }

      id = R.id.VSPG_shifts_btn;
      LinearLayout VSPGShiftsBtn = ViewBindings.findChildViewById(rootView, id);
      if (VSPGShiftsBtn == null) {
        break missingId;
      }

      id = R.id.VSPG_total_percent;
      RegularTextView VSPGTotalPercent = ViewBindings.findChildViewById(rootView, id);
      if (VSPGTotalPercent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewProgressBinding((LinearLayout) rootView, VSPGJobProgress, VSPGProgressName,
          VSPGShiftProgressAlertTv, VSPGShiftsBtn, VSPGTotalPercent);
    }
    // getResourceName gives the package:type/entry form, so the message reads like "Missing
    // required view with ID: com.talmero.emerald:id/VSPG_total_percent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the compare_shift_dialog layout, a LinearLayout with three RadioButtons
 * (compare_dialog_nothing, compare_dialog_previous_day and compare_dialog_previous_week), to
 * public final fields. Creation runs from inflate to bind to the private constructor. bind
 * resolves each button by id in that order, and the constructor only stores them, so every field
 * of a built binding is non-null.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class CompareShiftDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton compareDialogNothing;

  @NonNull
  public final RadioButton compareDialogPreviousDay;

  @NonNull
  public final RadioButton compareDialogPreviousWeek;

  private CompareShiftDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton compareDialogNothing, @NonNull RadioButton compareDialogPreviousDay,
      @NonNull RadioButton compareDialogPreviousWeek) {
    this.rootView = rootView;
    this.compareDialogNothing = compareDialogNothing;
    this.compareDialogPreviousDay = compareDialogPreviousDay;
    this.compareDialogPreviousWeek = compareDialogPreviousWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareShiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent
    // and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompareShiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compare_shift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompareShiftDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and stop at the first null. If the first two buttons
    // exist but compare_dialog_previous_week does not, id keeps that id and the code after the
    // block reports it.
    missingId: {
      id = R.id.compare_dialog_nothing;
      RadioButton compareDialogNothing = ViewBindings.findChildViewById(rootView, id);
      if (compareDialogNothing == null) {
        break missingId;
      }

      id = R.id.compare_dialog_previous_day;
      RadioButton compareDialogPreviousDay = ViewBindings.findChildViewById(rootView, id);
      if (compareDialogPreviousDay == null) {
        break missingId;
      }

      id = R.id.compare_dialog_previous_week;
      RadioButton compareDialogPreviousWeek = ViewBindings.findChildViewById(rootView, id);
      if (compareDialogPreviousWeek == null) {
        break missingId;
      }

      return new CompareShiftDialogBinding((LinearLayout) rootView, compareDialogNothing,
          compareDialogPreviousDay, compareDialogPreviousWeek);
    }
    // getResourceName returns the full package:type/entry name of the id, and that name is
    // appended to the message of the NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

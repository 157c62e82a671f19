/*
 * Binds the dialod_shifts layout: a LinearLayout root holding a RecyclerView list and a
 * SemiBoldTextView title, both required. bind checks the list first and the title second. It
 * throws with the resource name of the first one missing, so callers always receive both views
 * non-null.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class DialodShiftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView SDShiftsList;

  @NonNull
  public final SemiBoldTextView SDTitle;

  private DialodShiftsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView SDShiftsList,
      @NonNull SemiBoldTextView SDTitle) {
    this.rootView = rootView;
    this.SDShiftsList = SDShiftsList;
    this.SDTitle = SDTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialodShiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialodShiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams; attaching is left to addView. addView throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialod_shifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialodShiftsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If both views are absent, only SD_shifts_list is named, since its lookup breaks out first.
    missingId: {
      id = R.id.SD_shifts_list;
      RecyclerView SDShiftsList = ViewBindings.findChildViewById(rootView, id);
      if (SDShiftsList == null) {
        break missingId;
      }

      id = R.id.SD_title;
      SemiBoldTextView SDTitle = ViewBindings.findChildViewById(rootView, id);
      if (SDTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated or passed view is not a
      // LinearLayout.
      return new DialodShiftsBinding((LinearLayout) rootView, SDShiftsList, SDTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

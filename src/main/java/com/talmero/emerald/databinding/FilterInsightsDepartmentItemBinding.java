/*
 * Binds the filter_insights_department_item layout to typed fields: a LinearLayout root containing
 * a CheckBox, a nested RecyclerView and a name TextView. inflate builds the row and calls bind,
 * which finds the three views beneath the root. bind either returns the binding or throws naming
 * the first view that is absent. Nothing here sets the nested list's adapter or contents.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FilterInsightsDepartmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox FIDICheck;

  @NonNull
  public final RecyclerView FIDIMachineList;

  @NonNull
  public final TextView FIDIName;

  private FilterInsightsDepartmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox FIDICheck, @NonNull RecyclerView FIDIMachineList,
      @NonNull TextView FIDIName) {
    this.rootView = rootView;
    this.FIDICheck = FIDICheck;
    this.FIDIMachineList = FIDIMachineList;
    this.FIDIName = FIDIName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterInsightsDepartmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterInsightsDepartmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the row its layout parameters without
    // adding it. Passing true adds it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_insights_department_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterInsightsDepartmentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Checks run check box, then machine list, then name, and the first null exits the block with
    // id set to that view. For example, a row without FIDI_name passes the first two checks and
    // reports FIDI_name.
    missingId: {
      id = R.id.FIDI_check;
      CheckBox FIDICheck = ViewBindings.findChildViewById(rootView, id);
      if (FIDICheck == null) {
        break missingId;
      }

      id = R.id.FIDI_machine_list;
      RecyclerView FIDIMachineList = ViewBindings.findChildViewById(rootView, id);
      if (FIDIMachineList == null) {
        break missingId;
      }

      id = R.id.FIDI_name;
      TextView FIDIName = ViewBindings.findChildViewById(rootView, id);
      if (FIDIName == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new FilterInsightsDepartmentItemBinding((LinearLayout) rootView, FIDICheck,
          FIDIMachineList, FIDIName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the CheckBox and name TextView of the filter_insights_machine_item layout,
 * whose root is a RelativeLayout. inflate creates the view tree and delegates to bind. bind finds
 * both views below the root and returns a binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FilterInsightsMachineItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox FIMICheck;

  @NonNull
  public final TextView FIMIName;

  private FilterInsightsMachineItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox FIMICheck, @NonNull TextView FIMIName) {
    this.rootView = rootView;
    this.FIMICheck = FIMICheck;
    this.FIMIName = FIMIName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterInsightsMachineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is created without a parent's layout parameters
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterInsightsMachineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_insights_machine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterInsightsMachineItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If FIMI_check is missing, the block exits before FIMI_name is looked up, so only the first
    // absent view is ever reported.
    missingId: {
      id = R.id.FIMI_check;
      CheckBox FIMICheck = ViewBindings.findChildViewById(rootView, id);
      if (FIMICheck == null) {
        break missingId;
      }

      id = R.id.FIMI_name;
      TextView FIMIName = ViewBindings.findChildViewById(rootView, id);
      if (FIMIName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FilterInsightsMachineItemBinding((RelativeLayout) rootView, FIMICheck, FIMIName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

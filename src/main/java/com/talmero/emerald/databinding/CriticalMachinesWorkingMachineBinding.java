/*
 * Wraps one inflated critical_machines_working_machine layout, keeping direct references to its
 * six required child views together with the LinearLayout root. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order and creates the object only when all six
 * are found; if one is missing, it throws before any instance exists. The constructor is private
 * and all fields are final, so an instance always carries non-null views for as long as it lives.
 * Callers take the views from the public fields instead of searching the hierarchy again.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class CriticalMachinesWorkingMachineBinding implements ViewBinding {
  /**
   * What getRoot returns: the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView criticalMachineBottomDividerImageView;

  @NonNull
  public final TextView criticalMachineParamKeyTextView;

  @NonNull
  public final TextView criticalMachineParamValueTextView;

  @NonNull
  public final FrameLayout criticalMachineParamsContainer;

  @NonNull
  public final TextView criticalMachinesMachineDetailsMachineNameTextView;

  @NonNull
  public final TextView criticalMachinesNoData;

  private CriticalMachinesWorkingMachineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView criticalMachineBottomDividerImageView,
      @NonNull TextView criticalMachineParamKeyTextView,
      @NonNull TextView criticalMachineParamValueTextView,
      @NonNull FrameLayout criticalMachineParamsContainer,
      @NonNull TextView criticalMachinesMachineDetailsMachineNameTextView,
      @NonNull TextView criticalMachinesNoData) {
    this.rootView = rootView;
    this.criticalMachineBottomDividerImageView = criticalMachineBottomDividerImageView;
    this.criticalMachineParamKeyTextView = criticalMachineParamKeyTextView;
    this.criticalMachineParamValueTextView = criticalMachineParamValueTextView;
    this.criticalMachineParamsContainer = criticalMachineParamsContainer;
    this.criticalMachinesMachineDetailsMachineNameTextView = criticalMachinesMachineDetailsMachineNameTextView;
    this.criticalMachinesNoData = criticalMachinesNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CriticalMachinesWorkingMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container LayoutParams for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CriticalMachinesWorkingMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even if attachToParent is true. parent is passed only so the
    // inflater can derive suitable LayoutParams, and attaching is left to the addView below. If
    // attachToParent is true but parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.critical_machines_working_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CriticalMachinesWorkingMachineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first null lookup leaves this block through break, so the constructor call is skipped.
    // Only the earliest missing view in lookup order ends up in the message.
    missingId: {
      id = R.id.critical_machine_bottom_divider_image_view;
      ImageView criticalMachineBottomDividerImageView = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachineBottomDividerImageView == null) {
        break missingId;
      }

      id = R.id.critical_machine_param_key_text_view;
      TextView criticalMachineParamKeyTextView = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachineParamKeyTextView == null) {
        break missingId;
      }

      id = R.id.critical_machine_param_value_text_view;
      TextView criticalMachineParamValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachineParamValueTextView == null) {
        break missingId;
      }

      id = R.id.critical_machine_params_container;
      FrameLayout criticalMachineParamsContainer = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachineParamsContainer == null) {
        break missingId;
      }

      id = R.id.critical_machines_machine_details_machine_name_text_view;
      TextView criticalMachinesMachineDetailsMachineNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachinesMachineDetailsMachineNameTextView == null) {
        break missingId;
      }

      id = R.id.critical_machines_no_data;
      TextView criticalMachinesNoData = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachinesNoData == null) {
        break missingId;
      }

      // Runs only after all six lookups returned views. The cast throws ClassCastException when
      // the root is not a LinearLayout.
      return new CriticalMachinesWorkingMachineBinding((LinearLayout) rootView,
          criticalMachineBottomDividerImageView, criticalMachineParamKeyTextView,
          criticalMachineParamValueTextView, criticalMachineParamsContainer,
          criticalMachinesMachineDetailsMachineNameTextView, criticalMachinesNoData);
    }
    // Example: the divider is found but the key text view is not. Then id is
    // R.id.critical_machine_param_key_text_view, and getResourceName yields
    // package:id/critical_machine_param_key_text_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

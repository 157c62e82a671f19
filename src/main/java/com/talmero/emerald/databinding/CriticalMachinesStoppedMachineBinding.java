/*
 * Wraps one inflated critical_machines_stopped_machine layout and holds direct references to its
 * six required child views beside the LinearLayout root. Both inflate overloads finish in bind.
 * bind searches for each child by id in a fixed order and constructs the object only if all six
 * exist; otherwise it throws and no instance is created. With a private constructor and only final
 * fields, any instance a caller holds has non-null views for its whole lifetime. Those views are
 * read from the public fields rather than found again in the tree.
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

public final class CriticalMachinesStoppedMachineBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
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

  private CriticalMachinesStoppedMachineBinding(@NonNull LinearLayout rootView,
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
  public static CriticalMachinesStoppedMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CriticalMachinesStoppedMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. parent is still handed over
    // so the inflater can create fitting LayoutParams, and the addView below performs the attach.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.critical_machines_stopped_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CriticalMachinesStoppedMachineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup result breaks out of this block, bypassing the constructor. Only the first
    // absent view in this order is named, however many are missing.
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

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new CriticalMachinesStoppedMachineBinding((LinearLayout) rootView,
          criticalMachineBottomDividerImageView, criticalMachineParamKeyTextView,
          criticalMachineParamValueTextView, criticalMachineParamsContainer,
          criticalMachinesMachineDetailsMachineNameTextView, criticalMachinesNoData);
    }
    // Example: the first five views are found but critical_machines_no_data is not. Then id is
    // R.id.critical_machines_no_data, and getResourceName renders it as
    // package:id/critical_machines_no_data for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated critical_machines_setup_machine layout and keeps direct references to its six
 * required child views next to the LinearLayout root. Both inflate overloads end in bind. bind
 * looks up every child by id in a fixed order and builds the object only when all six are present;
 * otherwise it throws before any instance exists. Because the constructor is private and every
 * field is final, a held instance always has non-null views for its whole life. Callers read the
 * views straight from the public fields instead of searching the tree again.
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

public final class CriticalMachinesSetupMachineBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to LinearLayout.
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

  private CriticalMachinesSetupMachineBinding(@NonNull LinearLayout rootView,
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
  public static CriticalMachinesSetupMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CriticalMachinesSetupMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. parent is still passed
    // so the inflater can build matching LayoutParams, and the addView below does the attaching.
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.critical_machines_setup_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CriticalMachinesSetupMachineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first lookup that returns null breaks out of this block and skips the constructor call.
    // So only the earliest missing view in this order is reported, even if several are absent.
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

      // The cast throws ClassCastException if the bound root is not a LinearLayout. It runs only
      // after all six children were found.
      return new CriticalMachinesSetupMachineBinding((LinearLayout) rootView,
          criticalMachineBottomDividerImageView, criticalMachineParamKeyTextView,
          criticalMachineParamValueTextView, criticalMachineParamsContainer,
          criticalMachinesMachineDetailsMachineNameTextView, criticalMachinesNoData);
    }
    // Example: the divider, key and value views are found but the params container is not. Then id
    // still equals R.id.critical_machine_params_container, and getResourceName turns it into a
    // package:id/critical_machine_params_container string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

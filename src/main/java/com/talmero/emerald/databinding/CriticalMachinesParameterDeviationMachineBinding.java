/*
 * Binds the critical_machines_parameter_deviation_machine layout, a LinearLayout root with ten
 * required children, to public final fields. The children are two ImageViews (divider and status),
 * seven TextViews (parameter key and value, standard key and value, the more label, the no-data
 * label and the machine name) and one LinearLayout container. Construction runs through inflate,
 * then bind, then the private constructor. bind is the only place the ids are resolved, and it
 * refuses to build a binding if any of the ten is absent.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class CriticalMachinesParameterDeviationMachineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView criticalMachineBottomDividerImageView;

  @NonNull
  public final TextView criticalMachineParamKeyTextView;

  @NonNull
  public final TextView criticalMachineParamStandardKeyTextView;

  @NonNull
  public final TextView criticalMachineParamStandardValueTextView;

  @NonNull
  public final TextView criticalMachineParamValueTextView;

  @NonNull
  public final TextView criticalMachineParameterDeviationMore;

  /**
   * Only the container view itself is bound; any views inside it have no fields in this class.
   */
  @NonNull
  public final LinearLayout criticalMachineParamsContainer;

  @NonNull
  public final TextView criticalMachinesMachineDetailsMachineNameTextView;

  @NonNull
  public final ImageView criticalMachinesMachineDetailsMachineStatusImageView;

  @NonNull
  public final TextView criticalMachinesNoData;

  /**
   * The parameters follow the same order as the fields, and bind passes them in that order.
   * Because several arguments share the TextView type, swapping two in the call would still
   * compile and would bind the wrong views.
   */
  private CriticalMachinesParameterDeviationMachineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView criticalMachineBottomDividerImageView,
      @NonNull TextView criticalMachineParamKeyTextView,
      @NonNull TextView criticalMachineParamStandardKeyTextView,
      @NonNull TextView criticalMachineParamStandardValueTextView,
      @NonNull TextView criticalMachineParamValueTextView,
      @NonNull TextView criticalMachineParameterDeviationMore,
      @NonNull LinearLayout criticalMachineParamsContainer,
      @NonNull TextView criticalMachinesMachineDetailsMachineNameTextView,
      @NonNull ImageView criticalMachinesMachineDetailsMachineStatusImageView,
      @NonNull TextView criticalMachinesNoData) {
    this.rootView = rootView;
    this.criticalMachineBottomDividerImageView = criticalMachineBottomDividerImageView;
    this.criticalMachineParamKeyTextView = criticalMachineParamKeyTextView;
    this.criticalMachineParamStandardKeyTextView = criticalMachineParamStandardKeyTextView;
    this.criticalMachineParamStandardValueTextView = criticalMachineParamStandardValueTextView;
    this.criticalMachineParamValueTextView = criticalMachineParamValueTextView;
    this.criticalMachineParameterDeviationMore = criticalMachineParameterDeviationMore;
    this.criticalMachineParamsContainer = criticalMachineParamsContainer;
    this.criticalMachinesMachineDetailsMachineNameTextView = criticalMachinesMachineDetailsMachineNameTextView;
    this.criticalMachinesMachineDetailsMachineStatusImageView = criticalMachinesMachineDetailsMachineStatusImageView;
    this.criticalMachinesNoData = criticalMachinesNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CriticalMachinesParameterDeviationMachineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CriticalMachinesParameterDeviationMachineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout selected here must contain all ten ids that bind checks. A layout missing any of
    // them makes bind throw on every inflate.
    View root = inflater.inflate(R.layout.critical_machines_parameter_deviation_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CriticalMachinesParameterDeviationMachineBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run one after another, each saving its id before searching. The first null
    // breaks out, so later ids are never searched and the exception names only the first missing
    // view.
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

      id = R.id.critical_machine_param_standard_key_text_view;
      TextView criticalMachineParamStandardKeyTextView = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachineParamStandardKeyTextView == null) {
        break missingId;
      }

      id = R.id.critical_machine_param_standard_value_text_view;
      TextView criticalMachineParamStandardValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachineParamStandardValueTextView == null) {
        break missingId;
      }

      id = R.id.critical_machine_param_value_text_view;
      TextView criticalMachineParamValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachineParamValueTextView == null) {
        break missingId;
      }

      // If the first five children are found and critical_machine_parameter_deviation_more is
      // absent, control breaks here with id set to that id, and the four ids after it are never
      // looked up.
      id = R.id.critical_machine_parameter_deviation_more;
      TextView criticalMachineParameterDeviationMore = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachineParameterDeviationMore == null) {
        break missingId;
      }

      id = R.id.critical_machine_params_container;
      LinearLayout criticalMachineParamsContainer = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachineParamsContainer == null) {
        break missingId;
      }

      id = R.id.critical_machines_machine_details_machine_name_text_view;
      TextView criticalMachinesMachineDetailsMachineNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachinesMachineDetailsMachineNameTextView == null) {
        break missingId;
      }

      id = R.id.critical_machines_machine_details_machine_status_image_view;
      ImageView criticalMachinesMachineDetailsMachineStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachinesMachineDetailsMachineStatusImageView == null) {
        break missingId;
      }

      id = R.id.critical_machines_no_data;
      TextView criticalMachinesNoData = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachinesNoData == null) {
        break missingId;
      }

      // All ten references are non-null at this point. The root is cast to LinearLayout, so a
      // different root type throws ClassCastException rather than the missing-id exception.
      return new CriticalMachinesParameterDeviationMachineBinding((LinearLayout) rootView,
          criticalMachineBottomDividerImageView, criticalMachineParamKeyTextView,
          criticalMachineParamStandardKeyTextView, criticalMachineParamStandardValueTextView,
          criticalMachineParamValueTextView, criticalMachineParameterDeviationMore,
          criticalMachineParamsContainer, criticalMachinesMachineDetailsMachineNameTextView,
          criticalMachinesMachineDetailsMachineStatusImageView, criticalMachinesNoData);
    }
    // Reached only after a break. The resource name of the missing id becomes the message, and a
    // NullPointerException is thrown, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

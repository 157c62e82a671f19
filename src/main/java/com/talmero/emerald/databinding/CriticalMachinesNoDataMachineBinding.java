/*
 * Binds the critical_machines_no_data_machine layout, under a LinearLayout root, to three typed
 * fields: a divider ImageView, a LinearLayout for parameters and a TextView for the machine name.
 * inflate turns the layout into views and hands the root to bind. bind finds the three children in
 * a fixed order and calls the private constructor only if all of them are found. Children of
 * criticalMachineParamsContainer are not bound by this class.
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

public final class CriticalMachinesNoDataMachineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView criticalMachineBottomDividerImageView;

  @NonNull
  public final LinearLayout criticalMachineParamsContainer;

  @NonNull
  public final TextView criticalMachinesMachineDetailsMachineNameTextView;

  private CriticalMachinesNoDataMachineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView criticalMachineBottomDividerImageView,
      @NonNull LinearLayout criticalMachineParamsContainer,
      @NonNull TextView criticalMachinesMachineDetailsMachineNameTextView) {
    this.rootView = rootView;
    this.criticalMachineBottomDividerImageView = criticalMachineBottomDividerImageView;
    this.criticalMachineParamsContainer = criticalMachineParamsContainer;
    this.criticalMachinesMachineDetailsMachineNameTextView = criticalMachinesMachineDetailsMachineNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CriticalMachinesNoDataMachineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CriticalMachinesNoDataMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate returns the layout root. With true, inflate
    // would return the parent instead, and bind would search and cast the wrong view. Attaching,
    // when requested, happens through parent.addView.
    View root = inflater.inflate(R.layout.critical_machines_no_data_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CriticalMachinesNoDataMachineBinding bind(@NonNull View rootView) {
    int id;
    // A break sends control past the return with id still holding the failed lookup. For example,
    // if the divider is found but critical_machine_params_container is not, the exception names
    // that container id.
    missingId: {
      id = R.id.critical_machine_bottom_divider_image_view;
      ImageView criticalMachineBottomDividerImageView = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachineBottomDividerImageView == null) {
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

      return new CriticalMachinesNoDataMachineBinding((LinearLayout) rootView,
          criticalMachineBottomDividerImageView, criticalMachineParamsContainer,
          criticalMachinesMachineDetailsMachineNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

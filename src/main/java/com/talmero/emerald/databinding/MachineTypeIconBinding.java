/*
 * Binds the machine_type_icon layout, whose root is the only bound view: one ImageView exposed
 * through both getRoot and the machineTypeIcon field. No child lookup happens, so bind never
 * reports a missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmero.emerald.R;

public final class MachineTypeIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView machineTypeIcon;

  private MachineTypeIconBinding(@NonNull ImageView rootView, @NonNull ImageView machineTypeIcon) {
    this.rootView = rootView;
    this.machineTypeIcon = machineTypeIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MachineTypeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MachineTypeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.machine_type_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MachineTypeIconBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, this check and the cast below are the only validation; a
    // null root throws NullPointerException with message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up holding the same object, so getRoot() and machineTypeIcon are identical.
    ImageView machineTypeIcon = (ImageView) rootView;

    return new MachineTypeIconBinding((ImageView) rootView, machineTypeIcon);
  }
}

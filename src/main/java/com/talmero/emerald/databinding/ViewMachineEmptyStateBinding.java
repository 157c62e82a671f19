/*
 * Binds the view_machine_empty_state layout, which needs just one child, a RegularTextView, under
 * a LinearLayout root. inflate creates the root, and bind either wraps it with that child or
 * throws.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;

public final class ViewMachineEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView machineName;

  private ViewMachineEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView machineName) {
    this.rootView = rootView;
    this.machineName = machineName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMachineEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMachineEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true with a null parent reaches addView on null and throws, so callers
    // must pass a parent whenever they ask to attach.
    View root = inflater.inflate(R.layout.view_machine_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMachineEmptyStateBinding bind(@NonNull View rootView) {
    // Fails with the id of the required child if it is missing.
    int id;
    // Even with a single lookup, the labeled block gives one exit for the failure path, where id
    // is R.id.machine_name.
    missingId: {
      id = R.id.machine_name;
      RegularTextView machineName = ViewBindings.findChildViewById(rootView, id);
      if (machineName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though machine_name
      // was found.
      return new ViewMachineEmptyStateBinding((LinearLayout) rootView, machineName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

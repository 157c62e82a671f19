/*
 * Binds the critical_machines_row_department layout, a FrameLayout root with one TextView for the
 * department, so callers can reach that text view without a lookup. inflate builds the tree and
 * passes the root to bind. bind finds the single child and either builds the binding or throws.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class CriticalMachinesRowDepartmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView criticalMachineDepartmentTextView;

  private CriticalMachinesRowDepartmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView criticalMachineDepartmentTextView) {
    this.rootView = rootView;
    this.criticalMachineDepartmentTextView = criticalMachineDepartmentTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CriticalMachinesRowDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CriticalMachinesRowDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FrameLayout root that bind casts.
    // Attaching happens afterwards only when attachToParent is true, and in that case parent must
    // not be null.
    View root = inflater.inflate(R.layout.critical_machines_row_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CriticalMachinesRowDepartmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.critical_machine_department_text_view;
      TextView criticalMachineDepartmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (criticalMachineDepartmentTextView == null) {
        break missingId;
      }

      return new CriticalMachinesRowDepartmentBinding((FrameLayout) rootView,
          criticalMachineDepartmentTextView);
    }
    // Only the department text view can be missing, so the message always names the resource of
    // critical_machine_department_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

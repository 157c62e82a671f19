/*
 * Wraps an inflated spinner_department_item layout, a LinearLayout root holding one TextView, so
 * callers reach that text view through a field instead of a lookup. Both inflate overloads build
 * the view tree and pass it to bind. bind resolves the child and either returns a new binding or
 * throws with the missing id's name. getRoot returns that same root, ready to be added to a parent
 * or handed to a spinner.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class SpinnerDepartmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView departmentItemName;

  private SpinnerDepartmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView departmentItemName) {
    this.rootView = rootView;
    this.departmentItemName = departmentItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDepartmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDepartmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach but is still given the parent, so the parent can supply
    // layout params. Attaching separately means root stays the inflated view, not the parent that
    // an attaching inflate would return. A true attachToParent needs a non-null parent, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.spinner_department_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDepartmentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.department_item_name;
      TextView departmentItemName = ViewBindings.findChildViewById(rootView, id);
      if (departmentItemName == null) {
        break missingId;
      }

      return new SpinnerDepartmentItemBinding((LinearLayout) rootView, departmentItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

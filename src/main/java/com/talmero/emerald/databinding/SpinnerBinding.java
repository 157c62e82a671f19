/*
 * Wraps the spinner layout, a LinearLayout root with one TextView whose id is
 * department_item_name; inflate and bind are the only ways to build an instance.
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

public final class SpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout's single TextView, taken from id department_item_name; bind throws before
   * construction if it is absent.
   */
  @NonNull
  public final TextView departmentItemName;

  private SpinnerBinding(@NonNull LinearLayout rootView, @NonNull TextView departmentItemName) {
    this.rootView = rootView;
    this.departmentItemName = departmentItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent afterwards when attachToParent is true,
   * so that flag requires a non-null parent.
   */
  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before the lookup so the exception after the block can name the missing resource.
   */
  @NonNull
  public static SpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.department_item_name;
      TextView departmentItemName = ViewBindings.findChildViewById(rootView, id);
      if (departmentItemName == null) {
        break missingId;
      }

      return new SpinnerBinding((LinearLayout) rootView, departmentItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

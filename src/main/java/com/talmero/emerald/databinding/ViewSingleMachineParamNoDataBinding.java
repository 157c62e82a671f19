/*
 * Binds the view_single_machine_param_no_data layout, a root LinearLayout with one RegularTextView
 * label. bind finds that label, reuses the root as parameterBackground and passes all three
 * references to the private constructor. The inflate overloads only create the view tree before
 * calling bind.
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

public final class ViewSingleMachineParamNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView noDataLabel;

  /**
   * This is the same object as the root returned by getRoot, because bind assigns it from the
   * root.
   */
  @NonNull
  public final LinearLayout parameterBackground;

  private ViewSingleMachineParamNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView noDataLabel, @NonNull LinearLayout parameterBackground) {
    this.rootView = rootView;
    this.noDataLabel = noDataLabel;
    this.parameterBackground = parameterBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleMachineParamNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleMachineParamNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens in the next step, so bind sees the
    // layout root.
    View root = inflater.inflate(R.layout.view_single_machine_param_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleMachineParamNoDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // no_data_label is the only id looked up, so it is the only name the error can carry.
    missingId: {
      id = R.id.no_data_label;
      RegularTextView noDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (noDataLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException after the label has
      // already been found.
      LinearLayout parameterBackground = (LinearLayout) rootView;

      return new ViewSingleMachineParamNoDataBinding((LinearLayout) rootView, noDataLabel,
          parameterBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_shift_progress_group_view layout, resolving a department name label, a value
 * label, an indicator image and an included progress layout into one immutable object. The
 * included layout is bound through ViewProgressBinding, so VSPGProgressView is a nested binding
 * rather than a plain View. The root itself serves as groupBackground, so that field and getRoot
 * return the same LinearLayout.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class ViewShiftProgressGroupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SemiBoldTextView VSPGDepartmentName;

  @NonNull
  public final RegularTextView VSPGPeeValue;

  /**
   * A binding for the included layout, not a View; reach its own views through this object.
   */
  @NonNull
  public final ViewProgressBinding VSPGProgressView;

  @NonNull
  public final LinearLayout groupBackground;

  @NonNull
  public final ImageView groupIndicator;

  private ViewShiftProgressGroupViewBinding(@NonNull LinearLayout rootView,
      @NonNull SemiBoldTextView VSPGDepartmentName, @NonNull RegularTextView VSPGPeeValue,
      @NonNull ViewProgressBinding VSPGProgressView, @NonNull LinearLayout groupBackground,
      @NonNull ImageView groupIndicator) {
    this.rootView = rootView;
    this.VSPGDepartmentName = VSPGDepartmentName;
    this.VSPGPeeValue = VSPGPeeValue;
    this.VSPGProgressView = VSPGProgressView;
    this.groupBackground = groupBackground;
    this.groupIndicator = groupIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShiftProgressGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShiftProgressGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind always receives the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.view_shift_progress_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShiftProgressGroupViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order, and the first null breaks out with id still naming that
    // view; the groupBackground step in between has no check.
    missingId: {
      id = R.id.VSPG_department_name;
      SemiBoldTextView VSPGDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (VSPGDepartmentName == null) {
        break missingId;
      }

      id = R.id.VSPG_pee_value;
      RegularTextView VSPGPeeValue = ViewBindings.findChildViewById(rootView, id);
      if (VSPGPeeValue == null) {
        break missingId;
      }

      id = R.id.VSPG_progress_view;
      // This is fetched as a plain View because it is the root of an included layout, and it is
      // passed to ViewProgressBinding.bind only after the null check.
      View VSPGProgressView = ViewBindings.findChildViewById(rootView, id);
      if (VSPGProgressView == null) {
        break missingId;
      }
      ViewProgressBinding binding_VSPGProgressView = ViewProgressBinding.bind(VSPGProgressView);

      // There is no lookup here: groupBackground is the root view cast to LinearLayout, so it can
      // never be missing, though a root of another class throws ClassCastException.
      LinearLayout groupBackground = (LinearLayout) rootView;

      id = R.id.group_indicator;
      ImageView groupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (groupIndicator == null) {
        break missingId;
      }

      return new ViewShiftProgressGroupViewBinding((LinearLayout) rootView, VSPGDepartmentName,
          VSPGPeeValue, binding_VSPGProgressView, groupBackground, groupIndicator);
    }
    // Example: if VSPG_department_name and VSPG_pee_value resolve but VSPG_progress_view does not,
    // the message names VSPG_progress_view, and the nested bind and the group_indicator lookup
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

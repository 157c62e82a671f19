/*
 * Binds the view_single_machine_in_deviation_param layout, giving typed access to two nested
 * LinearLayouts, three RegularTextViews and the root. The root LinearLayout is exposed twice,
 * through getRoot and as parameterBackground, because bind uses the root in place of a lookup for
 * that field. bind checks the five child ids in declaration order and throws on the first one
 * missing, reporting its resource name. The inflate overloads only add inflation and optional
 * attaching in front of it.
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

public final class ViewSingleMachineInDeviationParamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout VSMChild;

  @NonNull
  public final LinearLayout paramLy;

  @NonNull
  public final RegularTextView paramName;

  @NonNull
  public final RegularTextView paramValue;

  /**
   * This is the same object as rootView, because bind fills it from the root rather than searching
   * for a child.
   */
  @NonNull
  public final LinearLayout parameterBackground;

  @NonNull
  public final RegularTextView singleMachineParamStandardValueTextView;

  private ViewSingleMachineInDeviationParamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout VSMChild, @NonNull LinearLayout paramLy,
      @NonNull RegularTextView paramName, @NonNull RegularTextView paramValue,
      @NonNull LinearLayout parameterBackground,
      @NonNull RegularTextView singleMachineParamStandardValueTextView) {
    this.rootView = rootView;
    this.VSMChild = VSMChild;
    this.paramLy = paramLy;
    this.paramName = paramName;
    this.paramValue = paramValue;
    this.parameterBackground = parameterBackground;
    this.singleMachineParamStandardValueTextView = singleMachineParamStandardValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleMachineInDeviationParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleMachineInDeviationParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind gets the layout root; parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.view_single_machine_in_deviation_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleMachineInDeviationParamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order decides which id is reported: the first null in the sequence VSM_child, param_ly,
    // param_name, param_value, single_machine_param_standard_value_text_view ends the block.
    missingId: {
      id = R.id.VSM_child;
      LinearLayout VSMChild = ViewBindings.findChildViewById(rootView, id);
      if (VSMChild == null) {
        break missingId;
      }

      id = R.id.param_ly;
      LinearLayout paramLy = ViewBindings.findChildViewById(rootView, id);
      if (paramLy == null) {
        break missingId;
      }

      id = R.id.param_name;
      RegularTextView paramName = ViewBindings.findChildViewById(rootView, id);
      if (paramName == null) {
        break missingId;
      }

      id = R.id.param_value;
      RegularTextView paramValue = ViewBindings.findChildViewById(rootView, id);
      if (paramValue == null) {
        break missingId;
      }

      // This is taken from the root without a null check, using the same cast as the constructor
      // call, so parameterBackground and rootView end up as one view.
      LinearLayout parameterBackground = (LinearLayout) rootView;

      id = R.id.single_machine_param_standard_value_text_view;
      RegularTextView singleMachineParamStandardValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (singleMachineParamStandardValueTextView == null) {
        break missingId;
      }

      return new ViewSingleMachineInDeviationParamBinding((LinearLayout) rootView, VSMChild,
          paramLy, paramName, paramValue, parameterBackground,
          singleMachineParamStandardValueTextView);
    }
    // Example: a layout that lacks only param_value arrives here with id equal to
    // R.id.param_value, since the earlier lookups succeeded and the later one never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

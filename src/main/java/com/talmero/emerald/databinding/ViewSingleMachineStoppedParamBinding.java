/*
 * Binds the view_single_machine_stopped_param layout: two RegularTextViews, paramName and
 * paramValue, inside a root LinearLayout that is also exposed as parameterBackground. Its fields
 * and bind steps match those of ViewSingleMachineParamBinding; only the inflated layout resource
 * differs.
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

public final class ViewSingleMachineStoppedParamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView paramName;

  @NonNull
  public final RegularTextView paramValue;

  /**
   * This is the same LinearLayout as rootView, because bind assigns it from the root instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout parameterBackground;

  private ViewSingleMachineStoppedParamBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView paramName, @NonNull RegularTextView paramValue,
      @NonNull LinearLayout parameterBackground) {
    this.rootView = rootView;
    this.paramName = paramName;
    this.paramValue = paramValue;
    this.parameterBackground = parameterBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleMachineStoppedParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleMachineStoppedParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, and attached by hand below only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_single_machine_stopped_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleMachineStoppedParamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The two lookups run name first, then value, and the first null ends the block with id still
    // set to that view's id.
    missingId: {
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

      // The root doubles as the background, so nothing here can fail except the cast to
      // LinearLayout.
      LinearLayout parameterBackground = (LinearLayout) rootView;

      return new ViewSingleMachineStoppedParamBinding((LinearLayout) rootView, paramName,
          paramValue, parameterBackground);
    }
    // Example: with param_name present and param_value absent, the message carries the resource
    // name for R.id.param_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a custom_marker_view layout: a RelativeLayout root with one required TextView, CMVValue,
 * looked up by R.id.CMV_value. bind throws unless that view is found, so a built instance always
 * has it.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class CustomMarkerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView CMVValue;

  private CustomMarkerViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView CMVValue) {
    this.rootView = rootView;
    this.CMVValue = CMVValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; addView below does any attaching. It throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.custom_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerViewBinding bind(@NonNull View rootView) {
    TextView CMVValue = ViewBindings.findChildViewById(rootView, R.id.CMV_value);
    // Absence of CMV_value is reported with its resource name. The cast below throws
    // ClassCastException if the root is not a RelativeLayout.
    if (CMVValue == null) {
      String missingId = rootView.getResources().getResourceName(R.id.CMV_value);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CustomMarkerViewBinding((RelativeLayout) rootView, CMVValue);
  }
}

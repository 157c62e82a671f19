/*
 * Binds the two children of legend_helper_item, a plain View LHIColor and a TextView LHIName,
 * under a LinearLayout root. inflate builds the tree and calls bind. bind looks up the children in
 * order and stops at the first one missing, throwing with that id's resource name.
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

public final class LegendHelperItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View LHIColor;

  @NonNull
  public final TextView LHIName;

  private LegendHelperItemBinding(@NonNull LinearLayout rootView, @NonNull View LHIColor,
      @NonNull TextView LHIName) {
    this.rootView = rootView;
    this.LHIColor = LHIColor;
    this.LHIName = LHIName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegendHelperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegendHelperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets parent provide layout params even
    // when the caller does not attach. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.legend_helper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegendHelperItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // LHI_color is checked first, so if both children are missing, id still holds R.id.LHI_color
      // and the error names it, not LHI_name.
      id = R.id.LHI_color;
      View LHIColor = ViewBindings.findChildViewById(rootView, id);
      if (LHIColor == null) {
        break missingId;
      }

      id = R.id.LHI_name;
      TextView LHIName = ViewBindings.findChildViewById(rootView, id);
      if (LHIName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-LinearLayout root with a
      // missing child reports the missing id instead.
      return new LegendHelperItemBinding((LinearLayout) rootView, LHIColor, LHIName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

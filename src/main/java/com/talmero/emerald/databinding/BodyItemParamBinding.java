/*
 * Wraps the body_item_param layout, a LinearLayout holding two RegularTextView children for a key
 * and a value, and exposes those children as final fields. Callers either inflate the layout
 * through one of the inflate methods, which end in bind, or pass an already inflated view straight
 * to bind. bind resolves both children by id before the constructor runs, so a built instance
 * never holds a null view.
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

public final class BodyItemParamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView BIPKey;

  @NonNull
  public final RegularTextView BIPValue;

  private BodyItemParamBinding(@NonNull LinearLayout rootView, @NonNull RegularTextView BIPKey,
      @NonNull RegularTextView BIPValue) {
    this.rootView = rootView;
    this.BIPKey = BIPKey;
    this.BIPValue = BIPValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyItemParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyItemParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root can take layout params from it.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.body_item_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyItemParamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.BIP_key;
      RegularTextView BIPKey = ViewBindings.findChildViewById(rootView, id);
      if (BIPKey == null) {
        break missingId;
      }

      id = R.id.BIP_value;
      RegularTextView BIPValue = ViewBindings.findChildViewById(rootView, id);
      if (BIPValue == null) {
        break missingId;
      }

      return new BodyItemParamBinding((LinearLayout) rootView, BIPKey, BIPValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

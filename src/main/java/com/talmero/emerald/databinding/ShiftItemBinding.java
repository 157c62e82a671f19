/*
 * Wraps the shift_item layout, exposing its LinearLayout root and the RegularTextView SI_name;
 * bind is the single place that checks the text view exists before the private constructor runs.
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

public final class ShiftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView SIName;

  private ShiftItemBinding(@NonNull LinearLayout rootView, @NonNull RegularTextView SIName) {
    this.rootView = rootView;
    this.SIName = SIName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed to the inflater only for layout params; attaching is done by addView when
   * attachToParent is true, which fails on a null parent.
   */
  @NonNull
  public static ShiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If SI_name is absent the break skips the return, and getResourceName turns id into a readable
   * name for the NullPointerException message.
   */
  @NonNull
  public static ShiftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.SI_name;
      RegularTextView SIName = ViewBindings.findChildViewById(rootView, id);
      if (SIName == null) {
        break missingId;
      }

      return new ShiftItemBinding((LinearLayout) rootView, SIName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

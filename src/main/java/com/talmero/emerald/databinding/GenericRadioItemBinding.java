/*
 * Binds the radio row layout, whose LinearLayout root contains one RadioButton, and hands both out
 * as fields. Inflation goes through inflate, which delegates to bind. bind alone serves views
 * inflated elsewhere, and it fails at once if the button is absent.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class GenericRadioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton genericRadioBtnItem;

  private GenericRadioItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton genericRadioBtnItem) {
    this.rootView = rootView;
    this.genericRadioBtnItem = genericRadioBtnItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row itself. When attachToParent is true the row is
    // then added to parent, which must therefore be non-null in that case.
    View root = inflater.inflate(R.layout.generic_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericRadioItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.generic_radio_btn_item;
      RadioButton genericRadioBtnItem = ViewBindings.findChildViewById(rootView, id);
      if (genericRadioBtnItem == null) {
        break missingId;
      }

      return new GenericRadioItemBinding((LinearLayout) rootView, genericRadioBtnItem);
    }
    // The name comes from the id that was current at the break, and here that can only be the
    // radio button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

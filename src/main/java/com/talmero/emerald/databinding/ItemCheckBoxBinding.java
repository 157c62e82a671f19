/*
 * Wraps a layout whose root is a RelativeLayout holding one checkbox, and looks that child up once
 * so callers reach it through a final field instead of repeated id searches. Both inflate
 * overloads end in bind, which either returns a complete binding or throws, so a binding never
 * holds a null view.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ItemCheckBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox ICBCheckBox;

  private ItemCheckBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox ICBCheckBox) {
    this.rootView = rootView;
    this.ICBCheckBox = ICBCheckBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is always false, so the inflated root takes its layout
    // params from the parent without being added to it. Adding happens only through addView, which
    // throws a NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ICB_check_box;
      AppCompatCheckBox ICBCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ICBCheckBox == null) {
        break missingId;
      }

      return new ItemCheckBoxBinding((RelativeLayout) rootView, ICBCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

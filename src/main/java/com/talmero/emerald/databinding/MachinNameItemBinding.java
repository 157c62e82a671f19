/*
 * Binds machin_name_item, a LinearLayout root holding a plain View MNColor and a RegularTextView
 * MNName. inflate creates the tree and calls bind. bind looks up MN_color, then MN_name, and
 * returns a binding only when both are present. Otherwise it throws a NullPointerException naming
 * the first absent id.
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

public final class MachinNameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View MNColor;

  @NonNull
  public final RegularTextView MNName;

  private MachinNameItemBinding(@NonNull LinearLayout rootView, @NonNull View MNColor,
      @NonNull RegularTextView MNName) {
    this.rootView = rootView;
    this.MNColor = MNColor;
    this.MNName = MNName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MachinNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MachinNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with false keeps parent for layout params only. Attaching through addView requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.machin_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MachinNameItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // MN_color is checked first, so a layout lacking both children reports MN_color.
      id = R.id.MN_color;
      View MNColor = ViewBindings.findChildViewById(rootView, id);
      if (MNColor == null) {
        break missingId;
      }

      id = R.id.MN_name;
      // The assignment casts to RegularTextView, so a view with this id of another class throws
      // ClassCastException.
      RegularTextView MNName = ViewBindings.findChildViewById(rootView, id);
      if (MNName == null) {
        break missingId;
      }

      // The root cast is the last check, after both lookups succeed.
      return new MachinNameItemBinding((LinearLayout) rootView, MNColor, MNName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

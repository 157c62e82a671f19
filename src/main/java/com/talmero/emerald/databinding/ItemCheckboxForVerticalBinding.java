/*
 * Binds a RelativeLayout-rooted row holding a checkbox, a text view and a plain view with id
 * margin, and looks up all three once. The inflate overloads build the view tree and pass it to
 * bind. bind searches for each child in a fixed order and stops at the first one missing, so
 * either all three fields are filled or an exception is thrown.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ItemCheckboxForVerticalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox ICBCheckBox;

  @NonNull
  public final TextView ICBTextCheckBoxTV;

  @NonNull
  public final View margin;

  private ItemCheckboxForVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox ICBCheckBox, @NonNull TextView ICBTextCheckBoxTV,
      @NonNull View margin) {
    this.rootView = rootView;
    this.ICBCheckBox = ICBCheckBox;
    this.ICBTextCheckBoxTV = ICBTextCheckBoxTV;
    this.margin = margin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckboxForVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params, and the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckboxForVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkbox_for_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckboxForVerticalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step assigns id before searching, so when a break leaves the block, id still names
      // the view that was not found and the error message can point at it.
      id = R.id.ICB_check_box;
      AppCompatCheckBox ICBCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ICBCheckBox == null) {
        break missingId;
      }

      id = R.id.ICB_text_check_box_TV;
      TextView ICBTextCheckBoxTV = ViewBindings.findChildViewById(rootView, id);
      if (ICBTextCheckBoxTV == null) {
        break missingId;
      }

      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      // rootView must really be a RelativeLayout; any other root type fails here with a
      // ClassCastException, even after every child was found.
      return new ItemCheckboxForVerticalBinding((RelativeLayout) rootView, ICBCheckBox,
          ICBTextCheckBoxTV, margin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

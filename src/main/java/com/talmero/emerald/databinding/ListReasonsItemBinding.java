/*
 * Binds the six children of list_reasons_item: a LinearLayout RELIItem, two text views, an
 * ImageView and two plain Views RELISideColor and RELITopColor. inflate creates the tree and calls
 * bind. bind looks up each child by id and builds the binding only when all six exist. Unlike
 * layouts that reuse their root, RELIItem is a separate child, so it is a different object from
 * getRoot().
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class ListReasonsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout RELIItem;

  @NonNull
  public final SemiBoldTextView RELINameCategoryReason;

  @NonNull
  public final TextView RELINameReason;

  @NonNull
  public final ImageView RELIReasonIcon;

  @NonNull
  public final View RELISideColor;

  @NonNull
  public final View RELITopColor;

  /**
   * Only bind calls this, after checking every argument, so the fields are never null.
   */
  private ListReasonsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout RELIItem, @NonNull SemiBoldTextView RELINameCategoryReason,
      @NonNull TextView RELINameReason, @NonNull ImageView RELIReasonIcon,
      @NonNull View RELISideColor, @NonNull View RELITopColor) {
    this.rootView = rootView;
    this.RELIItem = RELIItem;
    this.RELINameCategoryReason = RELINameCategoryReason;
    this.RELINameReason = RELINameReason;
    this.RELIReasonIcon = RELIReasonIcon;
    this.RELISideColor = RELISideColor;
    this.RELITopColor = RELITopColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReasonsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReasonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The view joins parent through
    // addView when attachToParent is true, and that throws if parent is null.
    View root = inflater.inflate(R.layout.list_reasons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReasonsItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // RELIItem is looked up as a child of the root, so this id must be on a descendant, not on
      // the root itself.
      id = R.id.RELI_item;
      LinearLayout RELIItem = ViewBindings.findChildViewById(rootView, id);
      if (RELIItem == null) {
        break missingId;
      }

      id = R.id.RELI_name_category_reason;
      // The declared type is applied by cast at assignment, so a view with this id that is not a
      // SemiBoldTextView fails with ClassCastException.
      SemiBoldTextView RELINameCategoryReason = ViewBindings.findChildViewById(rootView, id);
      if (RELINameCategoryReason == null) {
        break missingId;
      }

      id = R.id.RELI_name_reason;
      TextView RELINameReason = ViewBindings.findChildViewById(rootView, id);
      if (RELINameReason == null) {
        break missingId;
      }

      id = R.id.RELI_reason_icon;
      ImageView RELIReasonIcon = ViewBindings.findChildViewById(rootView, id);
      if (RELIReasonIcon == null) {
        break missingId;
      }

      // The two colour views are declared as plain View, so any view type with these ids is
      // accepted.
      id = R.id.RELI_side_color;
      View RELISideColor = ViewBindings.findChildViewById(rootView, id);
      if (RELISideColor == null) {
        break missingId;
      }

      id = R.id.RELI_top_color;
      View RELITopColor = ViewBindings.findChildViewById(rootView, id);
      if (RELITopColor == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a root that is not a LinearLayout is
      // reported only when no child is missing.
      return new ListReasonsItemBinding((LinearLayout) rootView, RELIItem, RELINameCategoryReason,
          RELINameReason, RELIReasonIcon, RELISideColor, RELITopColor);
    }
    // id holds the first failing lookup. For example, a layout lacking RELI_reason_icon and
    // RELI_top_color reports RELI_reason_icon, because its check runs earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the report_event_category_item layout: inflate builds the view tree and passes it to bind,
 * which finds five child views by id before the private constructor stores them with the
 * LinearLayout root. bind is the only way to reach the constructor, and it throws before
 * construction if any child is absent, so each child field of an instance is non-null.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class ReportEventCategoryItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the given view to LinearLayout, which happens
   * only after all five child lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView RECICategoryIcon;

  @NonNull
  public final LinearLayout RECICategoryItem;

  @NonNull
  public final LinearLayout RECICategoryLayoutTitle;

  @NonNull
  public final View RECICategoryLineColored;

  @NonNull
  public final SemiBoldTextView RECICategoryTitle;

  private ReportEventCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView RECICategoryIcon, @NonNull LinearLayout RECICategoryItem,
      @NonNull LinearLayout RECICategoryLayoutTitle, @NonNull View RECICategoryLineColored,
      @NonNull SemiBoldTextView RECICategoryTitle) {
    this.rootView = rootView;
    this.RECICategoryIcon = RECICategoryIcon;
    this.RECICategoryItem = RECICategoryItem;
    this.RECICategoryLayoutTitle = RECICategoryLayoutTitle;
    this.RECICategoryLineColored = RECICategoryLineColored;
    this.RECICategoryTitle = RECICategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's own layout attributes get no parent to be
   * applied against.
   */
  @NonNull
  public static ReportEventCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params; attaching is
   * done by addView when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static ReportEventCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_event_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before its lookup, so a break leaves id naming the first view not found.
   * Example: if RECI_category_icon is present but RECI_category_item is not, the second check
   * breaks, id is R.id.RECI_category_item, and the exception names that resource.
   */
  @NonNull
  public static ReportEventCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.RECI_category_icon;
      ImageView RECICategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (RECICategoryIcon == null) {
        break missingId;
      }

      id = R.id.RECI_category_item;
      LinearLayout RECICategoryItem = ViewBindings.findChildViewById(rootView, id);
      if (RECICategoryItem == null) {
        break missingId;
      }

      id = R.id.RECI_category_layout_title;
      LinearLayout RECICategoryLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (RECICategoryLayoutTitle == null) {
        break missingId;
      }

      id = R.id.RECI_category_line_colored;
      View RECICategoryLineColored = ViewBindings.findChildViewById(rootView, id);
      if (RECICategoryLineColored == null) {
        break missingId;
      }

      id = R.id.RECI_category_title;
      SemiBoldTextView RECICategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (RECICategoryTitle == null) {
        break missingId;
      }

      return new ReportEventCategoryItemBinding((LinearLayout) rootView, RECICategoryIcon,
          RECICategoryItem, RECICategoryLayoutTitle, RECICategoryLineColored, RECICategoryTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

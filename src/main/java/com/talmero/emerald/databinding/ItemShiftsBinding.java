/*
 * Binds the shifts item layout, whose root is a LinearLayout containing eight required children:
 * three FrameLayouts for header, time bar and view pager, two LinearLayouts for the induction
 * section, and three plain Views. inflate inflates item_shifts, using the parent only for layout
 * params, adds it when asked, and calls bind. bind resolves the children one by one, stopping at
 * the first missing id and throwing, so a returned binding has every field set.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ItemShiftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ISHeader, ISTimeBar and ISViewPager are FrameLayouts, so bind throws ClassCastException if the
   * layout declares another view class at those ids.
   */
  @NonNull
  public final FrameLayout ISHeader;

  /**
   * The three induction views are typed View, so any widget class at these ids binds successfully.
   */
  @NonNull
  public final View ISInductionFirstView;

  @NonNull
  public final LinearLayout ISInductionLayout;

  @NonNull
  public final View ISInductionSecondView;

  @NonNull
  public final View ISInductionThirdView;

  @NonNull
  public final LinearLayout ISInductionView;

  @NonNull
  public final FrameLayout ISTimeBar;

  @NonNull
  public final FrameLayout ISViewPager;

  private ItemShiftsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ISHeader,
      @NonNull View ISInductionFirstView, @NonNull LinearLayout ISInductionLayout,
      @NonNull View ISInductionSecondView, @NonNull View ISInductionThirdView,
      @NonNull LinearLayout ISInductionView, @NonNull FrameLayout ISTimeBar,
      @NonNull FrameLayout ISViewPager) {
    this.rootView = rootView;
    this.ISHeader = ISHeader;
    this.ISInductionFirstView = ISInductionFirstView;
    this.ISInductionLayout = ISInductionLayout;
    this.ISInductionSecondView = ISInductionSecondView;
    this.ISInductionThirdView = ISInductionThirdView;
    this.ISInductionView = ISInductionView;
    this.ISTimeBar = ISTimeBar;
    this.ISViewPager = ISViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShiftsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the alphabetical order of the ids. A layout missing both IS_header and
    // IS_view_pager reports IS_header, because it is checked first.
    missingId: {
      FrameLayout ISHeader = ViewBindings.findChildViewById(rootView, R.id.IS_header);
      if (ISHeader == null) {
        id = R.id.IS_header;
        break missingId;
      }

      View ISInductionFirstView = ViewBindings.findChildViewById(rootView,
          R.id.IS_induction_first_view);
      if (ISInductionFirstView == null) {
        id = R.id.IS_induction_first_view;
        break missingId;
      }

      LinearLayout ISInductionLayout = ViewBindings.findChildViewById(rootView,
          R.id.IS_induction_layout);
      if (ISInductionLayout == null) {
        id = R.id.IS_induction_layout;
        break missingId;
      }

      View ISInductionSecondView = ViewBindings.findChildViewById(rootView,
          R.id.IS_induction_second_view);
      if (ISInductionSecondView == null) {
        id = R.id.IS_induction_second_view;
        break missingId;
      }

      View ISInductionThirdView = ViewBindings.findChildViewById(rootView,
          R.id.IS_induction_third_view);
      if (ISInductionThirdView == null) {
        id = R.id.IS_induction_third_view;
        break missingId;
      }

      LinearLayout ISInductionView = ViewBindings.findChildViewById(rootView,
          R.id.IS_induction_view);
      if (ISInductionView == null) {
        id = R.id.IS_induction_view;
        break missingId;
      }

      FrameLayout ISTimeBar = ViewBindings.findChildViewById(rootView, R.id.IS_time_bar);
      if (ISTimeBar == null) {
        id = R.id.IS_time_bar;
        break missingId;
      }

      FrameLayout ISViewPager = ViewBindings.findChildViewById(rootView, R.id.IS_view_pager);
      if (ISViewPager == null) {
        id = R.id.IS_view_pager;
        break missingId;
      }

      // The cast to LinearLayout matches the return type of getRoot, so a layout with a different
      // root class fails here.
      return new ItemShiftsBinding((LinearLayout) rootView, ISHeader, ISInductionFirstView,
          ISInductionLayout, ISInductionSecondView, ISInductionThirdView, ISInductionView,
          ISTimeBar, ISViewPager);
    }
    // Reached only through a break, with id holding the first missing resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

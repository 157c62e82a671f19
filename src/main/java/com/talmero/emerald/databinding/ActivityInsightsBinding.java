/*
 * Binds the activity_insights layout, giving typed access to sixteen child views and a nested
 * binding for the included bottom navigation bar. inflate creates the hierarchy and calls bind,
 * which checks each id in turn and stops at the first absent one with a NullPointerException
 * naming it. The included bar is found as a plain View and passed to
 * BottomNavigationLayoutBinding.bind, so its own children are reached through bottomNavigationBnl
 * rather than through fields here. Every field is final and set once by the private constructor.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class ActivityInsightsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView AICal;

  @NonNull
  public final TextView AICancelBtn;

  @NonNull
  public final FrameLayout AIContainer;

  @NonNull
  public final TextView AIDates;

  @NonNull
  public final Spinner AIDepartmentsSpinner;

  @NonNull
  public final TextView AIDoneBtn;

  @NonNull
  public final ImageView AIFilterDialog;

  @NonNull
  public final RelativeLayout AIFilterDialogRL;

  @NonNull
  public final ImageView AIFilterIndicator;

  @NonNull
  public final ImageView AIGridViewIv;

  @NonNull
  public final TextView AINumDays;

  @NonNull
  public final ProgressBar AIProgressBar;

  @NonNull
  public final RelativeLayout AIRangeRl;

  @NonNull
  public final LinearLayout AISpinnerContainer;

  @NonNull
  public final SemiBoldTextView AITitle;

  /**
   * Holds the nested binding object, not the View found under bottom_navigation_bnl.
   */
  @NonNull
  public final BottomNavigationLayoutBinding bottomNavigationBnl;

  @NonNull
  public final RecyclerView gridRecycler;

  /**
   * Four TextView and four ImageView parameters share types, so their order here must match the
   * call in bind; a swap compiles but binds the wrong views.
   */
  private ActivityInsightsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView AICal,
      @NonNull TextView AICancelBtn, @NonNull FrameLayout AIContainer, @NonNull TextView AIDates,
      @NonNull Spinner AIDepartmentsSpinner, @NonNull TextView AIDoneBtn,
      @NonNull ImageView AIFilterDialog, @NonNull RelativeLayout AIFilterDialogRL,
      @NonNull ImageView AIFilterIndicator, @NonNull ImageView AIGridViewIv,
      @NonNull TextView AINumDays, @NonNull ProgressBar AIProgressBar,
      @NonNull RelativeLayout AIRangeRl, @NonNull LinearLayout AISpinnerContainer,
      @NonNull SemiBoldTextView AITitle,
      @NonNull BottomNavigationLayoutBinding bottomNavigationBnl,
      @NonNull RecyclerView gridRecycler) {
    this.rootView = rootView;
    this.AICal = AICal;
    this.AICancelBtn = AICancelBtn;
    this.AIContainer = AIContainer;
    this.AIDates = AIDates;
    this.AIDepartmentsSpinner = AIDepartmentsSpinner;
    this.AIDoneBtn = AIDoneBtn;
    this.AIFilterDialog = AIFilterDialog;
    this.AIFilterDialogRL = AIFilterDialogRL;
    this.AIFilterIndicator = AIFilterIndicator;
    this.AIGridViewIv = AIGridViewIv;
    this.AINumDays = AINumDays;
    this.AIProgressBar = AIProgressBar;
    this.AIRangeRl = AIRangeRl;
    this.AISpinnerContainer = AISpinnerContainer;
    this.AITitle = AITitle;
    this.bottomNavigationBnl = bottomNavigationBnl;
    this.gridRecycler = gridRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves the root's layout params; attaching happens next, and only when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsightsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id`.
    int id;
    // Lookup order fixes which id is reported: if AI_dates and grid_recycler are both absent,
    // AI_dates is named because it is checked fourth and grid_recycler last.
    missingId: {
      id = R.id.AI_cal;
      ImageView AICal = ViewBindings.findChildViewById(rootView, id);
      if (AICal == null) {
        break missingId;
      }

      id = R.id.AI_cancel_btn;
      TextView AICancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (AICancelBtn == null) {
        break missingId;
      }

      id = R.id.AI_container;
      FrameLayout AIContainer = ViewBindings.findChildViewById(rootView, id);
      if (AIContainer == null) {
        break missingId;
      }

      id = R.id.AI_dates;
      TextView AIDates = ViewBindings.findChildViewById(rootView, id);
      if (AIDates == null) {
        break missingId;
      }

      id = R.id.AI_departments_spinner;
      Spinner AIDepartmentsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (AIDepartmentsSpinner == null) {
        break missingId;
      }

      id = R.id.AI_done_btn;
      TextView AIDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (AIDoneBtn == null) {
        break missingId;
      }

      id = R.id.AI_filter_dialog;
      ImageView AIFilterDialog = ViewBindings.findChildViewById(rootView, id);
      if (AIFilterDialog == null) {
        break missingId;
      }

      id = R.id.AI_filter_dialog_RL;
      RelativeLayout AIFilterDialogRL = ViewBindings.findChildViewById(rootView, id);
      if (AIFilterDialogRL == null) {
        break missingId;
      }

      id = R.id.AI_filter_indicator;
      ImageView AIFilterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (AIFilterIndicator == null) {
        break missingId;
      }

      id = R.id.AI_grid_view_iv;
      ImageView AIGridViewIv = ViewBindings.findChildViewById(rootView, id);
      if (AIGridViewIv == null) {
        break missingId;
      }

      id = R.id.AI_num_days;
      TextView AINumDays = ViewBindings.findChildViewById(rootView, id);
      if (AINumDays == null) {
        break missingId;
      }

      id = R.id.AI_progress_bar;
      ProgressBar AIProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (AIProgressBar == null) {
        break missingId;
      }

      id = R.id.AI_range_rl;
      RelativeLayout AIRangeRl = ViewBindings.findChildViewById(rootView, id);
      if (AIRangeRl == null) {
        break missingId;
      }

      id = R.id.AI_spinner_container;
      LinearLayout AISpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (AISpinnerContainer == null) {
        break missingId;
      }

      id = R.id.AI_title;
      SemiBoldTextView AITitle = ViewBindings.findChildViewById(rootView, id);
      if (AITitle == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bnl;
      // Looked up as a plain View because typed access to the bar comes from the nested binding
      // built just below.
      View bottomNavigationBnl = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBnl == null) {
        break missingId;
      }
      // The nested bind runs before grid_recycler is checked, so any exception it raises surfaces
      // even when grid_recycler is also absent.
      BottomNavigationLayoutBinding bindingBottomNavigationBnl = BottomNavigationLayoutBinding.bind(bottomNavigationBnl);

      id = R.id.grid_recycler;
      RecyclerView gridRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gridRecycler == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast to RelativeLayout last,
      // so a root of another type fails only here.
      return new ActivityInsightsBinding((RelativeLayout) rootView, AICal, AICancelBtn, AIContainer,
          AIDates, AIDepartmentsSpinner, AIDoneBtn, AIFilterDialog, AIFilterDialogRL,
          AIFilterIndicator, AIGridViewIv, AINumDays, AIProgressBar, AIRangeRl, AISpinnerContainer,
          AITitle, bindingBottomNavigationBnl, gridRecycler);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name in the
    // message is always the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

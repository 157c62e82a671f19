/*
 * Binds the insights screen layout, rooted at a FrameLayout, to twelve typed child references,
 * among them a search EditText, several filter ImageViews, a RecyclerView and a FrameLayout
 * container. inflate creates the view tree from fragment_insights and passes its root to bind, and
 * bind can also be called on its own with a view already inflated from that layout. Lookups run in
 * a fixed order and stop at the first missing id, so an instance exists only when all twelve
 * children were found.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentInsightsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout AIDepartmentsRl;

  @NonNull
  public final RecyclerView AIRecycler;

  @NonNull
  public final ImageView FICancelSearch;

  /**
   * Typed as plain View, so any view class carrying this id is accepted without a cast failure.
   */
  @NonNull
  public final View FICenterView;

  @NonNull
  public final ImageView FIFilter;

  @NonNull
  public final ImageView FIFilterButton;

  @NonNull
  public final ImageView FIFilterIndicator;

  @NonNull
  public final RelativeLayout FIFilterRL;

  @NonNull
  public final ProgressBar FIProgress;

  @NonNull
  public final EditText FISearch;

  @NonNull
  public final LinearLayout FISearchLil;

  @NonNull
  public final FrameLayout FIThumbsContainer;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private FragmentInsightsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout AIDepartmentsRl, @NonNull RecyclerView AIRecycler,
      @NonNull ImageView FICancelSearch, @NonNull View FICenterView, @NonNull ImageView FIFilter,
      @NonNull ImageView FIFilterButton, @NonNull ImageView FIFilterIndicator,
      @NonNull RelativeLayout FIFilterRL, @NonNull ProgressBar FIProgress, @NonNull EditText FISearch,
      @NonNull LinearLayout FISearchLil, @NonNull FrameLayout FIThumbsContainer) {
    this.rootView = rootView;
    this.AIDepartmentsRl = AIDepartmentsRl;
    this.AIRecycler = AIRecycler;
    this.FICancelSearch = FICancelSearch;
    this.FICenterView = FICenterView;
    this.FIFilter = FIFilter;
    this.FIFilterButton = FIFilterButton;
    this.FIFilterIndicator = FIFilterIndicator;
    this.FIFilterRL = FIFilterRL;
    this.FIProgress = FIProgress;
    this.FISearch = FISearch;
    this.FISearchLil = FISearchLil;
    this.FIThumbsContainer = FIThumbsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. With true, LayoutInflater would return the parent, and bind
    // needs the layout's own root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_insights, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsightsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // The return inside this block ends every successful path. Only a break reaches the throw
    // below, with id set to the id that failed.
    missingId: {
      id = R.id.AI_departments_rl;
      // findChildViewById searches below rootView only. A view with this id but of another class
      // throws ClassCastException at this assignment.
      RelativeLayout AIDepartmentsRl = ViewBindings.findChildViewById(rootView, id);
      if (AIDepartmentsRl == null) {
        break missingId;
      }

      id = R.id.AI_recycler;
      RecyclerView AIRecycler = ViewBindings.findChildViewById(rootView, id);
      if (AIRecycler == null) {
        break missingId;
      }

      id = R.id.FI_cancel_search;
      ImageView FICancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (FICancelSearch == null) {
        break missingId;
      }

      id = R.id.FI_center_view;
      View FICenterView = ViewBindings.findChildViewById(rootView, id);
      if (FICenterView == null) {
        break missingId;
      }

      id = R.id.FI_filter;
      ImageView FIFilter = ViewBindings.findChildViewById(rootView, id);
      if (FIFilter == null) {
        break missingId;
      }

      id = R.id.FI_filter_button;
      ImageView FIFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (FIFilterButton == null) {
        break missingId;
      }

      id = R.id.FI_filter_indicator;
      ImageView FIFilterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (FIFilterIndicator == null) {
        break missingId;
      }

      id = R.id.FI_filter_RL;
      RelativeLayout FIFilterRL = ViewBindings.findChildViewById(rootView, id);
      if (FIFilterRL == null) {
        break missingId;
      }

      id = R.id.FI_progress;
      ProgressBar FIProgress = ViewBindings.findChildViewById(rootView, id);
      if (FIProgress == null) {
        break missingId;
      }

      id = R.id.FI_search;
      EditText FISearch = ViewBindings.findChildViewById(rootView, id);
      if (FISearch == null) {
        break missingId;
      }

      id = R.id.FI_search_lil;
      LinearLayout FISearchLil = ViewBindings.findChildViewById(rootView, id);
      if (FISearchLil == null) {
        break missingId;
      }

      id = R.id.FI_thumbs_container;
      FrameLayout FIThumbsContainer = ViewBindings.findChildViewById(rootView, id);
      if (FIThumbsContainer == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a FrameLayout, even though every
      // child was found.
      return new FragmentInsightsBinding((FrameLayout) rootView, AIDepartmentsRl, AIRecycler,
          FICancelSearch, FICenterView, FIFilter, FIFilterButton, FIFilterIndicator, FIFilterRL,
          FIProgress, FISearch, FISearchLil, FIThumbsContainer);
    }
    // The message carries the full resource name of the missing id, such as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the multi_sites_custom_view layout, a LinearLayout root holding a RecyclerView and a
 * FrameLayout, exposed as final fields. Inflation ends in bind, which resolves both children by id
 * and throws naming the first missing one.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class MultiSitesCustomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No adapter or layout manager is set here; the binding only hands out the view.
   */
  @NonNull
  public final RecyclerView multiSiteRecyclerView;

  @NonNull
  public final FrameLayout viewSiteItemContainer;

  private MultiSitesCustomViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView multiSiteRecyclerView, @NonNull FrameLayout viewSiteItemContainer) {
    this.rootView = rootView;
    this.multiSiteRecyclerView = multiSiteRecyclerView;
    this.viewSiteItemContainer = viewSiteItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSitesCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSitesCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attaching happens afterwards and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.multi_sites_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSitesCustomViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // If multi_site_recycler_view is missing the break fires before view_site_item_container is
    // searched, so the message names only the first missing id.
    missingId: {
      id = R.id.multi_site_recycler_view;
      RecyclerView multiSiteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (multiSiteRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_site_item_container;
      FrameLayout viewSiteItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewSiteItemContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MultiSitesCustomViewBinding((LinearLayout) rootView, multiSiteRecyclerView,
          viewSiteItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

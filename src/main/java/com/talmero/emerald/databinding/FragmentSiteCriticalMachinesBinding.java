/*
 * Connects the fragment_site_critical_machines layout to typed references for its RecyclerView and
 * SwipeRefreshLayout. inflate builds the tree and passes the root to bind. bind checks both ids in
 * order before the private constructor runs, and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentSiteCriticalMachinesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView siteCriticalMachinesRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentSiteCriticalMachinesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView siteCriticalMachinesRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.siteCriticalMachinesRecyclerView = siteCriticalMachinesRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteCriticalMachinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteCriticalMachinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false so that the new root, not the parent, reaches
    // bind. It is then added to the parent by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_site_critical_machines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteCriticalMachinesBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // The list is looked up first. If both ids are missing, only
      // site_critical_machines_recycler_view appears in the error.
      id = R.id.site_critical_machines_recycler_view;
      RecyclerView siteCriticalMachinesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (siteCriticalMachinesRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point. The FrameLayout cast still fails if rootView is
      // some other view type.
      return new FragmentSiteCriticalMachinesBinding((FrameLayout) rootView,
          siteCriticalMachinesRecyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

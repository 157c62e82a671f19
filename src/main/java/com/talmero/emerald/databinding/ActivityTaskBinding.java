/*
 * Gives typed access to the activity_task layout: a ProgressBar, two FrameLayouts and the included
 * bottom navigation, under a RelativeLayout root. inflate builds the view tree and passes its root
 * to bind, which looks the children up in order. bind wraps bottom_navigation_bnl in
 * BottomNavigationLayoutBinding as soon as it is found and constructs the binding only after all
 * four lookups succeed. If any required view is absent, bind stops at the first one and throws a
 * NullPointerException with its resource name.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ActivityTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar ATSKProgressBar;

  /**
   * Holds the binding of the included layout, not a View; its root was found under
   * bottom_navigation_bnl.
   */
  @NonNull
  public final BottomNavigationLayoutBinding bottomNavigationBnl;

  @NonNull
  public final FrameLayout fragmentsContainer;

  @NonNull
  public final FrameLayout fragmentsContainerFullScreen;

  private ActivityTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar ATSKProgressBar,
      @NonNull BottomNavigationLayoutBinding bottomNavigationBnl,
      @NonNull FrameLayout fragmentsContainer,
      @NonNull FrameLayout fragmentsContainerFullScreen) {
    this.rootView = rootView;
    this.ATSKProgressBar = ATSKProgressBar;
    this.bottomNavigationBnl = bottomNavigationBnl;
    this.fragmentsContainer = fragmentsContainer;
    this.fragmentsContainerFullScreen = fragmentsContainerFullScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout params are not applied and the tree is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw below with id unchanged, so lookups placed earlier are
    // reported first. For example, if both fragments_container and fragments_container_full_screen
    // are missing, only the former is named.
    missingId: {
      id = R.id.ATSK_progress_bar;
      ProgressBar ATSKProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ATSKProgressBar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bnl;
      View bottomNavigationBnl = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBnl == null) {
        break missingId;
      }
      BottomNavigationLayoutBinding binding_bottomNavigationBnl = BottomNavigationLayoutBinding.bind(bottomNavigationBnl);

      id = R.id.fragments_container;
      FrameLayout fragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsContainer == null) {
        break missingId;
      }

      id = R.id.fragments_container_full_screen;
      FrameLayout fragmentsContainerFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsContainerFullScreen == null) {
        break missingId;
      }

      return new ActivityTaskBinding((RelativeLayout) rootView, ATSKProgressBar,
          binding_bottomNavigationBnl, fragmentsContainer, fragmentsContainerFullScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

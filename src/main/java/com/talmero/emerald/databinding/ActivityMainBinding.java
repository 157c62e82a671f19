/*
 * Binds activity_main: a RelativeLayout root with three FrameLayout containers and an included
 * bottom navigation bar kept as its own binding. bind checks the bar first and wraps it with
 * BottomNavigationLayoutBinding.bind, then the three containers, throwing NullPointerException
 * with the name of the first id absent. inflate builds the layout, attaches it when asked, and
 * delegates to bind.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a View, so the bar's children are reached through it.
   */
  @NonNull
  public final BottomNavigationLayoutBinding bottomNavigationBnl;

  @NonNull
  public final FrameLayout fragmentContainerFullScreen;

  @NonNull
  public final FrameLayout fragmentsContainer;

  @NonNull
  public final FrameLayout mainLayout;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationLayoutBinding bottomNavigationBnl,
      @NonNull FrameLayout fragmentContainerFullScreen, @NonNull FrameLayout fragmentsContainer,
      @NonNull FrameLayout mainLayout) {
    this.rootView = rootView;
    this.bottomNavigationBnl = bottomNavigationBnl;
    this.fragmentContainerFullScreen = fragmentContainerFullScreen;
    this.fragmentsContainer = fragmentsContainer;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is the next step and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.bottom_navigation_bnl;
      View bottomNavigationBnl = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBnl == null) {
        break missingId;
      }
      // Runs before any container is checked, so a failure inside the nested bind is raised even
      // if a container id is also absent.
      BottomNavigationLayoutBinding bindingBottomNavigationBnl = BottomNavigationLayoutBinding.bind(bottomNavigationBnl);

      id = R.id.fragment_container_full_screen;
      FrameLayout fragmentContainerFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerFullScreen == null) {
        break missingId;
      }

      id = R.id.fragments_container;
      FrameLayout fragmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsContainer == null) {
        break missingId;
      }

      id = R.id.main_layout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Reached after all four lookups succeeded; the RelativeLayout cast of the root is the final
      // check.
      return new ActivityMainBinding((RelativeLayout) rootView, bindingBottomNavigationBnl,
          fragmentContainerFullScreen, fragmentsContainer, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

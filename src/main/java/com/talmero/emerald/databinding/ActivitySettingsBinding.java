/*
 * Gives typed access to the two required children of the activity_settings layout, a FrameLayout
 * and the included bottom navigation, under a RelativeLayout root. inflate builds the tree and
 * passes it to bind, which looks up SA_container and then bottom_navigation_bnl. bind wraps the
 * latter in BottomNavigationLayoutBinding and only then constructs the binding; if either view is
 * absent, bind throws, naming it.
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

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout SAContainer;

  @NonNull
  public final BottomNavigationLayoutBinding bottomNavigationBnl;

  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout SAContainer,
      @NonNull BottomNavigationLayoutBinding bottomNavigationBnl) {
    this.rootView = rootView;
    this.SAContainer = SAContainer;
    this.bottomNavigationBnl = bottomNavigationBnl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so the returned root is the layout's
    // own RelativeLayout even when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.SA_container;
      FrameLayout SAContainer = ViewBindings.findChildViewById(rootView, id);
      if (SAContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bnl;
      View bottomNavigationBnl = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBnl == null) {
        break missingId;
      }
      BottomNavigationLayoutBinding binding_bottomNavigationBnl = BottomNavigationLayoutBinding.bind(bottomNavigationBnl);

      // rootView is cast only after both lookups succeed; a root other than a RelativeLayout then
      // raises ClassCastException.
      return new ActivitySettingsBinding((RelativeLayout) rootView, SAContainer,
          binding_bottomNavigationBnl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

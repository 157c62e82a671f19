/*
 * Binds the bottom_navigation_layout resource, whose root LinearLayout holds a RecyclerView and a
 * nested LinearLayout, to typed fields. inflate creates the tree and passes its root to bind. bind
 * checks the two children by id, in order, and builds the binding only when both exist. The root
 * is exposed twice: once through getRoot and once through the public bottomNavigationLayout field.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class BottomNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root itself instead of searching for a
   * child, so this field and getRoot always refer to one view.
   */
  @NonNull
  public final LinearLayout bottomNavigationLayout;

  @NonNull
  public final RecyclerView bottomNavigationMainExtraRv;

  @NonNull
  public final LinearLayout bottomNavigationMainLil;

  private BottomNavigationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomNavigationLayout,
      @NonNull RecyclerView bottomNavigationMainExtraRv,
      @NonNull LinearLayout bottomNavigationMainLil) {
    this.rootView = rootView;
    this.bottomNavigationLayout = bottomNavigationLayout;
    this.bottomNavigationMainExtraRv = bottomNavigationMainExtraRv;
    this.bottomNavigationMainLil = bottomNavigationMainLil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for the root, so id is not set here and this step can't reach the
      // missing-id path. A root that is not a LinearLayout fails with ClassCastException instead.
      LinearLayout bottomNavigationLayout = (LinearLayout) rootView;

      id = R.id.bottom_navigation_main_extra_rv;
      RecyclerView bottomNavigationMainExtraRv = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationMainExtraRv == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_main_lil;
      LinearLayout bottomNavigationMainLil = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationMainLil == null) {
        break missingId;
      }

      return new BottomNavigationLayoutBinding((LinearLayout) rootView, bottomNavigationLayout,
          bottomNavigationMainExtraRv, bottomNavigationMainLil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

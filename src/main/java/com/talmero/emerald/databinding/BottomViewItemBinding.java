/*
 * Holds typed references to the icon ImageView and title TextView of the bottom_view_item layout,
 * whose root is a FrameLayout. Both inflate paths build the tree and pass it to bind. bind finds
 * the icon first, then the title, and constructs the binding only after both are present.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class BottomViewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bottomViewIconIv;

  @NonNull
  public final TextView bottomViewTitleTv;

  private BottomViewItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bottomViewIconIv, @NonNull TextView bottomViewTitleTv) {
    this.rootView = rootView;
    this.bottomViewIconIv = bottomViewIconIv;
    this.bottomViewTitleTv = bottomViewTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards lets the parent supply
    // layout params while keeping attachment optional. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.bottom_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_view_icon_iv;
      ImageView bottomViewIconIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewIconIv == null) {
        break missingId;
      }

      id = R.id.bottom_view_title_tv;
      TextView bottomViewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewTitleTv == null) {
        break missingId;
      }

      return new BottomViewItemBinding((FrameLayout) rootView, bottomViewIconIv, bottomViewTitleTv);
    }
    // Reached only through a break, so id names the child whose lookup returned null. For example,
    // it is bottom_view_title_tv when the icon exists but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

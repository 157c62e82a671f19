/*
 * Binds the bottom_menu_item layout to typed final fields: a RelativeLayout root with a badge
 * TextView, an ImageView and a title TextView. inflate builds the view tree and hands its root to
 * bind. bind looks up the three children in order and constructs the binding only once all of them
 * are found. A missing child ends in a NullPointerException naming its resource id, never in a
 * partly filled binding.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class BottomMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomMenuItemBadgeTv;

  @NonNull
  public final ImageView bottomMenuItemIv;

  @NonNull
  public final TextView bottomMenuItemTitleTv;

  private BottomMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomMenuItemBadgeTv, @NonNull ImageView bottomMenuItemIv,
      @NonNull TextView bottomMenuItemTitleTv) {
    this.rootView = rootView;
    this.bottomMenuItemBadgeTv = bottomMenuItemBadgeTv;
    this.bottomMenuItemIv = bottomMenuItemIv;
    this.bottomMenuItemTitleTv = bottomMenuItemTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id set to
    // the first child that was not found. The code after the block turns that id into the message;
    // for example, a missing icon yields the name of bottom_menu_item_iv.
    missingId: {
      id = R.id.bottom_menu_item_badge_tv;
      TextView bottomMenuItemBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuItemBadgeTv == null) {
        break missingId;
      }

      id = R.id.bottom_menu_item_iv;
      ImageView bottomMenuItemIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuItemIv == null) {
        break missingId;
      }

      id = R.id.bottom_menu_item_title_tv;
      TextView bottomMenuItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuItemTitleTv == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new BottomMenuItemBinding((RelativeLayout) rootView, bottomMenuItemBadgeTv,
          bottomMenuItemIv, bottomMenuItemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

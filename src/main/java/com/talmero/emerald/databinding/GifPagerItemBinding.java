/*
 * Binds the GIF pager item layout: a LinearLayout root with an ImageView and two TextViews,
 * exposed as final fields. inflate builds the tree and passes it to bind. bind looks up the three
 * children in a fixed order and constructs the binding only when all are present.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class GifPagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gifPagerGifView;

  @NonNull
  public final TextView gifPagerTextTv;

  @NonNull
  public final TextView gifPagerTitleTv;

  private GifPagerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView gifPagerGifView,
      @NonNull TextView gifPagerTextTv, @NonNull TextView gifPagerTitleTv) {
    this.rootView = rootView;
    this.gifPagerGifView = gifPagerGifView;
    this.gifPagerTextTv = gifPagerTextTv;
    this.gifPagerTitleTv = gifPagerTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent, while parent still provides layout
    // parameters.
    View root = inflater.inflate(R.layout.gif_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifPagerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // id is overwritten before each lookup, so after a break it names the first view not found.
    // With both text views missing, the error reports gif_pager_text_tv, because it is checked
    // before the title.
    missingId: {
      id = R.id.gif_pager_gif_view;
      ImageView gifPagerGifView = ViewBindings.findChildViewById(rootView, id);
      if (gifPagerGifView == null) {
        break missingId;
      }

      id = R.id.gif_pager_text_tv;
      TextView gifPagerTextTv = ViewBindings.findChildViewById(rootView, id);
      if (gifPagerTextTv == null) {
        break missingId;
      }

      id = R.id.gif_pager_title_tv;
      TextView gifPagerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gifPagerTitleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root has another type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new GifPagerItemBinding((LinearLayout) rootView, gifPagerGifView, gifPagerTextTv,
          gifPagerTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

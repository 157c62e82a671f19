/*
 * Wraps the GIF tab item layout, whose root is itself the single exposed FrameLayout, so bind does
 * no child lookup.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmero.emerald.R;

import java.util.Objects;

public final class GifTabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout gifTabFl;

  private GifTabItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout gifTabFl) {
    this.rootView = rootView;
    this.gifTabFl = gifTabFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gif_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifTabItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", rather than
    // failing later at the cast.
    Objects.requireNonNull(rootView, "rootView");

    // The same root object fills both the rootView and gifTabFl fields, so getRoot() and gifTabFl
    // refer to one view. A root that is not a FrameLayout throws ClassCastException on this cast.
    FrameLayout gifTabFl = (FrameLayout) rootView;

    return new GifTabItemBinding((FrameLayout) rootView, gifTabFl);
  }
}

/*
 * Binds the empty-state layout, whose only exposed view is the root LinearLayout itself. No child
 * lookups happen, so bind cannot report a missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talmero.emerald.R;

public final class LayoutEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout layoutEmptyState;

  private LayoutEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEmptyState) {
    this.rootView = rootView;
    this.layoutEmptyState = layoutEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyStateBinding bind(@NonNull View rootView) {
    // An explicit null check, because with no lookups nothing else touches rootView before the
    // cast, and casting null would pass it through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout layoutEmptyState = (LinearLayout) rootView;

    return new LayoutEmptyStateBinding((LinearLayout) rootView, layoutEmptyState);
  }
}

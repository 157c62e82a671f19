/*
 * Wraps the dialog_bottom_navigation layout, whose root is a FrameLayout, and binds no child
 * views. inflate builds the tree and hands its root to bind, which checks it for null and casts
 * it.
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

public final class DialogBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogBottomNavigationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomNavigationBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is "rootView", before the
    // cast.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any class but FrameLayout or a subclass throws ClassCastException; with no
    // children checked, any FrameLayout binds.
    return new DialogBottomNavigationBinding((FrameLayout) rootView);
  }
}

/*
 * Binds the view_shift_downline layout, which has no id-bound children, so the binding exposes
 * only its ConstraintLayout root. Both inflate overloads inflate the layout and pass the root to
 * bind, which checks it for null and casts it.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talmero.emerald.R;

public final class ViewShiftDownlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewShiftDownlineBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShiftDownlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShiftDownlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; attaching happens in the addView below.
    View root = inflater.inflate(R.layout.view_shift_downline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShiftDownlineBinding bind(@NonNull View rootView) {
    // With no child lookups here, nothing else touches rootView; without this check a null would
    // pass the cast and give a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ViewShiftDownlineBinding((ConstraintLayout) rootView);
  }
}

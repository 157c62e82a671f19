/*
 * Binds the qc_header layout, which exposes no child views: the binding holds only the root
 * LinearLayout. bind does no ID lookups, so its only checks are that rootView is non-null and that
 * it casts to LinearLayout.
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

import java.util.Objects;

public final class QcHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private QcHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QcHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QcHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so bind gets the header root rather than the parent.
    View root = inflater.inflate(R.layout.qc_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QcHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups this is the only guard, throwing NullPointerException with the message
    // rootView before the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new QcHeaderBinding((LinearLayout) rootView);
  }
}

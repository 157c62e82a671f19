/*
 * Binds a crouton_error_view layout, a FrameLayout root with one required TextView, croutonText.
 * An instance is built only when that text view is found among the root's children, so the field
 * is never null.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class CroutonErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView croutonText;

  private CroutonErrorViewBinding(@NonNull FrameLayout rootView, @NonNull TextView croutonText) {
    this.rootView = rootView;
    this.croutonText = croutonText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CroutonErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CroutonErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching is done by addView below. attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.crouton_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CroutonErrorViewBinding bind(@NonNull View rootView) {
    TextView croutonText = ViewBindings.findChildViewById(rootView, R.id.crouton_text);
    // A missing crouton_text fails here, with its resource name in the message. The cast below
    // throws ClassCastException if the root is not a FrameLayout.
    if (croutonText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.crouton_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CroutonErrorViewBinding((FrameLayout) rootView, croutonText);
  }
}

/*
 * Binds a crouton_success_view layout: a FrameLayout root holding one required TextView,
 * croutonText. Binding succeeds only if that view is present among the root's children, so the
 * public field is always non-null.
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

public final class CroutonSuccessViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView croutonText;

  private CroutonSuccessViewBinding(@NonNull FrameLayout rootView, @NonNull TextView croutonText) {
    this.rootView = rootView;
    this.croutonText = croutonText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CroutonSuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CroutonSuccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; the addView below attaches. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.crouton_success_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CroutonSuccessViewBinding bind(@NonNull View rootView) {
    TextView croutonText = ViewBindings.findChildViewById(rootView, R.id.crouton_text);
    // When crouton_text is absent, the exception message carries its resource name. Past this
    // check, the cast throws ClassCastException if the root is not a FrameLayout.
    if (croutonText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.crouton_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CroutonSuccessViewBinding((FrameLayout) rootView, croutonText);
  }
}

/*
 * Binds a cruton_network_error_view layout, a FrameLayout root with a single required TextView
 * found by the id crouton_text. An instance exists only once that view is located, so croutonText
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

public final class CrutonNetworkErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView croutonText;

  private CrutonNetworkErrorViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView croutonText) {
    this.rootView = rootView;
    this.croutonText = croutonText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrutonNetworkErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrutonNetworkErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes LayoutParams only; attaching is left to addView below. That addView
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.cruton_network_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrutonNetworkErrorViewBinding bind(@NonNull View rootView) {
    TextView croutonText = ViewBindings.findChildViewById(rootView, R.id.crouton_text);
    // The lookup id is crouton_text, not a name based on this layout, so the layout must use that
    // id or this throws. The cast below throws ClassCastException for a root that is not a
    // FrameLayout.
    if (croutonText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.crouton_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CrutonNetworkErrorViewBinding((FrameLayout) rootView, croutonText);
  }
}

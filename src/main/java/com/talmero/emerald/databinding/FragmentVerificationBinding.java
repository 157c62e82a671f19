/*
 * Gives typed access to the verification layout, a LinearLayout root with one TextView. The two
 * inflate overloads build the view tree and defer to bind, which is also the entry point for a
 * tree that already exists. The binding is created only once the text view is found.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragVerificationSpanTv;

  private FragmentVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragVerificationSpanTv) {
    this.rootView = rootView;
    this.fragVerificationSpanTv = fragVerificationSpanTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the view unattached, with no parent to supply layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since the cast below throws ClassCastException otherwise. A
   * missing text view instead ends in a NullPointerException naming the resource.
   */
  @NonNull
  public static FragmentVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.frag_verification_span_tv;
      TextView fragVerificationSpanTv = ViewBindings.findChildViewById(rootView, id);
      if (fragVerificationSpanTv == null) {
        break missingId;
      }

      return new FragmentVerificationBinding((LinearLayout) rootView, fragVerificationSpanTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

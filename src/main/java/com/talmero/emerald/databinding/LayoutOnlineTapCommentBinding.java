/*
 * Binds the online tap-comment layout, where the RelativeLayout root also serves as LTCTapLayout
 * and only LTC_got_it is looked up. inflate builds the tree from layout_online_tap_comment, adds
 * it to the parent when asked, and passes it to bind.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class LayoutOnlineTapCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout LTCGotIt;

  /**
   * Same object as rootView, since bind assigns the cast root to it.
   */
  @NonNull
  public final RelativeLayout LTCTapLayout;

  private LayoutOnlineTapCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LTCGotIt, @NonNull RelativeLayout LTCTapLayout) {
    this.rootView = rootView;
    this.LTCGotIt = LTCGotIt;
    this.LTCTapLayout = LTCTapLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnlineTapCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnlineTapCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_online_tap_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnlineTapCommentBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block. The missing-id exception is thrown inline,
    // right after the check.
    RelativeLayout LTCGotIt = ViewBindings.findChildViewById(rootView, R.id.LTC_got_it);
    if (LTCGotIt == null) {
      String missingId = rootView.getResources().getResourceName(R.id.LTC_got_it);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only once LTC_got_it exists. A root of another class then throws ClassCastException
    // here.
    RelativeLayout LTCTapLayout = (RelativeLayout) rootView;

    return new LayoutOnlineTapCommentBinding((RelativeLayout) rootView, LTCGotIt, LTCTapLayout);
  }
}

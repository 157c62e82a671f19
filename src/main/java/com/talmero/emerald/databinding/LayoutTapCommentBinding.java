/*
 * Holds the views of layout_tap_comment: inflate builds the tree and hands it to bind, which needs
 * only one child, LTCGotIt, and treats the RelativeLayout root itself as LTCTapLayout. A
 * successful bind gives a binding whose getRoot() and LTCTapLayout are the same view. A missing
 * LTCGotIt ends in a NullPointerException naming its id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class LayoutTapCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LTCGotIt;

  @NonNull
  public final RelativeLayout LTCTapLayout;

  private LayoutTapCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LTCGotIt, @NonNull RelativeLayout LTCTapLayout) {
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
  public static LayoutTapCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTapCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the parent's layout params without
    // attaching twice. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_tap_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTapCommentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.LTC_got_it;
      LinearLayout LTCGotIt = ViewBindings.findChildViewById(rootView, id);
      if (LTCGotIt == null) {
        break missingId;
      }

      // No lookup is done here, so a root that is not a RelativeLayout throws ClassCastException
      // at this cast.
      RelativeLayout LTCTapLayout = (RelativeLayout) rootView;

      return new LayoutTapCommentBinding((RelativeLayout) rootView, LTCGotIt, LTCTapLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

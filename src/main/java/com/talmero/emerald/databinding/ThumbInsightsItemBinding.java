/*
 * Binds the thumb_insights_item layout, whose FrameLayout root also serves as the thumb frame and
 * holds one required text view. bind casts the root and looks up the name text by id. If that text
 * is absent, bind throws a NullPointerException naming the id. The inflate overloads build the
 * tree and hand its root to bind.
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

public final class ThumbInsightsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout TIIThumbFrameFl;

  @NonNull
  public final TextView TIIThumbNameTv;

  private ThumbInsightsItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout TIIThumbFrameFl, @NonNull TextView TIIThumbNameTv) {
    this.rootView = rootView;
    this.TIIThumbFrameFl = TIIThumbFrameFl;
    this.TIIThumbNameTv = TIIThumbNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbInsightsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbInsightsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.thumb_insights_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbInsightsItemBinding bind(@NonNull View rootView) {
    // The root view itself doubles as the thumb frame.
    FrameLayout TIIThumbFrameFl = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.TII_thumb_name_tv;
      TextView TIIThumbNameTv = ViewBindings.findChildViewById(rootView, id);
      if (TIIThumbNameTv == null) {
        break missingId;
      }

      // The first two arguments are the same FrameLayout, so rootView and TIIThumbFrameFl refer to
      // one object.
      return new ThumbInsightsItemBinding((FrameLayout) rootView, TIIThumbFrameFl, TIIThumbNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

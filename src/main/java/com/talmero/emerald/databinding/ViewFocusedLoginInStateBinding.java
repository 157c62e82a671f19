/*
 * Wraps the view_focused_login_in_state layout. inflate builds the view tree and hands its root to
 * bind. bind looks up two required children and returns an instance holding them, or throws when
 * one is absent. Callers then reach the RelativeLayout root through getRoot and the children
 * through the final fields.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.BoldTextView;

public final class ViewFocusedLoginInStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pieChartIv;

  @NonNull
  public final BoldTextView title;

  private ViewFocusedLoginInStateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pieChartIv, @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.pieChartIv = pieChartIv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFocusedLoginInStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFocusedLoginInStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root the parent's layout
    // params but still returns the layout root itself rather than the parent. When attachToParent
    // is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.view_focused_login_in_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFocusedLoginInStateBinding bind(@NonNull View rootView) {
    // Fails with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.pie_chart_iv;
      ImageView pieChartIv = ViewBindings.findChildViewById(rootView, id);
      if (pieChartIv == null) {
        break missingId;
      }

      id = R.id.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ViewFocusedLoginInStateBinding((RelativeLayout) rootView, pieChartIv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

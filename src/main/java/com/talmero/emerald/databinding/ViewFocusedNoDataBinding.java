/*
 * Binds the view_focused_no_data layout, whose RelativeLayout root carries an ImageView and a
 * plain TextView title. Both inflate overloads delegate to bind, which resolves both children or
 * fails before any instance exists.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ViewFocusedNoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pieChartIv;

  @NonNull
  public final TextView title;

  private ViewFocusedNoDataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pieChartIv,
      @NonNull TextView title) {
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
  public static ViewFocusedNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFocusedNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_focused_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFocusedNoDataBinding bind(@NonNull View rootView) {
    // Fails with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.pie_chart_iv;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when nothing carries the id.
      ImageView pieChartIv = ViewBindings.findChildViewById(rootView, id);
      if (pieChartIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both lookups succeeded, so every field of the new instance is non-null.
      return new ViewFocusedNoDataBinding((RelativeLayout) rootView, pieChartIv, title);
    }
    // id still holds the id whose lookup failed, so getResourceName turns it into a
    // package:id/name string, for example one ending in id/title, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

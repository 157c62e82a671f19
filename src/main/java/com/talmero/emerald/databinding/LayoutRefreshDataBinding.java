/*
 * Wraps the views of layout_refresh_data in one object: both inflate methods build the view tree
 * and pass it to bind, which looks up each required child by id. bind either returns a binding
 * holding them or throws, naming the first missing id. The root LinearLayout also serves as
 * noDataLayout, so getRoot() and noDataLayout return the same object.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class LayoutRefreshDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar LRDProgress;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView noDataText;

  private LayoutRefreshDataBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar LRDProgress,
      @NonNull LinearLayout noDataLayout, @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.LRDProgress = LRDProgress;
    this.noDataLayout = noDataLayout;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToParent false so that parent only supplies layout params,
    // and attaching happens through addView below. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_refresh_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshDataBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.LRD_progress;
      ProgressBar LRDProgress = ViewBindings.findChildViewById(rootView, id);
      if (LRDProgress == null) {
        break missingId;
      }

      // The root is reused, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-id error.
      LinearLayout noDataLayout = (LinearLayout) rootView;

      id = R.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      return new LayoutRefreshDataBinding((LinearLayout) rootView, LRDProgress, noDataLayout,
          noDataText);
    }
    // getResourceName returns package:type/entry, so a missing text view gives a message ending in
    // id/no_data_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_grid_item_row layout: a FrameLayout root holding four FrameLayout containers, the
 * noDataLabel TextView and the whiteShadow ImageView. inflate produces the root, and bind resolves
 * all six children in a fixed order, returning an instance only when each is found. The root
 * itself is kept private and is reached through getRoot.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ViewGridItemRowBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so that getRoot can return the narrower type instead of View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container1;

  @NonNull
  public final FrameLayout container2;

  @NonNull
  public final FrameLayout container3;

  @NonNull
  public final FrameLayout container4;

  @NonNull
  public final TextView noDataLabel;

  @NonNull
  public final ImageView whiteShadow;

  private ViewGridItemRowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container1,
      @NonNull FrameLayout container2, @NonNull FrameLayout container3,
      @NonNull FrameLayout container4, @NonNull TextView noDataLabel,
      @NonNull ImageView whiteShadow) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.noDataLabel = noDataLabel;
    this.whiteShadow = whiteShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGridItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_grid_item_row, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent at this point makes addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGridItemRowBinding bind(@NonNull View rootView) {
    // Fails with the id of the first required child that is missing.
    int id;
    missingId: {
      // The four containers are looked up as container_1 through container_4, before the label and
      // the shadow. Whichever child is first absent in that order is the one reported.
      id = R.id.container_1;
      FrameLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container_2;
      FrameLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container_3;
      FrameLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.container_4;
      FrameLayout container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      id = R.id.no_data_label;
      TextView noDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (noDataLabel == null) {
        break missingId;
      }

      id = R.id.white_shadow;
      ImageView whiteShadow = ViewBindings.findChildViewById(rootView, id);
      if (whiteShadow == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type throws
      // ClassCastException here, even after all six lookups succeeded.
      return new ViewGridItemRowBinding((FrameLayout) rootView, container1, container2, container3,
          container4, noDataLabel, whiteShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

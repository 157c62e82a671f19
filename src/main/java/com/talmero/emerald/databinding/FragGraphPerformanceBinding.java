/*
 * Holds typed references to the views of the frag_graph_performance resource: a FrameLayout
 * container, a menu image, two text views, a progress bar and a title. inflate creates the tree,
 * and bind checks that each of the six ids exists beneath the root before building the instance.
 * No field can be null in an instance that bind returns, because any absent id ends binding with a
 * NullPointerException that names that id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragGraphPerformanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final TextView performanceText;

  @NonNull
  public final TextView performanceValue;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  private FragGraphPerformanceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView menuBtn,
      @NonNull TextView performanceText, @NonNull TextView performanceValue,
      @NonNull ProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.menuBtn = menuBtn;
    this.performanceText = performanceText;
    this.performanceValue = performanceValue;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGraphPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is left unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGraphPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, not by the inflater, so the same bind path runs whether or
    // not the root is added to the parent.
    View root = inflater.inflate(R.layout.frag_graph_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGraphPerformanceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // Every miss jumps to the throw after this block, with id still holding the id that failed.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.menuBtn;
      ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.performanceText;
      TextView performanceText = ViewBindings.findChildViewById(rootView, id);
      if (performanceText == null) {
        break missingId;
      }

      id = R.id.performanceValue;
      TextView performanceValue = ViewBindings.findChildViewById(rootView, id);
      if (performanceValue == null) {
        break missingId;
      }

      id = R.id.progress;
      // The lookup is generic, and the assignment casts its result, so a view with this id but of
      // another class throws ClassCastException instead of taking the missing-view path.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments must keep the constructor's order; the four TextView-typed parameters of
      // equal type would accept a swap without a compile error.
      return new FragGraphPerformanceBinding((RelativeLayout) rootView, container, menuBtn,
          performanceText, performanceValue, progress, title);
    }
    // For example, if container is found but menuBtn is absent, id equals R.id.menuBtn and the
    // message ends with package:id/menuBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

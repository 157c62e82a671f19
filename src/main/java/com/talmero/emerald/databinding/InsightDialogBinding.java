/*
 * Binds the insight dialog layout, a FrameLayout root containing a close ImageView and an inner
 * FrameLayout container. inflate builds the tree and defers to bind. bind requires both children
 * before creating the binding, so each field is non-null on any instance.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class InsightDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView insightDialogCloseIv;

  /**
   * A FrameLayout found by id under the root, separate from the root FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout insightDialogContainer;

  private InsightDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView insightDialogCloseIv, @NonNull FrameLayout insightDialogContainer) {
    this.rootView = rootView;
    this.insightDialogCloseIv = insightDialogCloseIv;
    this.insightDialogContainer = insightDialogContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insight_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The close icon is checked before the container, so if neither exists the
    // NullPointerException names insight_dialog_close_iv.
    missingId: {
      id = R.id.insight_dialog_close_iv;
      ImageView insightDialogCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (insightDialogCloseIv == null) {
        break missingId;
      }

      id = R.id.insight_dialog_container;
      FrameLayout insightDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (insightDialogContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of any other type throws ClassCastException here.
      return new InsightDialogBinding((FrameLayout) rootView, insightDialogCloseIv,
          insightDialogContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

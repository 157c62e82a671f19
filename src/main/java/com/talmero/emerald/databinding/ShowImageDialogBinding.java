/*
 * Wraps the show_image_dialog layout, a RelativeLayout root holding two ImageViews. inflate builds
 * the tree, bind checks both children by id, and the private constructor stores them, so callers
 * get non-null references to each.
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

public final class ShowImageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain ImageView found by close_btn; no click listener is set here, so any handler is up to the
   * caller.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView showImageDialogIv;

  private ShowImageDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ImageView showImageDialogIv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.showImageDialogIv = showImageDialogIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false at inflate time; addView adds the root when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static ShowImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * close_btn is checked first, then show_image_dialog_iv; with both missing the message names
   * close_btn, since the break happens at the first null.
   */
  @NonNull
  public static ShowImageDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.show_image_dialog_iv;
      ImageView showImageDialogIv = ViewBindings.findChildViewById(rootView, id);
      if (showImageDialogIv == null) {
        break missingId;
      }

      return new ShowImageDialogBinding((RelativeLayout) rootView, closeBtn, showImageDialogIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

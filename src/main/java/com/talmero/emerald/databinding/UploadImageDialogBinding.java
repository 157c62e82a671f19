/*
 * Gives typed access to the six child views of the upload_image_dialog layout, so callers do not
 * repeat findViewById calls. An instance comes from one of the two inflate overloads, which both
 * end in bind, or from passing an already inflated root straight to bind. bind resolves every view
 * before the private constructor runs, so a returned binding never holds a null field. A missing
 * view raises an exception instead. The root must be a RelativeLayout.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class UploadImageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout uploadDialogCheckLil;

  @NonNull
  public final ImageView uploadDialogIv;

  @NonNull
  public final TextView uploadDialogSendImageTv;

  @NonNull
  public final CheckBox uploadDialogSetDefaultChbx;

  @NonNull
  public final TextView uploadDialogSetDefaultTv;

  @NonNull
  public final TextView uploadDialogTitleTv;

  private UploadImageDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout uploadDialogCheckLil, @NonNull ImageView uploadDialogIv,
      @NonNull TextView uploadDialogSendImageTv, @NonNull CheckBox uploadDialogSetDefaultChbx,
      @NonNull TextView uploadDialogSetDefaultTv, @NonNull TextView uploadDialogTitleTv) {
    this.rootView = rootView;
    this.uploadDialogCheckLil = uploadDialogCheckLil;
    this.uploadDialogIv = uploadDialogIv;
    this.uploadDialogSendImageTv = uploadDialogSendImageTv;
    this.uploadDialogSetDefaultChbx = uploadDialogSetDefaultChbx;
    this.uploadDialogSetDefaultTv = uploadDialogSetDefaultTv;
    this.uploadDialogTitleTv = uploadDialogTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToParent false, so parent only supplies layout
    // parameters; the view is attached by hand below. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.upload_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadImageDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block holds the success path. Each lookup that returns null breaks out with id
    // still holding the ID that failed, and only a complete set reaches the constructor. For
    // example, if upload_dialog_iv is absent, the block is left after the second lookup, the last
    // four IDs are never tried, and the message names upload_dialog_iv.
    missingId: {
      id = R.id.upload_dialog_check_lil;
      // findChildViewById is generic, so its result is cast to LinearLayout at this assignment. A
      // view with this ID but of another class throws ClassCastException here instead of yielding
      // null.
      LinearLayout uploadDialogCheckLil = ViewBindings.findChildViewById(rootView, id);
      if (uploadDialogCheckLil == null) {
        break missingId;
      }

      id = R.id.upload_dialog_iv;
      ImageView uploadDialogIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadDialogIv == null) {
        break missingId;
      }

      id = R.id.upload_dialog_send_image_tv;
      TextView uploadDialogSendImageTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadDialogSendImageTv == null) {
        break missingId;
      }

      id = R.id.upload_dialog_set_default_chbx;
      CheckBox uploadDialogSetDefaultChbx = ViewBindings.findChildViewById(rootView, id);
      if (uploadDialogSetDefaultChbx == null) {
        break missingId;
      }

      id = R.id.upload_dialog_set_default_tv;
      TextView uploadDialogSetDefaultTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadDialogSetDefaultTv == null) {
        break missingId;
      }

      id = R.id.upload_dialog_title_tv;
      TextView uploadDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadDialogTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new UploadImageDialogBinding((RelativeLayout) rootView, uploadDialogCheckLil,
          uploadDialogIv, uploadDialogSendImageTv, uploadDialogSetDefaultChbx,
          uploadDialogSetDefaultTv, uploadDialogTitleTv);
    }
    // Turns the numeric ID into its resource name, such as
    // "com.talmero.emerald:id/upload_dialog_iv", so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the menu_dialog layout, a LinearLayout root holding two ImageViews and two nested
 * LinearLayouts, each exposed as a final field. Both inflate overloads end in bind, which resolves
 * the four children in declaration order and throws for the first absent id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class MenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView MDCamera;

  @NonNull
  public final ImageView MDCameraJob;

  /**
   * Found by lookup among the root's descendants, so this and MDCameraLy are views separate from
   * rootView despite sharing its type.
   */
  @NonNull
  public final LinearLayout MDCameraJobLy;

  @NonNull
  public final LinearLayout MDCameraLy;

  private MenuDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView MDCamera,
      @NonNull ImageView MDCameraJob, @NonNull LinearLayout MDCameraJobLy,
      @NonNull LinearLayout MDCameraLy) {
    this.rootView = rootView;
    this.MDCamera = MDCamera;
    this.MDCameraJob = MDCameraJob;
    this.MDCameraJobLy = MDCameraJobLy;
    this.MDCameraLy = MDCameraLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it can be returned; when attachToParent is true it is added
    // to parent afterwards, so parent must be non-null.
    View root = inflater.inflate(R.layout.menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A null result breaks to the throw with id naming that view; for example, if MD_camera_job_ly
    // is missing, MD_camera and MD_camera_job resolve, MD_camera_ly is never searched, and the
    // message names MD_camera_job_ly.
    missingId: {
      id = R.id.MD_camera;
      ImageView MDCamera = ViewBindings.findChildViewById(rootView, id);
      if (MDCamera == null) {
        break missingId;
      }

      id = R.id.MD_camera_job;
      ImageView MDCameraJob = ViewBindings.findChildViewById(rootView, id);
      if (MDCameraJob == null) {
        break missingId;
      }

      id = R.id.MD_camera_job_ly;
      LinearLayout MDCameraJobLy = ViewBindings.findChildViewById(rootView, id);
      if (MDCameraJobLy == null) {
        break missingId;
      }

      id = R.id.MD_camera_ly;
      LinearLayout MDCameraLy = ViewBindings.findChildViewById(rootView, id);
      if (MDCameraLy == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MenuDialogBinding((LinearLayout) rootView, MDCamera, MDCameraJob, MDCameraJobLy,
          MDCameraLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds a typed reference to the single ImageView in R.layout.task_photo_adapter, whose root is a
 * LinearLayout. The inflate overloads inflate the layout unattached, optionally add it to a
 * parent, and pass the root to bind. bind checks for task_photo_item_iv and either builds the
 * instance through the private constructor or throws naming the missing id.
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

public final class TaskPhotoAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView taskPhotoItemIv;

  private TaskPhotoAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView taskPhotoItemIv) {
    this.rootView = rootView;
    this.taskPhotoItemIv = taskPhotoItemIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskPhotoAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskPhotoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated root, not the parent; attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.task_photo_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskPhotoAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.task_photo_item_iv;
      ImageView taskPhotoItemIv = ViewBindings.findChildViewById(rootView, id);
      if (taskPhotoItemIv == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new TaskPhotoAdapterBinding((LinearLayout) rootView, taskPhotoItemIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the image row layout, whose required children are an image view, a text view with id
 * image_expand, and a title text view. inflate builds the layout without attaching it, optionally
 * adds it to the parent, then calls bind. bind resolves the three children in that order and
 * throws, naming the first one it cannot find.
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

public final class ItemPendingJobPropertyImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Typed as TextView. The declared type of each local in bind drives an implicit cast, so a view
   * of another class at image_expand would throw ClassCastException during bind.
   */
  @NonNull
  public final TextView imageExpand;

  @NonNull
  public final TextView title;

  private ItemPendingJobPropertyImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull TextView imageExpand, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageExpand = imageExpand;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingJobPropertyImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params from the layout's root attributes, so
    // the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingJobPropertyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pending_job_property_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPendingJobPropertyImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      TextView imageExpand = ViewBindings.findChildViewById(rootView, R.id.image_expand);
      if (imageExpand == null) {
        id = R.id.image_expand;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      return new ItemPendingJobPropertyImageBinding((RelativeLayout) rootView, image, imageExpand,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

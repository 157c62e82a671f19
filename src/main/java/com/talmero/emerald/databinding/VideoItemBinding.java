/*
 * Wraps the video_item layout, a LinearLayout root with two TextViews and one ImageView, in an
 * object with a final field for each. The inflate overloads build the view tree and pass it to
 * bind, which finds all three children and throws if any is absent. The result therefore never
 * holds a null view.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView VIDescription;

  @NonNull
  public final ImageView VIImage;

  @NonNull
  public final TextView VIName;

  private VideoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView VIDescription,
      @NonNull ImageView VIImage, @NonNull TextView VIName) {
    this.rootView = rootView;
    this.VIDescription = VIDescription;
    this.VIImage = VIImage;
    this.VIName = VIName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets parent supply layout parameters even
    // when the caller does not want the view attached.
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first failure. If VI_image is absent, id still
    // holds R.id.VI_image when the block is left, VI_name is never searched, and the exception
    // names VI_image.
    missingId: {
      id = R.id.VI_description;
      TextView VIDescription = ViewBindings.findChildViewById(rootView, id);
      if (VIDescription == null) {
        break missingId;
      }

      id = R.id.VI_image;
      ImageView VIImage = ViewBindings.findChildViewById(rootView, id);
      if (VIImage == null) {
        break missingId;
      }

      id = R.id.VI_name;
      TextView VIName = ViewBindings.findChildViewById(rootView, id);
      if (VIName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a LinearLayout.
      return new VideoItemBinding((LinearLayout) rootView, VIDescription, VIImage, VIName);
    }
    // The numeric ID is turned into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

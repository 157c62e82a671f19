/*
 * Binds the insight_no_data layout, whose RelativeLayout root holds a single required ImageView.
 * inflate reads the layout and bind looks up that one view by id, either returning a binding or
 * throwing NullPointerException that names the id. INDImage is therefore never null on a returned
 * instance.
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

public final class InsightNoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView INDImage;

  private InsightNoDataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView INDImage) {
    this.rootView = rootView;
    this.INDImage = INDImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the inflated root rather than parent, so
    // bind gets the right view. Any attaching is then done by addView.
    View root = inflater.inflate(R.layout.insight_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightNoDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.IND_image;
      // A null result here means the layout has no view under IND_image.
      ImageView INDImage = ViewBindings.findChildViewById(rootView, id);
      if (INDImage == null) {
        break missingId;
      }

      // The lookup does not check the root's class, so this cast is where a root other than
      // RelativeLayout throws ClassCastException.
      return new InsightNoDataBinding((RelativeLayout) rootView, INDImage);
    }
    // With a single lookup, id here can only be R.id.IND_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

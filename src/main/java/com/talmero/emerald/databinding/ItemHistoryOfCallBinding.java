/*
 * Binds a history row whose root is a LinearLayout rather than a RelativeLayout, with two
 * TextViews and an ImageView between them in lookup order. inflate creates the tree and passes it
 * to bind. bind resolves the three ids in turn and either returns a binding with all fields set or
 * throws a NullPointerException naming the first missing id.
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

public final class ItemHistoryOfCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView IHOCDateOfStatusTV;

  @NonNull
  public final ImageView IHOCImageStatusIV;

  @NonNull
  public final TextView IHOCStatusOfCallTV;

  private ItemHistoryOfCallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView IHOCDateOfStatusTV, @NonNull ImageView IHOCImageStatusIV,
      @NonNull TextView IHOCStatusOfCallTV) {
    this.rootView = rootView;
    this.IHOCDateOfStatusTV = IHOCDateOfStatusTV;
    this.IHOCImageStatusIV = IHOCImageStatusIV;
    this.IHOCStatusOfCallTV = IHOCStatusOfCallTV;
  }

  /**
   * Narrows ViewBinding's return type to LinearLayout, so callers can use LinearLayout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryOfCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryOfCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means the same bind path serves both
    // the attached and the detached case.
    View root = inflater.inflate(R.layout.item_history_of_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryOfCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.IHOC_date_of_status_TV;
      TextView IHOCDateOfStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (IHOCDateOfStatusTV == null) {
        break missingId;
      }

      id = R.id.IHOC_image_status_IV;
      ImageView IHOCImageStatusIV = ViewBindings.findChildViewById(rootView, id);
      if (IHOCImageStatusIV == null) {
        break missingId;
      }

      // Reached only when the date and image views were both found; if this lookup fails, the
      // error names IHOC_status_of_call_TV.
      id = R.id.IHOC_status_of_call_TV;
      TextView IHOCStatusOfCallTV = ViewBindings.findChildViewById(rootView, id);
      if (IHOCStatusOfCallTV == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type throws a
      // ClassCastException here.
      return new ItemHistoryOfCallBinding((LinearLayout) rootView, IHOCDateOfStatusTV,
          IHOCImageStatusIV, IHOCStatusOfCallTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

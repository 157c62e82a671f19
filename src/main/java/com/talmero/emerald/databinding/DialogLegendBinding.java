/*
 * Binds the dialog_legend layout, whose LinearLayout root must contain a RecyclerView with id
 * DL_recycler. inflate builds the tree and passes it to bind, which either returns a binding
 * holding the root and the recycler or throws a NullPointerException naming DL_recycler.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class DialogLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView DLRecycler;

  /**
   * Only bind calls this, after confirming the recycler exists.
   */
  private DialogLegendBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView DLRecycler) {
    this.rootView = rootView;
    this.DLRecycler = DLRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout's own root. A parent, if given,
    // supplies layout params, and attachToParent requires it to be non-null.
    View root = inflater.inflate(R.layout.dialog_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLegendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.DL_recycler;
      RecyclerView DLRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DLRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root class fails here with
      // ClassCastException.
      return new DialogLegendBinding((LinearLayout) rootView, DLRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

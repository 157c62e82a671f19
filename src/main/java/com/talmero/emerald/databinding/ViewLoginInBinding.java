/*
 * Binds the view_login_in layout. bind locates two TextViews and a LinearLayout under a
 * LinearLayout root and returns them in one instance, while the inflate overloads first create
 * that root from the layout resource.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ViewLoginInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final TextView stateData;

  @NonNull
  public final LinearLayout textsContainer;

  /**
   * Private, so bind is the only way to obtain an instance, which guarantees that all three
   * children were found.
   */
  private ViewLoginInBinding(@NonNull LinearLayout rootView, @NonNull TextView siteName,
      @NonNull TextView stateData, @NonNull LinearLayout textsContainer) {
    this.rootView = rootView;
    this.siteName = siteName;
    this.stateData = stateData;
    this.textsContainer = textsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent: the root is created detached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_login_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginInBinding bind(@NonNull View rootView) {
    // Fails with the id of the first required child that is missing.
    int id;
    // siteName, stateData and textsContainer are searched in that order. If texts_container alone
    // is missing, the two text views are found and then discarded when the block is left.
    missingId: {
      id = R.id.site_name;
      TextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = R.id.state_data;
      TextView stateData = ViewBindings.findChildViewById(rootView, id);
      if (stateData == null) {
        break missingId;
      }

      id = R.id.texts_container;
      LinearLayout textsContainer = ViewBindings.findChildViewById(rootView, id);
      if (textsContainer == null) {
        break missingId;
      }

      // rootView itself is not checked by id; only its type matters for this cast.
      return new ViewLoginInBinding((LinearLayout) rootView, siteName, stateData, textsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

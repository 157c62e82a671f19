/*
 * Binds the view_no_data_or_login_failed layout, where two required TextViews sit under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind resolves both
 * children by id and stores them with the root for direct access. A missing child makes bind throw
 * a NullPointerException carrying that child's resource name, so a returned binding never holds a
 * null view.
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

public final class ViewNoDataOrLoginFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final TextView stateData;

  private ViewNoDataOrLoginFailedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView siteName, @NonNull TextView stateData) {
    this.rootView = rootView;
    this.siteName = siteName;
    this.stateData = stateData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDataOrLoginFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDataOrLoginFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind casts.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_no_data_or_login_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDataOrLoginFailedBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    missingId: {
      // site_name is checked before state_data, so if both are absent the message reports
      // site_name.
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

      return new ViewNoDataOrLoginFailedBinding((LinearLayout) rootView, siteName, stateData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

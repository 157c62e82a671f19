/*
 * Binds the view_notification layout, whose FrameLayout root must contain a FrameLayout child with
 * id view_alert_red_circle. inflate creates the tree, optionally attaches it to a parent, and
 * hands the root to bind. bind either returns a binding holding both views or throws a
 * NullPointerException naming the absent id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ViewNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewAlertRedCircle;

  private ViewNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewAlertRedCircle) {
    this.rootView = rootView;
    this.viewAlertRedCircle = viewAlertRedCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationBinding bind(@NonNull View rootView) {
    // With only one required child, the lookup and throw happen inline rather than through a
    // labeled block.
    int id = R.id.view_alert_red_circle;
    FrameLayout viewAlertRedCircle = ViewBindings.findChildViewById(rootView, id);
    if (viewAlertRedCircle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top-level view to be a FrameLayout, otherwise
    // ClassCastException is thrown here.
    return new ViewNotificationBinding((FrameLayout) rootView, viewAlertRedCircle);
  }
}

/*
 * Binds activity_notifications: two FrameLayout containers and a SwipeRefreshLayout under a
 * RelativeLayout root. inflate builds the layout, optionally attaches it, and calls bind, which
 * looks up the three ids in order and throws a NullPointerException naming the first one not
 * found. A returned binding has all three fields non-null.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ANContainer;

  @NonNull
  public final FrameLayout fragmentContainerFL;

  @NonNull
  public final SwipeRefreshLayout notsContainerSwipe;

  /**
   * Both FrameLayout parameters share a type, so swapping ANContainer and fragmentContainerFL at
   * the call in bind would compile but wire the wrong containers.
   */
  private ActivityNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ANContainer, @NonNull FrameLayout fragmentContainerFL,
      @NonNull SwipeRefreshLayout notsContainerSwipe) {
    this.rootView = rootView;
    this.ANContainer = ANContainer;
    this.fragmentContainerFL = fragmentContainerFL;
    this.notsContainerSwipe = notsContainerSwipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent resolves layout params only; the root is added to it just below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id`.
    int id;
    // Order decides the reported name when several are absent: with fragment_container_FL and
    // nots_container_swipe both gone, the message names fragment_container_FL.
    missingId: {
      id = R.id.AN_container;
      FrameLayout ANContainer = ViewBindings.findChildViewById(rootView, id);
      if (ANContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container_FL;
      FrameLayout fragmentContainerFL = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerFL == null) {
        break missingId;
      }

      id = R.id.nots_container_swipe;
      SwipeRefreshLayout notsContainerSwipe = ViewBindings.findChildViewById(rootView, id);
      if (notsContainerSwipe == null) {
        break missingId;
      }

      return new ActivityNotificationsBinding((RelativeLayout) rootView, ANContainer,
          fragmentContainerFL, notsContainerSwipe);
    }
    // Converts the int id into its readable resource name so the exception message identifies the
    // layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

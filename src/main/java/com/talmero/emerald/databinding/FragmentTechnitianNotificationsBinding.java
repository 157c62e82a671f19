/*
 * Gives typed access to the fragment_technitian_notifications layout, a LinearLayout root holding
 * a TextView and a RecyclerView. Both inflate forms build the tree and pass it to bind. bind looks
 * up the two children in order and returns an instance only when both exist, so an instance never
 * has one without the other. getRoot hands back the LinearLayout for use as the fragment's view.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentTechnitianNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noDataNotificationFragment;

  @NonNull
  public final RecyclerView rvTechNotificationFragment;

  private FragmentTechnitianNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noDataNotificationFragment,
      @NonNull RecyclerView rvTechNotificationFragment) {
    this.rootView = rootView;
    this.noDataNotificationFragment = noDataNotificationFragment;
    this.rvTechNotificationFragment = rvTechNotificationFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechnitianNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechnitianNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed at false and then calling addView lets bind run on the layout's
    // own root view in both cases.
    View root = inflater.inflate(R.layout.fragment_technitian_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechnitianNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so when both children are absent the exception names this id rather than
      // the RecyclerView's.
      id = R.id.no_data_notification_fragment;
      TextView noDataNotificationFragment = ViewBindings.findChildViewById(rootView, id);
      if (noDataNotificationFragment == null) {
        break missingId;
      }

      id = R.id.rv_tech_notification_fragment;
      RecyclerView rvTechNotificationFragment = ViewBindings.findChildViewById(rootView, id);
      if (rvTechNotificationFragment == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; another root class fails
      // here with ClassCastException.
      return new FragmentTechnitianNotificationsBinding((LinearLayout) rootView,
          noDataNotificationFragment, rvTechNotificationFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:type/entry name of the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

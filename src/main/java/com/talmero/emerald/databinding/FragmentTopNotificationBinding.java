/*
 * Wraps the notification layout, a LinearLayout root holding one RecyclerView, so callers reach
 * the list through a field instead of repeated id lookups. Either inflate the layout through
 * inflate, which ends in bind, or hand an existing view to bind. Both routes check that the list
 * is present before any binding is built.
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

public final class FragmentTopNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView FTNTopNotificationList;

  private FragmentTopNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView FTNTopNotificationList) {
    this.rootView = rootView;
    this.FTNTopNotificationList = FTNTopNotificationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root rather than
    // the parent. The parent still supplies layout parameters, and the root is added by hand below
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_top_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.FTN_top_notification_list;
      RecyclerView FTNTopNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (FTNTopNotificationList == null) {
        break missingId;
      }

      return new FragmentTopNotificationBinding((LinearLayout) rootView, FTNTopNotificationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_general_notifications layout, a LinearLayout root with six child views with
 * IDs, among them a RecyclerView, two ImageViews and two TextViews. inflate builds the view tree
 * and hands its root to bind. bind finds each child by ID in a fixed order and builds the object
 * only when all six are present. Otherwise it throws, naming the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentGeneralNotificationsBinding implements ViewBinding {
  /**
   * Root view passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView displayMenuNotificationIv;

  @NonNull
  public final ImageView displayTypeGeneralNotificationIv;

  @NonNull
  public final LinearLayout displayTypeGeneralNotificationLil;

  @NonNull
  public final TextView displayTypeGeneralNotificationTv;

  @NonNull
  public final TextView groupByTv;

  /**
   * Only a reference to the list view; no adapter or layout manager is set here, so the caller
   * must supply both before items appear.
   */
  @NonNull
  public final RecyclerView rvGeneralNotificationFragment;

  /**
   * Reachable only through bind, so every field is non-null once an instance exists.
   */
  private FragmentGeneralNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView displayMenuNotificationIv,
      @NonNull ImageView displayTypeGeneralNotificationIv,
      @NonNull LinearLayout displayTypeGeneralNotificationLil,
      @NonNull TextView displayTypeGeneralNotificationTv, @NonNull TextView groupByTv,
      @NonNull RecyclerView rvGeneralNotificationFragment) {
    this.rootView = rootView;
    this.displayMenuNotificationIv = displayMenuNotificationIv;
    this.displayTypeGeneralNotificationIv = displayTypeGeneralNotificationIv;
    this.displayTypeGeneralNotificationLil = displayTypeGeneralNotificationLil;
    this.displayTypeGeneralNotificationTv = displayTypeGeneralNotificationTv;
    this.groupByTv = groupByTv;
    this.rvGeneralNotificationFragment = rvGeneralNotificationFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that neither uses nor attaches to a parent container.
   */
  @NonNull
  public static FragmentGeneralNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root itself; passing parent lets its
    // layout params apply to that root.
    View root = inflater.inflate(R.layout.fragment_general_notifications, parent, false);
    // addView is called on parent directly, so parent may be null only when this flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralNotificationsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order shown and stop at the first failure. For example, if both
    // group_by_tv and rv_general_notification_fragment are absent, only group_by_tv is reported.
    missingId: {
      id = R.id.display_menu_notification_iv;
      ImageView displayMenuNotificationIv = ViewBindings.findChildViewById(rootView, id);
      if (displayMenuNotificationIv == null) {
        break missingId;
      }

      id = R.id.display_type_general_notification_iv;
      ImageView displayTypeGeneralNotificationIv = ViewBindings.findChildViewById(rootView, id);
      if (displayTypeGeneralNotificationIv == null) {
        break missingId;
      }

      id = R.id.display_type_general_notification_lil;
      LinearLayout displayTypeGeneralNotificationLil = ViewBindings.findChildViewById(rootView, id);
      if (displayTypeGeneralNotificationLil == null) {
        break missingId;
      }

      id = R.id.display_type_general_notification_tv;
      TextView displayTypeGeneralNotificationTv = ViewBindings.findChildViewById(rootView, id);
      if (displayTypeGeneralNotificationTv == null) {
        break missingId;
      }

      id = R.id.group_by_tv;
      TextView groupByTv = ViewBindings.findChildViewById(rootView, id);
      if (groupByTv == null) {
        break missingId;
      }

      id = R.id.rv_general_notification_fragment;
      RecyclerView rvGeneralNotificationFragment = ViewBindings.findChildViewById(rootView, id);
      if (rvGeneralNotificationFragment == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new FragmentGeneralNotificationsBinding((LinearLayout) rootView,
          displayMenuNotificationIv, displayTypeGeneralNotificationIv,
          displayTypeGeneralNotificationLil, displayTypeGeneralNotificationTv, groupByTv,
          rvGeneralNotificationFragment);
    }
    // Resolves id, left at the failed lookup, into a name such as
    // com.talmero.emerald:id/group_by_tv for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

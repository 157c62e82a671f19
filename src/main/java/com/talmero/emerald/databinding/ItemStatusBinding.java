/*
 * Binds the status item layout: a LinearLayout root with four RegularTextView children for events,
 * percent, time and title. inflate builds the tree from item_status and forwards it to bind. bind
 * resolves the four children and returns a binding only if all are present; otherwise it throws
 * with the name of the first missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;

public final class ItemStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RegularTextView. A plain TextView at events_status would fail the implicit cast in
   * bind with ClassCastException.
   */
  @NonNull
  public final RegularTextView eventsStatus;

  @NonNull
  public final RegularTextView percentStatus;

  @NonNull
  public final RegularTextView timeStatus;

  @NonNull
  public final RegularTextView titleItemStatus;

  private ItemStatusBinding(@NonNull LinearLayout rootView, @NonNull RegularTextView eventsStatus,
      @NonNull RegularTextView percentStatus, @NonNull RegularTextView timeStatus,
      @NonNull RegularTextView titleItemStatus) {
    this.rootView = rootView;
    this.eventsStatus = eventsStatus;
    this.percentStatus = percentStatus;
    this.timeStatus = timeStatus;
    this.titleItemStatus = titleItemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_status, parent, false);
    // parent is needed only when attachToParent is true. With false it may be null, and the root
    // stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusBinding bind(@NonNull View rootView) {
    int id;
    // Checks go events, percent, time, title. The first null sets id and leaves the block,
    // skipping the later lookups.
    missingId: {
      RegularTextView eventsStatus = ViewBindings.findChildViewById(rootView, R.id.events_status);
      if (eventsStatus == null) {
        id = R.id.events_status;
        break missingId;
      }

      RegularTextView percentStatus = ViewBindings.findChildViewById(rootView, R.id.percent_status);
      if (percentStatus == null) {
        id = R.id.percent_status;
        break missingId;
      }

      RegularTextView timeStatus = ViewBindings.findChildViewById(rootView, R.id.time_status);
      if (timeStatus == null) {
        id = R.id.time_status;
        break missingId;
      }

      RegularTextView titleItemStatus = ViewBindings.findChildViewById(rootView,
          R.id.title_item_status);
      if (titleItemStatus == null) {
        id = R.id.title_item_status;
        break missingId;
      }

      // All four children were found, so the root is cast to LinearLayout and the binding is
      // returned without reaching the throw below.
      return new ItemStatusBinding((LinearLayout) rootView, eventsStatus, percentStatus, timeStatus,
          titleItemStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

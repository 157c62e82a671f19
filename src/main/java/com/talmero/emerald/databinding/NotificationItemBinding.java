/*
 * Gives typed access to the icon and three text views of the notification_item layout. The inflate
 * overloads build the layout and pass its root to bind, which also accepts a root that already
 * exists. bind looks up the icon, sender, time and text in that order and builds an instance only
 * when all four are found. Otherwise the first missing view's resource name is reported in a
 * NullPointerException.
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

/**
 * Fields are final and set only by the private constructor, so each instance keeps the four
 * children found when it was bound.
 */
public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView NIIcon;

  @NonNull
  public final TextView NISendFrom;

  @NonNull
  public final TextView NITime;

  @NonNull
  public final TextView NITxt;

  private NotificationItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView NIIcon,
      @NonNull TextView NISendFrom, @NonNull TextView NITime, @NonNull TextView NITxt) {
    this.rootView = rootView;
    this.NIIcon = NIIcon;
    this.NISendFrom = NISendFrom;
    this.NITime = NITime;
    this.NITxt = NITxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens below, and a null parent with
    // attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // A break here skips the return and leaves id naming the child that was not found.
    missingId: {
      id = R.id.NI_icon;
      ImageView NIIcon = ViewBindings.findChildViewById(rootView, id);
      if (NIIcon == null) {
        break missingId;
      }

      id = R.id.NI_send_from;
      TextView NISendFrom = ViewBindings.findChildViewById(rootView, id);
      if (NISendFrom == null) {
        break missingId;
      }

      id = R.id.NI_time;
      TextView NITime = ViewBindings.findChildViewById(rootView, id);
      if (NITime == null) {
        break missingId;
      }

      id = R.id.NI_txt;
      TextView NITxt = ViewBindings.findChildViewById(rootView, id);
      if (NITxt == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new NotificationItemBinding((LinearLayout) rootView, NIIcon, NISendFrom, NITime,
          NITxt);
    }
    // Example: if NI_time is missing, the icon and sender lookups pass, id becomes R.id.NI_time,
    // and that resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

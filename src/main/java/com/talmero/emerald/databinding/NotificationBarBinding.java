/*
 * Keeps typed references to the views of the notification_bar layout so callers do not repeat ID
 * lookups. Either inflate overload builds the layout and passes the new root to bind, and bind can
 * also be given a root that is already inflated. bind resolves seven child views by ID in a fixed
 * order and calls the private constructor only when every one is found. The first absent child
 * ends the search with a NullPointerException naming its resource, so no partly filled instance is
 * ever returned.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Every field is final and set once by the constructor, so an instance holds the views found at
 * bind time and is not updated if the tree changes later.
 */
public final class NotificationBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout NBChatBtn;

  @NonNull
  public final TextView NBNotificationFrom;

  @NonNull
  public final ImageView NBNotificationIconOnEmpty;

  @NonNull
  public final TextView NBNotificationText;

  @NonNull
  public final TextView NBNotificationTime;

  @NonNull
  public final ImageView NBNotificationType;

  @NonNull
  public final RelativeLayout NBNotificationTypeLy;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private NotificationBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout NBChatBtn,
      @NonNull TextView NBNotificationFrom, @NonNull ImageView NBNotificationIconOnEmpty,
      @NonNull TextView NBNotificationText, @NonNull TextView NBNotificationTime,
      @NonNull ImageView NBNotificationType, @NonNull RelativeLayout NBNotificationTypeLy) {
    this.rootView = rootView;
    this.NBChatBtn = NBChatBtn;
    this.NBNotificationFrom = NBNotificationFrom;
    this.NBNotificationIconOnEmpty = NBNotificationIconOnEmpty;
    this.NBNotificationText = NBNotificationText;
    this.NBNotificationTime = NBNotificationTime;
    this.NBNotificationType = NBNotificationType;
    this.NBNotificationTypeLy = NBNotificationTypeLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container against which to resolve the root's layout
    // parameters from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done here with addView; a
    // non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.notification_bar, parent, false);
    // Passing attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Labeled block: a break jumps past the return to the error path below, leaving id set to the
    // lookup that failed.
    missingId: {
      id = R.id.NB_chat_btn;
      LinearLayout NBChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (NBChatBtn == null) {
        break missingId;
      }

      id = R.id.NB_notification_from;
      TextView NBNotificationFrom = ViewBindings.findChildViewById(rootView, id);
      if (NBNotificationFrom == null) {
        break missingId;
      }

      id = R.id.NB_notification_icon_on_empty;
      ImageView NBNotificationIconOnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (NBNotificationIconOnEmpty == null) {
        break missingId;
      }

      id = R.id.NB_notification_text;
      TextView NBNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (NBNotificationText == null) {
        break missingId;
      }

      id = R.id.NB_notification_time;
      TextView NBNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (NBNotificationTime == null) {
        break missingId;
      }

      id = R.id.NB_notification_type;
      ImageView NBNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (NBNotificationType == null) {
        break missingId;
      }

      id = R.id.NB_notification_type_ly;
      RelativeLayout NBNotificationTypeLy = ViewBindings.findChildViewById(rootView, id);
      if (NBNotificationTypeLy == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-ID message.
      return new NotificationBarBinding((LinearLayout) rootView, NBChatBtn, NBNotificationFrom,
          NBNotificationIconOnEmpty, NBNotificationText, NBNotificationTime, NBNotificationType,
          NBNotificationTypeLy);
    }
    // Example: if NB_notification_text is absent, the first three lookups pass, id becomes
    // R.id.NB_notification_text, the check breaks out, and getResourceName turns that int into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

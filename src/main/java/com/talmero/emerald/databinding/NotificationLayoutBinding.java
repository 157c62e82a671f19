/*
 * Gives typed access to the views of the notification_layout, whose root is a ScrollView holding a
 * list, an edit field and several images. The inflate overloads build the layout and pass its root
 * to bind. bind looks up seven children by ID and takes the root itself as an eighth reference. An
 * instance is built only when every lookup succeeds; the first missing ID ends in a
 * NullPointerException naming that resource.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Fields are final and set once, so each instance keeps the views found under the root it was
 * bound to.
 */
public final class NotificationLayoutBinding implements ViewBinding {
  /**
   * The scrollable root returned by getRoot; it is the same object as NLNotificationLayout.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView NLAddBtn;

  @NonNull
  public final EditText NLEditText;

  @NonNull
  public final LinearLayout NLEditTextBorder;

  @NonNull
  public final ImageView NLMassageImage;

  /**
   * Not a looked-up child: bind stores the root here, so this field and getRoot return the same
   * view.
   */
  @NonNull
  public final ScrollView NLNotificationLayout;

  @NonNull
  public final RecyclerView NLNotificationList;

  @NonNull
  public final ImageView NLProgress;

  @NonNull
  public final ImageView NLSendBtn;

  /**
   * Private so that instances come only from bind, after its null checks.
   */
  private NotificationLayoutBinding(@NonNull ScrollView rootView, @NonNull ImageView NLAddBtn,
      @NonNull EditText NLEditText, @NonNull LinearLayout NLEditTextBorder,
      @NonNull ImageView NLMassageImage, @NonNull ScrollView NLNotificationLayout,
      @NonNull RecyclerView NLNotificationList, @NonNull ImageView NLProgress,
      @NonNull ImageView NLSendBtn) {
    this.rootView = rootView;
    this.NLAddBtn = NLAddBtn;
    this.NLEditText = NLEditText;
    this.NLEditTextBorder = NLEditTextBorder;
    this.NLMassageImage = NLMassageImage;
    this.NLNotificationLayout = NLNotificationLayout;
    this.NLNotificationList = NLNotificationList;
    this.NLProgress = NLProgress;
    this.NLSendBtn = NLSendBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the ScrollView root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Breaking out of this labeled block skips the return, and id keeps the value of the lookup
    // that failed.
    missingId: {
      id = R.id.NL_add_btn;
      ImageView NLAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (NLAddBtn == null) {
        break missingId;
      }

      id = R.id.NL_edit_text;
      EditText NLEditText = ViewBindings.findChildViewById(rootView, id);
      if (NLEditText == null) {
        break missingId;
      }

      id = R.id.NL_edit_text_border;
      LinearLayout NLEditTextBorder = ViewBindings.findChildViewById(rootView, id);
      if (NLEditTextBorder == null) {
        break missingId;
      }

      id = R.id.NL_massage_image;
      ImageView NLMassageImage = ViewBindings.findChildViewById(rootView, id);
      if (NLMassageImage == null) {
        break missingId;
      }

      // The root itself is used and no lookup is done, so id is not changed; a root that is not a
      // ScrollView throws ClassCastException here, before the later lookups run.
      ScrollView NLNotificationLayout = (ScrollView) rootView;

      id = R.id.NL_notification_list;
      RecyclerView NLNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (NLNotificationList == null) {
        break missingId;
      }

      id = R.id.NL_progress;
      ImageView NLProgress = ViewBindings.findChildViewById(rootView, id);
      if (NLProgress == null) {
        break missingId;
      }

      id = R.id.NL_send_btn;
      ImageView NLSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (NLSendBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed.
      return new NotificationLayoutBinding((ScrollView) rootView, NLAddBtn, NLEditText,
          NLEditTextBorder, NLMassageImage, NLNotificationLayout, NLNotificationList, NLProgress,
          NLSendBtn);
    }
    // Example: if NL_progress is missing, the four earlier lookups and the root cast pass, id
    // becomes R.id.NL_progress, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the new_notification_layout layout, a ScrollView root holding an EditText, two ImageViews,
 * a RecyclerView and a RelativeLayout, each exposed as a final field. The root is exposed twice,
 * through getRoot and NLNotificationLayout. Both inflate overloads end in bind, which resolves
 * five children by id in order and throws for the first missing one.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class NewNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText NLEditText;

  @NonNull
  public final ImageView NLMassageImage;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ScrollView NLNotificationLayout;

  @NonNull
  public final RecyclerView NLNotificationList;

  @NonNull
  public final ImageView NLProgress;

  @NonNull
  public final RelativeLayout NLSendBtn;

  private NewNotificationLayoutBinding(@NonNull ScrollView rootView, @NonNull EditText NLEditText,
      @NonNull ImageView NLMassageImage, @NonNull ScrollView NLNotificationLayout,
      @NonNull RecyclerView NLNotificationList, @NonNull ImageView NLProgress,
      @NonNull RelativeLayout NLSendBtn) {
    this.rootView = rootView;
    this.NLEditText = NLEditText;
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
  public static NewNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the root is added afterwards when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.new_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewNotificationLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A null lookup breaks to the throw with id naming that view; for example, if NL_progress is
    // missing, the earlier lookups succeed, NL_send_btn is never searched, and the message names
    // NL_progress.
    missingId: {
      id = R.id.NL_edit_text;
      EditText NLEditText = ViewBindings.findChildViewById(rootView, id);
      if (NLEditText == null) {
        break missingId;
      }

      id = R.id.NL_massage_image;
      ImageView NLMassageImage = ViewBindings.findChildViewById(rootView, id);
      if (NLMassageImage == null) {
        break missingId;
      }

      // This cast sits between lookups and leaves id at NL_massage_image, which does no harm
      // because the next line overwrites id before any break; a non-ScrollView root throws
      // ClassCastException here.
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
      RelativeLayout NLSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (NLSendBtn == null) {
        break missingId;
      }

      // By this point the root has already been cast once, so this second cast cannot fail.
      return new NewNotificationLayoutBinding((ScrollView) rootView, NLEditText, NLMassageImage,
          NLNotificationLayout, NLNotificationList, NLProgress, NLSendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the toolbar layout, whose root is a Toolbar, to typed fields for its logo, menu, messages,
 * notification, refresh and title views. The inflate overloads inflate the layout without
 * attaching it, optionally add it to a parent, and pass the root to bind. bind looks up nine child
 * ids in a fixed order and throws a NullPointerException that names the first missing one. It then
 * casts the root to Toolbar and stores it twice, as rootView and as toolbar.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class ToolbarBinding implements ViewBinding {
  /**
   * rootView and toolbar hold the same Toolbar object, and getRoot returns this one.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ABLogo;

  @NonNull
  public final LinearLayout ABLyLogo;

  @NonNull
  public final RelativeLayout ABLyMenue;

  @NonNull
  public final ImageView ABMessages;

  @NonNull
  public final ImageView ABNotif;

  @NonNull
  public final TextView ABNumberOfNotif;

  @NonNull
  public final ImageView ABRefresh;

  /**
   * Declared as SemiBoldTextView, so the view with this id must be that class or a subclass of it;
   * otherwise the cast on lookup fails with ClassCastException.
   */
  @NonNull
  public final SemiBoldTextView ABTitle;

  @NonNull
  public final TextView ABUnreadMessagesTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind passes these positionally. ABLogo, ABMessages, ABNotif and ABRefresh share a type, so
   * reordering them would still compile but would bind the wrong views.
   */
  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView ABLogo,
      @NonNull LinearLayout ABLyLogo, @NonNull RelativeLayout ABLyMenue,
      @NonNull ImageView ABMessages, @NonNull ImageView ABNotif,
      @NonNull TextView ABNumberOfNotif, @NonNull ImageView ABRefresh,
      @NonNull SemiBoldTextView ABTitle, @NonNull TextView ABUnreadMessagesTv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ABLogo = ABLogo;
    this.ABLyLogo = ABLyLogo;
    this.ABLyMenue = ABLyMenue;
    this.ABMessages = ABMessages;
    this.ABNotif = ABNotif;
    this.ABNumberOfNotif = ABNumberOfNotif;
    this.ABRefresh = ABRefresh;
    this.ABTitle = ABTitle;
    this.ABUnreadMessagesTv = ABUnreadMessagesTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so this call returns the Toolbar root rather than the parent, and
    // the parent only supplies layout parameters. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.AB_logo;
      ImageView ABLogo = ViewBindings.findChildViewById(rootView, id);
      if (ABLogo == null) {
        break missingId;
      }

      id = R.id.AB_ly_logo;
      LinearLayout ABLyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ABLyLogo == null) {
        break missingId;
      }

      id = R.id.AB_ly_menue;
      RelativeLayout ABLyMenue = ViewBindings.findChildViewById(rootView, id);
      if (ABLyMenue == null) {
        break missingId;
      }

      id = R.id.AB_messages;
      ImageView ABMessages = ViewBindings.findChildViewById(rootView, id);
      if (ABMessages == null) {
        break missingId;
      }

      id = R.id.AB_notif;
      ImageView ABNotif = ViewBindings.findChildViewById(rootView, id);
      if (ABNotif == null) {
        break missingId;
      }

      id = R.id.AB_number_of_notif;
      TextView ABNumberOfNotif = ViewBindings.findChildViewById(rootView, id);
      if (ABNumberOfNotif == null) {
        break missingId;
      }

      id = R.id.AB_refresh;
      ImageView ABRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ABRefresh == null) {
        break missingId;
      }

      id = R.id.AB_title;
      SemiBoldTextView ABTitle = ViewBindings.findChildViewById(rootView, id);
      if (ABTitle == null) {
        break missingId;
      }

      id = R.id.AB_unread_messages_tv;
      TextView ABUnreadMessagesTv = ViewBindings.findChildViewById(rootView, id);
      if (ABUnreadMessagesTv == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, because the lookups search only below the root.
      // The cast throws ClassCastException if the layout root is not a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarBinding((Toolbar) rootView, ABLogo, ABLyLogo, ABLyMenue, ABMessages, ABNotif,
          ABNumberOfNotif, ABRefresh, ABTitle, ABUnreadMessagesTv, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

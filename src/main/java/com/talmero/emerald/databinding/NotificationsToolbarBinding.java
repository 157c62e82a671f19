/*
 * Binds the notifications toolbar layout, whose root is a Toolbar holding a LinearLayout with ID
 * ABS_back_lil and a SemiBoldTextView with ID ABS_back_title. bind looks up the two children,
 * throws naming the first one missing, and otherwise returns a binding in which toolbar and
 * getRoot() refer to the same root object.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class NotificationsToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout ABSBackLil;

  @NonNull
  public final SemiBoldTextView ABSBackTitle;

  /**
   * Same object as rootView: it comes from casting the root again, not from a child lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final Toolbar toolbar;

  private NotificationsToolbarBinding(@NonNull Toolbar rootView,
      @NonNull LinearLayout ABSBackLil, @NonNull SemiBoldTextView ABSBackTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ABSBackLil = ABSBackLil;
    this.ABSBackTitle = ABSBackTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the Toolbar itself; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.notifications_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the exception below then names its ID.
    int id;
    missingId: {
      id = R.id.ABS_back_lil;
      LinearLayout ABSBackLil = ViewBindings.findChildViewById(rootView, id);
      if (ABSBackLil == null) {
        break missingId;
      }

      id = R.id.ABS_back_title;
      SemiBoldTextView ABSBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (ABSBackTitle == null) {
        break missingId;
      }

      // The root is not searched for by ID, since findChildViewById looks only below it; the cast
      // throws ClassCastException if the layout's root is not a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      return new NotificationsToolbarBinding((Toolbar) rootView, ABSBackLil, ABSBackTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

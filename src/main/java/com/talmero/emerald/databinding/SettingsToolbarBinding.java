/*
 * Wraps the settings_toolbar layout, whose root is a Toolbar holding a LinearLayout and two
 * SemiBoldTextViews. bind finds the three children by id and then reuses the root as the toolbar
 * field, so getRoot and toolbar return the same object.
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

public final class SettingsToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout ABSBackLil;

  @NonNull
  public final SemiBoldTextView ABSBackTitle;

  @NonNull
  public final SemiBoldTextView ABSTitle;

  /**
   * Same object as rootView; no id lookup is made for it, so it can never be the cause of a
   * missing-view exception.
   */
  @NonNull
  public final Toolbar toolbar;

  private SettingsToolbarBinding(@NonNull Toolbar rootView, @NonNull LinearLayout ABSBackLil,
      @NonNull SemiBoldTextView ABSBackTitle, @NonNull SemiBoldTextView ABSTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ABSBackLil = ABSBackLil;
    this.ABSBackTitle = ABSBackTitle;
    this.ABSTitle = ABSTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and then adds the root to parent when attachToParent is true, which
   * needs a non-null parent.
   */
  @NonNull
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ABS_back_lil, ABS_back_title and ABS_title in that order, setting id before each so
   * the first null leaves id naming that view for the exception after the block.
   */
  @NonNull
  public static SettingsToolbarBinding bind(@NonNull View rootView) {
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

      id = R.id.ABS_title;
      SemiBoldTextView ABSTitle = ViewBindings.findChildViewById(rootView, id);
      if (ABSTitle == null) {
        break missingId;
      }

      // A cast of the root itself rather than a child lookup; a root that is not a Toolbar throws
      // ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      return new SettingsToolbarBinding((Toolbar) rootView, ABSBackLil, ABSBackTitle, ABSTitle,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

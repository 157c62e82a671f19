/*
 * Binds the view_pending_jobs_widget_layout layout to typed fields. Its RelativeLayout root holds
 * sixteen required children: nine TextViews, one ImageView, one ProgressBar, three RelativeLayouts
 * and two plain Views. inflate builds the tree and hands its root to bind. bind resolves every
 * child by id in a fixed order and constructs the binding only once all sixteen are found.
 * Otherwise it throws a NullPointerException naming the first absent id, so no caller ever sees a
 * binding with a null field.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ViewPendingJobsWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateDisplay;

  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView hours;

  @NonNull
  public final TextView hrTitle;

  @NonNull
  public final ImageView icon;

  /**
   * margin and margin2 are typed as plain View, so any view class with those ids passes the
   * lookup.
   */
  @NonNull
  public final View margin;

  @NonNull
  public final View margin2;

  @NonNull
  public final TextView minTitle;

  @NonNull
  public final TextView mins;

  /**
   * Typed as RelativeLayout, so the child with id pending_jobs_btn must be a RelativeLayout or
   * subclass; bind's assignment throws ClassCastException otherwise.
   */
  @NonNull
  public final RelativeLayout pendingJobsBtn;

  @NonNull
  public final TextView pendingJobsTxt;

  /**
   * The lookup assigns to ProgressBar, so the child with this id must be a ProgressBar or
   * subclass.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressRl;

  @NonNull
  public final RelativeLayout timeDisplay;

  @NonNull
  public final TextView title;

  private ViewPendingJobsWidgetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateDisplay, @NonNull TextView dayTitle, @NonNull TextView days,
      @NonNull TextView hours, @NonNull TextView hrTitle, @NonNull ImageView icon,
      @NonNull View margin, @NonNull View margin2, @NonNull TextView minTitle,
      @NonNull TextView mins, @NonNull RelativeLayout pendingJobsBtn,
      @NonNull TextView pendingJobsTxt, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressRl, @NonNull RelativeLayout timeDisplay,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.dateDisplay = dateDisplay;
    this.dayTitle = dayTitle;
    this.days = days;
    this.hours = hours;
    this.hrTitle = hrTitle;
    this.icon = icon;
    this.margin = margin;
    this.margin2 = margin2;
    this.minTitle = minTitle;
    this.mins = mins;
    this.pendingJobsBtn = pendingJobsBtn;
    this.pendingJobsTxt = pendingJobsTxt;
    this.progressBar = progressBar;
    this.progressRl = progressRl;
    this.timeDisplay = timeDisplay;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPendingJobsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching; the caller must place
    // getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPendingJobsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the RelativeLayout root itself, which bind
    // then casts. A given parent only supplies the LayoutParams here.
    View root = inflater.inflate(R.layout.view_pending_jobs_widget_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPendingJobsWidgetLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    // Lookups stop at the first failure. For example, with margin_2 and title both missing, the
    // checks pass date_display through margin, break at margin_2 and report margin_2, and title is
    // never checked.
    missingId: {
      id = R.id.date_display;
      TextView dateDisplay = ViewBindings.findChildViewById(rootView, id);
      if (dateDisplay == null) {
        break missingId;
      }

      id = R.id.day_title;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.hr_title;
      TextView hrTitle = ViewBindings.findChildViewById(rootView, id);
      if (hrTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      // The field margin2 is bound to the id margin_2; a layout change must keep that id spelling.
      id = R.id.margin_2;
      View margin2 = ViewBindings.findChildViewById(rootView, id);
      if (margin2 == null) {
        break missingId;
      }

      id = R.id.min_title;
      TextView minTitle = ViewBindings.findChildViewById(rootView, id);
      if (minTitle == null) {
        break missingId;
      }

      id = R.id.mins;
      TextView mins = ViewBindings.findChildViewById(rootView, id);
      if (mins == null) {
        break missingId;
      }

      id = R.id.pending_jobs_btn;
      RelativeLayout pendingJobsBtn = ViewBindings.findChildViewById(rootView, id);
      if (pendingJobsBtn == null) {
        break missingId;
      }

      id = R.id.pending_jobs_txt;
      TextView pendingJobsTxt = ViewBindings.findChildViewById(rootView, id);
      if (pendingJobsTxt == null) {
        break missingId;
      }

      // Unlike the snake_case ids around it, this id is spelled progressBar, so renaming it in the
      // layout to progress_bar would break this lookup.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_rl;
      RelativeLayout progressRl = ViewBindings.findChildViewById(rootView, id);
      if (progressRl == null) {
        break missingId;
      }

      id = R.id.time_display;
      RelativeLayout timeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (timeDisplay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout; another root class
      // throws ClassCastException here.
      return new ViewPendingJobsWidgetLayoutBinding((RelativeLayout) rootView, dateDisplay,
          dayTitle, days, hours, hrTitle, icon, margin, margin2, minTitle, mins, pendingJobsBtn,
          pendingJobsTxt, progressBar, progressRl, timeDisplay, title);
    }
    // getResourceName gives the package:type/entry form of the failing id, so the message names
    // the missing layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

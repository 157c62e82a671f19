/*
 * Holds typed references to the views of R.layout.task_toolbar, whose root is an androidx Toolbar.
 * That toolbar holds back and new-task icons with their containers, plus a title text. bind looks
 * up the five children in order, takes the toolbar from the root itself, and builds the instance
 * through the private constructor; the inflate overloads only create the view tree and delegate to
 * bind. The first child absent in lookup order is reported by its resource name.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class TaskToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ABBackIv;

  @NonNull
  public final LinearLayout ABBackLil;

  @NonNull
  public final ImageView ABNewTaskIv;

  @NonNull
  public final LinearLayout ABNewTaskLil;

  @NonNull
  public final SemiBoldTextView ABTitle;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  private TaskToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView ABBackIv,
      @NonNull LinearLayout ABBackLil, @NonNull ImageView ABNewTaskIv,
      @NonNull LinearLayout ABNewTaskLil, @NonNull SemiBoldTextView ABTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ABBackIv = ABBackIv;
    this.ABBackLil = ABBackLil;
    this.ABNewTaskIv = ABNewTaskIv;
    this.ABNewTaskLil = ABNewTaskLil;
    this.ABTitle = ABTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the toolbar root. attachToParent set to true
    // then adds it with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.task_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.AB_back_iv;
      ImageView ABBackIv = ViewBindings.findChildViewById(rootView, id);
      if (ABBackIv == null) {
        break missingId;
      }

      id = R.id.AB_back_lil;
      LinearLayout ABBackLil = ViewBindings.findChildViewById(rootView, id);
      if (ABBackLil == null) {
        break missingId;
      }

      id = R.id.AB_new_task_iv;
      ImageView ABNewTaskIv = ViewBindings.findChildViewById(rootView, id);
      if (ABNewTaskIv == null) {
        break missingId;
      }

      id = R.id.AB_new_task_lil;
      LinearLayout ABNewTaskLil = ViewBindings.findChildViewById(rootView, id);
      if (ABNewTaskLil == null) {
        break missingId;
      }

      id = R.id.AB_title;
      // Assigned as SemiBoldTextView, so a child with this id of another class throws
      // ClassCastException rather than the missing-id error.
      SemiBoldTextView ABTitle = ViewBindings.findChildViewById(rootView, id);
      if (ABTitle == null) {
        break missingId;
      }

      // The toolbar is the root itself, so there is no id to check; the cast throws
      // ClassCastException if the root is not a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      return new TaskToolbarBinding((Toolbar) rootView, ABBackIv, ABBackLil, ABNewTaskIv,
          ABNewTaskLil, ABTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, such as com.talmero.emerald:id/AB_title, of the
    // lookup that broke out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

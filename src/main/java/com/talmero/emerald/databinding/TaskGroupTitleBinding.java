/*
 * Exposes the children of a task_group_title layout: a chevron image, an inner LinearLayout, a
 * RecyclerView and two SemiBoldTextView labels, all under a LinearLayout root. bind finds the five
 * views by id in that order and throws with the resource name of the first absent id. Otherwise it
 * builds the binding through the private constructor. Both inflate overloads create the tree and
 * defer to bind, so every binding has all five fields set.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class TaskGroupTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView taskGroupTitleChevronIv;

  @NonNull
  public final LinearLayout taskGroupTitleLil;

  /**
   * Only the view reference is held; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView taskGroupTitleRecycler;

  /**
   * Both labels are typed as the app's SemiBoldTextView; the generic lookup result is cast to it
   * on assignment, so a plain TextView with either id makes bind throw ClassCastException.
   */
  @NonNull
  public final SemiBoldTextView taskGroupTitleSumTv;

  @NonNull
  public final SemiBoldTextView taskGroupTitleTv;

  private TaskGroupTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView taskGroupTitleChevronIv, @NonNull LinearLayout taskGroupTitleLil,
      @NonNull RecyclerView taskGroupTitleRecycler, @NonNull SemiBoldTextView taskGroupTitleSumTv,
      @NonNull SemiBoldTextView taskGroupTitleTv) {
    this.rootView = rootView;
    this.taskGroupTitleChevronIv = taskGroupTitleChevronIv;
    this.taskGroupTitleLil = taskGroupTitleLil;
    this.taskGroupTitleRecycler = taskGroupTitleRecycler;
    this.taskGroupTitleSumTv = taskGroupTitleSumTv;
    this.taskGroupTitleTv = taskGroupTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attaching done separately so that root
    // stays the group title view. A true attachToParent must come with a non-null parent.
    View root = inflater.inflate(R.layout.task_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskGroupTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // First in the lookup order: when the chevron and any later view are both absent, the
      // chevron's id is the one named in the exception.
      id = R.id.task_group_title_chevron_iv;
      ImageView taskGroupTitleChevronIv = ViewBindings.findChildViewById(rootView, id);
      if (taskGroupTitleChevronIv == null) {
        break missingId;
      }

      id = R.id.task_group_title_lil;
      LinearLayout taskGroupTitleLil = ViewBindings.findChildViewById(rootView, id);
      if (taskGroupTitleLil == null) {
        break missingId;
      }

      id = R.id.task_group_title_recycler;
      RecyclerView taskGroupTitleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (taskGroupTitleRecycler == null) {
        break missingId;
      }

      id = R.id.task_group_title_sum_tv;
      SemiBoldTextView taskGroupTitleSumTv = ViewBindings.findChildViewById(rootView, id);
      if (taskGroupTitleSumTv == null) {
        break missingId;
      }

      id = R.id.task_group_title_tv;
      SemiBoldTextView taskGroupTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (taskGroupTitleTv == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded; the root cast still requires the
      // layout's root to be a LinearLayout.
      return new TaskGroupTitleBinding((LinearLayout) rootView, taskGroupTitleChevronIv,
          taskGroupTitleLil, taskGroupTitleRecycler, taskGroupTitleSumTv, taskGroupTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the RelativeLayout root of a task_comment_adapter layout and its three text views: name
 * first, then note, then time. bind resolves them in that order and returns a new binding only
 * when all three exist. The first absent view ends the block and is reported by its resource name.
 * The inflate overloads create the view tree and delegate to bind, and getRoot hands back the
 * RelativeLayout.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class TaskCommentAdapterBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, not LinearLayout as in the other bindings here, so the cast in bind
   * throws ClassCastException for any other root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView taskCommentAdapterNameTv;

  @NonNull
  public final TextView taskCommentAdapterNoteTv;

  @NonNull
  public final TextView taskCommentAdapterTimeTv;

  private TaskCommentAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView taskCommentAdapterNameTv, @NonNull TextView taskCommentAdapterNoteTv,
      @NonNull TextView taskCommentAdapterTimeTv) {
    this.rootView = rootView;
    this.taskCommentAdapterNameTv = taskCommentAdapterNameTv;
    this.taskCommentAdapterNoteTv = taskCommentAdapterNoteTv;
    this.taskCommentAdapterTimeTv = taskCommentAdapterTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskCommentAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskCommentAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout params while root remains the
    // comment row itself. The addView below then attaches the row only on request, and only with a
    // non-null parent.
    View root = inflater.inflate(R.layout.task_comment_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskCommentAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.task_comment_adapter_name_tv;
      TextView taskCommentAdapterNameTv = ViewBindings.findChildViewById(rootView, id);
      if (taskCommentAdapterNameTv == null) {
        break missingId;
      }

      id = R.id.task_comment_adapter_note_tv;
      TextView taskCommentAdapterNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (taskCommentAdapterNoteTv == null) {
        break missingId;
      }

      // Checked last, so this id is reported only when both the name and the note views were
      // found.
      id = R.id.task_comment_adapter_time_tv;
      TextView taskCommentAdapterTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (taskCommentAdapterTimeTv == null) {
        break missingId;
      }

      return new TaskCommentAdapterBinding((RelativeLayout) rootView, taskCommentAdapterNameTv,
          taskCommentAdapterNoteTv, taskCommentAdapterTimeTv);
    }
    // getResourceName turns the numeric id into a readable name such as
    // "com.talmero.emerald:id/task_comment_adapter_time_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

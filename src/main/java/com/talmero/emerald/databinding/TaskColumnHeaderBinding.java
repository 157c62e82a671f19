/*
 * Gives typed access to the two text views of a task_column_header layout, whose root is a
 * LinearLayout. Either inflate path builds the tree and passes it to bind. bind looks up the
 * tasks-count view first and the title view second, and throws for the first one not found.
 * Otherwise the private constructor stores both views along with the root.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class TaskColumnHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView columnHeaderTasksNumTv;

  @NonNull
  public final TextView columnHeaderTitleTv;

  private TaskColumnHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView columnHeaderTasksNumTv, @NonNull TextView columnHeaderTitleTv) {
    this.rootView = rootView;
    this.columnHeaderTasksNumTv = columnHeaderTasksNumTv;
    this.columnHeaderTitleTv = columnHeaderTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskColumnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false keeps root as the inflated header and still lets the
    // parent supply layout params. Attaching is left to the addView call, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.task_column_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskColumnHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // If neither view exists, the break happens here, so the message names
      // column_header_tasks_num_tv and the title view is never searched.
      id = R.id.column_header_tasks_num_tv;
      TextView columnHeaderTasksNumTv = ViewBindings.findChildViewById(rootView, id);
      if (columnHeaderTasksNumTv == null) {
        break missingId;
      }

      id = R.id.column_header_title_tv;
      TextView columnHeaderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (columnHeaderTitleTv == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout,
      // even when both text views were found.
      return new TaskColumnHeaderBinding((LinearLayout) rootView, columnHeaderTasksNumTv,
          columnHeaderTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

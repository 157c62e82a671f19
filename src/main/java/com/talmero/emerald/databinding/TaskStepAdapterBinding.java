/*
 * Holds typed references to the checkbox, the delete and edit icons and the note text of
 * R.layout.task_step_adapter, whose root is a RelativeLayout. Inflating always routes through
 * bind, which looks up the four children in a fixed order and passes them with the root to the
 * private constructor. When several children are absent, only the earliest in lookup order appears
 * in the exception.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Every field is final and set once in the private constructor from views bind has already found,
 * so none is null.
 */
public final class TaskStepAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox taskStepAdapterCheckboxCb;

  @NonNull
  public final ImageView taskStepAdapterDeleteIv;

  @NonNull
  public final ImageView taskStepAdapterEditIv;

  @NonNull
  public final TextView taskStepAdapterNoteTv;

  private TaskStepAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox taskStepAdapterCheckboxCb, @NonNull ImageView taskStepAdapterDeleteIv,
      @NonNull ImageView taskStepAdapterEditIv, @NonNull TextView taskStepAdapterNoteTv) {
    this.rootView = rootView;
    this.taskStepAdapterCheckboxCb = taskStepAdapterCheckboxCb;
    this.taskStepAdapterDeleteIv = taskStepAdapterDeleteIv;
    this.taskStepAdapterEditIv = taskStepAdapterEditIv;
    this.taskStepAdapterNoteTv = taskStepAdapterNoteTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskStepAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskStepAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root. Attaching, when asked, is done
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.task_step_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskStepAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The label lets any failed lookup break out with id still set to that lookup's id; for
    // example, a missing note view leaves id at task_step_adapter_note_tv.
    missingId: {
      id = R.id.task_step_adapter_checkbox_cb;
      CheckBox taskStepAdapterCheckboxCb = ViewBindings.findChildViewById(rootView, id);
      if (taskStepAdapterCheckboxCb == null) {
        break missingId;
      }

      id = R.id.task_step_adapter_delete_iv;
      ImageView taskStepAdapterDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (taskStepAdapterDeleteIv == null) {
        break missingId;
      }

      id = R.id.task_step_adapter_edit_iv;
      ImageView taskStepAdapterEditIv = ViewBindings.findChildViewById(rootView, id);
      if (taskStepAdapterEditIv == null) {
        break missingId;
      }

      id = R.id.task_step_adapter_note_tv;
      TextView taskStepAdapterNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (taskStepAdapterNoteTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all four lookups succeed, and throws
      // ClassCastException for any other root type.
      return new TaskStepAdapterBinding((RelativeLayout) rootView, taskStepAdapterCheckboxCb,
          taskStepAdapterDeleteIv, taskStepAdapterEditIv, taskStepAdapterNoteTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

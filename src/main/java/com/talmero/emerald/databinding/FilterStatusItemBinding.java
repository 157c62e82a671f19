/*
 * Holds typed references to the colour view, name TextView and CheckBox of the filter_status_item
 * layout, under a LinearLayout root. inflate builds the row and forwards it to bind. bind finds
 * each of the three views below the root in turn and constructs the binding, or throws naming the
 * first id that has no matching view.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FilterStatusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts a view of any class with this id.
   */
  @NonNull
  public final View FSIMachineColor;

  @NonNull
  public final TextView FSIMachineName;

  @NonNull
  public final CheckBox FSISelectMachine;

  private FilterStatusItemBinding(@NonNull LinearLayout rootView, @NonNull View FSIMachineColor,
      @NonNull TextView FSIMachineName, @NonNull CheckBox FSISelectMachine) {
    this.rootView = rootView;
    this.FSIMachineColor = FSIMachineColor;
    this.FSIMachineName = FSIMachineName;
    this.FSISelectMachine = FSISelectMachine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterStatusItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The order is colour, name, then check box. For example, a row lacking only FSI_machine_name
    // exits with id set to that view and never looks up FSI_select_machine.
    missingId: {
      id = R.id.FSI_machine_color;
      View FSIMachineColor = ViewBindings.findChildViewById(rootView, id);
      if (FSIMachineColor == null) {
        break missingId;
      }

      id = R.id.FSI_machine_name;
      TextView FSIMachineName = ViewBindings.findChildViewById(rootView, id);
      if (FSIMachineName == null) {
        break missingId;
      }

      id = R.id.FSI_select_machine;
      CheckBox FSISelectMachine = ViewBindings.findChildViewById(rootView, id);
      if (FSISelectMachine == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new FilterStatusItemBinding((LinearLayout) rootView, FSIMachineColor, FSIMachineName,
          FSISelectMachine);
    }
    // getResourceName yields the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

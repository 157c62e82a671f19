/*
 * Exposes the four radio buttons of the dialog_sort_machines layout, under a LinearLayout root, as
 * typed final fields. inflate builds the layout without attaching it, adds it to the parent if
 * asked, and passes the root to bind. bind looks up each button below the root in a fixed order,
 * and either constructs the binding or throws naming the first button that was not found.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class DialogSortMachinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton DSMSortDefault;

  @NonNull
  public final RadioButton DSMSortStatus;

  @NonNull
  public final RadioButton DSMSortTime;

  @NonNull
  public final RadioButton DSMSortTimeDescend;

  private DialogSortMachinesBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton DSMSortDefault, @NonNull RadioButton DSMSortStatus,
      @NonNull RadioButton DSMSortTime, @NonNull RadioButton DSMSortTimeDescend) {
    this.rootView = rootView;
    this.DSMSortDefault = DSMSortDefault;
    this.DSMSortStatus = DSMSortStatus;
    this.DSMSortTime = DSMSortTime;
    this.DSMSortTimeDescend = DSMSortTimeDescend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortMachinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so no parent's layout parameters are applied to the
    // inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortMachinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sort_machines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortMachinesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run default, status, time, then time descend, and a null breaks out with id holding
    // that button's id. Example: a layout lacking only DSM_sort_time passes the first two checks,
    // reports DSM_sort_time, and never checks DSM_sort_time_descend.
    missingId: {
      id = R.id.DSM_sort_default;
      RadioButton DSMSortDefault = ViewBindings.findChildViewById(rootView, id);
      if (DSMSortDefault == null) {
        break missingId;
      }

      id = R.id.DSM_sort_status;
      RadioButton DSMSortStatus = ViewBindings.findChildViewById(rootView, id);
      if (DSMSortStatus == null) {
        break missingId;
      }

      id = R.id.DSM_sort_time;
      RadioButton DSMSortTime = ViewBindings.findChildViewById(rootView, id);
      if (DSMSortTime == null) {
        break missingId;
      }

      id = R.id.DSM_sort_time_descend;
      RadioButton DSMSortTimeDescend = ViewBindings.findChildViewById(rootView, id);
      if (DSMSortTimeDescend == null) {
        break missingId;
      }

      // Reached only when all four buttons were found; the cast requires the root to be a
      // LinearLayout.
      return new DialogSortMachinesBinding((LinearLayout) rootView, DSMSortDefault, DSMSortStatus,
          DSMSortTime, DSMSortTimeDescend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

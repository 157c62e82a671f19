/*
 * Binds the filter_shift_details_item layout, a LinearLayout root with a name TextView and a
 * SwitchCompat, to final typed fields. inflate builds the layout and passes its root to bind. bind
 * finds both views beneath that root and either returns the binding or throws naming the one that
 * is missing.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FilterShiftDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView FSDIName;

  @NonNull
  public final SwitchCompat FSDISwitch;

  private FilterShiftDetailsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView FSDIName,
      @NonNull SwitchCompat FSDISwitch) {
    this.rootView = rootView;
    this.FSDIName = FSDIName;
    this.FSDISwitch = FSDISwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterShiftDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterShiftDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's root even when attachToParent
    // is true. The addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_shift_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterShiftDetailsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.FSDI_name;
      TextView FSDIName = ViewBindings.findChildViewById(rootView, id);
      if (FSDIName == null) {
        break missingId;
      }

      id = R.id.FSDI_switch;
      // The SwitchCompat type is inferred from this assignment. A view with this id but of another
      // class fails here with ClassCastException rather than yielding null.
      SwitchCompat FSDISwitch = ViewBindings.findChildViewById(rootView, id);
      if (FSDISwitch == null) {
        break missingId;
      }

      return new FilterShiftDetailsItemBinding((LinearLayout) rootView, FSDIName, FSDISwitch);
    }
    // Reached only by a break, so id holds R.id.FSDI_name or R.id.FSDI_switch, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the machine_job_color layout, whose CardView root holds an ImageView, and exposes both as
 * final fields. Inflation ends in bind, which needs exactly one child lookup to succeed.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class MachineJobColorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind casts the root into this field rather than searching for it.
   */
  @NonNull
  public final CardView machineJobColorCard;

  @NonNull
  public final ImageView machineJobColorIv;

  private MachineJobColorBinding(@NonNull CardView rootView,
      @NonNull CardView machineJobColorCard, @NonNull ImageView machineJobColorIv) {
    this.rootView = rootView;
    this.machineJobColorCard = machineJobColorCard;
    this.machineJobColorIv = machineJobColorIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MachineJobColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MachineJobColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it can be returned here; with attachToParent true it is
    // added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.machine_job_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MachineJobColorBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException instead of the missing-view error.
      CardView machineJobColorCard = (CardView) rootView;

      id = R.id.machine_job_color_iv;
      // On null, the break skips the return and the thrown message names machine_job_color_iv.
      ImageView machineJobColorIv = ViewBindings.findChildViewById(rootView, id);
      if (machineJobColorIv == null) {
        break missingId;
      }

      return new MachineJobColorBinding((CardView) rootView, machineJobColorCard, machineJobColorIv
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

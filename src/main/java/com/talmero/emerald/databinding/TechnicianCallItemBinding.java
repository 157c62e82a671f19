/*
 * Holds typed references to the views of R.layout.technician_call_item, whose root is a
 * RelativeLayout. These cover the delete and expand icons, a more-info container, the description
 * and stop-reason texts with their titles, and the technician icon, name, subtext and time. Both
 * inflate overloads build the view tree and hand it to bind, which looks up the eleven children in
 * a fixed order and passes them with the root to the private constructor. bind stops at the first
 * child it cannot find and throws with that child's resource name, so each call reports at most
 * one missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Fields are public and final and the constructor is private, so a caller gets an instance only
 * through bind or inflate, with all eleven children resolved.
 */
public final class TechnicianCallItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView TCIDeleteCall;

  @NonNull
  public final TextView TCIDescription;

  @NonNull
  public final TextView TCIDescriptionTitle;

  @NonNull
  public final ImageView TCIExpandCall;

  /**
   * Held as a RelativeLayout; bind assigns the lookup result to that type, so a different view
   * class under this id fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout TCIMoreInfoLy;

  @NonNull
  public final TextView TCIStopReason;

  @NonNull
  public final TextView TCIStopReasonTitle;

  @NonNull
  public final ImageView TCITechnicianIcon;

  @NonNull
  public final TextView TCITechnicianName;

  @NonNull
  public final TextView TCITechnicianSubtextTv;

  @NonNull
  public final TextView TCITime;

  /**
   * Stores each argument as given with no checks, relying on bind to pass only views it has found.
   */
  private TechnicianCallItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView TCIDeleteCall, @NonNull TextView TCIDescription,
      @NonNull TextView TCIDescriptionTitle, @NonNull ImageView TCIExpandCall,
      @NonNull RelativeLayout TCIMoreInfoLy, @NonNull TextView TCIStopReason,
      @NonNull TextView TCIStopReasonTitle, @NonNull ImageView TCITechnicianIcon,
      @NonNull TextView TCITechnicianName, @NonNull TextView TCITechnicianSubtextTv,
      @NonNull TextView TCITime) {
    this.rootView = rootView;
    this.TCIDeleteCall = TCIDeleteCall;
    this.TCIDescription = TCIDescription;
    this.TCIDescriptionTitle = TCIDescriptionTitle;
    this.TCIExpandCall = TCIExpandCall;
    this.TCIMoreInfoLy = TCIMoreInfoLy;
    this.TCIStopReason = TCIStopReason;
    this.TCIStopReasonTitle = TCIStopReasonTitle;
    this.TCITechnicianIcon = TCITechnicianIcon;
    this.TCITechnicianName = TCITechnicianName;
    this.TCITechnicianSubtextTv = TCITechnicianSubtextTv;
    this.TCITime = TCITime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static TechnicianCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechnicianCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the row root. attachToParent set to
    // true then adds it with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.technician_call_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechnicianCallItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id first, so breaking out of this block leaves the failing id in place.
    // With both TCI_stop_reason and TCI_time absent, the message names TCI_stop_reason because it
    // is checked earlier.
    missingId: {
      id = R.id.TCI_delete_call;
      ImageView TCIDeleteCall = ViewBindings.findChildViewById(rootView, id);
      if (TCIDeleteCall == null) {
        break missingId;
      }

      id = R.id.TCI_description;
      TextView TCIDescription = ViewBindings.findChildViewById(rootView, id);
      if (TCIDescription == null) {
        break missingId;
      }

      id = R.id.TCI_description_title;
      TextView TCIDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (TCIDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.TCI_expand_call;
      ImageView TCIExpandCall = ViewBindings.findChildViewById(rootView, id);
      if (TCIExpandCall == null) {
        break missingId;
      }

      id = R.id.TCI_more_info_ly;
      RelativeLayout TCIMoreInfoLy = ViewBindings.findChildViewById(rootView, id);
      if (TCIMoreInfoLy == null) {
        break missingId;
      }

      id = R.id.TCI_stop_reason;
      TextView TCIStopReason = ViewBindings.findChildViewById(rootView, id);
      if (TCIStopReason == null) {
        break missingId;
      }

      id = R.id.TCI_stop_reason_title;
      TextView TCIStopReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (TCIStopReasonTitle == null) {
        break missingId;
      }

      id = R.id.TCI_technician_icon;
      ImageView TCITechnicianIcon = ViewBindings.findChildViewById(rootView, id);
      if (TCITechnicianIcon == null) {
        break missingId;
      }

      id = R.id.TCI_technician_name;
      TextView TCITechnicianName = ViewBindings.findChildViewById(rootView, id);
      if (TCITechnicianName == null) {
        break missingId;
      }

      id = R.id.TCI_technician_subtext_tv;
      TextView TCITechnicianSubtextTv = ViewBindings.findChildViewById(rootView, id);
      if (TCITechnicianSubtextTv == null) {
        break missingId;
      }

      id = R.id.TCI_time;
      TextView TCITime = ViewBindings.findChildViewById(rootView, id);
      if (TCITime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup succeeds.
      return new TechnicianCallItemBinding((RelativeLayout) rootView, TCIDeleteCall, TCIDescription,
          TCIDescriptionTitle, TCIExpandCall, TCIMoreInfoLy, TCIStopReason, TCIStopReasonTitle,
          TCITechnicianIcon, TCITechnicianName, TCITechnicianSubtextTv, TCITime);
    }
    // getResourceName gives the id in package:type/entry form, such as
    // com.talmero.emerald:id/TCI_time, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

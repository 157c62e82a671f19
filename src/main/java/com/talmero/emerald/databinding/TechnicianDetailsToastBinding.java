/*
 * Holds typed references to the technician name and status texts of
 * R.layout.technician_details_toast, whose root LinearLayout is exposed both through getRoot and
 * as toastLayoutRoot. The inflate overloads create the view tree and delegate to bind. bind finds
 * the two RegularTextView children, takes toastLayoutRoot from the root itself, and builds the
 * instance through the private constructor. If either text is absent, bind throws with that
 * child's id instead.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;

public final class TechnicianDetailsToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView TDTTechnicianName;

  @NonNull
  public final RegularTextView TDTTechnicianStatus;

  /**
   * Same object as rootView; no id lookup is made for it.
   */
  @NonNull
  public final LinearLayout toastLayoutRoot;

  private TechnicianDetailsToastBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView TDTTechnicianName, @NonNull RegularTextView TDTTechnicianStatus,
      @NonNull LinearLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.TDTTechnicianName = TDTTechnicianName;
    this.TDTTechnicianStatus = TDTTechnicianStatus;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechnicianDetailsToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechnicianDetailsToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root; when attachToParent is true it is
    // added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.technician_details_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechnicianDetailsToastBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.TDT_technician_name;
      RegularTextView TDTTechnicianName = ViewBindings.findChildViewById(rootView, id);
      if (TDTTechnicianName == null) {
        break missingId;
      }

      id = R.id.TDT_technician_status;
      RegularTextView TDTTechnicianStatus = ViewBindings.findChildViewById(rootView, id);
      if (TDTTechnicianStatus == null) {
        break missingId;
      }

      // Taken from the root by a cast, which throws ClassCastException if the root is not a
      // LinearLayout; this happens only after both text views are found.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      return new TechnicianDetailsToastBinding((LinearLayout) rootView, TDTTechnicianName,
          TDTTechnicianStatus, toastLayoutRoot);
    }
    // Reached only through the break, with id holding the failing lookup, for example
    // TDT_technician_status when the name is present but the status is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

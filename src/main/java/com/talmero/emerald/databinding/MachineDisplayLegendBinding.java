/*
 * Wraps the machine_display_legend layout, a LinearLayout root with three title TextViews, two
 * limit TextViews and three ImageViews, exposing each as a final field. Both inflate overloads end
 * in bind, and a caller with an already inflated root can call bind directly. bind resolves the
 * eight children by id in a fixed order and throws for the first one it cannot find, so a binding
 * object exists only when every child is present.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * The constructor is private, so instances come only from bind, and every field is assigned once
 * there and never changes.
 */
public final class MachineDisplayLegendBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; bind casts it, so it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DLSPHighLimit;

  @NonNull
  public final ImageView DLSPHighLimitView;

  @NonNull
  public final TextView DLSPLowLimit;

  @NonNull
  public final ImageView DLSPLowLimitView;

  @NonNull
  public final ImageView DLSPMediumView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  private MachineDisplayLegendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DLSPHighLimit, @NonNull ImageView DLSPHighLimitView,
      @NonNull TextView DLSPLowLimit, @NonNull ImageView DLSPLowLimitView,
      @NonNull ImageView DLSPMediumView, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3) {
    this.rootView = rootView;
    this.DLSPHighLimit = DLSPHighLimit;
    this.DLSPHighLimitView = DLSPHighLimitView;
    this.DLSPLowLimit = DLSPLowLimit;
    this.DLSPLowLimitView = DLSPLowLimitView;
    this.DLSPMediumView = DLSPMediumView;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MachineDisplayLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MachineDisplayLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflated root, not the parent, comes back, and parent
    // only supplies layout parameters; when attachToParent is true the root is added afterwards,
    // which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.machine_display_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MachineDisplayLegendBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // still naming that view; for example, if title_2 is absent, the six earlier ids resolve,
    // title_3 is never searched, and the message names title_2.
    missingId: {
      id = R.id.DLSP_high_limit;
      TextView DLSPHighLimit = ViewBindings.findChildViewById(rootView, id);
      if (DLSPHighLimit == null) {
        break missingId;
      }

      id = R.id.DLSP_high_limit_view;
      ImageView DLSPHighLimitView = ViewBindings.findChildViewById(rootView, id);
      if (DLSPHighLimitView == null) {
        break missingId;
      }

      id = R.id.DLSP_low_limit;
      TextView DLSPLowLimit = ViewBindings.findChildViewById(rootView, id);
      if (DLSPLowLimit == null) {
        break missingId;
      }

      id = R.id.DLSP_low_limit_view;
      ImageView DLSPLowLimitView = ViewBindings.findChildViewById(rootView, id);
      if (DLSPLowLimitView == null) {
        break missingId;
      }

      id = R.id.DLSP_medium_view;
      ImageView DLSPMediumView = ViewBindings.findChildViewById(rootView, id);
      if (DLSPMediumView == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child was found.
      return new MachineDisplayLegendBinding((LinearLayout) rootView, DLSPHighLimit,
          DLSPHighLimitView, DLSPLowLimit, DLSPLowLimitView, DLSPMediumView, title1, title2,
          title3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

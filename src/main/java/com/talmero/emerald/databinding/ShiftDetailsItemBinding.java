/*
 * Wraps the shift_details_item layout, giving typed access to an ImageView, a LinearLayout
 * container, a RegularTextView and the LinearLayout root. bind finds the first three by id and
 * reuses the root as lyTop, so lyTop and getRoot refer to the same view.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;

public final class ShiftDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView SDIMoreDetails;

  /**
   * A LinearLayout resolved by id; this binding adds no views to it.
   */
  @NonNull
  public final LinearLayout SDIParamsContainer;

  @NonNull
  public final RegularTextView SDITitle;

  /**
   * Not a child: bind sets it to the root view, so it is the same object getRoot returns and needs
   * no lookup.
   */
  @NonNull
  public final LinearLayout lyTop;

  private ShiftDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView SDIMoreDetails, @NonNull LinearLayout SDIParamsContainer,
      @NonNull RegularTextView SDITitle, @NonNull LinearLayout lyTop) {
    this.rootView = rootView;
    this.SDIMoreDetails = SDIMoreDetails;
    this.SDIParamsContainer = SDIParamsContainer;
    this.SDITitle = SDITitle;
    this.lyTop = lyTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent with addView if attachToParent is
   * true; that path requires parent to be non-null.
   */
  @NonNull
  public static ShiftDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shift_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run SDI_more_details, SDI_params_container, then SDI_title; the first that returns
   * null breaks out with id still set to it, and the code after the block names it in the
   * exception.
   */
  @NonNull
  public static ShiftDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.SDI_more_details;
      ImageView SDIMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (SDIMoreDetails == null) {
        break missingId;
      }

      id = R.id.SDI_params_container;
      LinearLayout SDIParamsContainer = ViewBindings.findChildViewById(rootView, id);
      if (SDIParamsContainer == null) {
        break missingId;
      }

      id = R.id.SDI_title;
      RegularTextView SDITitle = ViewBindings.findChildViewById(rootView, id);
      if (SDITitle == null) {
        break missingId;
      }

      LinearLayout lyTop = (LinearLayout) rootView;

      return new ShiftDetailsItemBinding((LinearLayout) rootView, SDIMoreDetails, SDIParamsContainer,
          SDITitle, lyTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

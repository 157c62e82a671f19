/*
 * Binds the shift progress row, a RelativeLayout holding seven required children: two nested
 * RelativeLayouts, name, percent and alert text views, a LinearProgressView from the rangeview
 * library, and a plain View at ISP_space. inflate creates the tree from item_shift_progress,
 * attaches it only on request, and passes it to bind. bind looks each child up in declaration
 * order and builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

import il.co.lorvelio.rangeview.LinearProgressView;

public final class ItemShiftProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child container with its own id, distinct from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout ISPMainRl;

  @NonNull
  public final TextView ISPName;

  @NonNull
  public final TextView ISPPercentTotal;

  @NonNull
  public final LinearProgressView ISPProgress;

  @NonNull
  public final RelativeLayout ISPProgressRl;

  @NonNull
  public final TextView ISPShiftProgressAlertTv;

  /**
   * Declared as plain View, so whatever widget sits at ISP_space matches without a cast failure.
   */
  @NonNull
  public final View ISPSpace;

  private ItemShiftProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ISPMainRl, @NonNull TextView ISPName,
      @NonNull TextView ISPPercentTotal, @NonNull LinearProgressView ISPProgress,
      @NonNull RelativeLayout ISPProgressRl, @NonNull TextView ISPShiftProgressAlertTv,
      @NonNull View ISPSpace) {
    this.rootView = rootView;
    this.ISPMainRl = ISPMainRl;
    this.ISPName = ISPName;
    this.ISPPercentTotal = ISPPercentTotal;
    this.ISPProgress = ISPProgress;
    this.ISPProgressRl = ISPProgressRl;
    this.ISPShiftProgressAlertTv = ISPShiftProgressAlertTv;
    this.ISPSpace = ISPSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShiftProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShiftProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shift_progress, parent, false);
    // Attachment is explicit, so the same path serves both cases. parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShiftProgressBinding bind(@NonNull View rootView) {
    int id;
    // The seven checks run in field order, and the first null ends the block. For example, if
    // ISP_progress and ISP_space are both absent, only ISP_progress appears in the message.
    missingId: {
      RelativeLayout ISPMainRl = ViewBindings.findChildViewById(rootView, R.id.ISP_main_rl);
      if (ISPMainRl == null) {
        id = R.id.ISP_main_rl;
        break missingId;
      }

      TextView ISPName = ViewBindings.findChildViewById(rootView, R.id.ISP_name);
      if (ISPName == null) {
        id = R.id.ISP_name;
        break missingId;
      }

      TextView ISPPercentTotal = ViewBindings.findChildViewById(rootView, R.id.ISP_percent_total);
      if (ISPPercentTotal == null) {
        id = R.id.ISP_percent_total;
        break missingId;
      }

      LinearProgressView ISPProgress = ViewBindings.findChildViewById(rootView, R.id.ISP_progress);
      if (ISPProgress == null) {
        id = R.id.ISP_progress;
        break missingId;
      }

      RelativeLayout ISPProgressRl = ViewBindings.findChildViewById(rootView, R.id.ISP_progress_rl);
      if (ISPProgressRl == null) {
        id = R.id.ISP_progress_rl;
        break missingId;
      }

      TextView ISPShiftProgressAlertTv = ViewBindings.findChildViewById(rootView,
          R.id.ISP_shift_progress_alert_tv);
      if (ISPShiftProgressAlertTv == null) {
        id = R.id.ISP_shift_progress_alert_tv;
        break missingId;
      }

      View ISPSpace = ViewBindings.findChildViewById(rootView, R.id.ISP_space);
      if (ISPSpace == null) {
        id = R.id.ISP_space;
        break missingId;
      }

      return new ItemShiftProgressBinding((RelativeLayout) rootView, ISPMainRl, ISPName,
          ISPPercentTotal, ISPProgress, ISPProgressRl, ISPShiftProgressAlertTv, ISPSpace);
    }
    // getResourceName yields the package-qualified resource name for the id, so the exception text
    // identifies the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

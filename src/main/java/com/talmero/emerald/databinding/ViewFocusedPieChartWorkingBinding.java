/*
 * Binds the view_focused_pie_chart_working layout, exposing five required children under a
 * RelativeLayout root: a LinearLayout, a BoldTextView, an ImageView, a RegularTextView and a
 * PieChartView. bind is the single place that resolves them, and the inflate overloads create the
 * view tree and pass its root in. Every field is final and checked, so a caller holding an
 * instance can use any of them without null checks.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.PieChartView;
import com.talmero.emerald.views.text.BoldTextView;
import com.talmero.emerald.views.text.RegularTextView;

public final class ViewFocusedPieChartWorkingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout VFPCWContainerMachinesAmountLL;

  @NonNull
  public final BoldTextView peeValue;

  @NonNull
  public final ImageView pieChartIv;

  @NonNull
  public final RegularTextView pieChartPe;

  @NonNull
  public final PieChartView pieChartView;

  private ViewFocusedPieChartWorkingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout VFPCWContainerMachinesAmountLL, @NonNull BoldTextView peeValue,
      @NonNull ImageView pieChartIv, @NonNull RegularTextView pieChartPe,
      @NonNull PieChartView pieChartView) {
    this.rootView = rootView;
    this.VFPCWContainerMachinesAmountLL = VFPCWContainerMachinesAmountLL;
    this.peeValue = peeValue;
    this.pieChartIv = pieChartIv;
    this.pieChartPe = pieChartPe;
    this.pieChartView = pieChartView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFocusedPieChartWorkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFocusedPieChartWorkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, its layout params apply to the root even though attaching is deferred to the
    // branch below.
    View root = inflater.inflate(R.layout.view_focused_pie_chart_working, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFocusedPieChartWorkingBinding bind(@NonNull View rootView) {
    // Fails with the id of the first required child that is missing.
    int id;
    // Lookups run in constructor-argument order and stop at the first miss. With five children,
    // one absent view hides whether any later one is also absent.
    missingId: {
      id = R.id.VFPCW_container_machines_amount_LL;
      LinearLayout VFPCWContainerMachinesAmountLL = ViewBindings.findChildViewById(rootView, id);
      if (VFPCWContainerMachinesAmountLL == null) {
        break missingId;
      }

      id = R.id.pee_value;
      // findChildViewById is generic in its return type. A view that has this id but is not a
      // BoldTextView therefore fails with ClassCastException here, not with the missing-id
      // message.
      BoldTextView peeValue = ViewBindings.findChildViewById(rootView, id);
      if (peeValue == null) {
        break missingId;
      }

      id = R.id.pie_chart_iv;
      ImageView pieChartIv = ViewBindings.findChildViewById(rootView, id);
      if (pieChartIv == null) {
        break missingId;
      }

      id = R.id.pie_chart_pe;
      RegularTextView pieChartPe = ViewBindings.findChildViewById(rootView, id);
      if (pieChartPe == null) {
        break missingId;
      }

      id = R.id.pie_chart_view;
      PieChartView pieChartView = ViewBindings.findChildViewById(rootView, id);
      if (pieChartView == null) {
        break missingId;
      }

      return new ViewFocusedPieChartWorkingBinding((RelativeLayout) rootView,
          VFPCWContainerMachinesAmountLL, peeValue, pieChartIv, pieChartPe, pieChartView);
    }
    // The NullPointerException carries the resource name, for example one ending in
    // id/pie_chart_pe when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the machine_log_item layout, a LinearLayout root whose children include a
 * LineChartMachineView, a RegularTextView and three TextViews, each exposed as a final field. Both
 * inflate overloads end in bind, which resolves the five children by id in declaration order and
 * throws for the first missing one; otherwise it builds the binding through the private
 * constructor.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.LineChartMachineView;
import com.talmero.emerald.views.text.RegularTextView;

/**
 * Holds only view references resolved once in bind; it keeps no other state.
 */
public final class MachineLogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChartMachineView MLIEventLineChartView;

  @NonNull
  public final TextView MLIMachineName;

  @NonNull
  public final RegularTextView MLINoDataEvent;

  @NonNull
  public final TextView MLIPieValue;

  @NonNull
  public final TextView MLIReported;

  private MachineLogItemBinding(@NonNull LinearLayout rootView,
      @NonNull LineChartMachineView MLIEventLineChartView, @NonNull TextView MLIMachineName,
      @NonNull RegularTextView MLINoDataEvent, @NonNull TextView MLIPieValue,
      @NonNull TextView MLIReported) {
    this.rootView = rootView;
    this.MLIEventLineChartView = MLIEventLineChartView;
    this.MLIMachineName = MLIMachineName;
    this.MLINoDataEvent = MLINoDataEvent;
    this.MLIPieValue = MLIPieValue;
    this.MLIReported = MLIReported;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MachineLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MachineLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters because attachToRoot is false; attaching happens after
    // inflation and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.machine_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MachineLogItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each null result breaks out here with id naming the failed view; for example, if
    // MLI_pie_value is missing, the first three lookups succeed, MLI_reported is never searched,
    // and the exception names MLI_pie_value.
    missingId: {
      id = R.id.MLI_event_line_chart_view;
      LineChartMachineView MLIEventLineChartView = ViewBindings.findChildViewById(rootView, id);
      if (MLIEventLineChartView == null) {
        break missingId;
      }

      id = R.id.MLI_machine_name;
      TextView MLIMachineName = ViewBindings.findChildViewById(rootView, id);
      if (MLIMachineName == null) {
        break missingId;
      }

      id = R.id.MLI_no_data_event;
      // The assignment types the found view as RegularTextView, so a view of another class under
      // this id throws ClassCastException here rather than reaching the missing-view path.
      RegularTextView MLINoDataEvent = ViewBindings.findChildViewById(rootView, id);
      if (MLINoDataEvent == null) {
        break missingId;
      }

      id = R.id.MLI_pie_value;
      TextView MLIPieValue = ViewBindings.findChildViewById(rootView, id);
      if (MLIPieValue == null) {
        break missingId;
      }

      id = R.id.MLI_reported;
      TextView MLIReported = ViewBindings.findChildViewById(rootView, id);
      if (MLIReported == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after all five lookups have
      // succeeded.
      return new MachineLogItemBinding((LinearLayout) rootView, MLIEventLineChartView, MLIMachineName,
          MLINoDataEvent, MLIPieValue, MLIReported);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

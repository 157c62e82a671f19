/*
 * Binds the view_pie_chart_old_data layout: three TextViews and a PieChartView under a
 * LinearLayout root. inflate builds the tree from the resource, optionally attaches it to a
 * parent, and passes the root to bind. bind resolves each child by id in the order pee_value,
 * pie_chart_view, site_name, state_data. It stores them only when all four exist; otherwise it
 * throws a NullPointerException naming the first absent id.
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
import com.talmero.emerald.views.PieChartView;

public final class ViewPieChartOldDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView peeValue;

  /**
   * Typed as the app's PieChartView, so the child with id pie_chart_view must be that class or a
   * subclass; bind's assignment throws ClassCastException otherwise.
   */
  @NonNull
  public final PieChartView pieChartView;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final TextView stateData;

  private ViewPieChartOldDataBinding(@NonNull LinearLayout rootView, @NonNull TextView peeValue,
      @NonNull PieChartView pieChartView, @NonNull TextView siteName,
      @NonNull TextView stateData) {
    this.rootView = rootView;
    this.peeValue = peeValue;
    this.pieChartView = pieChartView;
    this.siteName = siteName;
    this.stateData = stateData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPieChartOldDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params; the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPieChartOldDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind casts to LinearLayout;
    // attaching happens through addView, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_pie_chart_old_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPieChartOldDataBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    // If pee_value is present but both pie_chart_view and state_data are missing, the block breaks
    // at pie_chart_view and the message names that id.
    missingId: {
      id = R.id.pee_value;
      TextView peeValue = ViewBindings.findChildViewById(rootView, id);
      if (peeValue == null) {
        break missingId;
      }

      id = R.id.pie_chart_view;
      PieChartView pieChartView = ViewBindings.findChildViewById(rootView, id);
      if (pieChartView == null) {
        break missingId;
      }

      id = R.id.site_name;
      TextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = R.id.state_data;
      TextView stateData = ViewBindings.findChildViewById(rootView, id);
      if (stateData == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root class throws ClassCastException here.
      return new ViewPieChartOldDataBinding((LinearLayout) rootView, peeValue, pieChartView,
          siteName, stateData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

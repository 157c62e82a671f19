/*
 * Binds the view_focused_pie_chart_old_data layout. bind finds a TextView, an ImageView and a
 * PieChartView under the RelativeLayout root, in that order, and packs them into an instance whose
 * fields all stay non-null for its life. The inflate overloads only produce the root and defer to
 * bind.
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
import com.talmero.emerald.views.PieChartView;

public final class ViewFocusedPieChartOldDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView peeValue;

  @NonNull
  public final ImageView pieChartIv;

  @NonNull
  public final PieChartView pieChartView;

  private ViewFocusedPieChartOldDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView peeValue, @NonNull ImageView pieChartIv,
      @NonNull PieChartView pieChartView) {
    this.rootView = rootView;
    this.peeValue = peeValue;
    this.pieChartIv = pieChartIv;
    this.pieChartView = pieChartView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFocusedPieChartOldDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFocusedPieChartOldDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so the view
    // handed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.view_focused_pie_chart_old_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFocusedPieChartOldDataBinding bind(@NonNull View rootView) {
    // Fails with the id of the first required child that is missing.
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id naming the
    // child that was not found. For example, if pee_value exists but pie_chart_iv does not, the
    // message names pie_chart_iv and pie_chart_view is never searched.
    missingId: {
      id = R.id.pee_value;
      TextView peeValue = ViewBindings.findChildViewById(rootView, id);
      if (peeValue == null) {
        break missingId;
      }

      id = R.id.pie_chart_iv;
      ImageView pieChartIv = ViewBindings.findChildViewById(rootView, id);
      if (pieChartIv == null) {
        break missingId;
      }

      id = R.id.pie_chart_view;
      PieChartView pieChartView = ViewBindings.findChildViewById(rootView, id);
      if (pieChartView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null.
      return new ViewFocusedPieChartOldDataBinding((RelativeLayout) rootView, peeValue, pieChartIv,
          pieChartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

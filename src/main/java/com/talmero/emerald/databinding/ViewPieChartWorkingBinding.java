/*
 * Binds the view_pie_chart_working layout: the pee_value and site_name TextViews and the
 * pie_chart_view chart under a LinearLayout root. inflate builds the tree and hands its root to
 * bind. bind looks up the three children by id and returns a binding holding them, or throws a
 * NullPointerException naming the first missing id. Children the layout holds beyond these three
 * are not looked up and are ignored.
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

public final class ViewPieChartWorkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView peeValue;

  /**
   * The child with id pie_chart_view must be the app's PieChartView or a subclass; otherwise
   * bind's assignment throws ClassCastException.
   */
  @NonNull
  public final PieChartView pieChartView;

  @NonNull
  public final TextView siteName;

  private ViewPieChartWorkingBinding(@NonNull LinearLayout rootView, @NonNull TextView peeValue,
      @NonNull PieChartView pieChartView, @NonNull TextView siteName) {
    this.rootView = rootView;
    this.peeValue = peeValue;
    this.pieChartView = pieChartView;
    this.siteName = siteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPieChartWorkingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attaching and no parent layout params; the caller places getRoot() in
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPieChartWorkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which is what bind casts. A
    // given parent supplies only the LayoutParams.
    View root = inflater.inflate(R.layout.view_pie_chart_working, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPieChartWorkingBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    // The lookup order pee_value, pie_chart_view, site_name decides which id the error names when
    // more than one child is absent.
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

      // The cast requires the layout's top-level view to be a LinearLayout; another root class
      // throws ClassCastException here.
      return new ViewPieChartWorkingBinding((LinearLayout) rootView, peeValue, pieChartView,
          siteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_insight_full_screen layout: inflate builds it and bind resolves
 * chart_container and legendRecycler under a RelativeLayout root, throwing NullPointerException
 * that names the first id not found. The two children are kept as final fields beside the root
 * that getRoot returns.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.RecyclerViewMeasurable;

public final class ActivityInsightFullScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chartContainer;

  @NonNull
  public final RecyclerViewMeasurable legendRecycler;

  private ActivityInsightFullScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chartContainer, @NonNull RecyclerViewMeasurable legendRecycler) {
    this.rootView = rootView;
    this.chartContainer = chartContainer;
    this.legendRecycler = legendRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsightFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsightFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView attaches the root when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_insight_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsightFullScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id`.
    int id;
    // chart_container is checked before legendRecycler, so if both are absent the message names
    // chart_container.
    missingId: {
      id = R.id.chart_container;
      LinearLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.legendRecycler;
      RecyclerViewMeasurable legendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (legendRecycler == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of another type passes the id checks and then
      // fails with ClassCastException.
      return new ActivityInsightFullScreenBinding((RelativeLayout) rootView, chartContainer,
          legendRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

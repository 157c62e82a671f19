/*
 * Binds the insight answer layout, a RelativeLayout root with seven children: a title, a chart
 * container, two axis legend texts, a label text, a progress bar and a covering FrameLayout. The
 * inflate overloads build the tree and pass it to bind. bind looks up each child in a fixed order
 * and builds the binding only when all seven exist. Each field is final and set once in the
 * private constructor, so the binding points at the same views for its whole life.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class InsightAnswerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gridChangeLabels;

  @NonNull
  public final LinearLayout gridChartContainer;

  @NonNull
  public final FrameLayout gridCoverFl;

  @NonNull
  public final ProgressBar gridProgress;

  @NonNull
  public final TextView gridTitle;

  @NonNull
  public final TextView gridXLegend;

  @NonNull
  public final TextView gridYLegend;

  private InsightAnswerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView gridChangeLabels, @NonNull LinearLayout gridChartContainer,
      @NonNull FrameLayout gridCoverFl, @NonNull ProgressBar gridProgress,
      @NonNull TextView gridTitle, @NonNull TextView gridXLegend, @NonNull TextView gridYLegend) {
    this.rootView = rootView;
    this.gridChangeLabels = gridChangeLabels;
    this.gridChartContainer = gridChartContainer;
    this.gridCoverFl = gridCoverFl;
    this.gridProgress = gridProgress;
    this.gridTitle = gridTitle;
    this.gridXLegend = gridXLegend;
    this.gridYLegend = gridYLegend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightAnswerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightAnswerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflater returns the layout root itself. When a parent is
    // given, it only supplies layout parameters until the addView below.
    View root = inflater.inflate(R.layout.insight_answer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightAnswerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Each step sets id before searching, so the value left in id at a break identifies the first
    // absent child. For example, with grid_progress and grid_title both missing, the error names
    // grid_progress, since it is checked fourth and the title fifth.
    missingId: {
      id = R.id.grid_change_labels;
      TextView gridChangeLabels = ViewBindings.findChildViewById(rootView, id);
      if (gridChangeLabels == null) {
        break missingId;
      }

      id = R.id.grid_chart_container;
      LinearLayout gridChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridChartContainer == null) {
        break missingId;
      }

      id = R.id.grid_cover_fl;
      FrameLayout gridCoverFl = ViewBindings.findChildViewById(rootView, id);
      if (gridCoverFl == null) {
        break missingId;
      }

      id = R.id.grid_progress;
      ProgressBar gridProgress = ViewBindings.findChildViewById(rootView, id);
      if (gridProgress == null) {
        break missingId;
      }

      id = R.id.grid_title;
      TextView gridTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridTitle == null) {
        break missingId;
      }

      id = R.id.grid_X_legend;
      TextView gridXLegend = ViewBindings.findChildViewById(rootView, id);
      if (gridXLegend == null) {
        break missingId;
      }

      id = R.id.grid_Y_legend;
      TextView gridYLegend = ViewBindings.findChildViewById(rootView, id);
      if (gridYLegend == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Binding a view of another type throws
      // ClassCastException here, but only after all seven lookups have passed.
      return new InsightAnswerLayoutBinding((RelativeLayout) rootView, gridChangeLabels,
          gridChartContainer, gridCoverFl, gridProgress, gridTitle, gridXLegend, gridYLegend);
    }
    // getResourceName turns the numeric id into its full resource name, so the failure message
    // points to the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

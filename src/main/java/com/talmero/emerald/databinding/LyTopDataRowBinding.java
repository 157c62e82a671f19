/*
 * Binds ly_top_data_row, whose LinearLayout root is also exposed as lyTopRow, together with three
 * children: a plain View topLineChartView and the RegularTextViews topTime and topTitle. inflate
 * builds the tree and defers to bind. bind first takes the root as lyTopRow, then looks up each
 * child in turn, and throws naming the first missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;

public final class LyTopDataRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyTopRow;

  @NonNull
  public final View topLineChartView;

  @NonNull
  public final RegularTextView topTime;

  @NonNull
  public final RegularTextView topTitle;

  private LyTopDataRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyTopRow,
      @NonNull View topLineChartView, @NonNull RegularTextView topTime,
      @NonNull RegularTextView topTitle) {
    this.rootView = rootView;
    this.lyTopRow = lyTopRow;
    this.topLineChartView = topLineChartView;
    this.topTime = topTime;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyTopDataRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyTopDataRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so that parent only contributes layout params. The addView
    // call attaches it when requested and throws if parent is null.
    View root = inflater.inflate(R.layout.ly_top_data_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyTopDataRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked. id stays unassigned here, which is allowed
      // because the break statements come only after it is set.
      LinearLayout lyTopRow = (LinearLayout) rootView;

      // topLineChartView is typed as plain View, so any view class with this id is accepted.
      id = R.id.top_line_chart_view;
      View topLineChartView = ViewBindings.findChildViewById(rootView, id);
      if (topLineChartView == null) {
        break missingId;
      }

      id = R.id.top_time;
      RegularTextView topTime = ViewBindings.findChildViewById(rootView, id);
      if (topTime == null) {
        break missingId;
      }

      id = R.id.top_title;
      RegularTextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as lyTopRow, so getRoot() and lyTopRow
      // are the same object.
      return new LyTopDataRowBinding((LinearLayout) rootView, lyTopRow, topLineChartView, topTime,
          topTitle);
    }
    // Example: if top_time is missing, the break fires before id is reassigned to top_title, and
    // the message ends in id/top_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_focused_item layout, a FrameLayout root, to four typed children: a
 * HistoryPeeSeekBarView, a nested FrameLayout, a RegularTextView and an appcompat Toolbar. The
 * inflate overloads inflate that layout and delegate to bind. bind looks up the four children in
 * order and builds the object only if all exist, so every field is non-null afterwards.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.HistoryPeeSeekBarView;
import com.talmero.emerald.views.text.RegularTextView;

public final class ViewFocusedItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HistoryPeeSeekBarView historySeekbarView;

  @NonNull
  public final FrameLayout pieChartContainer;

  @NonNull
  public final RegularTextView siteName;

  /**
   * The androidx.appcompat Toolbar class, not android.widget.Toolbar. A framework Toolbar under
   * this ID fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private ViewFocusedItemBinding(@NonNull FrameLayout rootView,
      @NonNull HistoryPeeSeekBarView historySeekbarView, @NonNull FrameLayout pieChartContainer,
      @NonNull RegularTextView siteName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.historySeekbarView = historySeekbarView;
    this.pieChartContainer = pieChartContainer;
    this.siteName = siteName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFocusedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFocusedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.view_focused_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFocusedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup exits this block with id holding the failing ID. If pie_chart_container is
    // absent, for example, site_name and toolbar are not searched, and the message names
    // pie_chart_container.
    missingId: {
      id = R.id.history_seekbar_view;
      // The generic lookup casts to HistoryPeeSeekBarView at this assignment, so another class
      // under this ID throws ClassCastException.
      HistoryPeeSeekBarView historySeekbarView = ViewBindings.findChildViewById(rootView, id);
      if (historySeekbarView == null) {
        break missingId;
      }

      id = R.id.pie_chart_container;
      FrameLayout pieChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (pieChartContainer == null) {
        break missingId;
      }

      id = R.id.site_name;
      RegularTextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view other than a FrameLayout.
      return new ViewFocusedItemBinding((FrameLayout) rootView, historySeekbarView,
          pieChartContainer, siteName, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

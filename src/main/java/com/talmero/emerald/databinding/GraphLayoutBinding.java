/*
 * Binds the graph layout, a LinearLayout root holding a fullscreen ImageView, a LineChart, a
 * RegularTextView title and the LinearLayout around that title. inflate produces the tree and
 * delegates to bind. bind checks the four children in order and only then creates the binding, so
 * every public field is non-null once an instance exists.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;

public final class GraphLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView GLFullscreen;

  @NonNull
  public final LineChart GLGraph;

  @NonNull
  public final RegularTextView GLTitle;

  /**
   * The title container is a child found by id, separate from the LinearLayout root that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout GLTitleLy;

  private GraphLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView GLFullscreen,
      @NonNull LineChart GLGraph, @NonNull RegularTextView GLTitle,
      @NonNull LinearLayout GLTitleLy) {
    this.rootView = rootView;
    this.GLFullscreen = GLFullscreen;
    this.GLGraph = GLGraph;
    this.GLTitle = GLTitle;
    this.GLTitleLy = GLTitleLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root rather than parent. Attaching
    // happens below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.graph_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run fullscreen, graph, title, then title container, and the first null stops the
    // search. With the chart and the title both missing, the error names GL_graph.
    missingId: {
      id = R.id.GL_fullscreen;
      ImageView GLFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (GLFullscreen == null) {
        break missingId;
      }

      id = R.id.GL_graph;
      LineChart GLGraph = ViewBindings.findChildViewById(rootView, id);
      if (GLGraph == null) {
        break missingId;
      }

      id = R.id.GL_title;
      RegularTextView GLTitle = ViewBindings.findChildViewById(rootView, id);
      if (GLTitle == null) {
        break missingId;
      }

      id = R.id.GL_title_ly;
      LinearLayout GLTitleLy = ViewBindings.findChildViewById(rootView, id);
      if (GLTitleLy == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of any other type throws ClassCastException on
      // this cast.
      return new GraphLayoutBinding((LinearLayout) rootView, GLFullscreen, GLGraph, GLTitle,
          GLTitleLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_graph_department layout, a LinearLayout root with four child views with IDs:
 * an ImageView, an MPAndroidChart LineChart and two RegularTextView instances. inflate creates the
 * tree and defers to bind. bind looks each child up by ID and constructs the object only when all
 * four are present, so no field is ever null. A missing view ends in a NullPointerException naming
 * its ID.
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

public final class FragmentGraphDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView FGDFullscreen;

  /**
   * A chart reference only; no data, axes or styling are configured here.
   */
  @NonNull
  public final LineChart FGDGraph;

  @NonNull
  public final RegularTextView FGDText;

  @NonNull
  public final RegularTextView FGDTitle;

  /**
   * Only bind calls this, after verifying that every view exists.
   */
  private FragmentGraphDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView FGDFullscreen, @NonNull LineChart FGDGraph, @NonNull RegularTextView FGDText,
      @NonNull RegularTextView FGDTitle) {
    this.rootView = rootView;
    this.FGDFullscreen = FGDFullscreen;
    this.FGDGraph = FGDGraph;
    this.FGDText = FGDText;
    this.FGDTitle = FGDTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGraphDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGraphDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the root separate from parent so the root itself is returned; parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.fragment_graph_department, parent, false);
    // parent must not be null when this is true, because addView is called on it unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGraphDepartmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups follow the order below. With both FGD_text and FGD_title absent, the loop breaks at
    // FGD_text, which is the ID reported.
    missingId: {
      id = R.id.FGD_fullscreen;
      ImageView FGDFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (FGDFullscreen == null) {
        break missingId;
      }

      id = R.id.FGD_graph;
      LineChart FGDGraph = ViewBindings.findChildViewById(rootView, id);
      if (FGDGraph == null) {
        break missingId;
      }

      id = R.id.FGD_text;
      RegularTextView FGDText = ViewBindings.findChildViewById(rootView, id);
      if (FGDText == null) {
        break missingId;
      }

      id = R.id.FGD_title;
      RegularTextView FGDTitle = ViewBindings.findChildViewById(rootView, id);
      if (FGDTitle == null) {
        break missingId;
      }

      // Constructed only after all four lookups pass; the cast throws if the layout root is not a
      // LinearLayout.
      return new FragmentGraphDepartmentBinding((LinearLayout) rootView, FGDFullscreen, FGDGraph,
          FGDText, FGDTitle);
    }
    // Maps the failed id to a resource name like com.talmero.emerald:id/FGD_graph for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

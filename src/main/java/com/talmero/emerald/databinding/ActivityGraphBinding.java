/*
 * Holds typed references to the root and fifteen child views of the activity_graph layout, so
 * callers reach them without repeated id lookups. Either inflate overload builds the layout and
 * hands its root to bind. bind looks up each required child by id in a fixed order and throws on
 * the first one absent. A returned instance therefore has every field non-null and fixed for its
 * lifetime, and getRoot gives the outer LinearLayout to display or attach.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;

public final class ActivityGraphBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts it to LinearLayout, so a layout whose top element is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout AGExitFullscreen;

  @NonNull
  public final LineChart AGGraph;

  @NonNull
  public final RelativeLayout AGHorizontalBtn;

  @NonNull
  public final ImageView AGHorizontalMark;

  @NonNull
  public final RegularTextView AGKeyValue;

  @NonNull
  public final RegularTextView AGMachineName;

  @NonNull
  public final RecyclerView AGMachinesList;

  @NonNull
  public final RegularTextView AGParam;

  @NonNull
  public final LinearLayout AGResetGraph;

  @NonNull
  public final CheckBox AGSelectAllCheckBox;

  @NonNull
  public final RegularTextView AGTime;

  @NonNull
  public final RegularTextView AGValue;

  @NonNull
  public final LinearLayout AGValuesView;

  @NonNull
  public final RelativeLayout AGVerticalBtn;

  @NonNull
  public final ImageView AGVerticalMark;

  /**
   * Private so instances come only from bind, which passes each argument after checking it is
   * non-null; several parameters share a type (six RegularTextView), so swapping two at the call
   * in bind would compile yet wire the wrong views.
   */
  private ActivityGraphBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout AGExitFullscreen, @NonNull LineChart AGGraph,
      @NonNull RelativeLayout AGHorizontalBtn, @NonNull ImageView AGHorizontalMark,
      @NonNull RegularTextView AGKeyValue, @NonNull RegularTextView AGMachineName,
      @NonNull RecyclerView AGMachinesList, @NonNull RegularTextView AGParam,
      @NonNull LinearLayout AGResetGraph, @NonNull CheckBox AGSelectAllCheckBox,
      @NonNull RegularTextView AGTime, @NonNull RegularTextView AGValue,
      @NonNull LinearLayout AGValuesView, @NonNull RelativeLayout AGVerticalBtn,
      @NonNull ImageView AGVerticalMark) {
    this.rootView = rootView;
    this.AGExitFullscreen = AGExitFullscreen;
    this.AGGraph = AGGraph;
    this.AGHorizontalBtn = AGHorizontalBtn;
    this.AGHorizontalMark = AGHorizontalMark;
    this.AGKeyValue = AGKeyValue;
    this.AGMachineName = AGMachineName;
    this.AGMachinesList = AGMachinesList;
    this.AGParam = AGParam;
    this.AGResetGraph = AGResetGraph;
    this.AGSelectAllCheckBox = AGSelectAllCheckBox;
    this.AGTime = AGTime;
    this.AGValue = AGValue;
    this.AGValuesView = AGValuesView;
    this.AGVerticalBtn = AGVerticalBtn;
    this.AGVerticalMark = AGVerticalMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no parent layout params and stays detached; the caller must place
   * getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only to resolve the root's layout attributes, while attaching
   * is done below with addView; attachToParent true therefore needs a non-null parent, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required id throws here with the root
    // possibly already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree has these ids, not only one from inflate; when several are
   * absent the earliest checked is reported, e.g. with AG_graph and AG_time both gone the error
   * names AG_graph.
   */
  @NonNull
  public static ActivityGraphBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in `id`.
    int id;
    // The block cannot end normally: it either returns the binding or breaks, so the code after it
    // runs only on a failed lookup.
    missingId: {
      id = R.id.AG_exit_fullscreen;
      LinearLayout AGExitFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (AGExitFullscreen == null) {
        break missingId;
      }

      id = R.id.AG_graph;
      LineChart AGGraph = ViewBindings.findChildViewById(rootView, id);
      if (AGGraph == null) {
        break missingId;
      }

      id = R.id.AG_horizontal_btn;
      RelativeLayout AGHorizontalBtn = ViewBindings.findChildViewById(rootView, id);
      if (AGHorizontalBtn == null) {
        break missingId;
      }

      id = R.id.AG_horizontal_mark;
      ImageView AGHorizontalMark = ViewBindings.findChildViewById(rootView, id);
      if (AGHorizontalMark == null) {
        break missingId;
      }

      id = R.id.AG_key_value;
      RegularTextView AGKeyValue = ViewBindings.findChildViewById(rootView, id);
      if (AGKeyValue == null) {
        break missingId;
      }

      id = R.id.AG_machine_name;
      RegularTextView AGMachineName = ViewBindings.findChildViewById(rootView, id);
      if (AGMachineName == null) {
        break missingId;
      }

      id = R.id.AG_machines_list;
      RecyclerView AGMachinesList = ViewBindings.findChildViewById(rootView, id);
      if (AGMachinesList == null) {
        break missingId;
      }

      id = R.id.AG_param;
      RegularTextView AGParam = ViewBindings.findChildViewById(rootView, id);
      if (AGParam == null) {
        break missingId;
      }

      id = R.id.AG_reset_graph;
      LinearLayout AGResetGraph = ViewBindings.findChildViewById(rootView, id);
      if (AGResetGraph == null) {
        break missingId;
      }

      id = R.id.AG_select_all_check_box;
      CheckBox AGSelectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (AGSelectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.AG_time;
      RegularTextView AGTime = ViewBindings.findChildViewById(rootView, id);
      if (AGTime == null) {
        break missingId;
      }

      id = R.id.AG_value;
      RegularTextView AGValue = ViewBindings.findChildViewById(rootView, id);
      if (AGValue == null) {
        break missingId;
      }

      id = R.id.AG_values_view;
      LinearLayout AGValuesView = ViewBindings.findChildViewById(rootView, id);
      if (AGValuesView == null) {
        break missingId;
      }

      id = R.id.AG_vertical_btn;
      RelativeLayout AGVerticalBtn = ViewBindings.findChildViewById(rootView, id);
      if (AGVerticalBtn == null) {
        break missingId;
      }

      id = R.id.AG_vertical_mark;
      ImageView AGVerticalMark = ViewBindings.findChildViewById(rootView, id);
      if (AGVerticalMark == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the root cast is the last check
      // made.
      return new ActivityGraphBinding((LinearLayout) rootView, AGExitFullscreen, AGGraph,
          AGHorizontalBtn, AGHorizontalMark, AGKeyValue, AGMachineName, AGMachinesList, AGParam,
          AGResetGraph, AGSelectAllCheckBox, AGTime, AGValue, AGValuesView, AGVerticalBtn,
          AGVerticalMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

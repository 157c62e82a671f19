/*
 * Binds the performance graph menu dialog, a RelativeLayout root with an apply Button, a
 * RecyclerView, a separator View, a title TextView and a container found by
 * machine_display_container. bind checks the IDs in the order apply, machine_display_container,
 * rv, separator, title, and wraps the container in MachineDisplayLegendBinding as soon as it is
 * found, so the dialog exposes that layout's own binding instead of a bare View.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class PerformanceGraphMenuDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button apply;

  /**
   * Nested binding rather than a View; it is built from the view found under
   * machine_display_container.
   */
  @NonNull
  public final MachineDisplayLegendBinding machineDisplayContainer;

  @NonNull
  public final RecyclerView rv;

  /**
   * Held as a plain View, so any view class at this ID is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private PerformanceGraphMenuDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button apply, @NonNull MachineDisplayLegendBinding machineDisplayContainer,
      @NonNull RecyclerView rv, @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.apply = apply;
    this.machineDisplayContainer = machineDisplayContainer;
    this.rv = rv;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceGraphMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformanceGraphMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the dialog root LayoutParams of the parent's type
    // while returning the root itself.
    View root = inflater.inflate(R.layout.performance_graph_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceGraphMenuDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the exception below then names its ID.
    int id;
    missingId: {
      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.machine_display_container;
      // Looked up as a plain View because typed access to its contents comes from the nested
      // binding built right after.
      View machineDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (machineDisplayContainer == null) {
        break missingId;
      }
      // Runs before rv, separator and title are looked up, so anything thrown while binding the
      // container surfaces ahead of a missing later ID.
      MachineDisplayLegendBinding binding_machineDisplayContainer = MachineDisplayLegendBinding.bind(machineDisplayContainer);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; other types throw ClassCastException after all
      // lookups pass.
      return new PerformanceGraphMenuDialogBinding((RelativeLayout) rootView, apply,
          binding_machineDisplayContainer, rv, separator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

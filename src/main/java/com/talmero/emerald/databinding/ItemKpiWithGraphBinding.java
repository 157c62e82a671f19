/*
 * Gives typed access to the three named children of the item_kpi_with_graph layout and its
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind looks up the
 * container and the two text views in order, and builds the binding only if all three are found.
 * Otherwise it throws NullPointerException with the resource name of the first missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ItemKpiWithGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout IKWGContainerLL;

  @NonNull
  public final TextView IKWGFormulaNameTV;

  @NonNull
  public final TextView IKWGValueTV;

  private ItemKpiWithGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout IKWGContainerLL, @NonNull TextView IKWGFormulaNameTV,
      @NonNull TextView IKWGValueTV) {
    this.rootView = rootView;
    this.IKWGContainerLL = IKWGContainerLL;
    this.IKWGFormulaNameTV = IKWGFormulaNameTV;
    this.IKWGValueTV = IKWGValueTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKpiWithGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKpiWithGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflater call. When requested, attaching is done afterwards
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_kpi_with_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKpiWithGraphBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id at the missing view;
    // for example, a missing IKWG_value_TV breaks on the third check.
    missingId: {
      id = R.id.IKWG_container_LL;
      LinearLayout IKWGContainerLL = ViewBindings.findChildViewById(rootView, id);
      if (IKWGContainerLL == null) {
        break missingId;
      }

      id = R.id.IKWG_formula_name_TV;
      TextView IKWGFormulaNameTV = ViewBindings.findChildViewById(rootView, id);
      if (IKWGFormulaNameTV == null) {
        break missingId;
      }

      id = R.id.IKWG_value_TV;
      TextView IKWGValueTV = ViewBindings.findChildViewById(rootView, id);
      if (IKWGValueTV == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three children were found. A
      // root of another type throws ClassCastException.
      return new ItemKpiWithGraphBinding((ConstraintLayout) rootView, IKWGContainerLL,
          IKWGFormulaNameTV, IKWGValueTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

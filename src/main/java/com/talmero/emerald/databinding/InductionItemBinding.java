/*
 * Binds the induction item layout, a LinearLayout root with two child views found by the ids II_of
 * and II_on. inflate creates the tree and hands it to bind, which constructs the binding only when
 * both children exist.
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

public final class InductionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View IIOf;

  @NonNull
  public final View IIOn;

  private InductionItemBinding(@NonNull LinearLayout rootView, @NonNull View IIOf,
      @NonNull View IIOn) {
    this.rootView = rootView;
    this.IIOf = IIOf;
    this.IIOn = IIOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InductionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InductionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns this layout's root; the addView below
    // handles attachToParent.
    View root = inflater.inflate(R.layout.induction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InductionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // II_of is looked up before II_on, so if both are missing the thrown NullPointerException
    // names II_of.
    missingId: {
      id = R.id.II_of;
      View IIOf = ViewBindings.findChildViewById(rootView, id);
      if (IIOf == null) {
        break missingId;
      }

      id = R.id.II_on;
      View IIOn = ViewBindings.findChildViewById(rootView, id);
      if (IIOn == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type throws ClassCastException on this
      // cast.
      return new InductionItemBinding((LinearLayout) rootView, IIOf, IIOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the open-calls title row: a RelativeLayout root with an amount text view, an ImageView and
 * a title text view, all required. Construction goes only through inflate or bind. inflate
 * produces the tree from item_title_open_calls and calls bind, which checks the three children in
 * turn and throws on the first absent one.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ItemTitleOpenCallsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ITOCAmountOfCallsTV;

  /**
   * An ImageView. bind's local of that type forces a cast, so another widget class at ITOC_open_IV
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView ITOCOpenIV;

  @NonNull
  public final TextView ITOCTitleTV;

  private ItemTitleOpenCallsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ITOCAmountOfCallsTV, @NonNull ImageView ITOCOpenIV,
      @NonNull TextView ITOCTitleTV) {
    this.rootView = rootView;
    this.ITOCAmountOfCallsTV = ITOCAmountOfCallsTV;
    this.ITOCOpenIV = ITOCOpenIV;
    this.ITOCTitleTV = ITOCTitleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleOpenCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleOpenCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The row joins the parent just below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_title_open_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleOpenCallsBinding bind(@NonNull View rootView) {
    int id;
    // If ITOC_amount_of_calls_TV is found but ITOC_open_IV is not, id becomes ITOC_open_IV and the
    // title lookup never runs.
    missingId: {
      TextView ITOCAmountOfCallsTV = ViewBindings.findChildViewById(rootView,
          R.id.ITOC_amount_of_calls_TV);
      if (ITOCAmountOfCallsTV == null) {
        id = R.id.ITOC_amount_of_calls_TV;
        break missingId;
      }

      ImageView ITOCOpenIV = ViewBindings.findChildViewById(rootView, R.id.ITOC_open_IV);
      if (ITOCOpenIV == null) {
        id = R.id.ITOC_open_IV;
        break missingId;
      }

      TextView ITOCTitleTV = ViewBindings.findChildViewById(rootView, R.id.ITOC_title_TV);
      if (ITOCTitleTV == null) {
        id = R.id.ITOC_title_TV;
        break missingId;
      }

      return new ItemTitleOpenCallsBinding((RelativeLayout) rootView, ITOCAmountOfCallsTV,
          ITOCOpenIV, ITOCTitleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_kpi layout: a RelativeLayout root holding a plain CheckBox and two ImageViews.
 * inflate builds the tree and hands it to bind, which resolves IK_check_box, IK_legend and
 * IK_menu_btn in that order. A binding is created only when all three are found; otherwise bind
 * throws a NullPointerException naming the first id it could not find.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ItemKpiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as android.widget.CheckBox rather than AppCompatCheckBox, so any CheckBox subclass in
   * the layout satisfies the lookup.
   */
  @NonNull
  public final CheckBox IKCheckBox;

  @NonNull
  public final ImageView IKLegend;

  /**
   * IKLegend and IKMenuBtn share the ImageView type, so their order in the constructor call is the
   * only thing keeping them in the right fields.
   */
  @NonNull
  public final ImageView IKMenuBtn;

  private ItemKpiBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox IKCheckBox,
      @NonNull ImageView IKLegend, @NonNull ImageView IKMenuBtn) {
    this.rootView = rootView;
    this.IKCheckBox = IKCheckBox;
    this.IKLegend = IKLegend;
    this.IKMenuBtn = IKMenuBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here; attaching, if requested, is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_kpi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKpiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.IK_check_box;
      CheckBox IKCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (IKCheckBox == null) {
        break missingId;
      }

      id = R.id.IK_legend;
      ImageView IKLegend = ViewBindings.findChildViewById(rootView, id);
      if (IKLegend == null) {
        break missingId;
      }

      // Reached only after the checkbox and legend were found; a missing IK_menu_btn is reported
      // by name even though the earlier two exist.
      id = R.id.IK_menu_btn;
      ImageView IKMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (IKMenuBtn == null) {
        break missingId;
      }

      return new ItemKpiBinding((RelativeLayout) rootView, IKCheckBox, IKLegend, IKMenuBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

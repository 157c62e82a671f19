/*
 * Holds typed references to the views of the item_kpi_department layout so callers can reach each
 * child without looking it up themselves. inflate builds the view tree from that layout and passes
 * it to bind. bind looks up all sixteen children under the root and calls the private constructor
 * only after every lookup succeeds, so an instance never has an empty field. If a child is
 * missing, bind throws NullPointerException naming that id. The root must be a LinearLayout,
 * because bind casts it, and getRoot returns that same object.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ItemKpiDepartmentBinding implements ViewBinding {
  /**
   * This is the layout's outermost view, returned by getRoot. It is cast in bind, not looked up.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null. The constructor is private and is only called from bind, after
   * each lookup has been null-checked.
   */
  @NonNull
  public final RecyclerView FKDepartmentKpisRV;

  @NonNull
  public final ImageView IKDCloseDepartmentIV;

  @NonNull
  public final LinearLayout IKDDepartmentNameClosedLL;

  @NonNull
  public final TextView IKDDepartmentNameClosedTV;

  @NonNull
  public final TextView IKDDepartmentOpenNameTV;

  @NonNull
  public final LinearLayout IKDItemClosedLL;

  @NonNull
  public final RelativeLayout IKDItemOpenedRL;

  @NonNull
  public final TextView IKDKpiFormulaNameTV;

  @NonNull
  public final LinearLayout IKDMainKpiContainerLL;

  @NonNull
  public final TextView IKDMainKpiTV;

  @NonNull
  public final TextView IKDNoDataTV;

  @NonNull
  public final TextView IKDNumOfKpisOpenTV;

  @NonNull
  public final TextView IKDNumOfKpisTV;

  @NonNull
  public final ImageView IKDOpenDepartmentIV;

  @NonNull
  public final ProgressBar IKDProgressOpenedDepartmentPB;

  @NonNull
  public final LinearLayout IKDTopOfOpenedDepartmentLL;

  /**
   * This constructor only stores references. All checking happens in bind, before it is called.
   */
  private ItemKpiDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView FKDepartmentKpisRV, @NonNull ImageView IKDCloseDepartmentIV,
      @NonNull LinearLayout IKDDepartmentNameClosedLL, @NonNull TextView IKDDepartmentNameClosedTV,
      @NonNull TextView IKDDepartmentOpenNameTV, @NonNull LinearLayout IKDItemClosedLL,
      @NonNull RelativeLayout IKDItemOpenedRL, @NonNull TextView IKDKpiFormulaNameTV,
      @NonNull LinearLayout IKDMainKpiContainerLL, @NonNull TextView IKDMainKpiTV,
      @NonNull TextView IKDNoDataTV, @NonNull TextView IKDNumOfKpisOpenTV,
      @NonNull TextView IKDNumOfKpisTV, @NonNull ImageView IKDOpenDepartmentIV,
      @NonNull ProgressBar IKDProgressOpenedDepartmentPB,
      @NonNull LinearLayout IKDTopOfOpenedDepartmentLL) {
    this.rootView = rootView;
    this.FKDepartmentKpisRV = FKDepartmentKpisRV;
    this.IKDCloseDepartmentIV = IKDCloseDepartmentIV;
    this.IKDDepartmentNameClosedLL = IKDDepartmentNameClosedLL;
    this.IKDDepartmentNameClosedTV = IKDDepartmentNameClosedTV;
    this.IKDDepartmentOpenNameTV = IKDDepartmentOpenNameTV;
    this.IKDItemClosedLL = IKDItemClosedLL;
    this.IKDItemOpenedRL = IKDItemOpenedRL;
    this.IKDKpiFormulaNameTV = IKDKpiFormulaNameTV;
    this.IKDMainKpiContainerLL = IKDMainKpiContainerLL;
    this.IKDMainKpiTV = IKDMainKpiTV;
    this.IKDNoDataTV = IKDNoDataTV;
    this.IKDNumOfKpisOpenTV = IKDNumOfKpisOpenTV;
    this.IKDNumOfKpisTV = IKDNumOfKpisTV;
    this.IKDOpenDepartmentIV = IKDOpenDepartmentIV;
    this.IKDProgressOpenedDepartmentPB = IKDProgressOpenedDepartmentPB;
    this.IKDTopOfOpenedDepartmentLL = IKDTopOfOpenedDepartmentLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The layout's root layout parameters are therefore not resolved
   * against any container.
   */
  @NonNull
  public static ItemKpiDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKpiDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so that the root's layout parameters are built for it. Attaching
    // is always false here and is done by hand below, so the root that bind receives is the
    // inflated view itself and not the parent.
    View root = inflater.inflate(R.layout.item_kpi_department, parent, false);
    // If attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKpiDepartmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails, it still holds the id of the view that
    // was not found, which is what the error message uses.
    int id;
    // Breaking out of this labeled block skips the return and jumps straight to the error path.
    // This leaves a single throw site for all sixteen checks.
    missingId: {
      id = R.id.FK_department_kpis_RV;
      // ViewBindings.findChildViewById searches the views below rootView and does not match
      // rootView itself. It returns null when nothing carries the id.
      RecyclerView FKDepartmentKpisRV = ViewBindings.findChildViewById(rootView, id);
      if (FKDepartmentKpisRV == null) {
        break missingId;
      }

      id = R.id.IKD_close_department_IV;
      ImageView IKDCloseDepartmentIV = ViewBindings.findChildViewById(rootView, id);
      if (IKDCloseDepartmentIV == null) {
        break missingId;
      }

      id = R.id.IKD_department_name_closed_LL;
      LinearLayout IKDDepartmentNameClosedLL = ViewBindings.findChildViewById(rootView, id);
      if (IKDDepartmentNameClosedLL == null) {
        break missingId;
      }

      id = R.id.IKD_department_name_closed_TV;
      TextView IKDDepartmentNameClosedTV = ViewBindings.findChildViewById(rootView, id);
      if (IKDDepartmentNameClosedTV == null) {
        break missingId;
      }

      id = R.id.IKD_department_open_name_TV;
      TextView IKDDepartmentOpenNameTV = ViewBindings.findChildViewById(rootView, id);
      if (IKDDepartmentOpenNameTV == null) {
        break missingId;
      }

      id = R.id.IKD_item_closed_LL;
      LinearLayout IKDItemClosedLL = ViewBindings.findChildViewById(rootView, id);
      if (IKDItemClosedLL == null) {
        break missingId;
      }

      id = R.id.IKD_item_opened_RL;
      RelativeLayout IKDItemOpenedRL = ViewBindings.findChildViewById(rootView, id);
      if (IKDItemOpenedRL == null) {
        break missingId;
      }

      id = R.id.IKD_kpi_formula_name_TV;
      TextView IKDKpiFormulaNameTV = ViewBindings.findChildViewById(rootView, id);
      if (IKDKpiFormulaNameTV == null) {
        break missingId;
      }

      id = R.id.IKD_main_kpi_container_LL;
      LinearLayout IKDMainKpiContainerLL = ViewBindings.findChildViewById(rootView, id);
      if (IKDMainKpiContainerLL == null) {
        break missingId;
      }

      id = R.id.IKD_main_kpi_TV;
      TextView IKDMainKpiTV = ViewBindings.findChildViewById(rootView, id);
      if (IKDMainKpiTV == null) {
        break missingId;
      }

      // Worked example: if the first ten views exist but IKD_no_data_TV does not, the eleventh
      // check breaks with id = R.id.IKD_no_data_TV. The remaining five views are never looked up,
      // so only the first missing id is ever reported.
      id = R.id.IKD_no_data_TV;
      TextView IKDNoDataTV = ViewBindings.findChildViewById(rootView, id);
      if (IKDNoDataTV == null) {
        break missingId;
      }

      id = R.id.IKD_num_of_kpis_open_TV;
      TextView IKDNumOfKpisOpenTV = ViewBindings.findChildViewById(rootView, id);
      if (IKDNumOfKpisOpenTV == null) {
        break missingId;
      }

      id = R.id.IKD_num_of_kpis_TV;
      TextView IKDNumOfKpisTV = ViewBindings.findChildViewById(rootView, id);
      if (IKDNumOfKpisTV == null) {
        break missingId;
      }

      id = R.id.IKD_open_department_IV;
      ImageView IKDOpenDepartmentIV = ViewBindings.findChildViewById(rootView, id);
      if (IKDOpenDepartmentIV == null) {
        break missingId;
      }

      id = R.id.IKD_progress_opened_department_PB;
      ProgressBar IKDProgressOpenedDepartmentPB = ViewBindings.findChildViewById(rootView, id);
      if (IKDProgressOpenedDepartmentPB == null) {
        break missingId;
      }

      id = R.id.IKD_top_of_opened_department_LL;
      LinearLayout IKDTopOfOpenedDepartmentLL = ViewBindings.findChildViewById(rootView, id);
      if (IKDTopOfOpenedDepartmentLL == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the root is not a
      // LinearLayout. This check comes only after all sixteen children were found.
      return new ItemKpiDepartmentBinding((LinearLayout) rootView, FKDepartmentKpisRV,
          IKDCloseDepartmentIV, IKDDepartmentNameClosedLL, IKDDepartmentNameClosedTV,
          IKDDepartmentOpenNameTV, IKDItemClosedLL, IKDItemOpenedRL, IKDKpiFormulaNameTV,
          IKDMainKpiContainerLL, IKDMainKpiTV, IKDNoDataTV, IKDNumOfKpisOpenTV, IKDNumOfKpisTV,
          IKDOpenDepartmentIV, IKDProgressOpenedDepartmentPB, IKDTopOfOpenedDepartmentLL);
    }
    // Reached only through a break. The name has the package:type/entry form, for example
    // com.talmero.emerald:id/IKD_no_data_TV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_kpis, rooted at a RelativeLayout, to four child views plus a nested binding for
 * the view found under the no_data id. inflate creates the tree and passes it to bind. bind checks
 * the four ids in order, then finds the no_data view and wraps it with
 * LayoutRefreshDataBinding.bind, so the nested lookups run only after the outer ones pass.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentKpisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView FKDepartmentsRV;

  @NonNull
  public final ImageView FKRangeIV;

  @NonNull
  public final TextView FKRangeTV;

  @NonNull
  public final ImageView FKScreenshotIV;

  /**
   * Holds a nested binding, not a view; the root of that binding is the view found under
   * R.id.no_data.
   */
  @NonNull
  public final LayoutRefreshDataBinding noData;

  /**
   * Private, so only bind builds instances, with every view checked and the nested binding already
   * created.
   */
  private FragmentKpisBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView FKDepartmentsRV, @NonNull ImageView FKRangeIV,
      @NonNull TextView FKRangeTV, @NonNull ImageView FKScreenshotIV,
      @NonNull LayoutRefreshDataBinding noData) {
    this.rootView = rootView;
    this.FKDepartmentsRV = FKDepartmentsRV;
    this.FKRangeIV = FKRangeIV;
    this.FKRangeTV = FKRangeTV;
    this.FKScreenshotIV = FKScreenshotIV;
    this.noData = noData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKpisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKpisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so bind receives the layout root and not the parent; attaching happens
    // afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kpis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKpisBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // Successful lookups end in the return inside this block, so the throw after it runs only when
    // a break left id pointing at a missing view.
    missingId: {
      id = R.id.FK_departments_RV;
      RecyclerView FKDepartmentsRV = ViewBindings.findChildViewById(rootView, id);
      if (FKDepartmentsRV == null) {
        break missingId;
      }

      id = R.id.FK_range_IV;
      ImageView FKRangeIV = ViewBindings.findChildViewById(rootView, id);
      if (FKRangeIV == null) {
        break missingId;
      }

      id = R.id.FK_range_TV;
      TextView FKRangeTV = ViewBindings.findChildViewById(rootView, id);
      if (FKRangeTV == null) {
        break missingId;
      }

      id = R.id.FK_screenshot_IV;
      ImageView FKScreenshotIV = ViewBindings.findChildViewById(rootView, id);
      if (FKScreenshotIV == null) {
        break missingId;
      }

      id = R.id.no_data;
      // Looked up as plain View because only its presence is checked here; its children are
      // resolved by the nested bind call below.
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // Any exception from LayoutRefreshDataBinding.bind comes from that class and passes straight
      // out, bypassing the missingId handling here.
      LayoutRefreshDataBinding binding_noData = LayoutRefreshDataBinding.bind(noData);

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentKpisBinding((RelativeLayout) rootView, FKDepartmentsRV, FKRangeIV, FKRangeTV, FKScreenshotIV,
          binding_noData);
    }
    // Names no_data only when the included view itself is absent, not when one of its own children
    // is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the four required views of the dialog_filter_shift_details layout to final fields: both
 * inflate methods end in bind, which looks each id up among the root's descendants and returns a
 * binding only if all four are found, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Instances exist only through bind, so DFSDApplyBtn, DFSDParamList, DFSDReset and textView are
 * never null once a caller holds a binding.
 */
public final class DialogFilterShiftDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button DFSDApplyBtn;

  @NonNull
  public final RecyclerView DFSDParamList;

  @NonNull
  public final TextView DFSDReset;

  @NonNull
  public final TextView textView;

  private DialogFilterShiftDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button DFSDApplyBtn, @NonNull RecyclerView DFSDParamList,
      @NonNull TextView DFSDReset, @NonNull TextView textView) {
    this.rootView = rootView;
    this.DFSDApplyBtn = DFSDApplyBtn;
    this.DFSDParamList = DFSDParamList;
    this.DFSDReset = DFSDReset;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterShiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterShiftDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching afterwards keeps root as the
    // inflated view, so bind and the LinearLayout cast see the dialog's own root and not parent.
    View root = inflater.inflate(R.layout.dialog_filter_shift_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterShiftDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.DFSD_apply_btn;
      Button DFSDApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFSDApplyBtn == null) {
        break missingId;
      }

      id = R.id.DFSD_param_list;
      RecyclerView DFSDParamList = ViewBindings.findChildViewById(rootView, id);
      if (DFSDParamList == null) {
        break missingId;
      }

      id = R.id.DFSD_reset;
      TextView DFSDReset = ViewBindings.findChildViewById(rootView, id);
      if (DFSDReset == null) {
        break missingId;
      }

      // This id has no DFSD_ prefix; the lookup is confined to this root's subtree, so the same id
      // elsewhere in the window does not interfere.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, and it is reached only
      // after all four lookups have succeeded.
      return new DialogFilterShiftDetailsBinding((LinearLayout) rootView, DFSDApplyBtn,
          DFSDParamList, DFSDReset, textView);
    }
    // Builds a message naming the missing view, for example "com.talmero.emerald:id/DFSD_reset"
    // when the reset view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

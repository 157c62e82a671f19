/*
 * Binds the insights_time_interval_dialog layout, whose LinearLayout root holds ten required child
 * views: TextViews, LinearLayouts and one ListView. inflate reads the layout and optionally adds
 * it to a parent, then hands the root to bind. bind looks up every view in the alphabetical order
 * of its id name. A binding is built through the private constructor only when all ten are found.
 * Otherwise bind throws NullPointerException naming the first missing id, so no field of a
 * returned binding is null.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class InsightsTimeIntervalDialogBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView FIFromDate;

  @NonNull
  public final TextView FIStartTimeTv;

  @NonNull
  public final TextView FIToDate;

  /**
   * The field prefixes follow the id names as given (FI_, ID_, ITID_), which is also the order
   * bind looks them up in.
   */
  @NonNull
  public final TextView IDCustomBtn;

  @NonNull
  public final LinearLayout IDCustomLy;

  /**
   * The only ListView among the children. It, like every other field, must match the class the
   * layout uses under its id, or bind throws ClassCastException.
   */
  @NonNull
  public final ListView ITIDDayList;

  @NonNull
  public final LinearLayout ITIDEndDateLy;

  @NonNull
  public final TextView ITIDOkBtn;

  @NonNull
  public final LinearLayout ITIDStartDateLy;

  @NonNull
  public final LinearLayout ITIDStartTimeLy;

  /**
   * Five TextView and four LinearLayout parameters sit side by side. The argument order in the
   * final call of bind must match this list exactly, because a swap of same-typed arguments
   * compiles and binds views to the wrong fields.
   */
  private InsightsTimeIntervalDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView FIFromDate, @NonNull TextView FIStartTimeTv, @NonNull TextView FIToDate,
      @NonNull TextView IDCustomBtn, @NonNull LinearLayout IDCustomLy,
      @NonNull ListView ITIDDayList, @NonNull LinearLayout ITIDEndDateLy,
      @NonNull TextView ITIDOkBtn, @NonNull LinearLayout ITIDStartDateLy,
      @NonNull LinearLayout ITIDStartTimeLy) {
    this.rootView = rootView;
    this.FIFromDate = FIFromDate;
    this.FIStartTimeTv = FIStartTimeTv;
    this.FIToDate = FIToDate;
    this.IDCustomBtn = IDCustomBtn;
    this.IDCustomLy = IDCustomLy;
    this.ITIDDayList = ITIDDayList;
    this.ITIDEndDateLy = ITIDEndDateLy;
    this.ITIDOkBtn = ITIDOkBtn;
    this.ITIDStartDateLy = ITIDStartDateLy;
    this.ITIDStartTimeLy = ITIDStartTimeLy;
  }

  /**
   * Returns the root given to bind, typed to match the cast performed there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsTimeIntervalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsTimeIntervalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root's layout attributes resolve against
    // parent, and inflate still returns the root rather than parent. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.insights_time_interval_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a bind failure leaves the root attached to parent.
    return bind(root);
  }

  @NonNull
  public static InsightsTimeIntervalDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks to the code after this block. Success leaves only through the
    // return inside it.
    missingId: {
      id = R.id.FI_from_date;
      // Each lookup first writes its id into id, so the value left there at a break always names
      // the view that was not found.
      TextView FIFromDate = ViewBindings.findChildViewById(rootView, id);
      if (FIFromDate == null) {
        break missingId;
      }

      id = R.id.FI_start_time_tv;
      TextView FIStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (FIStartTimeTv == null) {
        break missingId;
      }

      id = R.id.FI_to_date;
      TextView FIToDate = ViewBindings.findChildViewById(rootView, id);
      if (FIToDate == null) {
        break missingId;
      }

      id = R.id.ID_custom_btn;
      TextView IDCustomBtn = ViewBindings.findChildViewById(rootView, id);
      if (IDCustomBtn == null) {
        break missingId;
      }

      id = R.id.ID_custom_ly;
      LinearLayout IDCustomLy = ViewBindings.findChildViewById(rootView, id);
      if (IDCustomLy == null) {
        break missingId;
      }

      id = R.id.ITID_day_list;
      ListView ITIDDayList = ViewBindings.findChildViewById(rootView, id);
      if (ITIDDayList == null) {
        break missingId;
      }

      id = R.id.ITID_end_date_ly;
      LinearLayout ITIDEndDateLy = ViewBindings.findChildViewById(rootView, id);
      if (ITIDEndDateLy == null) {
        break missingId;
      }

      id = R.id.ITID_ok_btn;
      TextView ITIDOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (ITIDOkBtn == null) {
        break missingId;
      }

      id = R.id.ITID_start_date_ly;
      LinearLayout ITIDStartDateLy = ViewBindings.findChildViewById(rootView, id);
      if (ITIDStartDateLy == null) {
        break missingId;
      }

      id = R.id.ITID_start_time_ly;
      LinearLayout ITIDStartTimeLy = ViewBindings.findChildViewById(rootView, id);
      if (ITIDStartTimeLy == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the root element itself to
      // be a LinearLayout.
      return new InsightsTimeIntervalDialogBinding((LinearLayout) rootView, FIFromDate,
          FIStartTimeTv, FIToDate, IDCustomBtn, IDCustomLy, ITIDDayList, ITIDEndDateLy, ITIDOkBtn,
          ITIDStartDateLy, ITIDStartTimeLy);
    }
    // Example: if ITID_ok_btn is absent, the seven earlier lookups succeed, the eighth breaks with
    // id at R.id.ITID_ok_btn, and getResourceName turns it into a name of the form
    // package:id/ITID_ok_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

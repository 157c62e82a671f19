/*
 * Wraps the fragment_filter_event_dialog layout, whose root is a LinearLayout, and keeps a final
 * reference to each of its ten child views with IDs, so callers reach them without repeated
 * lookups. Instances come from inflate, which inflates the layout and then delegates to bind, or
 * from bind directly on a view that is already inflated. bind resolves every child before the
 * private constructor runs, so a returned object never holds a null view. If any lookup fails,
 * bind throws instead of returning.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentFilterEventDialogBinding implements ViewBinding {
  /**
   * The view bind received, kept so getRoot can hand back the top of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView FFEDAlertTv;

  @NonNull
  public final TextView FFEDApplyFilterBtn;

  @NonNull
  public final TextView FFEDCancelFilterBtn;

  @NonNull
  public final TextView FFEDClearAllFilter;

  @NonNull
  public final ImageView FFEDCloseDialogIv;

  @NonNull
  public final LinearLayout FFEDEditMinuteLil;

  @NonNull
  public final EditText FFEDInputMinutesEditText;

  @NonNull
  public final CheckBox FFEDSelectFilterByMinCb;

  @NonNull
  public final CheckBox FFEDSelectReportedCb;

  @NonNull
  public final CheckBox FFEDSelectUnreportedCb;

  /**
   * Private, so the only way to get an instance is bind, which has already checked that every
   * argument was found in the view tree.
   */
  private FragmentFilterEventDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView FFEDAlertTv, @NonNull TextView FFEDApplyFilterBtn,
      @NonNull TextView FFEDCancelFilterBtn, @NonNull TextView FFEDClearAllFilter,
      @NonNull ImageView FFEDCloseDialogIv, @NonNull LinearLayout FFEDEditMinuteLil,
      @NonNull EditText FFEDInputMinutesEditText, @NonNull CheckBox FFEDSelectFilterByMinCb,
      @NonNull CheckBox FFEDSelectReportedCb, @NonNull CheckBox FFEDSelectUnreportedCb) {
    this.rootView = rootView;
    this.FFEDAlertTv = FFEDAlertTv;
    this.FFEDApplyFilterBtn = FFEDApplyFilterBtn;
    this.FFEDCancelFilterBtn = FFEDCancelFilterBtn;
    this.FFEDClearAllFilter = FFEDClearAllFilter;
    this.FFEDCloseDialogIv = FFEDCloseDialogIv;
    this.FFEDEditMinuteLil = FFEDEditMinuteLil;
    this.FFEDInputMinutesEditText = FFEDInputMinutesEditText;
    this.FFEDSelectFilterByMinCb = FFEDSelectFilterByMinCb;
    this.FFEDSelectReportedCb = FFEDSelectReportedCb;
    this.FFEDSelectUnreportedCb = FFEDSelectUnreportedCb;
  }

  /**
   * Returns the same object bind was given, typed as LinearLayout; no lookup happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is attached nowhere and its XML layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentFilterEventDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterEventDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so LayoutInflater returns the layout's own root
    // rather than the parent. The parent is still passed so layout params can be built for the
    // root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_filter_event_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs only after any attach, so a layout lacking a required ID throws even though the
    // root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFilterEventDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that was not
    // found, which skips the return. Leaving the block therefore always means a view was missing.
    missingId: {
      id = R.id.FFED_alert_tv;
      // findChildViewById searches the descendants of rootView, so a match anywhere below the root
      // satisfies the lookup. The root itself is not a candidate.
      TextView FFEDAlertTv = ViewBindings.findChildViewById(rootView, id);
      if (FFEDAlertTv == null) {
        break missingId;
      }

      id = R.id.FFED_apply_filter_btn;
      TextView FFEDApplyFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (FFEDApplyFilterBtn == null) {
        break missingId;
      }

      id = R.id.FFED_cancel_filter_btn;
      TextView FFEDCancelFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (FFEDCancelFilterBtn == null) {
        break missingId;
      }

      id = R.id.FFED_clear_all_filter;
      TextView FFEDClearAllFilter = ViewBindings.findChildViewById(rootView, id);
      if (FFEDClearAllFilter == null) {
        break missingId;
      }

      id = R.id.FFED_close_dialog_iv;
      ImageView FFEDCloseDialogIv = ViewBindings.findChildViewById(rootView, id);
      if (FFEDCloseDialogIv == null) {
        break missingId;
      }

      id = R.id.FFED_edit_minute_lil;
      LinearLayout FFEDEditMinuteLil = ViewBindings.findChildViewById(rootView, id);
      if (FFEDEditMinuteLil == null) {
        break missingId;
      }

      id = R.id.FFED_input_minutes_edit_text;
      EditText FFEDInputMinutesEditText = ViewBindings.findChildViewById(rootView, id);
      if (FFEDInputMinutesEditText == null) {
        break missingId;
      }

      id = R.id.FFED_select_filter_by_min_cb;
      CheckBox FFEDSelectFilterByMinCb = ViewBindings.findChildViewById(rootView, id);
      if (FFEDSelectFilterByMinCb == null) {
        break missingId;
      }

      id = R.id.FFED_select_reported_cb;
      CheckBox FFEDSelectReportedCb = ViewBindings.findChildViewById(rootView, id);
      if (FFEDSelectReportedCb == null) {
        break missingId;
      }

      id = R.id.FFED_select_unreported_cb;
      CheckBox FFEDSelectUnreportedCb = ViewBindings.findChildViewById(rootView, id);
      if (FFEDSelectUnreportedCb == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires rootView to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentFilterEventDialogBinding((LinearLayout) rootView, FFEDAlertTv,
          FFEDApplyFilterBtn, FFEDCancelFilterBtn, FFEDClearAllFilter, FFEDCloseDialogIv,
          FFEDEditMinuteLil, FFEDInputMinutesEditText, FFEDSelectFilterByMinCb,
          FFEDSelectReportedCb, FFEDSelectUnreportedCb);
    }
    // Converts the numeric ID into its full resource name for the message. For example, an absent
    // alert view yields com.talmero.emerald:id/FFED_alert_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

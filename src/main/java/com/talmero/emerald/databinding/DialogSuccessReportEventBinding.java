/*
 * Wraps the dialog_success_report_event layout, a LinearLayout root with an ImageView and a
 * SemiBoldTextView, in a binding with typed fields. inflate creates the view tree and delegates to
 * bind. bind finds both children beneath the root, or throws a NullPointerException naming the one
 * that is missing.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class DialogSuccessReportEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView DSRECloseIv;

  @NonNull
  public final SemiBoldTextView DSRETv;

  private DialogSuccessReportEventBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView DSRECloseIv, @NonNull SemiBoldTextView DSRETv) {
    this.rootView = rootView;
    this.DSRECloseIv = DSRECloseIv;
    this.DSRETv = DSRETv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessReportEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessReportEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_success_report_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessReportEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.DSRE_close_iv;
      ImageView DSRECloseIv = ViewBindings.findChildViewById(rootView, id);
      if (DSRECloseIv == null) {
        break missingId;
      }

      id = R.id.DSRE_tv;
      // The generic lookup returns the project's SemiBoldTextView type directly. A view with this
      // id but of another class fails with ClassCastException at this assignment.
      SemiBoldTextView DSRETv = ViewBindings.findChildViewById(rootView, id);
      if (DSRETv == null) {
        break missingId;
      }

      return new DialogSuccessReportEventBinding((LinearLayout) rootView, DSRECloseIv, DSRETv);
    }
    // Runs only after a break, so id names the ImageView if that one was missing, and otherwise
    // the text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

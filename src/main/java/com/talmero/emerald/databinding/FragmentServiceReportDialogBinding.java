/*
 * Binds the views of the fragment_service_report_dialog layout to typed fields under a
 * RelativeLayout root. Both inflate overloads inflate that layout and hand the result to bind.
 * bind can also be called directly on a view inflated elsewhere. bind looks up seven views by id
 * and builds an instance only when every one is found. Because the constructor is private, every
 * instance comes through bind, so each public field holds a view that was found.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentServiceReportDialogBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's top element must be one or
   * a subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView FSRDAddFileTV;

  @NonNull
  public final ImageView FSRDAttachFilesIV;

  @NonNull
  public final TextView FSRDDoneBUT;

  @NonNull
  public final ProgressBar FSRDProgressBar;

  @NonNull
  public final EditText FSRDServiceReportET;

  @NonNull
  public final RecyclerView FSRDShowPhotosRv;

  @NonNull
  public final ImageView FSRDexitButtonIV;

  /**
   * Only stores the references; all null checks have already happened in bind before this runs.
   */
  private FragmentServiceReportDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView FSRDAddFileTV, @NonNull ImageView FSRDAttachFilesIV,
      @NonNull TextView FSRDDoneBUT, @NonNull ProgressBar FSRDProgressBar,
      @NonNull EditText FSRDServiceReportET, @NonNull RecyclerView FSRDShowPhotosRv,
      @NonNull ImageView FSRDexitButtonIV) {
    this.rootView = rootView;
    this.FSRDAddFileTV = FSRDAddFileTV;
    this.FSRDAttachFilesIV = FSRDAttachFilesIV;
    this.FSRDDoneBUT = FSRDDoneBUT;
    this.FSRDProgressBar = FSRDProgressBar;
    this.FSRDServiceReportET = FSRDServiceReportET;
    this.FSRDShowPhotosRv = FSRDShowPhotosRv;
    this.FSRDexitButtonIV = FSRDexitButtonIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params, and the root is
    // added below only when asked. Passing true with a null parent fails with NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_service_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceReportDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block exits at the first view not found, and id still holds that view's id.
    // Lookups after it are skipped, so one call reports at most one missing view.
    missingId: {
      id = R.id.FSRD_add_file_TV;
      TextView FSRDAddFileTV = ViewBindings.findChildViewById(rootView, id);
      if (FSRDAddFileTV == null) {
        break missingId;
      }

      id = R.id.FSRD_attach_files_IV;
      ImageView FSRDAttachFilesIV = ViewBindings.findChildViewById(rootView, id);
      if (FSRDAttachFilesIV == null) {
        break missingId;
      }

      id = R.id.FSRD_done_BUT;
      TextView FSRDDoneBUT = ViewBindings.findChildViewById(rootView, id);
      if (FSRDDoneBUT == null) {
        break missingId;
      }

      id = R.id.FSRD_ProgressBar;
      ProgressBar FSRDProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (FSRDProgressBar == null) {
        break missingId;
      }

      id = R.id.FSRD_service_report_ET;
      EditText FSRDServiceReportET = ViewBindings.findChildViewById(rootView, id);
      if (FSRDServiceReportET == null) {
        break missingId;
      }

      id = R.id.FSRD_show_photos_rv;
      RecyclerView FSRDShowPhotosRv = ViewBindings.findChildViewById(rootView, id);
      if (FSRDShowPhotosRv == null) {
        break missingId;
      }

      id = R.id.FSRDexit_buttonIV;
      ImageView FSRDexitButtonIV = ViewBindings.findChildViewById(rootView, id);
      if (FSRDexitButtonIV == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentServiceReportDialogBinding((RelativeLayout) rootView, FSRDAddFileTV,
          FSRDAttachFilesIV, FSRDDoneBUT, FSRDProgressBar, FSRDServiceReportET, FSRDShowPhotosRv,
          FSRDexitButtonIV);
    }
    // getResourceName returns the package:type/entry form. If FSRD_done_BUT is absent, the message
    // ends in "<package>:id/FSRD_done_BUT".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_activate_job_widget resource, whose root holds three included layouts, each
 * exposed through its own binding object. bind finds each included root by id and delegates to
 * that layout's bind. A failure anywhere, whether in this tree or inside an included one, ends
 * binding with a NullPointerException.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentActivateJobWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding, not a view: its getRoot returns the view found under finish_setup_layout.
   */
  @NonNull
  public final FinishSetupLayoutBinding finishSetupLayout;

  @NonNull
  public final ActivateJobWidgetLayoutBinding selectJobLayout;

  @NonNull
  public final ViewPendingJobsWidgetLayoutBinding viewPendingJobLayout;

  private FragmentActivateJobWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull FinishSetupLayoutBinding finishSetupLayout,
      @NonNull ActivateJobWidgetLayoutBinding selectJobLayout,
      @NonNull ViewPendingJobsWidgetLayoutBinding viewPendingJobLayout) {
    this.rootView = rootView;
    this.finishSetupLayout = finishSetupLayout;
    this.selectJobLayout = selectJobLayout;
    this.viewPendingJobLayout = viewPendingJobLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateJobWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateJobWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params; attaching happens below when
    // asked, so a null parent needs attachToParent false.
    View root = inflater.inflate(R.layout.fragment_activate_job_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateJobWidgetBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.finish_setup_layout;
      // Found as a plain View because only the nested bind needs it, and that bind does its own
      // type check through its cast.
      View finishSetupLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishSetupLayout == null) {
        break missingId;
      }
      // A nested bind that fails throws its own exception naming an id inside the included tree;
      // it bypasses the throw below and happens before select_job_layout is looked up.
      FinishSetupLayoutBinding binding_finishSetupLayout = FinishSetupLayoutBinding.bind(finishSetupLayout);

      id = R.id.select_job_layout;
      View selectJobLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectJobLayout == null) {
        break missingId;
      }
      ActivateJobWidgetLayoutBinding binding_selectJobLayout = ActivateJobWidgetLayoutBinding.bind(selectJobLayout);

      id = R.id.view_pending_job_layout;
      View viewPendingJobLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPendingJobLayout == null) {
        break missingId;
      }
      ViewPendingJobsWidgetLayoutBinding binding_viewPendingJobLayout = ViewPendingJobsWidgetLayoutBinding.bind(viewPendingJobLayout);

      // All three nested bindings are complete by this point, so every field is non-null.
      return new FragmentActivateJobWidgetBinding((RelativeLayout) rootView,
          binding_finishSetupLayout, binding_selectJobLayout, binding_viewPendingJobLayout);
    }
    // Only an absent include root reaches here; e.g. if view_pending_job_layout is absent, the
    // message ends with package:id/view_pending_job_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_service_calls layout. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id, wraps
 * the two included layouts in BottomNavigationLayoutBinding and ToolbarBinding, and only then
 * calls the private constructor. A binding therefore exists only when all ten lookups succeed;
 * otherwise bind throws a NullPointerException naming the first id that was missing. getRoot hands
 * back the top ConstraintLayout for the caller to display or attach.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

/**
 * Every field is final and set once in the private constructor, so the references describe the
 * tree as it was when bind ran; views swapped in later are not reflected.
 */
public final class ActivityServiceCallsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout ASCAllMaintenanceRl;

  @NonNull
  public final SemiBoldTextView ASCAllMaintenanceTv;

  @NonNull
  public final View ASCAllMaintenanceUnderline;

  @NonNull
  public final FrameLayout ASCFragmentsContainerFL;

  @NonNull
  public final RelativeLayout ASCMyMaintenanceRl;

  @NonNull
  public final SemiBoldTextView ASCMyMaintenanceTv;

  @NonNull
  public final View ASCMyMaintenanceUnderline;

  @NonNull
  public final LinearLayout ASCTabsLil;

  /**
   * Holds the binding of the included layout rather than its root View, so inner views are reached
   * through this object's own fields.
   */
  @NonNull
  public final BottomNavigationLayoutBinding bottomNavigationBnl;

  @NonNull
  public final ToolbarBinding include;

  private ActivityServiceCallsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout ASCAllMaintenanceRl, @NonNull SemiBoldTextView ASCAllMaintenanceTv,
      @NonNull View ASCAllMaintenanceUnderline, @NonNull FrameLayout ASCFragmentsContainerFL,
      @NonNull RelativeLayout ASCMyMaintenanceRl, @NonNull SemiBoldTextView ASCMyMaintenanceTv,
      @NonNull View ASCMyMaintenanceUnderline, @NonNull LinearLayout ASCTabsLil,
      @NonNull BottomNavigationLayoutBinding bottomNavigationBnl, @NonNull ToolbarBinding include) {
    this.rootView = rootView;
    this.ASCAllMaintenanceRl = ASCAllMaintenanceRl;
    this.ASCAllMaintenanceTv = ASCAllMaintenanceTv;
    this.ASCAllMaintenanceUnderline = ASCAllMaintenanceUnderline;
    this.ASCFragmentsContainerFL = ASCFragmentsContainerFL;
    this.ASCMyMaintenanceRl = ASCMyMaintenanceRl;
    this.ASCMyMaintenanceTv = ASCMyMaintenanceTv;
    this.ASCMyMaintenanceUnderline = ASCMyMaintenanceUnderline;
    this.ASCTabsLil = ASCTabsLil;
    this.bottomNavigationBnl = bottomNavigationBnl;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceCallsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root gets no layout params from a container, and the
    // returned tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root rather than parent.
    // parent still supplies layout params, and the view is attached by hand afterwards, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_service_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceCallsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below with id still holding the
    // failing id. Only the first absent view is named, in the order the lookups run.
    missingId: {
      id = R.id.ASC_all_maintenance_rl;
      RelativeLayout ASCAllMaintenanceRl = ViewBindings.findChildViewById(rootView, id);
      if (ASCAllMaintenanceRl == null) {
        break missingId;
      }

      id = R.id.ASC_all_maintenance_tv;
      SemiBoldTextView ASCAllMaintenanceTv = ViewBindings.findChildViewById(rootView, id);
      if (ASCAllMaintenanceTv == null) {
        break missingId;
      }

      id = R.id.ASC_all_maintenance_underline;
      View ASCAllMaintenanceUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ASCAllMaintenanceUnderline == null) {
        break missingId;
      }

      id = R.id.ASC_fragments_container_FL;
      FrameLayout ASCFragmentsContainerFL = ViewBindings.findChildViewById(rootView, id);
      if (ASCFragmentsContainerFL == null) {
        break missingId;
      }

      id = R.id.ASC_my_maintenance_rl;
      RelativeLayout ASCMyMaintenanceRl = ViewBindings.findChildViewById(rootView, id);
      if (ASCMyMaintenanceRl == null) {
        break missingId;
      }

      id = R.id.ASC_my_maintenance_tv;
      SemiBoldTextView ASCMyMaintenanceTv = ViewBindings.findChildViewById(rootView, id);
      if (ASCMyMaintenanceTv == null) {
        break missingId;
      }

      id = R.id.ASC_my_maintenance_underline;
      View ASCMyMaintenanceUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ASCMyMaintenanceUnderline == null) {
        break missingId;
      }

      id = R.id.ASC_tabs_lil;
      LinearLayout ASCTabsLil = ViewBindings.findChildViewById(rootView, id);
      if (ASCTabsLil == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bnl;
      View bottomNavigationBnl = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBnl == null) {
        break missingId;
      }
      BottomNavigationLayoutBinding binding_bottomNavigationBnl = BottomNavigationLayoutBinding.bind(bottomNavigationBnl);

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ToolbarBinding binding_include = ToolbarBinding.bind(include);

      // The cast runs only after every lookup succeeded, so a layout whose root is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view message.
      return new ActivityServiceCallsBinding((ConstraintLayout) rootView, ASCAllMaintenanceRl,
          ASCAllMaintenanceTv, ASCAllMaintenanceUnderline, ASCFragmentsContainerFL,
          ASCMyMaintenanceRl, ASCMyMaintenanceTv, ASCMyMaintenanceUnderline, ASCTabsLil,
          binding_bottomNavigationBnl, binding_include);
    }
    // getResourceName returns the full package:type/entry name, so the message shows, for example,
    // a name ending in id/include rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

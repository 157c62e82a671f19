/*
 * Gives typed access to the activity_technicias layout: a FrameLayout, a SemiBoldTextView, a
 * ProgressBar, a material TabLayout, a ViewPager and a Button, under a LinearLayout root. inflate
 * builds the tree and passes its root to bind, which looks up the six children in declaration
 * order. bind calls the private constructor only when every one was found. Nothing here connects
 * the TabLayout to the ViewPager or sets any content.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class ActivityTechniciasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ATContainer;

  @NonNull
  public final SemiBoldTextView ATMachineName;

  @NonNull
  public final ProgressBar ATProgress;

  /**
   * Typed as the material TabLayout, and the field below as the androidx ViewPager. The layout
   * must use these exact classes or subclasses, or the assignment from findChildViewById fails
   * with ClassCastException.
   */
  @NonNull
  public final TabLayout ATTabLayout;

  @NonNull
  public final ViewPager ATViewPager;

  @NonNull
  public final Button TANewCall;

  private ActivityTechniciasBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ATContainer, @NonNull SemiBoldTextView ATMachineName,
      @NonNull ProgressBar ATProgress, @NonNull TabLayout ATTabLayout,
      @NonNull ViewPager ATViewPager, @NonNull Button TANewCall) {
    this.rootView = rootView;
    this.ATContainer = ATContainer;
    this.ATMachineName = ATMachineName;
    this.ATProgress = ATProgress;
    this.ATTabLayout = ATTabLayout;
    this.ATViewPager = ATViewPager;
    this.TANewCall = TANewCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechniciasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechniciasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; it is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_technicias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechniciasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, from AT_container to TA_new_call, and the first failure ends the
    // search.
    missingId: {
      id = R.id.AT_container;
      FrameLayout ATContainer = ViewBindings.findChildViewById(rootView, id);
      if (ATContainer == null) {
        break missingId;
      }

      id = R.id.AT_machine_name;
      SemiBoldTextView ATMachineName = ViewBindings.findChildViewById(rootView, id);
      if (ATMachineName == null) {
        break missingId;
      }

      id = R.id.AT_progress;
      ProgressBar ATProgress = ViewBindings.findChildViewById(rootView, id);
      if (ATProgress == null) {
        break missingId;
      }

      id = R.id.AT_tab_layout;
      TabLayout ATTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ATTabLayout == null) {
        break missingId;
      }

      id = R.id.AT_view_pager;
      ViewPager ATViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ATViewPager == null) {
        break missingId;
      }

      id = R.id.TA_new_call;
      Button TANewCall = ViewBindings.findChildViewById(rootView, id);
      if (TANewCall == null) {
        break missingId;
      }

      return new ActivityTechniciasBinding((LinearLayout) rootView, ATContainer, ATMachineName,
          ATProgress, ATTabLayout, ATViewPager, TANewCall);
    }
    // Reached only through a break, with id naming the failed lookup; getResourceName turns it
    // into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

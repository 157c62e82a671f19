/*
 * Binds the fragment_shift_machine layout, a RelativeLayout root holding a ViewPager2 and a
 * ProgressBar, to typed fields. inflate builds the layout and passes it to bind, which looks up
 * both children by ID and throws a NullPointerException naming the first one missing.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talmero.emerald.R;

public final class FragmentShiftMachineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 FSMPager;

  @NonNull
  public final ProgressBar FSMProgressBar;

  private FragmentShiftMachineBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 FSMPager, @NonNull ProgressBar FSMProgressBar) {
    this.rootView = rootView;
    this.FSMPager = FSMPager;
    this.FSMProgressBar = FSMProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShiftMachineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShiftMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_shift_machine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShiftMachineBinding bind(@NonNull View rootView) {
    int id;
    // The pager is checked before the progress bar, so if both are missing, only FSM_pager is
    // named in the error.
    missingId: {
      id = R.id.FSM_pager;
      ViewPager2 FSMPager = ViewBindings.findChildViewById(rootView, id);
      if (FSMPager == null) {
        break missingId;
      }

      id = R.id.FSM_progress_bar;
      ProgressBar FSMProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (FSMProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentShiftMachineBinding((RelativeLayout) rootView, FSMPager, FSMProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

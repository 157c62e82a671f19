/*
 * Binds the fragment_shift_machines_log layout, whose LinearLayout root holds one RecyclerView, to
 * typed fields. inflate creates the layout, and bind checks that the RecyclerView is present
 * before it builds the binding.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentShiftMachinesLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView FSMLRecycler;

  private FragmentShiftMachinesLogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView FSMLRecycler) {
    this.rootView = rootView;
    this.FSMLRecycler = FSMLRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShiftMachinesLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShiftMachinesLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. The
    // parent, when given, only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.fragment_shift_machines_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShiftMachinesLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure reports FSML_recycler. The cast below fails with
      // ClassCastException if the root is not a LinearLayout.
      id = R.id.FSML_recycler;
      RecyclerView FSMLRecycler = ViewBindings.findChildViewById(rootView, id);
      if (FSMLRecycler == null) {
        break missingId;
      }

      return new FragmentShiftMachinesLogBinding((LinearLayout) rootView, FSMLRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

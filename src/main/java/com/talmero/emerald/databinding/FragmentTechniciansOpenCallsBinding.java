/*
 * Wraps the fragment_technicians_open_calls layout, a FrameLayout whose single required child is a
 * RecyclerView, in a typed holder. inflate creates the view tree and delegates to bind. bind finds
 * the RecyclerView by id and throws with that id's resource name if it is not there. Otherwise it
 * returns an instance exposing the list, with the FrameLayout available through getRoot.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentTechniciansOpenCallsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView FTOCTechnicianRecycler;

  private FragmentTechniciansOpenCallsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView FTOCTechnicianRecycler) {
    this.rootView = rootView;
    this.FTOCTechnicianRecycler = FTOCTechnicianRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechniciansOpenCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechniciansOpenCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_technicians_open_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechniciansOpenCallsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.FTOC_technician_recycler;
      RecyclerView FTOCTechnicianRecycler = ViewBindings.findChildViewById(rootView, id);
      if (FTOCTechnicianRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, and any other root class fails
      // here with ClassCastException.
      return new FragmentTechniciansOpenCallsBinding((FrameLayout) rootView,
          FTOCTechnicianRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_top_five_department layout, a LinearLayout root, to four typed children: a
 * TextView, a ProgressBar, a RegularTextView and a RecyclerView. The inflate overloads only create
 * the tree, and all checking happens in bind. bind looks up each child in field order, stops at
 * the first one it cannot find, and throws with that id's resource name. Otherwise it returns a
 * holder whose fields are all non-null, with getRoot giving the LinearLayout.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;

public final class FragmentTopFiveDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView FTFDNoDataTv;

  @NonNull
  public final ProgressBar FTFDProgressBar;

  /**
   * Declared as RegularTextView, so the view with this id must be that class or a subclass of it.
   * A plain TextView there fails with ClassCastException inside bind.
   */
  @NonNull
  public final RegularTextView FTFDTitleTop;

  @NonNull
  public final RecyclerView FTFDTopFiveRecycler;

  private FragmentTopFiveDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView FTFDNoDataTv, @NonNull ProgressBar FTFDProgressBar,
      @NonNull RegularTextView FTFDTitleTop, @NonNull RecyclerView FTFDTopFiveRecycler) {
    this.rootView = rootView;
    this.FTFDNoDataTv = FTFDNoDataTv;
    this.FTFDProgressBar = FTFDProgressBar;
    this.FTFDTitleTop = FTFDTitleTop;
    this.FTFDTopFiveRecycler = FTFDTopFiveRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopFiveDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopFiveDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. addView runs only when attachToParent is true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_top_five_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopFiveDepartmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves the failing id behind. For example, if only
      // the title is missing, the first two lookups succeed, id becomes R.id.FTFD_title_top, and
      // the RecyclerView is never searched for.
      id = R.id.FTFD_no_data_tv;
      TextView FTFDNoDataTv = ViewBindings.findChildViewById(rootView, id);
      if (FTFDNoDataTv == null) {
        break missingId;
      }

      id = R.id.FTFD_progress_bar;
      ProgressBar FTFDProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (FTFDProgressBar == null) {
        break missingId;
      }

      id = R.id.FTFD_title_top;
      RegularTextView FTFDTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (FTFDTitleTop == null) {
        break missingId;
      }

      id = R.id.FTFD_top_five_recycler;
      RecyclerView FTFDTopFiveRecycler = ViewBindings.findChildViewById(rootView, id);
      if (FTFDTopFiveRecycler == null) {
        break missingId;
      }

      // All four locals are non-null here. The cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentTopFiveDepartmentBinding((LinearLayout) rootView, FTFDNoDataTv,
          FTFDProgressBar, FTFDTitleTop, FTFDTopFiveRecycler);
    }
    // Reached only by the break, and the message names the one id that caused it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

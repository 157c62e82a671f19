/*
 * Binds the fragment_thumb_insight_list layout, a RelativeLayout root with a ProgressBar and a
 * RecyclerView, to typed fields. inflate creates the view tree and passes it to bind. bind checks
 * both children by id, in that order, and either builds the holder or throws, naming the first id
 * it did not find. The instance keeps only these three view references.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentThumbInsightListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar FTILProgress;

  @NonNull
  public final RecyclerView FTILRv;

  private FragmentThumbInsightListBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar FTILProgress, @NonNull RecyclerView FTILRv) {
    this.rootView = rootView;
    this.FTILProgress = FTILProgress;
    this.FTILRv = FTILRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThumbInsightListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThumbInsightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params, and attaching is a separate step guarded
    // by the flag.
    View root = inflater.inflate(R.layout.fragment_thumb_insight_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThumbInsightListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress bar is checked before the list. If both are missing, id stays at
      // R.id.FTIL_progress when the break leaves the block.
      id = R.id.FTIL_progress;
      ProgressBar FTILProgress = ViewBindings.findChildViewById(rootView, id);
      if (FTILProgress == null) {
        break missingId;
      }

      id = R.id.FTIL_rv;
      RecyclerView FTILRv = ViewBindings.findChildViewById(rootView, id);
      if (FTILRv == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root must be a RelativeLayout for the cast to
      // pass.
      return new FragmentThumbInsightListBinding((RelativeLayout) rootView, FTILProgress, FTILRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

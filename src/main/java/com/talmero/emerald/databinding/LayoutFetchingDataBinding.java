/*
 * Binds the fetching-data overlay: a FrameLayout root that doubles as noDataLayout, containing a
 * ProgressBar and a RegularTextView. inflate creates the tree from layout_fetching_data and calls
 * bind. bind finds the progress bar, reuses the root for noDataLayout, then finds the text view,
 * throwing if either child lookup fails.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;

public final class LayoutFetchingDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar LFDProgress;

  /**
   * Always the same object as rootView, because bind assigns the cast root to it rather than
   * looking up a child.
   */
  @NonNull
  public final FrameLayout noDataLayout;

  @NonNull
  public final RegularTextView noDataText;

  private LayoutFetchingDataBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar LFDProgress,
      @NonNull FrameLayout noDataLayout, @NonNull RegularTextView noDataText) {
    this.rootView = rootView;
    this.LFDProgress = LFDProgress;
    this.noDataLayout = noDataLayout;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFetchingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFetchingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fetching_data, parent, false);
    // Attachment is manual and needs a non-null parent when requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFetchingDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both children are missing the exception names LFD_progress.
      ProgressBar LFDProgress = ViewBindings.findChildViewById(rootView, R.id.LFD_progress);
      if (LFDProgress == null) {
        id = R.id.LFD_progress;
        break missingId;
      }

      // The cast sits between the two lookups, so a non-FrameLayout root throws ClassCastException
      // only after LFD_progress was found.
      FrameLayout noDataLayout = (FrameLayout) rootView;

      RegularTextView noDataText = ViewBindings.findChildViewById(rootView, R.id.no_data_text);
      if (noDataText == null) {
        id = R.id.no_data_text;
        break missingId;
      }

      return new LayoutFetchingDataBinding((FrameLayout) rootView, LFDProgress, noDataLayout,
          noDataText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_insights_thumbs, rooted at a RelativeLayout, to three child views: a
 * LinearLayout, a ProgressBar and a FrameLayout. inflate builds the tree and hands its root to
 * bind, which looks up the three ids in order and throws, naming the first one that is missing.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentInsightsThumbsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout FITInsightContainer;

  @NonNull
  public final ProgressBar FITProgress;

  @NonNull
  public final FrameLayout FITThumbContainer;

  /**
   * Private, so only bind creates instances, and only after all three lookups returned non-null.
   */
  private FragmentInsightsThumbsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout FITInsightContainer, @NonNull ProgressBar FITProgress,
      @NonNull FrameLayout FITThumbContainer) {
    this.rootView = rootView;
    this.FITInsightContainer = FITInsightContainer;
    this.FITProgress = FITProgress;
    this.FITThumbContainer = FITThumbContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsightsThumbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsightsThumbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned root is the layout's own view; when requested, it is
    // added to the parent explicitly afterward, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_insights_thumbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsightsThumbsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // Only a break leaves this block without returning, so the throw below always sees id set to
    // the lookup that failed.
    missingId: {
      id = R.id.FIT_insight_container;
      LinearLayout FITInsightContainer = ViewBindings.findChildViewById(rootView, id);
      if (FITInsightContainer == null) {
        break missingId;
      }

      id = R.id.FIT_progress;
      ProgressBar FITProgress = ViewBindings.findChildViewById(rootView, id);
      if (FITProgress == null) {
        break missingId;
      }

      id = R.id.FIT_thumb_container;
      FrameLayout FITThumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (FITThumbContainer == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; any other class fails here with
      // ClassCastException.
      return new FragmentInsightsThumbsBinding((RelativeLayout) rootView, FITInsightContainer,
          FITProgress, FITThumbContainer);
    }
    // Reports the full resource name of the missing id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

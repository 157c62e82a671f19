/*
 * Gives typed access to the activity_video layout's ProgressBar and VideoView under a
 * RelativeLayout root. inflate builds the tree and hands its root to bind, which finds both
 * children by id and constructs the binding only if both exist. Otherwise bind throws a
 * NullPointerException naming the missing one, with AV_progress checked first.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar AVProgress;

  @NonNull
  public final VideoView AVVideoView;

  private ActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar AVProgress,
      @NonNull VideoView AVVideoView) {
    this.rootView = rootView;
    this.AVProgress = AVProgress;
    this.AVVideoView = AVVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent returns a detached tree whose root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.AV_progress;
      ProgressBar AVProgress = ViewBindings.findChildViewById(rootView, id);
      if (AVProgress == null) {
        break missingId;
      }

      id = R.id.AV_video_view;
      VideoView AVVideoView = ViewBindings.findChildViewById(rootView, id);
      if (AVVideoView == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens after both lookups, so a root of another type gives
      // ClassCastException, not the missing-view message.
      return new ActivityVideoBinding((RelativeLayout) rootView, AVProgress, AVVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

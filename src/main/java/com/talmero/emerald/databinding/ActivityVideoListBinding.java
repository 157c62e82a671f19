/*
 * Gives typed access to the activity_video_list layout: a SemiBoldTextView, a FrameLayout, a
 * RecyclerView and the included bottom navigation, under a LinearLayout root. inflate builds the
 * tree and passes its root to bind, which looks the four children up in order. bind wraps
 * bottom_navigation_bnl in BottomNavigationLayoutBinding and only then calls the private
 * constructor. Any missing child stops bind at that point with a NullPointerException carrying its
 * resource name.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SemiBoldTextView AAZTitle;

  @NonNull
  public final FrameLayout AVLContainerFl;

  /**
   * Only the RecyclerView reference is held; no adapter is set here, so the list shows no items
   * until one is attached.
   */
  @NonNull
  public final RecyclerView AVLVideoList;

  @NonNull
  public final BottomNavigationLayoutBinding bottomNavigationBnl;

  private ActivityVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull SemiBoldTextView AAZTitle, @NonNull FrameLayout AVLContainerFl,
      @NonNull RecyclerView AVLVideoList,
      @NonNull BottomNavigationLayoutBinding bottomNavigationBnl) {
    this.rootView = rootView;
    this.AAZTitle = AAZTitle;
    this.AVLContainerFl = AVLContainerFl;
    this.AVLVideoList = AVLVideoList;
    this.bottomNavigationBnl = bottomNavigationBnl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the layout root as
    // the result; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first failed lookup breaks out with id left at its value, so if AAZ_title and
    // AVL_videoList are both absent, only AAZ_title is named.
    missingId: {
      id = R.id.AAZ_title;
      SemiBoldTextView AAZTitle = ViewBindings.findChildViewById(rootView, id);
      if (AAZTitle == null) {
        break missingId;
      }

      id = R.id.AVL_container_fl;
      FrameLayout AVLContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (AVLContainerFl == null) {
        break missingId;
      }

      id = R.id.AVL_videoList;
      RecyclerView AVLVideoList = ViewBindings.findChildViewById(rootView, id);
      if (AVLVideoList == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bnl;
      View bottomNavigationBnl = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBnl == null) {
        break missingId;
      }
      BottomNavigationLayoutBinding binding_bottomNavigationBnl = BottomNavigationLayoutBinding.bind(bottomNavigationBnl);

      return new ActivityVideoListBinding((LinearLayout) rootView, AAZTitle, AVLContainerFl,
          AVLVideoList, binding_bottomNavigationBnl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

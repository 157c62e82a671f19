/*
 * Holds typed references to the views of the fragment_slide_insights layout, which has a
 * RelativeLayout root and one required ViewPager child. Both inflate overloads end in bind, which
 * finds the ViewPager by id and throws if it is absent, so any instance has both fields set.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talmero.emerald.R;

public final class FragmentSlideInsightsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager FSIContainer;

  private FragmentSlideInsightsBinding(@NonNull RelativeLayout rootView,
                                       @NonNull ViewPager FSIContainer) {
    this.rootView = rootView;
    this.FSIContainer = FSIContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlideInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlideInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_slide_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlideInsightsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.FSI_container;
      ViewPager FSIContainer = ViewBindings.findChildViewById(rootView, id);
      if (FSIContainer == null) {
        break missingId;
      }

      return new FragmentSlideInsightsBinding((RelativeLayout) rootView, FSIContainer);
    }
    // This line is reached only through the break, and id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_splash layout: a SemiBoldTextView, a FrameLayout and a
 * GifImageView under a LinearLayout root. inflate builds the tree and hands its root to bind,
 * which finds the three children in a fixed order and constructs the binding only when all of them
 * exist. A missing child makes bind throw a NullPointerException carrying that view's resource
 * name instead of returning a partly filled binding.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SemiBoldTextView SAPoweredByText;

  @NonNull
  public final FrameLayout splashContainerFl;

  /**
   * Declared as GifImageView, so the view at splash_gif_wv must be that class or a subclass;
   * assigning the generic result of findChildViewById to a mismatched type fails with
   * ClassCastException.
   */
  @NonNull
  public final GifImageView splashGifWv;

  private ActivitySplashBinding(@NonNull LinearLayout rootView,
      @NonNull SemiBoldTextView SAPoweredByText, @NonNull FrameLayout splashContainerFl,
      @NonNull GifImageView splashGifWv) {
    this.rootView = rootView;
    this.SAPoweredByText = SAPoweredByText;
    this.splashContainerFl = splashContainerFl;
    this.splashGifWv = splashGifWv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards keeps the return value the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.SA_powered_by_text;
      SemiBoldTextView SAPoweredByText = ViewBindings.findChildViewById(rootView, id);
      if (SAPoweredByText == null) {
        break missingId;
      }

      id = R.id.splash_container_fl;
      FrameLayout splashContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (splashContainerFl == null) {
        break missingId;
      }

      id = R.id.splash_gif_wv;
      GifImageView splashGifWv = ViewBindings.findChildViewById(rootView, id);
      if (splashGifWv == null) {
        break missingId;
      }

      return new ActivitySplashBinding((LinearLayout) rootView, SAPoweredByText, splashContainerFl,
          splashGifWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

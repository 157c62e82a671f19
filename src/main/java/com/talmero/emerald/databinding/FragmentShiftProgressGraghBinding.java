/*
 * Binds the fragment_shift_progress_gragh layout to typed fields: its LinearLayout root, a
 * FrameLayout container, an ImageView menu button, a ProgressBar and a title TextView. inflate
 * builds the layout from the inflater and passes it to bind. bind looks up the four children in a
 * fixed order and either returns a binding holding all of them or throws a NullPointerException
 * naming the first missing ID.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Fields are final and non-null, set once in the private constructor after bind has found every
 * view.
 */
public final class FragmentShiftProgressGraghBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  private FragmentShiftProgressGraghBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView menuBtn, @NonNull ProgressBar progress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.menuBtn = menuBtn;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShiftProgressGraghBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShiftProgressGraghBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout root, not parent.
    // parent.addView below does the attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shift_progress_gragh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShiftProgressGraghBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is container, menuBtn, progress, title. id keeps the last value tried, so if
    // container and title are both missing, only container is reported.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.menuBtn;
      ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentShiftProgressGraghBinding((LinearLayout) rootView, container, menuBtn,
          progress, title);
    }
    // getResourceName yields the package-qualified name, e.g. "com.talmero.emerald:id/title"
    // when title is missing, which is more useful than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

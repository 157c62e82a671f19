/*
 * Binds fragment_language, a FrameLayout root holding a single RecyclerView. inflate builds the
 * tree and passes it to bind, which returns the binding or throws, naming the list's id if it is
 * missing.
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

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fragmentLanguageRv;

  /**
   * Private, so the list reference always comes from bind's checked lookup.
   */
  private FragmentLanguageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView fragmentLanguageRv) {
    this.rootView = rootView;
    this.fragmentLanguageRv = fragmentLanguageRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root; attaching is done separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // id is assigned inside the argument, so it is definitely set before any break. The code
      // after the block reads it to build the message.
      RecyclerView fragmentLanguageRv = ViewBindings.findChildViewById(rootView, id = R.id.fragment_language_rv);
      if (fragmentLanguageRv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a FrameLayout.
      return new FragmentLanguageBinding((FrameLayout) rootView, fragmentLanguageRv);
    }
    // The exception message shows the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

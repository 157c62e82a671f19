/*
 * Gives typed access to the single TextView of a spinner_language_item layout, whose root is a
 * LinearLayout. Both inflate paths create the tree and delegate to bind. bind searches under the
 * root for the one required id and then either builds the binding through the private constructor
 * or throws a NullPointerException naming that id. getRoot hands back the root that bind received.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class SpinnerLanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerLanguageItemName;

  private SpinnerLanguageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnerLanguageItemName) {
    this.rootView = rootView;
    this.spinnerLanguageItemName = spinnerLanguageItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while keeping
    // root as the returned view. The manual addView below then does the attaching, which requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerLanguageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.spinner_language_item_name;
      TextView spinnerLanguageItemName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguageItemName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException even when the text view was found.
      return new SpinnerLanguageItemBinding((LinearLayout) rootView, spinnerLanguageItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

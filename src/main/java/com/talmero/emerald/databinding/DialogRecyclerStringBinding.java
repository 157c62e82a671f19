/*
 * Binds the dialog_recycler_string layout, a FrameLayout root holding a single RecyclerView, to a
 * typed field. inflate builds the layout and passes it to bind, which finds the RecyclerView under
 * the root and either returns a binding or throws if the view is absent.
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

public final class DialogRecyclerStringBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dialogRecyclerRv;

  private DialogRecyclerStringBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView dialogRecyclerRv) {
    this.rootView = rootView;
    this.dialogRecyclerRv = dialogRecyclerRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecyclerStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecyclerStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while the parent still supplies
    // layout parameters. The manual addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_recycler_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecyclerStringBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With only one lookup, a null result breaks out with id equal to R.id.dialog_recycler_rv, so
    // that is the only id the exception can name.
    missingId: {
      id = R.id.dialog_recycler_rv;
      RecyclerView dialogRecyclerRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecyclerRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogRecyclerStringBinding((FrameLayout) rootView, dialogRecyclerRv);
    }
    // Gives a name such as com.talmero.emerald:id/dialog_recycler_rv for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

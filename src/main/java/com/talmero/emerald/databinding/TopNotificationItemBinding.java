/*
 * Binds the top_notification_item layout, a LinearLayout root holding one required
 * SemiBoldTextView. The inflate overloads inflate the layout without attaching it, add the root to
 * the parent when asked, and pass it to bind. bind finds the text by id, or throws a
 * NullPointerException naming the missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class TopNotificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SemiBoldTextView TNIText;

  private TopNotificationItemBinding(@NonNull LinearLayout rootView,
      @NonNull SemiBoldTextView TNIText) {
    this.rootView = rootView;
    this.TNIText = TNIText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from the parent,
    // while the return value stays the item root that bind needs.
    View root = inflater.inflate(R.layout.top_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopNotificationItemBinding bind(@NonNull View rootView) {
    // Records the id of the lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.TNI_text;
      SemiBoldTextView TNIText = ViewBindings.findChildViewById(rootView, id);
      if (TNIText == null) {
        break missingId;
      }

      // The LinearLayout cast follows the lookup, so a wrong root type shows up as
      // ClassCastException only when the text was found.
      return new TopNotificationItemBinding((LinearLayout) rootView, TNIText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the insights_args_dialog layout: a LinearLayout root with a required ListView and
 * TextView. inflate reads the layout and optionally adds it to a parent, then bind finds the two
 * views by id and builds the binding. If either view is missing, bind throws and names the first
 * id it could not find.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class InsightsArgsDialogBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView IADArgsList;

  @NonNull
  public final TextView IADTitle;

  /**
   * Private, so instances come only from bind, after both lookups have succeeded.
   */
  private InsightsArgsDialogBinding(@NonNull LinearLayout rootView, @NonNull ListView IADArgsList,
      @NonNull TextView IADTitle) {
    this.rootView = rootView;
    this.IADArgsList = IADArgsList;
    this.IADTitle = IADTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsArgsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsArgsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the root's layout attributes for that parent
    // without adding it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.insights_args_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsArgsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.IAD_args_list;
      // Looked up first, so if both views are missing the error names IAD_args_list.
      ListView IADArgsList = ViewBindings.findChildViewById(rootView, id);
      if (IADArgsList == null) {
        break missingId;
      }

      id = R.id.IAD_title;
      TextView IADTitle = ViewBindings.findChildViewById(rootView, id);
      if (IADTitle == null) {
        break missingId;
      }

      return new InsightsArgsDialogBinding((LinearLayout) rootView, IADArgsList, IADTitle);
    }
    // Example: the ListView is present but IAD_title is not. The second lookup returns null, the
    // break keeps id at R.id.IAD_title, and that resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

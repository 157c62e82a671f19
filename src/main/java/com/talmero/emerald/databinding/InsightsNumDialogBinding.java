/*
 * Binds the insights_num_dialog layout: a LinearLayout root with a required EditText and TextView.
 * inflate reads the layout and optionally adds it to a parent, then bind looks both views up by
 * id. It either returns a binding with both fields set or throws NullPointerException naming the
 * first missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class InsightsNumDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText INDEditText;

  /**
   * Declared as TextView, so the layout may place a TextView or any subclass of it, Button
   * included, under IND_ok_btn.
   */
  @NonNull
  public final TextView INDOkBtn;

  /**
   * Private: bind is the only way to obtain an instance, and it calls this only after both lookups
   * succeed.
   */
  private InsightsNumDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText INDEditText,
      @NonNull TextView INDOkBtn) {
    this.rootView = rootView;
    this.INDEditText = INDEditText;
    this.INDOkBtn = INDOkBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsNumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsNumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.insights_num_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsNumDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.IND_edit_text;
      // A null result breaks out with id already set to R.id.IND_edit_text.
      EditText INDEditText = ViewBindings.findChildViewById(rootView, id);
      if (INDEditText == null) {
        break missingId;
      }

      id = R.id.IND_ok_btn;
      TextView INDOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (INDOkBtn == null) {
        break missingId;
      }

      // The cast assumes the root element is a LinearLayout.
      return new InsightsNumDialogBinding((LinearLayout) rootView, INDEditText, INDOkBtn);
    }
    // Example: with IND_ok_btn absent, the EditText lookup succeeds, the second breaks, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the insights_item layout: a RelativeLayout root holding a required CheckBox and TextView.
 * inflate reads the layout, optionally attaches it, and passes the root to bind. bind looks both
 * views up by id and returns a binding, or throws NullPointerException naming the missing id, so
 * neither field is ever null.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class InsightsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox IICheckBox;

  @NonNull
  public final TextView IIQuestion;

  /**
   * Only bind calls this, once both views have been found; it just stores the references.
   */
  private InsightsItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox IICheckBox,
      @NonNull TextView IIQuestion) {
    this.rootView = rootView;
    this.IICheckBox = IICheckBox;
    this.IIQuestion = IIQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this root rather than parent. Attaching is
    // left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.insights_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.II_checkBox;
      // The CheckBox is looked up before the TextView, so when both are missing the message names
      // II_checkBox.
      CheckBox IICheckBox = ViewBindings.findChildViewById(rootView, id);
      if (IICheckBox == null) {
        break missingId;
      }

      id = R.id.II_question;
      TextView IIQuestion = ViewBindings.findChildViewById(rootView, id);
      if (IIQuestion == null) {
        break missingId;
      }

      // The cast requires the root element itself to be a RelativeLayout, or ClassCastException is
      // thrown here.
      return new InsightsItemBinding((RelativeLayout) rootView, IICheckBox, IIQuestion);
    }
    // Example: with II_question absent, the CheckBox lookup succeeds, the break leaves id at
    // R.id.II_question, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

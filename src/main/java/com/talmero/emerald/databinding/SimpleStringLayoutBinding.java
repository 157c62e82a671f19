/*
 * Wraps the simple_string_layout layout: a LinearLayout root and one TextView, looked up by id in
 * bind and stored in final fields by the private constructor.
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

public final class SimpleStringLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView simpleStringTv;

  private SimpleStringLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView simpleStringTv) {
    this.rootView = rootView;
    this.simpleStringTv = simpleStringTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root receives no layout params from a
   * container.
   */
  @NonNull
  public static SimpleStringLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The false passed to the inflater keeps attaching in this method: addView runs only for
   * attachToParent true, and then parent must be non-null.
   */
  @NonNull
  public static SimpleStringLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_string_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing simple_string_tv breaks out of the block; the root is cast to LinearLayout only
   * after the lookup succeeds.
   */
  @NonNull
  public static SimpleStringLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.simple_string_tv;
      TextView simpleStringTv = ViewBindings.findChildViewById(rootView, id);
      if (simpleStringTv == null) {
        break missingId;
      }

      return new SimpleStringLayoutBinding((LinearLayout) rootView, simpleStringTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

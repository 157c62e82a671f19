/*
 * Wraps the view_focused_login_failed layout, a RelativeLayout root with one ImageView and one
 * TextView, in a binding with final typed fields. The inflate overloads inflate the layout and
 * pass the root to bind. bind finds both children and throws if either is absent.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ViewFocusedLoginFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pieChartIv;

  @NonNull
  public final TextView title;

  private ViewFocusedLoginFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pieChartIv, @NonNull TextView title) {
    this.rootView = rootView;
    this.pieChartIv = pieChartIv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFocusedLoginFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFocusedLoginFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; addView below attaches the view when the flag asks
    // for it.
    View root = inflater.inflate(R.layout.view_focused_login_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFocusedLoginFailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // pie_chart_iv is checked first. If both children are absent, the block exits at the first
    // lookup and the message names pie_chart_iv, not title.
    missingId: {
      id = R.id.pie_chart_iv;
      ImageView pieChartIv = ViewBindings.findChildViewById(rootView, id);
      if (pieChartIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException when bind receives a root that is not a RelativeLayout.
      return new ViewFocusedLoginFailedBinding((RelativeLayout) rootView, pieChartIv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the finish_setup_layout resource, so callers can reach
 * them without doing their own id lookups. Either inflate overload builds the view tree and passes
 * it to bind. bind finds six required child views by id and hands them, with the RelativeLayout
 * root, to the private constructor. bind also accepts a tree inflated elsewhere, and a returned
 * instance always has every field set.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FinishSetupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout deviationLy;

  @NonNull
  public final TextView deviationTime;

  @NonNull
  public final TextView finishSetupBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView setupModeDurationTv;

  @NonNull
  public final TextView setupModeTimeTv;

  private FinishSetupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout deviationLy, @NonNull TextView deviationTime,
      @NonNull TextView finishSetupBtn, @NonNull ImageView icon,
      @NonNull TextView setupModeDurationTv, @NonNull TextView setupModeTimeTv) {
    this.rootView = rootView;
    this.deviationLy = deviationLy;
    this.deviationTime = deviationTime;
    this.finishSetupBtn = finishSetupBtn;
    this.icon = icon;
    this.setupModeDurationTv = setupModeDurationTv;
    this.setupModeTimeTv = setupModeTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishSetupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the caller must
    // set params when it adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishSetupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root; attaching
    // is always done below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.finish_setup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishSetupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // A failed lookup leaves this labelled block with one break and reaches the shared throw; the
    // only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.deviation_ly;
      LinearLayout deviationLy = ViewBindings.findChildViewById(rootView, id);
      if (deviationLy == null) {
        break missingId;
      }

      id = R.id.deviation_time;
      TextView deviationTime = ViewBindings.findChildViewById(rootView, id);
      if (deviationTime == null) {
        break missingId;
      }

      id = R.id.finish_setup_btn;
      TextView finishSetupBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishSetupBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.setup_mode_duration_tv;
      TextView setupModeDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (setupModeDurationTv == null) {
        break missingId;
      }

      id = R.id.setup_mode_time_tv;
      TextView setupModeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (setupModeTimeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a RelativeLayout.
      return new FinishSetupLayoutBinding((RelativeLayout) rootView, deviationLy, deviationTime,
          finishSetupBtn, icon, setupModeDurationTv, setupModeTimeTv);
    }
    // Lookups run in field order and stop at the first miss, so only one absent view is reported:
    // if deviation_time and icon are both absent, id still holds deviation_time, and the message
    // ends with a name of the form package:id/deviation_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

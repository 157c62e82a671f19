/*
 * Binds the view_shift_time_bar layout, a RelativeLayout root holding one RangeSeekBar, and
 * exposes that seek bar as VSTBSeekBar. Both inflate variants lead into bind. bind throws
 * NullPointerException naming VSTB_seek_bar when that child is absent.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.SeekBar.RangeSeekBar;

public final class ViewShiftTimeBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RangeSeekBar VSTBSeekBar;

  private ViewShiftTimeBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RangeSeekBar VSTBSeekBar) {
    this.rootView = rootView;
    this.VSTBSeekBar = VSTBSeekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShiftTimeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShiftTimeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root for bind; attaching is done in
    // the next step when asked.
    View root = inflater.inflate(R.layout.view_shift_time_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShiftTimeBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, R.id.VSTB_seek_bar is the only id that can reach the error path.
    missingId: {
      id = R.id.VSTB_seek_bar;
      RangeSeekBar VSTBSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (VSTBSeekBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so any other root class throws ClassCastException
      // rather than the missing-view error.
      return new ViewShiftTimeBarBinding((RelativeLayout) rootView, VSTBSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the clear text view, close image and RecyclerView of the
 * edit_insight_grid_dialog layout, under a FrameLayout root. An instance comes from inflate, which
 * builds the layout and forwards its root, or from bind on an existing tree. bind checks the three
 * ids in turn and throws on the first one it cannot find beneath the root. The fields are final,
 * so each new view tree needs a new binding.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class EditInsightGridDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView editInsightGridDialogClearTv;

  @NonNull
  public final ImageView editInsightGridDialogCloseIv;

  @NonNull
  public final RecyclerView editInsightGridDialogRv;

  private EditInsightGridDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView editInsightGridDialogClearTv,
      @NonNull ImageView editInsightGridDialogCloseIv,
      @NonNull RecyclerView editInsightGridDialogRv) {
    this.rootView = rootView;
    this.editInsightGridDialogClearTv = editInsightGridDialogClearTv;
    this.editInsightGridDialogCloseIv = editInsightGridDialogCloseIv;
    this.editInsightGridDialogRv = editInsightGridDialogRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditInsightGridDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditInsightGridDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the returned view is this layout's root. Attaching
    // then happens through parent.addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_insight_grid_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditInsightGridDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The order is clear, close, then list. id is overwritten before each lookup, so on a break it
    // still holds the failing view's id. For example, a missing close image leaves id as
    // R.id.edit_insight_grid_dialog_close_iv and the list lookup is skipped.
    missingId: {
      id = R.id.edit_insight_grid_dialog_clear_tv;
      TextView editInsightGridDialogClearTv = ViewBindings.findChildViewById(rootView, id);
      if (editInsightGridDialogClearTv == null) {
        break missingId;
      }

      id = R.id.edit_insight_grid_dialog_close_iv;
      ImageView editInsightGridDialogCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (editInsightGridDialogCloseIv == null) {
        break missingId;
      }

      id = R.id.edit_insight_grid_dialog_rv;
      RecyclerView editInsightGridDialogRv = ViewBindings.findChildViewById(rootView, id);
      if (editInsightGridDialogRv == null) {
        break missingId;
      }

      return new EditInsightGridDialogBinding((FrameLayout) rootView, editInsightGridDialogClearTv,
          editInsightGridDialogCloseIv, editInsightGridDialogRv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

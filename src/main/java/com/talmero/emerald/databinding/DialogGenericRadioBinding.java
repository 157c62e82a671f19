/*
 * Binds the dialog_generic_radio layout: a LinearLayout root holding an ImageView, a RecyclerView
 * and a title TextView. inflate builds the tree and defers to bind. bind fetches the three ids in
 * order and throws a NullPointerException naming the first one absent; otherwise it returns an
 * instance whose fields are all non-null.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class DialogGenericRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView genericRadioDialogDescendIv;

  @NonNull
  public final RecyclerView genericRadioDialogRecycler;

  @NonNull
  public final TextView genericRadioDialogTitleTv;

  /**
   * Reached only from bind, so its three view arguments have already passed the null checks.
   */
  private DialogGenericRadioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView genericRadioDialogDescendIv,
      @NonNull RecyclerView genericRadioDialogRecycler,
      @NonNull TextView genericRadioDialogTitleTv) {
    this.rootView = rootView;
    this.genericRadioDialogDescendIv = genericRadioDialogDescendIv;
    this.genericRadioDialogRecycler = genericRadioDialogRecycler;
    this.genericRadioDialogTitleTv = genericRadioDialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params from it. Attaching is done by
    // hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_generic_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericRadioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      // Checked first, so a layout missing both this ImageView and the recycler reports only this
      // id.
      id = R.id.generic_radio_dialog_descend_iv;
      ImageView genericRadioDialogDescendIv = ViewBindings.findChildViewById(rootView, id);
      if (genericRadioDialogDescendIv == null) {
        break missingId;
      }

      id = R.id.generic_radio_dialog_recycler;
      RecyclerView genericRadioDialogRecycler = ViewBindings.findChildViewById(rootView, id);
      if (genericRadioDialogRecycler == null) {
        break missingId;
      }

      id = R.id.generic_radio_dialog_title_tv;
      TextView genericRadioDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (genericRadioDialogTitleTv == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; any other root type raises ClassCastException here,
      // after all lookups have succeeded.
      return new DialogGenericRadioBinding((LinearLayout) rootView, genericRadioDialogDescendIv,
          genericRadioDialogRecycler, genericRadioDialogTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

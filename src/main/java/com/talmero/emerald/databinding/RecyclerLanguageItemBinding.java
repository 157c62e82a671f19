/*
 * Binds one row of the language list, a LinearLayout with a TextView found by
 * recycler_language_item_name_tv and an ImageView found by recycler_language_item_selected_iv.
 * inflate builds the row from R.layout.recycler_language_item and bind returns a binding only when
 * both views are present, otherwise throwing with the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class RecyclerLanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TextView found under recycler_language_item_name_tv; bind assigns it only after a non-null
   * lookup.
   */
  @NonNull
  public final TextView recyclerLanguageItemNameTv;

  /**
   * ImageView found under recycler_language_item_selected_iv; like every public field, it is set
   * once and never null.
   */
  @NonNull
  public final ImageView recyclerLanguageItemSelectedIv;

  private RecyclerLanguageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recyclerLanguageItemNameTv,
      @NonNull ImageView recyclerLanguageItemSelectedIv) {
    this.rootView = rootView;
    this.recyclerLanguageItemNameTv = recyclerLanguageItemNameTv;
    this.recyclerLanguageItemSelectedIv = recyclerLanguageItemSelectedIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the row is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.recycler_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up name_tv before selected_iv, so a row lacking both reports
   * recycler_language_item_name_tv.
   */
  @NonNull
  public static RecyclerLanguageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the exception below then names its ID.
    int id;
    missingId: {
      id = R.id.recycler_language_item_name_tv;
      TextView recyclerLanguageItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLanguageItemNameTv == null) {
        break missingId;
      }

      id = R.id.recycler_language_item_selected_iv;
      ImageView recyclerLanguageItemSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLanguageItemSelectedIv == null) {
        break missingId;
      }

      // Requires the row's top element to be a LinearLayout; other root types throw
      // ClassCastException here.
      return new RecyclerLanguageItemBinding((LinearLayout) rootView, recyclerLanguageItemNameTv,
          recyclerLanguageItemSelectedIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a RelativeLayout-rooted group header that holds an ImageView and an AppCompatCheckBox.
 * inflate builds the tree and calls bind, which looks up IGT_arrow and then IGT_title and throws
 * on the first one absent, naming its resource.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ItemGroupTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView IGTArrow;

  /**
   * Typed as AppCompatCheckBox, so the layout's title view must be that class or a subclass;
   * otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox IGTTitle;

  private ItemGroupTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView IGTArrow,
      @NonNull AppCompatCheckBox IGTTitle) {
    this.rootView = rootView;
    this.IGTArrow = IGTArrow;
    this.IGTTitle = IGTTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Because IGT_arrow is searched first, a layout missing both views reports only IGT_arrow.
      id = R.id.IGT_arrow;
      ImageView IGTArrow = ViewBindings.findChildViewById(rootView, id);
      if (IGTArrow == null) {
        break missingId;
      }

      id = R.id.IGT_title;
      AppCompatCheckBox IGTTitle = ViewBindings.findChildViewById(rootView, id);
      if (IGTTitle == null) {
        break missingId;
      }

      return new ItemGroupTitleBinding((RelativeLayout) rootView, IGTArrow, IGTTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // names the missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

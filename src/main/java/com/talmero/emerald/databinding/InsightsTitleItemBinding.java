/*
 * Binds the insights_title_item layout: a LinearLayout root holding a required ImageView,
 * RecyclerView, SemiBoldTextView and RelativeLayout. inflate reads the layout and optionally
 * attaches it, then passes the root to bind. bind looks up the four views in the alphabetical
 * order of their id names. It builds the binding only when all are found and otherwise throws
 * NullPointerException naming the first missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class InsightsTitleItemBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ITIArrow;

  @NonNull
  public final RecyclerView ITIRecycler;

  /**
   * The layout must use SemiBoldTextView, or a subclass of it, under ITI_title, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SemiBoldTextView ITITitle;

  @NonNull
  public final RelativeLayout ITITitleContainer;

  /**
   * Reached only from bind, after all four lookups have succeeded. Arguments must keep this order
   * to land in the right fields.
   */
  private InsightsTitleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ITIArrow,
      @NonNull RecyclerView ITIRecycler, @NonNull SemiBoldTextView ITITitle,
      @NonNull RelativeLayout ITITitleContainer) {
    this.rootView = rootView;
    this.ITIArrow = ITIArrow;
    this.ITIRecycler = ITIRecycler;
    this.ITITitle = ITITitle;
    this.ITITitleContainer = ITITitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this root, not parent. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.insights_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsTitleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ITI_arrow;
      // A null from any lookup breaks to the error code, with id already holding the id that was
      // searched for.
      ImageView ITIArrow = ViewBindings.findChildViewById(rootView, id);
      if (ITIArrow == null) {
        break missingId;
      }

      id = R.id.ITI_recycler;
      RecyclerView ITIRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ITIRecycler == null) {
        break missingId;
      }

      id = R.id.ITI_title;
      SemiBoldTextView ITITitle = ViewBindings.findChildViewById(rootView, id);
      if (ITITitle == null) {
        break missingId;
      }

      id = R.id.ITI_title_container;
      RelativeLayout ITITitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ITITitleContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or ClassCastException is
      // thrown here.
      return new InsightsTitleItemBinding((LinearLayout) rootView, ITIArrow, ITIRecycler, ITITitle,
          ITITitleContainer);
    }
    // Example: if only ITI_title_container is missing, the first three lookups succeed, the fourth
    // breaks, and the message carries the resource name of R.id.ITI_title_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

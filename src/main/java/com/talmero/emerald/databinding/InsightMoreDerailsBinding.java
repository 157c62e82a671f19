/*
 * Holds typed references to the three required child views of the insight_more_derails layout
 * under a RelativeLayout root. The inflate overloads read the layout and hand its root to bind.
 * bind looks up the three ids in alphabetical order and throws NullPointerException naming the
 * first one it cannot find, so a returned binding always has all three views.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;

public final class InsightMoreDerailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton IMDBtn;

  @NonNull
  public final RegularTextView IMDText;

  /**
   * Found under R.id.IND_image, the same id InsightNoDataBinding reads its image from. Each
   * binding resolves it within its own root.
   */
  @NonNull
  public final ImageView INDImage;

  private InsightMoreDerailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton IMDBtn, @NonNull RegularTextView IMDText,
      @NonNull ImageView INDImage) {
    this.rootView = rootView;
    this.IMDBtn = IMDBtn;
    this.IMDText = IMDText;
    this.INDImage = INDImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightMoreDerailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightMoreDerailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the root, not parent. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.insight_more_derails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightMoreDerailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.IMD_btn;
      AppCompatButton IMDBtn = ViewBindings.findChildViewById(rootView, id);
      if (IMDBtn == null) {
        break missingId;
      }

      id = R.id.IMD_text;
      // The layout must use RegularTextView, or a subclass of it, under IMD_text, or this
      // assignment throws ClassCastException.
      RegularTextView IMDText = ViewBindings.findChildViewById(rootView, id);
      if (IMDText == null) {
        break missingId;
      }

      id = R.id.IND_image;
      ImageView INDImage = ViewBindings.findChildViewById(rootView, id);
      if (INDImage == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new InsightMoreDerailsBinding((RelativeLayout) rootView, IMDBtn, IMDText, INDImage);
    }
    // Example: with IMD_text absent, the IMD_btn lookup succeeds, the second one breaks, and the
    // message ends with the resource name of R.id.IMD_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

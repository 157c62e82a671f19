/*
 * Binds the three text views of log_dev_item, the RegularTextViews LDIMsg and LDITime and the
 * SemiBoldTextView LDITitle, under a LinearLayout root. inflate builds the tree and passes it to
 * bind. bind looks up the children by id in the order msg, time, title and throws on the first
 * that is missing. getRoot() gives the root for display.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class LogDevItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView LDIMsg;

  @NonNull
  public final RegularTextView LDITime;

  @NonNull
  public final SemiBoldTextView LDITitle;

  private LogDevItemBinding(@NonNull LinearLayout rootView, @NonNull RegularTextView LDIMsg,
      @NonNull RegularTextView LDITime, @NonNull SemiBoldTextView LDITitle) {
    this.rootView = rootView;
    this.LDIMsg = LDIMsg;
    this.LDITime = LDITime;
    this.LDITitle = LDITitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogDevItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogDevItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching is done by the addView below only when asked, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.log_dev_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogDevItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Order matters for the error: if LDI_msg and LDI_title are both absent, the message names
      // LDI_msg.
      id = R.id.LDI_msg;
      RegularTextView LDIMsg = ViewBindings.findChildViewById(rootView, id);
      if (LDIMsg == null) {
        break missingId;
      }

      id = R.id.LDI_time;
      // LDIMsg and LDITime share a type, so a view with either id and the matching class passes
      // the cast; a view of another class throws ClassCastException.
      RegularTextView LDITime = ViewBindings.findChildViewById(rootView, id);
      if (LDITime == null) {
        break missingId;
      }

      id = R.id.LDI_title;
      SemiBoldTextView LDITitle = ViewBindings.findChildViewById(rootView, id);
      if (LDITitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed.
      return new LogDevItemBinding((LinearLayout) rootView, LDIMsg, LDITime, LDITitle);
    }
    // Example: with LDI_msg and LDI_time found but LDI_title missing, id is R.id.LDI_title and the
    // message ends in id/LDI_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the department_messages_item layout: a LinearLayout row holding a SemiBoldTextView name,
 * an ImageView indicator and a TextView for the read dot. bind looks up those three children by id
 * and throws, naming the first one missing, if any is absent. groupBackground is not looked up; it
 * is the root cast to LinearLayout, so it and getRoot refer to the same object.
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
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class DepartmentMessagesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SemiBoldTextView departmentName;

  /**
   * Same object as rootView, so changes made through one show through the other.
   */
  @NonNull
  public final LinearLayout groupBackground;

  @NonNull
  public final ImageView groupIndicator;

  @NonNull
  public final TextView notificationItemReadDotTv;

  private DepartmentMessagesItemBinding(@NonNull LinearLayout rootView,
      @NonNull SemiBoldTextView departmentName, @NonNull LinearLayout groupBackground,
      @NonNull ImageView groupIndicator, @NonNull TextView notificationItemReadDotTv) {
    this.rootView = rootView;
    this.departmentName = departmentName;
    this.groupBackground = groupBackground;
    this.groupIndicator = groupIndicator;
    this.notificationItemReadDotTv = notificationItemReadDotTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentMessagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentMessagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes LayoutParams only; attaching happens in addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.department_messages_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentMessagesItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order name, indicator, read dot. The first null breaks out with id left
    // on that view.
    missingId: {
      id = R.id.department_name;
      SemiBoldTextView departmentName = ViewBindings.findChildViewById(rootView, id);
      if (departmentName == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, so this step cannot report a missing
      // view and leaves id unchanged. A root that is not a LinearLayout throws ClassCastException
      // here, before the indicator lookup.
      LinearLayout groupBackground = (LinearLayout) rootView;

      id = R.id.group_indicator;
      ImageView groupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (groupIndicator == null) {
        break missingId;
      }

      id = R.id.notification_item_read_dot_tv;
      TextView notificationItemReadDotTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemReadDotTv == null) {
        break missingId;
      }

      return new DepartmentMessagesItemBinding((LinearLayout) rootView, departmentName,
          groupBackground, groupIndicator, notificationItemReadDotTv);
    }
    // Example: department_name is found but group_indicator is not. Then id holds
    // R.id.group_indicator, and the message ends with package:id/group_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the view_department_group_view layout as a set of final, typed view fields: a name, an
 * indicator, a notification icon, a LineChartView, a no_data text and two RegularTextViews. The
 * inflate overloads inflate the layout and call bind. bind collects every child and builds the
 * object only when none is missing. groupBackground is not looked up: it is the root LinearLayout
 * itself, so that field and getRoot() return the same object.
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
import com.talmero.emerald.views.LineChartView;
import com.talmero.emerald.views.text.RegularTextView;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class ViewDepartmentGroupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SemiBoldTextView departmentName;

  @NonNull
  public final ImageView departmentNotificationSwitch;

  /**
   * Points at the same LinearLayout as rootView, so changes made through this field also affect
   * getRoot().
   */
  @NonNull
  public final LinearLayout groupBackground;

  @NonNull
  public final ImageView groupIndicator;

  @NonNull
  public final LineChartView lineChartView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RegularTextView peeText;

  @NonNull
  public final RegularTextView peeValue;

  private ViewDepartmentGroupViewBinding(@NonNull LinearLayout rootView,
      @NonNull SemiBoldTextView departmentName,
      @NonNull ImageView departmentNotificationSwitch, @NonNull LinearLayout groupBackground,
      @NonNull ImageView groupIndicator, @NonNull LineChartView lineChartView,
      @NonNull TextView noData, @NonNull RegularTextView peeText,
      @NonNull RegularTextView peeValue) {
    this.rootView = rootView;
    this.departmentName = departmentName;
    this.departmentNotificationSwitch = departmentNotificationSwitch;
    this.groupBackground = groupBackground;
    this.groupIndicator = groupIndicator;
    this.lineChartView = lineChartView;
    this.noData = noData;
    this.peeText = peeText;
    this.peeValue = peeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDepartmentGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDepartmentGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and attaching by hand keeps the parent's layout
    // parameters either way. A true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_department_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDepartmentGroupViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup leaves this block with id set to the failing ID, and the code after
    // it turns that ID into the message. Success requires all six looked-up children.
    missingId: {
      id = R.id.department_name;
      SemiBoldTextView departmentName = ViewBindings.findChildViewById(rootView, id);
      if (departmentName == null) {
        break missingId;
      }

      id = R.id.department_notification_switch;
      ImageView departmentNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (departmentNotificationSwitch == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself fills this field. The cast
      // throws ClassCastException here, before the remaining lookups run, if the root is not a
      // LinearLayout.
      LinearLayout groupBackground = (LinearLayout) rootView;

      id = R.id.group_indicator;
      ImageView groupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (groupIndicator == null) {
        break missingId;
      }

      id = R.id.line_chart_view;
      // The result is cast to the custom LineChartView at this assignment, so a different view
      // class under line_chart_view throws ClassCastException.
      LineChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.pee_text;
      RegularTextView peeText = ViewBindings.findChildViewById(rootView, id);
      if (peeText == null) {
        break missingId;
      }

      id = R.id.pee_value;
      RegularTextView peeValue = ViewBindings.findChildViewById(rootView, id);
      if (peeValue == null) {
        break missingId;
      }

      return new ViewDepartmentGroupViewBinding((LinearLayout) rootView, departmentName,
          departmentNotificationSwitch, groupBackground, groupIndicator, lineChartView, noData,
          peeText, peeValue);
    }
    // getResourceName turns the numeric id held at the break into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

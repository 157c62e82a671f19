/*
 * Binds the view_shift_group_view layout, exposing its LinearLayout root and thirteen views as
 * typed final fields. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up twelve children by id in a fixed order and takes the root itself as groupBackground, so
 * that field and getRoot return the same object. The private constructor runs only when every
 * lookup succeeds; otherwise bind throws, naming the first missing id.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.LineChartShiftView;
import com.talmero.emerald.views.text.RegularTextView;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class ViewShiftGroupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView VSGDepartmentNotificationSwitch;

  @NonNull
  public final RegularTextView VSGMachinesCount;

  @NonNull
  public final RegularTextView VSGMachinesTime;

  /**
   * A standard SeekBar, found under VSG_seek_bar.
   */
  @NonNull
  public final SeekBar VSGSeekBar;

  @NonNull
  public final LinearLayout VSGShiftsBtn;

  @NonNull
  public final SemiBoldTextView VSGTextForSeekBar;

  @NonNull
  public final SemiBoldTextView departmentName;

  /**
   * Not a separate child: bind fills this with the cast root view, so changes made through it act
   * on getRoot's view.
   */
  @NonNull
  public final LinearLayout groupBackground;

  @NonNull
  public final ImageView groupIndicator;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RegularTextView peeValue;

  @NonNull
  public final LineChartShiftView shiftLineChartView;

  @NonNull
  public final RegularTextView shiftName;

  /**
   * Only bind calls this, passing the root twice, as rootView and as groupBackground, and the
   * other views after their null checks.
   */
  private ViewShiftGroupViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView VSGDepartmentNotificationSwitch,
      @NonNull RegularTextView VSGMachinesCount, @NonNull RegularTextView VSGMachinesTime,
      @NonNull SeekBar VSGSeekBar, @NonNull LinearLayout VSGShiftsBtn,
      @NonNull SemiBoldTextView VSGTextForSeekBar, @NonNull SemiBoldTextView departmentName,
      @NonNull LinearLayout groupBackground, @NonNull ImageView groupIndicator,
      @NonNull TextView noData, @NonNull RegularTextView peeValue,
      @NonNull LineChartShiftView shiftLineChartView, @NonNull RegularTextView shiftName) {
    this.rootView = rootView;
    this.VSGDepartmentNotificationSwitch = VSGDepartmentNotificationSwitch;
    this.VSGMachinesCount = VSGMachinesCount;
    this.VSGMachinesTime = VSGMachinesTime;
    this.VSGSeekBar = VSGSeekBar;
    this.VSGShiftsBtn = VSGShiftsBtn;
    this.VSGTextForSeekBar = VSGTextForSeekBar;
    this.departmentName = departmentName;
    this.groupBackground = groupBackground;
    this.groupIndicator = groupIndicator;
    this.noData = noData;
    this.peeValue = peeValue;
    this.shiftLineChartView = shiftLineChartView;
    this.shiftName = shiftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShiftGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the root get no LayoutParams until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShiftGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, builds the root's LayoutParams, and the addView below attaches the root
    // before bind looks up its children.
    View root = inflater.inflate(R.layout.view_shift_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShiftGroupViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the first absent view; if
    // department_name is absent, six lookups pass and the message names department_name.
    missingId: {
      id = R.id.VSG_department_notification_switch;
      ImageView VSGDepartmentNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (VSGDepartmentNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.VSG_machines_count;
      RegularTextView VSGMachinesCount = ViewBindings.findChildViewById(rootView, id);
      if (VSGMachinesCount == null) {
        break missingId;
      }

      id = R.id.VSG_machines_time;
      RegularTextView VSGMachinesTime = ViewBindings.findChildViewById(rootView, id);
      if (VSGMachinesTime == null) {
        break missingId;
      }

      id = R.id.VSG_seek_bar;
      SeekBar VSGSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (VSGSeekBar == null) {
        break missingId;
      }

      id = R.id.VSG_shifts_btn;
      LinearLayout VSGShiftsBtn = ViewBindings.findChildViewById(rootView, id);
      if (VSGShiftsBtn == null) {
        break missingId;
      }

      id = R.id.VSG_text_for_seek_bar;
      SemiBoldTextView VSGTextForSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (VSGTextForSeekBar == null) {
        break missingId;
      }

      id = R.id.department_name;
      SemiBoldTextView departmentName = ViewBindings.findChildViewById(rootView, id);
      if (departmentName == null) {
        break missingId;
      }

      // groupBackground comes from the root, so it needs no id or null check and does not change
      // id; a failure at the next step still reports group_indicator. The cast throws
      // ClassCastException here if the root is not a LinearLayout.
      LinearLayout groupBackground = (LinearLayout) rootView;

      id = R.id.group_indicator;
      ImageView groupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (groupIndicator == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.pee_value;
      RegularTextView peeValue = ViewBindings.findChildViewById(rootView, id);
      if (peeValue == null) {
        break missingId;
      }

      id = R.id.shift_line_chart_view;
      // LineChartShiftView is a class in this app; the lookup only needs the view under
      // shift_line_chart_view to be of that type.
      LineChartShiftView shiftLineChartView = ViewBindings.findChildViewById(rootView, id);
      if (shiftLineChartView == null) {
        break missingId;
      }

      id = R.id.shift_name;
      RegularTextView shiftName = ViewBindings.findChildViewById(rootView, id);
      if (shiftName == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object already stored as
      // groupBackground.
      return new ViewShiftGroupViewBinding((LinearLayout) rootView, VSGDepartmentNotificationSwitch,
          VSGMachinesCount, VSGMachinesTime, VSGSeekBar, VSGShiftsBtn, VSGTextForSeekBar,
          departmentName, groupBackground, groupIndicator, noData, peeValue, shiftLineChartView,
          shiftName);
    }
    // getResourceName produces a name like com.talmero.emerald:id/department_name, so the
    // exception names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

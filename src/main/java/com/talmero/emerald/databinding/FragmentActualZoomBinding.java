/*
 * Holds typed references to the 24 required views of the fragment_actual_zoom resource, and gives
 * the code that uses it direct fields for the header, chat, report, task and technician groups,
 * the scroll view and an ActualZoomView. inflate builds the tree and calls bind, which looks up
 * each id in field order beneath the RelativeLayout root. Some fields use custom text view
 * classes, so the lookup checks the class as well as the id. Binding fails as a whole on the first
 * absent id, so a returned instance never has a null field.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.ActualZoomView;
import com.talmero.emerald.views.text.RegularTextView;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class FragmentActualZoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each icon, container and label trio, like this chat group, is bound as three separate fields;
   * nothing here ties them together beyond their ids.
   */
  @NonNull
  public final ImageView FAZChatIv;

  @NonNull
  public final LinearLayout FAZChatLil;

  @NonNull
  public final RegularTextView FAZChatText;

  /**
   * Typed as plain View, so any class of view with this id binds here without a cast failure.
   */
  @NonNull
  public final View FAZDotMessage;

  @NonNull
  public final LinearLayout FAZHeaderLil;

  /**
   * RegularTextView and SemiBoldTextView fields require views of exactly those classes or
   * subclasses; a plain TextView under the same id throws ClassCastException in bind.
   */
  @NonNull
  public final SemiBoldTextView FAZMachineName;

  @NonNull
  public final ImageView FAZMenuBtn;

  @NonNull
  public final ProgressBar FAZProgressBar;

  @NonNull
  public final ImageView FAZReportEventIv;

  @NonNull
  public final LinearLayout FAZReportEventLil;

  @NonNull
  public final RegularTextView FAZReportEventText;

  @NonNull
  public final ImageView FAZRootStopIv;

  /**
   * A ScrollView holds at most one direct child, but the lookups find views by id beneath the
   * root, so nesting depth inside it does not matter.
   */
  @NonNull
  public final ScrollView FAZScrollView;

  @NonNull
  public final SemiBoldTextView FAZShiftName;

  @NonNull
  public final LinearLayout FAZShiftNameLy;

  /**
   * The only field typed as plain TextView; any TextView subclass under this id also binds.
   */
  @NonNull
  public final TextView FAZStopTime;

  @NonNull
  public final ImageView FAZTaskIv;

  @NonNull
  public final LinearLayout FAZTaskLil;

  @NonNull
  public final LinearLayout FAZTechnician;

  @NonNull
  public final ImageView FAZTechnicianIv;

  @NonNull
  public final RegularTextView FAZTechnicianText;

  @NonNull
  public final RegularTextView FAZTechnicianTime;

  /**
   * The custom view class must match the one in the resource, or the cast in bind fails.
   */
  @NonNull
  public final ActualZoomView FAZZoomView;

  /**
   * This id has no FAZ prefix, so renaming it in the resource also changes this field's name and
   * the id constant used in bind.
   */
  @NonNull
  public final ImageView machineStatusCircle;

  /**
   * Parameters are positional and many share a type, such as the five ImageViews and six
   * LinearLayouts, so a swap compiles but binds the wrong view; order must match the call in bind.
   */
  private FragmentActualZoomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView FAZChatIv, @NonNull LinearLayout FAZChatLil,
      @NonNull RegularTextView FAZChatText, @NonNull View FAZDotMessage,
      @NonNull LinearLayout FAZHeaderLil, @NonNull SemiBoldTextView FAZMachineName,
      @NonNull ImageView FAZMenuBtn, @NonNull ProgressBar FAZProgressBar,
      @NonNull ImageView FAZReportEventIv, @NonNull LinearLayout FAZReportEventLil,
      @NonNull RegularTextView FAZReportEventText, @NonNull ImageView FAZRootStopIv,
      @NonNull ScrollView FAZScrollView, @NonNull SemiBoldTextView FAZShiftName,
      @NonNull LinearLayout FAZShiftNameLy, @NonNull TextView FAZStopTime,
      @NonNull ImageView FAZTaskIv, @NonNull LinearLayout FAZTaskLil,
      @NonNull LinearLayout FAZTechnician, @NonNull ImageView FAZTechnicianIv,
      @NonNull RegularTextView FAZTechnicianText, @NonNull RegularTextView FAZTechnicianTime,
      @NonNull ActualZoomView FAZZoomView, @NonNull ImageView machineStatusCircle) {
    this.rootView = rootView;
    this.FAZChatIv = FAZChatIv;
    this.FAZChatLil = FAZChatLil;
    this.FAZChatText = FAZChatText;
    this.FAZDotMessage = FAZDotMessage;
    this.FAZHeaderLil = FAZHeaderLil;
    this.FAZMachineName = FAZMachineName;
    this.FAZMenuBtn = FAZMenuBtn;
    this.FAZProgressBar = FAZProgressBar;
    this.FAZReportEventIv = FAZReportEventIv;
    this.FAZReportEventLil = FAZReportEventLil;
    this.FAZReportEventText = FAZReportEventText;
    this.FAZRootStopIv = FAZRootStopIv;
    this.FAZScrollView = FAZScrollView;
    this.FAZShiftName = FAZShiftName;
    this.FAZShiftNameLy = FAZShiftNameLy;
    this.FAZStopTime = FAZStopTime;
    this.FAZTaskIv = FAZTaskIv;
    this.FAZTaskLil = FAZTaskLil;
    this.FAZTechnician = FAZTechnician;
    this.FAZTechnicianIv = FAZTechnicianIv;
    this.FAZTechnicianText = FAZTechnicianText;
    this.FAZTechnicianTime = FAZTechnicianTime;
    this.FAZZoomView = FAZZoomView;
    this.machineStatusCircle = machineStatusCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActualZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActualZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching is done below, and true with a
    // null parent cannot add the root.
    View root = inflater.inflate(R.layout.fragment_actual_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActualZoomBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // Each failed check breaks to the throw after this block, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.FAZ_chat_iv;
      // The generic result is cast on assignment, so a type mismatch throws ClassCastException,
      // while a missing view gives null and takes the break.
      ImageView FAZChatIv = ViewBindings.findChildViewById(rootView, id);
      if (FAZChatIv == null) {
        break missingId;
      }

      id = R.id.FAZ_chat_lil;
      LinearLayout FAZChatLil = ViewBindings.findChildViewById(rootView, id);
      if (FAZChatLil == null) {
        break missingId;
      }

      id = R.id.FAZ_chat_text;
      RegularTextView FAZChatText = ViewBindings.findChildViewById(rootView, id);
      if (FAZChatText == null) {
        break missingId;
      }

      id = R.id.FAZ_dot_message;
      View FAZDotMessage = ViewBindings.findChildViewById(rootView, id);
      if (FAZDotMessage == null) {
        break missingId;
      }

      id = R.id.FAZ_header_lil;
      LinearLayout FAZHeaderLil = ViewBindings.findChildViewById(rootView, id);
      if (FAZHeaderLil == null) {
        break missingId;
      }

      id = R.id.FAZ_machine_name;
      SemiBoldTextView FAZMachineName = ViewBindings.findChildViewById(rootView, id);
      if (FAZMachineName == null) {
        break missingId;
      }

      id = R.id.FAZ_menu_btn;
      ImageView FAZMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (FAZMenuBtn == null) {
        break missingId;
      }

      id = R.id.FAZ_progress_bar;
      ProgressBar FAZProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (FAZProgressBar == null) {
        break missingId;
      }

      id = R.id.FAZ_report_event_iv;
      ImageView FAZReportEventIv = ViewBindings.findChildViewById(rootView, id);
      if (FAZReportEventIv == null) {
        break missingId;
      }

      id = R.id.FAZ_report_event_lil;
      LinearLayout FAZReportEventLil = ViewBindings.findChildViewById(rootView, id);
      if (FAZReportEventLil == null) {
        break missingId;
      }

      id = R.id.FAZ_report_event_text;
      RegularTextView FAZReportEventText = ViewBindings.findChildViewById(rootView, id);
      if (FAZReportEventText == null) {
        break missingId;
      }

      id = R.id.FAZ_root_stop_iv;
      ImageView FAZRootStopIv = ViewBindings.findChildViewById(rootView, id);
      if (FAZRootStopIv == null) {
        break missingId;
      }

      id = R.id.FAZ_scroll_view;
      ScrollView FAZScrollView = ViewBindings.findChildViewById(rootView, id);
      if (FAZScrollView == null) {
        break missingId;
      }

      id = R.id.FAZ_shift_name;
      SemiBoldTextView FAZShiftName = ViewBindings.findChildViewById(rootView, id);
      if (FAZShiftName == null) {
        break missingId;
      }

      // Two ids here differ only by a suffix; both must exist, and finding one does not satisfy
      // the other.
      id = R.id.FAZ_shift_name_ly;
      LinearLayout FAZShiftNameLy = ViewBindings.findChildViewById(rootView, id);
      if (FAZShiftNameLy == null) {
        break missingId;
      }

      id = R.id.FAZ_stop_time;
      TextView FAZStopTime = ViewBindings.findChildViewById(rootView, id);
      if (FAZStopTime == null) {
        break missingId;
      }

      id = R.id.FAZ_task_iv;
      ImageView FAZTaskIv = ViewBindings.findChildViewById(rootView, id);
      if (FAZTaskIv == null) {
        break missingId;
      }

      id = R.id.FAZ_task_lil;
      LinearLayout FAZTaskLil = ViewBindings.findChildViewById(rootView, id);
      if (FAZTaskLil == null) {
        break missingId;
      }

      id = R.id.FAZ_technician;
      LinearLayout FAZTechnician = ViewBindings.findChildViewById(rootView, id);
      if (FAZTechnician == null) {
        break missingId;
      }

      id = R.id.FAZ_technician_iv;
      ImageView FAZTechnicianIv = ViewBindings.findChildViewById(rootView, id);
      if (FAZTechnicianIv == null) {
        break missingId;
      }

      id = R.id.FAZ_technician_text;
      RegularTextView FAZTechnicianText = ViewBindings.findChildViewById(rootView, id);
      if (FAZTechnicianText == null) {
        break missingId;
      }

      id = R.id.FAZ_technician_time;
      RegularTextView FAZTechnicianTime = ViewBindings.findChildViewById(rootView, id);
      if (FAZTechnicianTime == null) {
        break missingId;
      }

      id = R.id.FAZ_zoom_view;
      // Only 23 views have been checked by now, and the zoom view must still be found before
      // machine_status_circle is tried.
      ActualZoomView FAZZoomView = ViewBindings.findChildViewById(rootView, id);
      if (FAZZoomView == null) {
        break missingId;
      }

      id = R.id.machine_status_circle;
      ImageView machineStatusCircle = ViewBindings.findChildViewById(rootView, id);
      if (machineStatusCircle == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed; the root cast throws ClassCastException if the
      // tree's root is not a RelativeLayout.
      return new FragmentActualZoomBinding((RelativeLayout) rootView, FAZChatIv, FAZChatLil,
          FAZChatText, FAZDotMessage, FAZHeaderLil, FAZMachineName, FAZMenuBtn, FAZProgressBar,
          FAZReportEventIv, FAZReportEventLil, FAZReportEventText, FAZRootStopIv, FAZScrollView,
          FAZShiftName, FAZShiftNameLy, FAZStopTime, FAZTaskIv, FAZTaskLil, FAZTechnician,
          FAZTechnicianIv, FAZTechnicianText, FAZTechnicianTime, FAZZoomView, machineStatusCircle);
    }
    // getResourceName gives a name of the form package:id/entry; e.g. if the first 15 views are
    // found and FAZ_stop_time is absent, the message ends with package:id/FAZ_stop_time, and later
    // views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

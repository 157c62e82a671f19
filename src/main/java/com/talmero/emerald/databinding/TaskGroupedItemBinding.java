/*
 * Holds typed references to the views of the R.layout.task_grouped_item row, whose root is a
 * LinearLayout, so callers reach its children without repeated lookups. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up every required child, wraps the three
 * included header views in their own bindings, and hands everything to the private constructor.
 * Because the constructor is private and both inflate overloads end in bind, every instance comes
 * out of bind with each field set exactly once. If a required child is absent, bind ends with an
 * exception naming that child's id instead of returning.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Implements ViewBinding so generic code can read the root through getRoot; all public fields are
 * final and hold the views bind found.
 */
public final class TaskGroupedItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as taskRootBoardItemTv.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout TGIBackgroundLayout;

  /**
   * Holds the header's binding rather than the raw included view, so the header's own children are
   * reached through its fields; the QC and service call headers below are held the same way.
   */
  @NonNull
  public final MaintenanceHeaderBinding TGIMaintenanceHeader;

  @NonNull
  public final QcHeaderBinding TGIQcHeader;

  @NonNull
  public final ServiceCallHeaderBinding TGIServiceCallHeader;

  @NonNull
  public final View colorBoardItem;

  @NonNull
  public final LinearLayout taskLevelBoardItemLil;

  @NonNull
  public final TextView taskLevelBoardItemTitleTv;

  @NonNull
  public final TextView taskLevelBoardItemTv;

  @NonNull
  public final TextView taskNumberItemTv;

  /**
   * Held as a TextView, because bind assigns the looked-up view to a TextView local.
   */
  @NonNull
  public final TextView taskPriorityBoardItemIv;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout taskRootBoardItemTv;

  @NonNull
  public final FrameLayout taskStatusBoardItemFl;

  @NonNull
  public final Spinner taskStatusBoardItemSpn;

  @NonNull
  public final ImageView taskSubTaskBoardItemIv;

  @NonNull
  public final TextView taskTextBoardItemTv;

  @NonNull
  public final TextView taskTitleBoardItemTv;

  /**
   * Private, so instances come only from bind; each argument is stored unchanged and none is
   * checked here.
   */
  private TaskGroupedItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout TGIBackgroundLayout, @NonNull MaintenanceHeaderBinding TGIMaintenanceHeader,
      @NonNull QcHeaderBinding TGIQcHeader, @NonNull ServiceCallHeaderBinding TGIServiceCallHeader,
      @NonNull View colorBoardItem, @NonNull LinearLayout taskLevelBoardItemLil,
      @NonNull TextView taskLevelBoardItemTitleTv, @NonNull TextView taskLevelBoardItemTv,
      @NonNull TextView taskNumberItemTv, @NonNull TextView taskPriorityBoardItemIv,
      @NonNull LinearLayout taskRootBoardItemTv, @NonNull FrameLayout taskStatusBoardItemFl,
      @NonNull Spinner taskStatusBoardItemSpn, @NonNull ImageView taskSubTaskBoardItemIv,
      @NonNull TextView taskTextBoardItemTv, @NonNull TextView taskTitleBoardItemTv) {
    this.rootView = rootView;
    this.TGIBackgroundLayout = TGIBackgroundLayout;
    this.TGIMaintenanceHeader = TGIMaintenanceHeader;
    this.TGIQcHeader = TGIQcHeader;
    this.TGIServiceCallHeader = TGIServiceCallHeader;
    this.colorBoardItem = colorBoardItem;
    this.taskLevelBoardItemLil = taskLevelBoardItemLil;
    this.taskLevelBoardItemTitleTv = taskLevelBoardItemTitleTv;
    this.taskLevelBoardItemTv = taskLevelBoardItemTv;
    this.taskNumberItemTv = taskNumberItemTv;
    this.taskPriorityBoardItemIv = taskPriorityBoardItemIv;
    this.taskRootBoardItemTv = taskRootBoardItemTv;
    this.taskStatusBoardItemFl = taskStatusBoardItemFl;
    this.taskStatusBoardItemSpn = taskStatusBoardItemSpn;
    this.taskSubTaskBoardItemIv = taskSubTaskBoardItemIv;
    this.taskTextBoardItemTv = taskTextBoardItemTv;
    this.taskTitleBoardItemTv = taskTitleBoardItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static TaskGroupedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only lets the inflater build layout params for the root, and attaching
   * is done separately; attachToParent set to true needs a non-null parent, since parent.addView
   * is called on it.
   */
  @NonNull
  public static TaskGroupedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the inflated row root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.task_grouped_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast to one partway through and again at the end,
   * and any other type throws ClassCastException.
   */
  @NonNull
  public static TaskGroupedItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id is assigned before each lookup, so when a lookup fails and the break leaves this block,
    // id still holds that child's id for the message below. Lookups run in a fixed order: with
    // task_level_board_item_tv and task_title_board_item_tv both absent, the error names
    // task_level_board_item_tv.
    missingId: {
      id = R.id.TGI_background_layout;
      // The lookup result is assigned to the declared type, so a child with this id but a
      // different view class fails with ClassCastException rather than the missing-id message.
      LinearLayout TGIBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (TGIBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.TGI_maintenance_header;
      // Looked up as a plain View because the header is an included layout. It is then passed to
      // MaintenanceHeaderBinding.bind, and that binding, not this view, is what the constructor
      // stores.
      View TGIMaintenanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (TGIMaintenanceHeader == null) {
        break missingId;
      }
      MaintenanceHeaderBinding binding_TGIMaintenanceHeader = MaintenanceHeaderBinding.bind(TGIMaintenanceHeader);

      id = R.id.TGI_qc_header;
      View TGIQcHeader = ViewBindings.findChildViewById(rootView, id);
      if (TGIQcHeader == null) {
        break missingId;
      }
      QcHeaderBinding binding_TGIQcHeader = QcHeaderBinding.bind(TGIQcHeader);

      id = R.id.TGI_service_call_header;
      View TGIServiceCallHeader = ViewBindings.findChildViewById(rootView, id);
      if (TGIServiceCallHeader == null) {
        break missingId;
      }
      // The three headers are bound one after another, each before the next id is checked.
      ServiceCallHeaderBinding binding_TGIServiceCallHeader = ServiceCallHeaderBinding.bind(TGIServiceCallHeader);

      id = R.id.color_board_item;
      View colorBoardItem = ViewBindings.findChildViewById(rootView, id);
      if (colorBoardItem == null) {
        break missingId;
      }

      id = R.id.task_level_board_item_lil;
      LinearLayout taskLevelBoardItemLil = ViewBindings.findChildViewById(rootView, id);
      if (taskLevelBoardItemLil == null) {
        break missingId;
      }

      id = R.id.task_level_board_item_title_tv;
      TextView taskLevelBoardItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (taskLevelBoardItemTitleTv == null) {
        break missingId;
      }

      id = R.id.task_level_board_item_tv;
      TextView taskLevelBoardItemTv = ViewBindings.findChildViewById(rootView, id);
      if (taskLevelBoardItemTv == null) {
        break missingId;
      }

      id = R.id.task_number_item_tv;
      TextView taskNumberItemTv = ViewBindings.findChildViewById(rootView, id);
      if (taskNumberItemTv == null) {
        break missingId;
      }

      id = R.id.task_priority_board_item_iv;
      TextView taskPriorityBoardItemIv = ViewBindings.findChildViewById(rootView, id);
      if (taskPriorityBoardItemIv == null) {
        break missingId;
      }

      // The root itself supplies taskRootBoardItemTv, so no id is searched. This cast runs before
      // the status, sub-task, text and title lookups, so a root that is not a LinearLayout throws
      // here even if those children exist.
      LinearLayout taskRootBoardItemTv = (LinearLayout) rootView;

      id = R.id.task_status_board_item_fl;
      FrameLayout taskStatusBoardItemFl = ViewBindings.findChildViewById(rootView, id);
      if (taskStatusBoardItemFl == null) {
        break missingId;
      }

      id = R.id.task_status_board_item_spn;
      Spinner taskStatusBoardItemSpn = ViewBindings.findChildViewById(rootView, id);
      if (taskStatusBoardItemSpn == null) {
        break missingId;
      }

      id = R.id.task_sub_task_board_item_iv;
      ImageView taskSubTaskBoardItemIv = ViewBindings.findChildViewById(rootView, id);
      if (taskSubTaskBoardItemIv == null) {
        break missingId;
      }

      id = R.id.task_text_board_item_tv;
      TextView taskTextBoardItemTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTextBoardItemTv == null) {
        break missingId;
      }

      id = R.id.task_title_board_item_tv;
      TextView taskTitleBoardItemTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleBoardItemTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast once more and also passed as
      // taskRootBoardItemTv, so both fields refer to one view.
      return new TaskGroupedItemBinding((LinearLayout) rootView, TGIBackgroundLayout,
          binding_TGIMaintenanceHeader, binding_TGIQcHeader, binding_TGIServiceCallHeader,
          colorBoardItem, taskLevelBoardItemLil, taskLevelBoardItemTitleTv, taskLevelBoardItemTv,
          taskNumberItemTv, taskPriorityBoardItemIv, taskRootBoardItemTv, taskStatusBoardItemFl,
          taskStatusBoardItemSpn, taskSubTaskBoardItemIv, taskTextBoardItemTv, taskTitleBoardItemTv);
    }
    // Turns the numeric id into its resource name in package:type/entry form, such as
    // com.talmero.emerald:id/task_title_board_item_tv, so the message names the child rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching other exception types does not handle a
    // layout missing this child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

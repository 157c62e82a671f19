/*
 * Binds a task_board_item layout: a LinearLayout root containing text views, linear layouts, an
 * image view, a plain View, and three included headers, each wrapped in its own binding class.
 * bind resolves every required child by id in a fixed order. It stops at the first one absent and
 * throws with that id's resource name; otherwise it passes all of them to the private constructor.
 * inflate only produces the view tree and delegates to bind, so both entry points yield the same
 * fully populated object.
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

public final class TaskBoardItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in taskRootBoardItemTv as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TBIAssigneeTitleTv;

  @NonNull
  public final LinearLayout TGIBackgroundLayout;

  /**
   * These sub-bindings are built by bind from the included header views, so each header's own
   * children are reached through these objects rather than through fields on this class.
   */
  @NonNull
  public final MaintenanceHeaderBinding TGIMaintenanceHeader;

  @NonNull
  public final QcHeaderBinding TGIQcHeader;

  @NonNull
  public final ServiceCallHeaderBinding TGIServiceCallHeader;

  /**
   * Declared as plain View, so a view of any type carrying this id is accepted.
   */
  @NonNull
  public final View colorBoardItem;

  @NonNull
  public final LinearLayout taskAssigneeBoardItemLil;

  @NonNull
  public final TextView taskAssigneeBoardItemTv;

  @NonNull
  public final LinearLayout taskLevelBoardItemLil;

  @NonNull
  public final TextView taskLevelBoardItemTitleTv;

  @NonNull
  public final TextView taskLevelBoardItemTv;

  @NonNull
  public final TextView taskNumberItemTv;

  /**
   * Declared as TextView; the generic result of findChildViewById is cast on assignment, so a view
   * of another type with this id would make bind throw ClassCastException.
   */
  @NonNull
  public final TextView taskPriorityBoardItemIv;

  /**
   * Holds the root itself, not a child; bind assigns it from rootView with no lookup.
   */
  @NonNull
  public final LinearLayout taskRootBoardItemTv;

  @NonNull
  public final ImageView taskSubTaskBoardItemIv;

  @NonNull
  public final TextView taskTextBoardItemTv;

  @NonNull
  public final TextView taskTitleBoardItemTv;

  /**
   * Private, so instances come only from bind, which passes arguments only after every null check
   * has passed.
   */
  private TaskBoardItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TBIAssigneeTitleTv, @NonNull LinearLayout TGIBackgroundLayout,
      @NonNull MaintenanceHeaderBinding TGIMaintenanceHeader, @NonNull QcHeaderBinding TGIQcHeader,
      @NonNull ServiceCallHeaderBinding TGIServiceCallHeader, @NonNull View colorBoardItem,
      @NonNull LinearLayout taskAssigneeBoardItemLil,
      @NonNull TextView taskAssigneeBoardItemTv, @NonNull LinearLayout taskLevelBoardItemLil,
      @NonNull TextView taskLevelBoardItemTitleTv, @NonNull TextView taskLevelBoardItemTv,
      @NonNull TextView taskNumberItemTv, @NonNull TextView taskPriorityBoardItemIv,
      @NonNull LinearLayout taskRootBoardItemTv, @NonNull ImageView taskSubTaskBoardItemIv,
      @NonNull TextView taskTextBoardItemTv, @NonNull TextView taskTitleBoardItemTv) {
    this.rootView = rootView;
    this.TBIAssigneeTitleTv = TBIAssigneeTitleTv;
    this.TGIBackgroundLayout = TGIBackgroundLayout;
    this.TGIMaintenanceHeader = TGIMaintenanceHeader;
    this.TGIQcHeader = TGIQcHeader;
    this.TGIServiceCallHeader = TGIServiceCallHeader;
    this.colorBoardItem = colorBoardItem;
    this.taskAssigneeBoardItemLil = taskAssigneeBoardItemLil;
    this.taskAssigneeBoardItemTv = taskAssigneeBoardItemTv;
    this.taskLevelBoardItemLil = taskLevelBoardItemLil;
    this.taskLevelBoardItemTitleTv = taskLevelBoardItemTitleTv;
    this.taskLevelBoardItemTv = taskLevelBoardItemTv;
    this.taskNumberItemTv = taskNumberItemTv;
    this.taskPriorityBoardItemIv = taskPriorityBoardItemIv;
    this.taskRootBoardItemTv = taskRootBoardItemTv;
    this.taskSubTaskBoardItemIv = taskSubTaskBoardItemIv;
    this.taskTextBoardItemTv = taskTextBoardItemTv;
    this.taskTitleBoardItemTv = taskTitleBoardItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to decide where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately so that root is
    // the inflated item view. A true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.task_board_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskBoardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below with id still
    // holding the id that failed. A full pass instead returns from inside the block.
    missingId: {
      // Checks run top to bottom, so when several views are absent only the first is reported. If
      // both this view and the task title view are missing, the message names
      // com.talmero.emerald:id/TBI_assignee_title_tv.
      id = R.id.TBI_assignee_title_tv;
      TextView TBIAssigneeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (TBIAssigneeTitleTv == null) {
        break missingId;
      }

      id = R.id.TGI_background_layout;
      LinearLayout TGIBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (TGIBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.TGI_maintenance_header;
      // Each header is found as a plain View and then given to its binding's own bind, which
      // resolves the header's children. Anything that nested bind throws propagates out of this
      // method unchanged.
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
      ServiceCallHeaderBinding binding_TGIServiceCallHeader = ServiceCallHeaderBinding.bind(TGIServiceCallHeader);

      id = R.id.color_board_item;
      View colorBoardItem = ViewBindings.findChildViewById(rootView, id);
      if (colorBoardItem == null) {
        break missingId;
      }

      id = R.id.task_assignee_board_item_lil;
      LinearLayout taskAssigneeBoardItemLil = ViewBindings.findChildViewById(rootView, id);
      if (taskAssigneeBoardItemLil == null) {
        break missingId;
      }

      id = R.id.task_assignee_board_item_tv;
      TextView taskAssigneeBoardItemTv = ViewBindings.findChildViewById(rootView, id);
      if (taskAssigneeBoardItemTv == null) {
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

      // No lookup happens here because the root is reused, so this step can never take the missing
      // path. The cast still throws ClassCastException if the root is not a LinearLayout.
      LinearLayout taskRootBoardItemTv = (LinearLayout) rootView;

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

      // Arguments follow the constructor's parameter order; rootView goes in both as the root and
      // as taskRootBoardItemTv.
      return new TaskBoardItemBinding((LinearLayout) rootView, TBIAssigneeTitleTv,
          TGIBackgroundLayout, binding_TGIMaintenanceHeader, binding_TGIQcHeader,
          binding_TGIServiceCallHeader, colorBoardItem, taskAssigneeBoardItemLil,
          taskAssigneeBoardItemTv, taskLevelBoardItemLil, taskLevelBoardItemTitleTv,
          taskLevelBoardItemTv, taskNumberItemTv, taskPriorityBoardItemIv, taskRootBoardItemTv,
          taskSubTaskBoardItemIv, taskTextBoardItemTv, taskTitleBoardItemTv);
    }
    // For example, a missing title view is reported as
    // "com.talmero.emerald:id/task_title_board_item_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so a layout lacking any required view fails at bind time
    // rather than later, when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

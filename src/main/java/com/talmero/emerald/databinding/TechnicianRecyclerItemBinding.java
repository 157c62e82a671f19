/*
 * Binds the technician_recycler_item layout to typed fields for its buttons, frames, nested
 * layouts, image and text views. The inflate overloads build the view tree from that layout,
 * optionally add it to a parent, and hand its root to bind. bind looks up each required child by
 * id in a fixed order and passes them all to the private constructor. It stops at the first id it
 * cannot find and throws a NullPointerException naming it, so a binding that is returned has every
 * field set. Callers that already hold an inflated view of this layout can call bind directly.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class TechnicianRecyclerItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout only at its end, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field below is assigned once by the constructor and is non-null, because bind
   * reaches the constructor only after every lookup has passed its null check.
   */
  @NonNull
  public final Button notificationItemApproveBtn;

  @NonNull
  public final FrameLayout notificationItemApproveFl;

  @NonNull
  public final Button notificationItemDeclineBtn;

  @NonNull
  public final FrameLayout notificationItemDeclineFl;

  @NonNull
  public final TextView notificationItemDescription;

  @NonNull
  public final TextView notificationItemDescriptionTitle;

  @NonNull
  public final Button notificationItemFinishServiceBtn;

  @NonNull
  public final FrameLayout notificationItemFinishServiceFl;

  @NonNull
  public final LinearLayout notificationItemFinishServiceLil;

  @NonNull
  public final ImageView notificationItemIv;

  @NonNull
  public final LinearLayout notificationItemLilBtns;

  @NonNull
  public final RelativeLayout notificationItemMoreInfoLy;

  @NonNull
  public final FrameLayout notificationItemOutlineFl;

  @NonNull
  public final Button notificationItemStartServiceBtn;

  @NonNull
  public final FrameLayout notificationItemStartServiceFl;

  @NonNull
  public final LinearLayout notificationItemStartServiceLil;

  @NonNull
  public final TextView notificationItemStopReason;

  @NonNull
  public final TextView notificationItemStopReasonTitle;

  @NonNull
  public final TextView notificationItemSubtextTv;

  @NonNull
  public final TextView notificationItemTvBody;

  @NonNull
  public final TextView notificationItemTvDayTitle;

  @NonNull
  public final TextView notificationItemTvSender;

  @NonNull
  public final TextView notificationItemTvTime;

  /**
   * Private so that instances come only from bind, which supplies views already checked for null.
   * Many parameters share a type (four Buttons, nine TextViews), so reordering arguments would
   * still compile but would bind the wrong views.
   */
  private TechnicianRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button notificationItemApproveBtn, @NonNull FrameLayout notificationItemApproveFl,
      @NonNull Button notificationItemDeclineBtn, @NonNull FrameLayout notificationItemDeclineFl,
      @NonNull TextView notificationItemDescription,
      @NonNull TextView notificationItemDescriptionTitle,
      @NonNull Button notificationItemFinishServiceBtn,
      @NonNull FrameLayout notificationItemFinishServiceFl,
      @NonNull LinearLayout notificationItemFinishServiceLil, @NonNull ImageView notificationItemIv,
      @NonNull LinearLayout notificationItemLilBtns,
      @NonNull RelativeLayout notificationItemMoreInfoLy,
      @NonNull FrameLayout notificationItemOutlineFl,
      @NonNull Button notificationItemStartServiceBtn,
      @NonNull FrameLayout notificationItemStartServiceFl,
      @NonNull LinearLayout notificationItemStartServiceLil,
      @NonNull TextView notificationItemStopReason,
      @NonNull TextView notificationItemStopReasonTitle, @NonNull TextView notificationItemSubtextTv,
      @NonNull TextView notificationItemTvBody, @NonNull TextView notificationItemTvDayTitle,
      @NonNull TextView notificationItemTvSender, @NonNull TextView notificationItemTvTime) {
    this.rootView = rootView;
    this.notificationItemApproveBtn = notificationItemApproveBtn;
    this.notificationItemApproveFl = notificationItemApproveFl;
    this.notificationItemDeclineBtn = notificationItemDeclineBtn;
    this.notificationItemDeclineFl = notificationItemDeclineFl;
    this.notificationItemDescription = notificationItemDescription;
    this.notificationItemDescriptionTitle = notificationItemDescriptionTitle;
    this.notificationItemFinishServiceBtn = notificationItemFinishServiceBtn;
    this.notificationItemFinishServiceFl = notificationItemFinishServiceFl;
    this.notificationItemFinishServiceLil = notificationItemFinishServiceLil;
    this.notificationItemIv = notificationItemIv;
    this.notificationItemLilBtns = notificationItemLilBtns;
    this.notificationItemMoreInfoLy = notificationItemMoreInfoLy;
    this.notificationItemOutlineFl = notificationItemOutlineFl;
    this.notificationItemStartServiceBtn = notificationItemStartServiceBtn;
    this.notificationItemStartServiceFl = notificationItemStartServiceFl;
    this.notificationItemStartServiceLil = notificationItemStartServiceLil;
    this.notificationItemStopReason = notificationItemStopReason;
    this.notificationItemStopReasonTitle = notificationItemStopReasonTitle;
    this.notificationItemSubtextTv = notificationItemSubtextTv;
    this.notificationItemTvBody = notificationItemTvBody;
    this.notificationItemTvDayTitle = notificationItemTvDayTitle;
    this.notificationItemTvSender = notificationItemTvSender;
    this.notificationItemTvTime = notificationItemTvTime;
  }

  /**
   * Returns the same LinearLayout that was passed to bind. Adding it to a parent is the caller's
   * job unless inflate was asked to attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent, the layout parameters declared on
   * the layout's root are not turned into LayoutParams.
   */
  @NonNull
  public static TechnicianRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechnicianRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. With true, LayoutInflater
    // would return the parent instead of the layout root, and bind needs the root. The parent
    // still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.technician_recycler_item, parent, false);
    // parent must be non-null when attachToParent is true, because with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because an id is missing, root has already been added to parent at this
    // point.
    return bind(root);
  }

  /**
   * The lookups search below rootView, not rootView itself, so only descendants of the root can
   * satisfy them.
   */
  @NonNull
  public static TechnicianRecyclerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block is used as a forward jump. Every failed lookup breaks out to the error
    // path below, and success returns from inside the block, so the code after the block runs only
    // when a view is missing.
    missingId: {
      // Lookup order decides which id is reported when several are missing. For example, if both
      // the approve button and the time text are absent, only the approve button's id appears in
      // the message.
      id = R.id.notification_item_approve_btn;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but of an unrelated class fails with ClassCastException, not with the
      // missing-view error.
      Button notificationItemApproveBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemApproveBtn == null) {
        break missingId;
      }

      id = R.id.notification_item_approve_fl;
      FrameLayout notificationItemApproveFl = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemApproveFl == null) {
        break missingId;
      }

      id = R.id.notification_item_decline_btn;
      Button notificationItemDeclineBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemDeclineBtn == null) {
        break missingId;
      }

      id = R.id.notification_item_decline_fl;
      FrameLayout notificationItemDeclineFl = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemDeclineFl == null) {
        break missingId;
      }

      id = R.id.notification_item_description;
      TextView notificationItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemDescription == null) {
        break missingId;
      }

      id = R.id.notification_item_description_title;
      TextView notificationItemDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.notification_item_finish_service_btn;
      Button notificationItemFinishServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemFinishServiceBtn == null) {
        break missingId;
      }

      id = R.id.notification_item_finish_service_fl;
      FrameLayout notificationItemFinishServiceFl = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemFinishServiceFl == null) {
        break missingId;
      }

      id = R.id.notification_item_finish_service_lil;
      LinearLayout notificationItemFinishServiceLil = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemFinishServiceLil == null) {
        break missingId;
      }

      id = R.id.notification_item_iv;
      ImageView notificationItemIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemIv == null) {
        break missingId;
      }

      id = R.id.notification_item_lil_btns;
      LinearLayout notificationItemLilBtns = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemLilBtns == null) {
        break missingId;
      }

      id = R.id.notification_item_more_info_ly;
      RelativeLayout notificationItemMoreInfoLy = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemMoreInfoLy == null) {
        break missingId;
      }

      id = R.id.notification_item_outline_fl;
      FrameLayout notificationItemOutlineFl = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemOutlineFl == null) {
        break missingId;
      }

      id = R.id.notification_item_start_service_btn;
      Button notificationItemStartServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemStartServiceBtn == null) {
        break missingId;
      }

      id = R.id.notification_item_start_service_fl;
      FrameLayout notificationItemStartServiceFl = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemStartServiceFl == null) {
        break missingId;
      }

      id = R.id.notification_item_start_service_lil;
      LinearLayout notificationItemStartServiceLil = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemStartServiceLil == null) {
        break missingId;
      }

      id = R.id.notification_item_stop_reason;
      TextView notificationItemStopReason = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemStopReason == null) {
        break missingId;
      }

      id = R.id.notification_item_stop_reason_title;
      TextView notificationItemStopReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemStopReasonTitle == null) {
        break missingId;
      }

      id = R.id.notification_item_subtext_tv;
      TextView notificationItemSubtextTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemSubtextTv == null) {
        break missingId;
      }

      id = R.id.notification_item_tv_body;
      TextView notificationItemTvBody = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemTvBody == null) {
        break missingId;
      }

      id = R.id.notification_item_tv_day_title;
      TextView notificationItemTvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemTvDayTitle == null) {
        break missingId;
      }

      id = R.id.notification_item_tv_sender;
      TextView notificationItemTvSender = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemTvSender == null) {
        break missingId;
      }

      // This is the last lookup, and once it passes, every local declared above is non-null.
      id = R.id.notification_item_tv_time;
      TextView notificationItemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemTvTime == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. This cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new TechnicianRecyclerItemBinding((LinearLayout) rootView, notificationItemApproveBtn,
          notificationItemApproveFl, notificationItemDeclineBtn, notificationItemDeclineFl,
          notificationItemDescription, notificationItemDescriptionTitle,
          notificationItemFinishServiceBtn, notificationItemFinishServiceFl,
          notificationItemFinishServiceLil, notificationItemIv, notificationItemLilBtns,
          notificationItemMoreInfoLy, notificationItemOutlineFl, notificationItemStartServiceBtn,
          notificationItemStartServiceFl, notificationItemStartServiceLil,
          notificationItemStopReason, notificationItemStopReasonTitle, notificationItemSubtextTv,
          notificationItemTvBody, notificationItemTvDayTitle, notificationItemTvSender,
          notificationItemTvTime);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // com.talmero.emerald:id/notification_item_tv_time. It throws Resources.NotFoundException
    // for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled by NullPointerException rather than by a resource error. The
    // message carries the resource name resolved above, so it identifies which layout entry to
    // check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_open_calls layout and exposes its LinearLayout root along with twenty-one typed
 * children. These are text views, images, FrameLayouts, buttons, inner LinearLayouts and a plain
 * View. inflate creates the tree and passes it to bind, which fills the fields in one fixed order.
 * Twenty of the fields come from lookups under the root, and one of them is the root itself. The
 * private constructor runs only when every lookup succeeds. Otherwise bind throws
 * NullPointerException with the resource name of the first id it could not find.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ItemOpenCallsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout IOCAcceptFL;

  @NonNull
  public final ImageView IOCCallCanceledIV;

  @NonNull
  public final TextView IOCCallIdTV;

  @NonNull
  public final TextView IOCDateTV;

  @NonNull
  public final FrameLayout IOCDeclineFL;

  @NonNull
  public final FrameLayout IOCFinishServiceFL;

  @NonNull
  public final TextView IOCFromTV;

  @NonNull
  public final ImageView IOCIconStatusIV;

  @NonNull
  public final LinearLayout IOCItemCallLL;

  @NonNull
  public final TextView IOCMachineNameTV;

  @NonNull
  public final FrameLayout IOCStartServiceFL;

  /**
   * This field is declared and looked up as a TextView, so it offers text methods and not image
   * methods.
   */
  @NonNull
  public final TextView IOCTextStatusIV;

  @NonNull
  public final TextView IOCToTV;

  @NonNull
  public final TextView IOCToTitleTV;

  /**
   * This field is typed only as View, so callers can use only View methods on it, such as
   * visibility or background.
   */
  @NonNull
  public final View LateView;

  @NonNull
  public final Button notificationItemApproveBtn;

  @NonNull
  public final Button notificationItemDeclineBtn;

  @NonNull
  public final Button notificationItemFinishServiceBtn;

  @NonNull
  public final LinearLayout notificationItemFinishServiceLil;

  @NonNull
  public final Button notificationItemStartServiceBtn;

  @NonNull
  public final LinearLayout notificationItemStartServiceLil;

  /**
   * The parameter order must match the argument order in bind's return statement. Several
   * neighbours share a type, so a swap there would still compile but would wire the wrong views.
   */
  private ItemOpenCallsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout IOCAcceptFL,
      @NonNull ImageView IOCCallCanceledIV, @NonNull TextView IOCCallIdTV,
      @NonNull TextView IOCDateTV, @NonNull FrameLayout IOCDeclineFL,
      @NonNull FrameLayout IOCFinishServiceFL, @NonNull TextView IOCFromTV,
      @NonNull ImageView IOCIconStatusIV, @NonNull LinearLayout IOCItemCallLL,
      @NonNull TextView IOCMachineNameTV, @NonNull FrameLayout IOCStartServiceFL,
      @NonNull TextView IOCTextStatusIV, @NonNull TextView IOCToTV, @NonNull TextView IOCToTitleTV,
      @NonNull View LateView, @NonNull Button notificationItemApproveBtn,
      @NonNull Button notificationItemDeclineBtn, @NonNull Button notificationItemFinishServiceBtn,
      @NonNull LinearLayout notificationItemFinishServiceLil,
      @NonNull Button notificationItemStartServiceBtn,
      @NonNull LinearLayout notificationItemStartServiceLil) {
    this.rootView = rootView;
    this.IOCAcceptFL = IOCAcceptFL;
    this.IOCCallCanceledIV = IOCCallCanceledIV;
    this.IOCCallIdTV = IOCCallIdTV;
    this.IOCDateTV = IOCDateTV;
    this.IOCDeclineFL = IOCDeclineFL;
    this.IOCFinishServiceFL = IOCFinishServiceFL;
    this.IOCFromTV = IOCFromTV;
    this.IOCIconStatusIV = IOCIconStatusIV;
    this.IOCItemCallLL = IOCItemCallLL;
    this.IOCMachineNameTV = IOCMachineNameTV;
    this.IOCStartServiceFL = IOCStartServiceFL;
    this.IOCTextStatusIV = IOCTextStatusIV;
    this.IOCToTV = IOCToTV;
    this.IOCToTitleTV = IOCToTitleTV;
    this.LateView = LateView;
    this.notificationItemApproveBtn = notificationItemApproveBtn;
    this.notificationItemDeclineBtn = notificationItemDeclineBtn;
    this.notificationItemFinishServiceBtn = notificationItemFinishServiceBtn;
    this.notificationItemFinishServiceLil = notificationItemFinishServiceLil;
    this.notificationItemStartServiceBtn = notificationItemStartServiceBtn;
    this.notificationItemStartServiceLil = notificationItemStartServiceLil;
  }

  /**
   * Returns the same object that is also exposed as IOCItemCallLL.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenCallsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches to the parent. This keeps the returned root as the item view, so
    // bind can cast and search it.
    View root = inflater.inflate(R.layout.item_open_calls, parent, false);
    // attachToParent set to true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenCallsBinding bind(@NonNull View rootView) {
    // This is updated before every search, so the error path can name the id that was not found.
    int id;
    missingId: {
      id = R.id.IOC_accept_FL;
      // ViewBindings.findChildViewById searches below rootView and skips rootView itself. It
      // returns null if no view carries the id.
      FrameLayout IOCAcceptFL = ViewBindings.findChildViewById(rootView, id);
      if (IOCAcceptFL == null) {
        break missingId;
      }

      id = R.id.IOC_call_canceled_IV;
      ImageView IOCCallCanceledIV = ViewBindings.findChildViewById(rootView, id);
      if (IOCCallCanceledIV == null) {
        break missingId;
      }

      id = R.id.IOC_call_id_TV;
      TextView IOCCallIdTV = ViewBindings.findChildViewById(rootView, id);
      if (IOCCallIdTV == null) {
        break missingId;
      }

      id = R.id.IOC_date_TV;
      TextView IOCDateTV = ViewBindings.findChildViewById(rootView, id);
      if (IOCDateTV == null) {
        break missingId;
      }

      id = R.id.IOC_decline_FL;
      FrameLayout IOCDeclineFL = ViewBindings.findChildViewById(rootView, id);
      if (IOCDeclineFL == null) {
        break missingId;
      }

      id = R.id.IOC_finish_service_FL;
      FrameLayout IOCFinishServiceFL = ViewBindings.findChildViewById(rootView, id);
      if (IOCFinishServiceFL == null) {
        break missingId;
      }

      id = R.id.IOC_from_TV;
      TextView IOCFromTV = ViewBindings.findChildViewById(rootView, id);
      if (IOCFromTV == null) {
        break missingId;
      }

      id = R.id.IOC_icon_status_IV;
      ImageView IOCIconStatusIV = ViewBindings.findChildViewById(rootView, id);
      if (IOCIconStatusIV == null) {
        break missingId;
      }

      // This field is taken from the root directly, with no search and no null check, so it and
      // getRoot refer to the same LinearLayout. Because this cast runs after only eight lookups, a
      // root that is not a LinearLayout throws ClassCastException before the later views are
      // checked.
      LinearLayout IOCItemCallLL = (LinearLayout) rootView;

      id = R.id.IOC_machine_name_TV;
      TextView IOCMachineNameTV = ViewBindings.findChildViewById(rootView, id);
      if (IOCMachineNameTV == null) {
        break missingId;
      }

      id = R.id.IOC_start_service_FL;
      FrameLayout IOCStartServiceFL = ViewBindings.findChildViewById(rootView, id);
      if (IOCStartServiceFL == null) {
        break missingId;
      }

      id = R.id.IOC_text_status_IV;
      TextView IOCTextStatusIV = ViewBindings.findChildViewById(rootView, id);
      if (IOCTextStatusIV == null) {
        break missingId;
      }

      id = R.id.IOC_to_TV;
      TextView IOCToTV = ViewBindings.findChildViewById(rootView, id);
      if (IOCToTV == null) {
        break missingId;
      }

      id = R.id.IOC_to_title_TV;
      TextView IOCToTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (IOCToTitleTV == null) {
        break missingId;
      }

      // For example, if every view up to this one is present but LateView is missing, the break
      // leaves id = R.id.LateView. The five button and layout lookups that follow are skipped.
      id = R.id.LateView;
      View LateView = ViewBindings.findChildViewById(rootView, id);
      if (LateView == null) {
        break missingId;
      }

      id = R.id.notification_item_approve_btn;
      Button notificationItemApproveBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemApproveBtn == null) {
        break missingId;
      }

      id = R.id.notification_item_decline_btn;
      Button notificationItemDeclineBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemDeclineBtn == null) {
        break missingId;
      }

      id = R.id.notification_item_finish_service_btn;
      Button notificationItemFinishServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemFinishServiceBtn == null) {
        break missingId;
      }

      id = R.id.notification_item_finish_service_lil;
      LinearLayout notificationItemFinishServiceLil = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemFinishServiceLil == null) {
        break missingId;
      }

      id = R.id.notification_item_start_service_btn;
      Button notificationItemStartServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemStartServiceBtn == null) {
        break missingId;
      }

      id = R.id.notification_item_start_service_lil;
      LinearLayout notificationItemStartServiceLil = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemStartServiceLil == null) {
        break missingId;
      }

      // This second cast repeats the earlier one and cannot fail once the earlier cast succeeded.
      return new ItemOpenCallsBinding((LinearLayout) rootView, IOCAcceptFL, IOCCallCanceledIV,
          IOCCallIdTV, IOCDateTV, IOCDeclineFL, IOCFinishServiceFL, IOCFromTV, IOCIconStatusIV,
          IOCItemCallLL, IOCMachineNameTV, IOCStartServiceFL, IOCTextStatusIV, IOCToTV,
          IOCToTitleTV, LateView, notificationItemApproveBtn, notificationItemDeclineBtn,
          notificationItemFinishServiceBtn, notificationItemFinishServiceLil,
          notificationItemStartServiceBtn, notificationItemStartServiceLil);
    }
    // This is reached only through a break, with id set to the first missing view in the lookup
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

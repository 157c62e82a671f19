/*
 * Binds the inflated open-calls layout to typed references, so callers reach its views through
 * fields instead of repeated id lookups. Either inflate overload parses
 * R.layout.fragment_show_open_calls and passes the result to bind, which can also be called
 * directly on a view that is already inflated. bind resolves thirty-four child ids one after
 * another and calls the private constructor only when every one is found, so each public field of
 * a returned instance holds a view. If any id is absent, bind throws instead of returning a partly
 * filled object. Instances hold view references only and keep no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Every field is final and set once by the constructor, so a binding always refers to the views of
 * the single layout instance it was built from.
 */
public final class FragmentShowOpenCallsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView FAOSSettingsOpenServiceIV;

  @NonNull
  public final ImageView FAOSSortOpenServiceIV;

  @NonNull
  public final ImageView FSOCArrowBackIV;

  @NonNull
  public final LinearLayout FSOCCallDescriptionLL;

  @NonNull
  public final TextView FSOCCallDescriptionTV;

  @NonNull
  public final TextView FSOCCallIdTV;

  @NonNull
  public final LinearLayout FSOCChangeTechnicianNameLL;

  @NonNull
  public final TextView FSOCDateTV;

  @NonNull
  public final LinearLayout FSOCEventReasonLL;

  @NonNull
  public final TextView FSOCEventReasonTV;

  @NonNull
  public final LinearLayout FSOCGoBackToOpenCallsLL;

  @NonNull
  public final LinearLayout FSOCHistoryOfCallLL;

  @NonNull
  public final ImageView FSOCIconStatusIV;

  @NonNull
  public final TextView FSOCMachineNameTV;

  @NonNull
  public final ImageView FSOCOpenTechniciansDialogIV;

  @NonNull
  public final RecyclerView FSOCRecyclerView;

  @NonNull
  public final TextView FSOCSenderNameTV;

  @NonNull
  public final TextView FSOCTechnicianNameTV;

  @NonNull
  public final TextView FSOCTextStatusIV;

  @NonNull
  public final TextView FSOCTitleTV;

  @NonNull
  public final LinearLayout FSOCToolBarOpenCallsLL;

  @NonNull
  public final View FSOClateView;

  @NonNull
  public final ImageView FTBGroupOpenServiceIV;

  @NonNull
  public final FrameLayout IOCAcceptFL;

  @NonNull
  public final ImageView IOCCallCanceledIV;

  @NonNull
  public final FrameLayout IOCDeclineFL;

  @NonNull
  public final FrameLayout IOCFinishServiceFL;

  @NonNull
  public final FrameLayout IOCStartServiceFL;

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
   * Private, so bind is the only way to get an instance, and the null checks there are what back
   * the NonNull annotations on every field. The argument order must match the call at the end of
   * bind exactly, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private FragmentShowOpenCallsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView FAOSSettingsOpenServiceIV, @NonNull ImageView FAOSSortOpenServiceIV,
      @NonNull ImageView FSOCArrowBackIV, @NonNull LinearLayout FSOCCallDescriptionLL,
      @NonNull TextView FSOCCallDescriptionTV, @NonNull TextView FSOCCallIdTV,
      @NonNull LinearLayout FSOCChangeTechnicianNameLL, @NonNull TextView FSOCDateTV,
      @NonNull LinearLayout FSOCEventReasonLL, @NonNull TextView FSOCEventReasonTV,
      @NonNull LinearLayout FSOCGoBackToOpenCallsLL, @NonNull LinearLayout FSOCHistoryOfCallLL,
      @NonNull ImageView FSOCIconStatusIV, @NonNull TextView FSOCMachineNameTV,
      @NonNull ImageView FSOCOpenTechniciansDialogIV, @NonNull RecyclerView FSOCRecyclerView,
      @NonNull TextView FSOCSenderNameTV, @NonNull TextView FSOCTechnicianNameTV,
      @NonNull TextView FSOCTextStatusIV, @NonNull TextView FSOCTitleTV,
      @NonNull LinearLayout FSOCToolBarOpenCallsLL, @NonNull View FSOClateView,
      @NonNull ImageView FTBGroupOpenServiceIV, @NonNull FrameLayout IOCAcceptFL,
      @NonNull ImageView IOCCallCanceledIV, @NonNull FrameLayout IOCDeclineFL,
      @NonNull FrameLayout IOCFinishServiceFL, @NonNull FrameLayout IOCStartServiceFL,
      @NonNull Button notificationItemApproveBtn, @NonNull Button notificationItemDeclineBtn,
      @NonNull Button notificationItemFinishServiceBtn,
      @NonNull LinearLayout notificationItemFinishServiceLil,
      @NonNull Button notificationItemStartServiceBtn,
      @NonNull LinearLayout notificationItemStartServiceLil) {
    this.rootView = rootView;
    this.FAOSSettingsOpenServiceIV = FAOSSettingsOpenServiceIV;
    this.FAOSSortOpenServiceIV = FAOSSortOpenServiceIV;
    this.FSOCArrowBackIV = FSOCArrowBackIV;
    this.FSOCCallDescriptionLL = FSOCCallDescriptionLL;
    this.FSOCCallDescriptionTV = FSOCCallDescriptionTV;
    this.FSOCCallIdTV = FSOCCallIdTV;
    this.FSOCChangeTechnicianNameLL = FSOCChangeTechnicianNameLL;
    this.FSOCDateTV = FSOCDateTV;
    this.FSOCEventReasonLL = FSOCEventReasonLL;
    this.FSOCEventReasonTV = FSOCEventReasonTV;
    this.FSOCGoBackToOpenCallsLL = FSOCGoBackToOpenCallsLL;
    this.FSOCHistoryOfCallLL = FSOCHistoryOfCallLL;
    this.FSOCIconStatusIV = FSOCIconStatusIV;
    this.FSOCMachineNameTV = FSOCMachineNameTV;
    this.FSOCOpenTechniciansDialogIV = FSOCOpenTechniciansDialogIV;
    this.FSOCRecyclerView = FSOCRecyclerView;
    this.FSOCSenderNameTV = FSOCSenderNameTV;
    this.FSOCTechnicianNameTV = FSOCTechnicianNameTV;
    this.FSOCTextStatusIV = FSOCTextStatusIV;
    this.FSOCTitleTV = FSOCTitleTV;
    this.FSOCToolBarOpenCallsLL = FSOCToolBarOpenCallsLL;
    this.FSOClateView = FSOClateView;
    this.FTBGroupOpenServiceIV = FTBGroupOpenServiceIV;
    this.IOCAcceptFL = IOCAcceptFL;
    this.IOCCallCanceledIV = IOCCallCanceledIV;
    this.IOCDeclineFL = IOCDeclineFL;
    this.IOCFinishServiceFL = IOCFinishServiceFL;
    this.IOCStartServiceFL = IOCStartServiceFL;
    this.notificationItemApproveBtn = notificationItemApproveBtn;
    this.notificationItemDeclineBtn = notificationItemDeclineBtn;
    this.notificationItemFinishServiceBtn = notificationItemFinishServiceBtn;
    this.notificationItemFinishServiceLil = notificationItemFinishServiceLil;
    this.notificationItemStartServiceBtn = notificationItemStartServiceBtn;
    this.notificationItemStartServiceLil = notificationItemStartServiceLil;
  }

  /**
   * Returns the same LinearLayout that bind received, not a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes from XML are not resolved against
   * any container and the view is left detached. The caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentShowOpenCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowOpenCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true. The parent is used
    // only to build layout parameters for the root, and the view is added below by hand, so
    // inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_show_open_calls, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout lacking any required id surfaces as an exception
    // thrown out of this inflate call.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the expected ids, such as one inflated elsewhere from
   * the same layout. It does not inflate anything itself.
   */
  @NonNull
  public static FragmentShowOpenCallsBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first missing one ends the lookup.
    int id;
    // Labelled block: each failed lookup breaks out of it while id still holds the id that was not
    // found. Breaking out skips the return, so control falls through to the throw below.
    missingId: {
      id = R.id.FAOS_settings_open_service_IV;
      // findChildViewById searches below rootView and returns null when nothing matches or
      // rootView is not a ViewGroup; an id on rootView itself is not matched. The result is cast
      // to the declared type on assignment, so a view of another class with this id throws
      // ClassCastException rather than breaking out.
      ImageView FAOSSettingsOpenServiceIV = ViewBindings.findChildViewById(rootView, id);
      if (FAOSSettingsOpenServiceIV == null) {
        break missingId;
      }

      id = R.id.FAOS_sort_open_service_IV;
      ImageView FAOSSortOpenServiceIV = ViewBindings.findChildViewById(rootView, id);
      if (FAOSSortOpenServiceIV == null) {
        break missingId;
      }

      id = R.id.FSOC_arrow_back_IV;
      ImageView FSOCArrowBackIV = ViewBindings.findChildViewById(rootView, id);
      if (FSOCArrowBackIV == null) {
        break missingId;
      }

      id = R.id.FSOC_call_description_LL;
      LinearLayout FSOCCallDescriptionLL = ViewBindings.findChildViewById(rootView, id);
      if (FSOCCallDescriptionLL == null) {
        break missingId;
      }

      id = R.id.FSOC_call_description_TV;
      TextView FSOCCallDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (FSOCCallDescriptionTV == null) {
        break missingId;
      }

      id = R.id.FSOC_call_id_TV;
      TextView FSOCCallIdTV = ViewBindings.findChildViewById(rootView, id);
      if (FSOCCallIdTV == null) {
        break missingId;
      }

      id = R.id.FSOC_change_technician_name_LL;
      LinearLayout FSOCChangeTechnicianNameLL = ViewBindings.findChildViewById(rootView, id);
      if (FSOCChangeTechnicianNameLL == null) {
        break missingId;
      }

      id = R.id.FSOC_date_TV;
      TextView FSOCDateTV = ViewBindings.findChildViewById(rootView, id);
      if (FSOCDateTV == null) {
        break missingId;
      }

      id = R.id.FSOC_event_reason_LL;
      LinearLayout FSOCEventReasonLL = ViewBindings.findChildViewById(rootView, id);
      if (FSOCEventReasonLL == null) {
        break missingId;
      }

      id = R.id.FSOC_event_reason_TV;
      TextView FSOCEventReasonTV = ViewBindings.findChildViewById(rootView, id);
      if (FSOCEventReasonTV == null) {
        break missingId;
      }

      id = R.id.FSOC_go_back_to_open_calls_LL;
      LinearLayout FSOCGoBackToOpenCallsLL = ViewBindings.findChildViewById(rootView, id);
      if (FSOCGoBackToOpenCallsLL == null) {
        break missingId;
      }

      id = R.id.FSOC_history_of_call_LL;
      LinearLayout FSOCHistoryOfCallLL = ViewBindings.findChildViewById(rootView, id);
      if (FSOCHistoryOfCallLL == null) {
        break missingId;
      }

      id = R.id.FSOC_icon_status_IV;
      ImageView FSOCIconStatusIV = ViewBindings.findChildViewById(rootView, id);
      if (FSOCIconStatusIV == null) {
        break missingId;
      }

      id = R.id.FSOC_machine_name_TV;
      TextView FSOCMachineNameTV = ViewBindings.findChildViewById(rootView, id);
      if (FSOCMachineNameTV == null) {
        break missingId;
      }

      id = R.id.FSOC_open_technicians_dialog_IV;
      ImageView FSOCOpenTechniciansDialogIV = ViewBindings.findChildViewById(rootView, id);
      if (FSOCOpenTechniciansDialogIV == null) {
        break missingId;
      }

      // Only the RecyclerView reference is taken here; the binding sets no adapter or layout
      // manager.
      id = R.id.FSOC_RecyclerView;
      RecyclerView FSOCRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (FSOCRecyclerView == null) {
        break missingId;
      }

      id = R.id.FSOC_sender_name_TV;
      TextView FSOCSenderNameTV = ViewBindings.findChildViewById(rootView, id);
      if (FSOCSenderNameTV == null) {
        break missingId;
      }

      id = R.id.FSOC_technician_name_TV;
      TextView FSOCTechnicianNameTV = ViewBindings.findChildViewById(rootView, id);
      if (FSOCTechnicianNameTV == null) {
        break missingId;
      }

      id = R.id.FSOC_text_status_IV;
      // Typed as TextView, so the element with this id must be a TextView or a subclass; the
      // suffix in the field name has no effect on the type checked.
      TextView FSOCTextStatusIV = ViewBindings.findChildViewById(rootView, id);
      if (FSOCTextStatusIV == null) {
        break missingId;
      }

      id = R.id.FSOC_title_TV;
      TextView FSOCTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (FSOCTitleTV == null) {
        break missingId;
      }

      id = R.id.FSOC_toolBar_open_calls_LL;
      LinearLayout FSOCToolBarOpenCallsLL = ViewBindings.findChildViewById(rootView, id);
      if (FSOCToolBarOpenCallsLL == null) {
        break missingId;
      }

      id = R.id.FSOClateView;
      // Typed as plain View, so a widget of any class with this id satisfies the lookup; only its
      // presence is checked.
      View FSOClateView = ViewBindings.findChildViewById(rootView, id);
      if (FSOClateView == null) {
        break missingId;
      }

      id = R.id.FTB_group_open_service_IV;
      ImageView FTBGroupOpenServiceIV = ViewBindings.findChildViewById(rootView, id);
      if (FTBGroupOpenServiceIV == null) {
        break missingId;
      }

      id = R.id.IOC_accept_FL;
      FrameLayout IOCAcceptFL = ViewBindings.findChildViewById(rootView, id);
      if (IOCAcceptFL == null) {
        break missingId;
      }

      id = R.id.IOC_call_canceled_IV;
      ImageView IOCCallCanceledIV = ViewBindings.findChildViewById(rootView, id);
      if (IOCCallCanceledIV == null) {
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

      id = R.id.IOC_start_service_FL;
      FrameLayout IOCStartServiceFL = ViewBindings.findChildViewById(rootView, id);
      if (IOCStartServiceFL == null) {
        break missingId;
      }

      id = R.id.notification_item_approve_btn;
      // Every id in this sequence is required, these buttons included. There is no optional
      // lookup, so a layout variant lacking any one of them cannot be bound.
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

      // Reached only when all thirty-four lookups returned views. The cast to LinearLayout happens
      // last, so a root of another type with every child present fails here with
      // ClassCastException rather than with the missing-view error.
      return new FragmentShowOpenCallsBinding((LinearLayout) rootView, FAOSSettingsOpenServiceIV,
          FAOSSortOpenServiceIV, FSOCArrowBackIV, FSOCCallDescriptionLL, FSOCCallDescriptionTV,
          FSOCCallIdTV, FSOCChangeTechnicianNameLL, FSOCDateTV, FSOCEventReasonLL,
          FSOCEventReasonTV, FSOCGoBackToOpenCallsLL, FSOCHistoryOfCallLL, FSOCIconStatusIV,
          FSOCMachineNameTV, FSOCOpenTechniciansDialogIV, FSOCRecyclerView, FSOCSenderNameTV,
          FSOCTechnicianNameTV, FSOCTextStatusIV, FSOCTitleTV, FSOCToolBarOpenCallsLL, FSOClateView,
          FTBGroupOpenServiceIV, IOCAcceptFL, IOCCallCanceledIV, IOCDeclineFL, IOCFinishServiceFL,
          IOCStartServiceFL, notificationItemApproveBtn, notificationItemDeclineBtn,
          notificationItemFinishServiceBtn, notificationItemFinishServiceLil,
          notificationItemStartServiceBtn, notificationItemStartServiceLil);
    }
    // Turns the numeric id into its full resource name so the message says which view is absent,
    // for example "com.talmero.emerald:id/FSOC_title_TV".
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name so the crash points at the absent view.
    // getResourceName itself throws Resources.NotFoundException if id has no name in the app's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

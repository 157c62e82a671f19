/*
 * Binds each open service call to a row built from its newest notification. The late limits, in
 * minutes, are read from saved settings when the adapter is built; initLateTimes can re-read them,
 * and makeNotifyDataSetChanged then redraws the rows. On each bind, setViewByType first shows the
 * actions the newest response type allows, then all of them are hidden when the user may not act.
 * Every action is wired to the host listener with the call and the response type it stands for.
 */
package com.talmero.emerald.adapters.openCallsAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.databinding.ItemOpenCallsBinding;
import com.talmero.emerald.dialogs.ServiceReportDialog;
import com.talmero.emerald.event.OpenCallsEvent;
import com.talmero.emerald.fragments.AllOpenServiceCallsFragment.CallsOptionsDisplay;
import com.talmero.emerald.fragments.ShowOpenCallsFragment;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.server.responses.allOpenCallsResponse.ServiceCallsItem;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import static com.talmero.emerald.fragments.AllOpenServiceCallsFragment.SettingsServiceCalls.SETTINGS_SERVICE_CALLS_TREATMENT;
import static com.talmero.emerald.fragments.AllOpenServiceCallsFragment.SettingsServiceCalls.SETTINGS_SERVICE_CALLS_WAITING_TIME;

/**
 * One row per open service call: machine, call id, date, sender and technician, the status of the
 * newest response and the actions that status allows, and a mark on late calls. The actions go to
 * the host; a tap on the row posts an {@link OpenCallsEvent} that opens the call's history.
 */
public class OpenCallAdapter extends RecyclerView.Adapter<OpenCallAdapter.ViewHolder> {

    /**
     * Typed long, so treatmentMinutes * MINUTE_IN_MILLIS is worked out in long arithmetic and
     * cannot overflow int; for example, 60 minutes gives 3,600,000 ms.
     */
    private static final long MINUTE_IN_MILLIS = 60 * 1000;

    /**
     * Kept by reference; the host changes it and then asks for a redraw.
     */
    private final ArrayList<ServiceCallsItem> mCalls;
    private final int mTypeScreen;
    private final ServiceReportDialog.ServiceReportDialogListener mListener;
    /**
     * Late limits in minutes, filled by initLateTimes.
     */
    private int mWaitingTime;
    private int mTreatmentTime;

    public OpenCallAdapter(ArrayList<ServiceCallsItem> calls, int typeScreen, ServiceReportDialog.ServiceReportDialogListener listener) {
        mCalls = calls;
        mTypeScreen = typeScreen;
        mListener = listener;
        initLateTimes();
    }

    /**
     * Reads the waiting and treatment limits (minutes) from the service call settings, 30 and 60
     * when not set.
     */
    public void initLateTimes() {
        // Settings are keyed by each setting's numeric value. A missing key gives null and the
        // default is used; a stored value that is not an integer makes parseInt throw
        // NumberFormatException.
        HashMap<Integer, String> settings = PersistenceManager.getInstance().getSettingsAllServiceCalls();
        String waitingTimeStr = settings.get(SETTINGS_SERVICE_CALLS_WAITING_TIME.getValue());
        mWaitingTime = Integer.parseInt(waitingTimeStr == null ? "30" : waitingTimeStr);
        String treatmentTimeStr = settings.get(SETTINGS_SERVICE_CALLS_TREATMENT.getValue());
        mTreatmentTime = Integer.parseInt(treatmentTimeStr == null ? "60" : treatmentTimeStr);
    }

    /**
     * Lets the host redraw every row, for example after initLateTimes, so the late marks use the
     * new limits.
     */
    public void makeNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    /**
     * A call is late when it got no response within the waiting time from when it was sent, or
     * when its service started (response type 4) and did not finish within the treatment time.
     */
    public static boolean isLate(ServiceCallsItem call, int waitingMinutes, int treatmentMinutes) {
        // Only the newest notification decides lateness, and a call without one is never late.
        Notification newestCall = call.getNewestCall();
        if (newestCall == null) {
            return false;
        }
        long now = Calendar.getInstance().getTimeInMillis();
        // The limit must be exceeded, not just reached. With treatmentMinutes 60, a call whose
        // newest response is 4 and whose service started 61 minutes ago is late; at 59 minutes it
        // is not.
        switch (newestCall.getmResponseType()) {
            case 1:
            case 2:
            case 5:
            case 6:
                return false;
            case 4: {
                // Without a response date on the notification, the call's start time is not read
                // and the call counts as not late.
                if (newestCall.getmResponseDate() == null) {
                    return false;
                }
                Date started = ShowOpenCallsFragment.getResponseDate(call);
                return started != null && now - started.getTime() > treatmentMinutes * MINUTE_IN_MILLIS;
            }
            // Any type other than 1, 2, 4, 5 or 6 counts as still waiting and is measured from the
            // sent time. For example, with a waiting limit of 30, a call sent 45 minutes ago is
            // late.
            default: {
                if (newestCall.getmSentTime() == null) {
                    return false;
                }
                Date sent = ShowOpenCallsFragment.getCallDate(call);
                return sent != null && now - sent.getTime() > waitingMinutes * MINUTE_IN_MILLIS;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemOpenCallsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.updateItem(mCalls.get(position));
    }

    @Override
    public int getItemCount() {
        return mCalls.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemOpenCallsBinding binding;

        public ViewHolder(ItemOpenCallsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void updateItem(ServiceCallsItem call) {
            // Precondition: each bound call has a newest notification, as its fields are read
            // without a null check here.
            Notification newestCall = call.getNewestCall();
            binding.IOCMachineNameTV.setText(newestCall.getMachineName());
            binding.IOCCallIdTV.setText(String.valueOf(newestCall.getmNotificationID()));
            // The date is shown only when the notification has a sent time, the same test isLate
            // uses.
            Date sent = newestCall.getmSentTime() == null ? null : ShowOpenCallsFragment.getCallDate(call);
            binding.IOCDateTV.setText(sent == null ? "" : TimeUtils.getDateFromFormat(sent, "dd/MM/yyyy HH:mm"));
            binding.IOCFromTV.setText(newestCall.getSenderUserDisplayName());
            // Each field is set both ways, because rows are reused across calls.
            if (newestCall.getTargetUserDisplayName() != null) {
                binding.IOCToTV.setText(newestCall.getTargetUserDisplayName());
                binding.IOCToTV.setVisibility(View.VISIBLE);
                binding.IOCToTitleTV.setVisibility(View.VISIBLE);
            } else {
                binding.IOCToTV.setVisibility(View.GONE);
                binding.IOCToTitleTV.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the mark's space, so late and on-time rows have the
            // same layout.
            binding.LateView.setVisibility(isLate(call, mWaitingTime, mTreatmentTime) ? View.VISIBLE : View.INVISIBLE);

            // This must run before the permission check below, which can hide every action it
            // shows.
            setViewByType(newestCall.getmResponseType());
            // The actions are offered to users who manage service calls, and on the user's own
            // calls.
            boolean canAct = UserPermissionManager.getInstance().isHasManageServiceCallsPermission()
                    || mTypeScreen == CallsOptionsDisplay.MY_SERVICE_CALLS.getValue();
            // Without permission, all five action views are hidden, the cancel mark included,
            // whatever the status allowed.
            if (!canAct) {
                binding.IOCAcceptFL.setVisibility(View.GONE);
                binding.IOCDeclineFL.setVisibility(View.GONE);
                binding.IOCStartServiceFL.setVisibility(View.GONE);
                binding.IOCFinishServiceFL.setVisibility(View.GONE);
                binding.IOCCallCanceledIV.setVisibility(View.GONE);
            }

            // Listeners are set on every bind, hidden views included, and capture this call, so a
            // reused row reports the call it now shows.
            setAction(call, 1, binding.IOCAcceptFL, binding.notificationItemApproveBtn);
            setAction(call, 2, binding.IOCDeclineFL, binding.notificationItemDeclineBtn);
            setAction(call, 4, binding.IOCStartServiceFL, binding.notificationItemStartServiceBtn);
            setAction(call, 5, binding.IOCFinishServiceFL, binding.notificationItemFinishServiceBtn);
            // Cancel has only its container as a click target.
            setAction(call, 6, binding.IOCCallCanceledIV, null);

            // Posts on the default EventBus with the screen type and the call id as text.
            itemView.setOnClickListener(v -> EventBus.getDefault().post(
                    new OpenCallsEvent(mTypeScreen, String.valueOf(newestCall.getmNotificationID()))));
        }

        /**
         * The action's container and its button both report the response type to the host.
         */
        private void setAction(ServiceCallsItem call, int responseType, View container, View button) {
            // A click reports the call and the type of this action, e.g. the start-service button
            // reports 4.
            View.OnClickListener listener = v -> mListener.onSendCallReport(call, responseType);
            container.setOnClickListener(listener);
            if (button != null) {
                button.setOnClickListener(listener);
            }
        }

        /**
         * Response types: 1 accepted, 2 declined, 4 service started, 5 finished, 6 cancelled. Any
         * other value shows as waiting for reply with accept and decline offered.
         */
        private void setViewByType(int type) {
            Context context = itemView.getContext();
            switch (type) {
                case 1:
                    // Accepted: start service and cancel remain.
                    showActions(false, false, true, false, true);
                    binding.IOCIconStatusIV.setImageResource(R.drawable.ic_approved_call_new);
                    binding.IOCTextStatusIV.setText(context.getString(R.string.approved));
                    break;
                case 4:
                    // Service started: finish and cancel remain.
                    showActions(false, false, false, true, true);
                    binding.IOCIconStatusIV.setImageResource(R.drawable.ic_start_service_new);
                    binding.IOCTextStatusIV.setText(context.getString(R.string.start_service));
                    break;
                case 5:
                    // Finished: only cancel remains.
                    showActions(false, false, false, false, true);
                    binding.IOCIconStatusIV.setImageResource(R.drawable.ic_finished_new);
                    binding.IOCTextStatusIV.setText(context.getString(R.string.finish_service_));
                    break;
                case 2:
                    // Declined, like cancelled below, offers no action.
                    showActions(false, false, false, false, false);
                    binding.IOCIconStatusIV.setImageResource(R.drawable.ic_declined_new);
                    binding.IOCTextStatusIV.setText(context.getString(R.string.decline));
                    break;
                case 6:
                    showActions(false, false, false, false, false);
                    binding.IOCIconStatusIV.setImageResource(R.drawable.ic_declined_new);
                    binding.IOCTextStatusIV.setText(context.getString(R.string.cancelled));
                    break;
                default:
                    // Waiting for reply: accept, decline and cancel are offered.
                    showActions(true, true, false, false, true);
                    binding.IOCIconStatusIV.setImageResource(R.drawable.ic_waiting_for_reply_new);
                    binding.IOCTextStatusIV.setText(context.getString(R.string.waiting_for_replay));
                    break;
            }
        }

        /**
         * Flags in the order accept, decline, start, finish, cancel. Each view is set to shown or
         * gone, so a reused row drops the previous call's actions.
         */
        private void showActions(boolean accept, boolean decline, boolean start, boolean finish, boolean cancel) {
            binding.IOCAcceptFL.setVisibility(accept ? View.VISIBLE : View.GONE);
            binding.IOCDeclineFL.setVisibility(decline ? View.VISIBLE : View.GONE);
            binding.IOCStartServiceFL.setVisibility(start ? View.VISIBLE : View.GONE);
            binding.IOCFinishServiceFL.setVisibility(finish ? View.VISIBLE : View.GONE);
            binding.IOCCallCanceledIV.setVisibility(cancel ? View.VISIBLE : View.GONE);
        }
    }
}

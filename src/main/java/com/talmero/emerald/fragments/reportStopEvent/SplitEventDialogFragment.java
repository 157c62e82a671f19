/*
 * A dialog that splits one stop event, either now if it is still running or at a chosen moment if
 * it has ended. onCreate reads the event from the arguments, and onCreateView closes the dialog
 * when no listener was given. onViewCreated wires the buttons and then shows either the "split
 * now" message or the date and time pickers, keeping submit disabled until a time inside the event
 * is picked. Submit sends a split request for the selected site and session; on success the dialog
 * closes and the listener is told, and on failure a toast is shown and the dialog stays open.
 */
package com.talmero.emerald.fragments.reportStopEvent;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talmero.emerald.R;
import com.talmero.emerald.databinding.FragmentSplitEventDialogBinding;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.SplitStopEventRequest;
import com.talmero.emerald.server.responses.EventsItem;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplitEventDialogFragment extends DialogFragment {

    /**
     * Bundle key for the event parcel; newInstance writes it and onCreate reads it back.
     */
    private static final String EVENT = "EVENT";
    private FragmentSplitEventDialogBinding binding;
    private AllEventsMachineFragment.OnReportReasonOpenDialogListener mListener;
    private EventsItem mEventToSplit;
    /**
     * Split moment picked by the user; only openTimeChooser sets it, and reportSplitEvent formats
     * it, so the ended-event path relies on the submit button staying disabled until a pick passes
     * the range check.
     */
    private Date mSplitEventDate;

    /**
     * Only the event goes into the arguments bundle. The listener is kept in a field, so it exists
     * only on the instance built here; a dialog the system rebuilds closes.
     */
    public static SplitEventDialogFragment newInstance(EventsItem event,
                                                       AllEventsMachineFragment.OnReportReasonOpenDialogListener mListener) {
        SplitEventDialogFragment openDialogFragment = new SplitEventDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EVENT, event);
        openDialogFragment.setArguments(bundle);
        openDialogFragment.setOnReportReasonOpenDialogListener(mListener);
        return openDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the event stays null; the view setup that follows reads it without a
        // check.
        if (getArguments() != null)
            mEventToSplit = getArguments().getParcelable(EVENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A dialog the system rebuilt has lost the listener its caller gave; it closes.
        if (mListener == null) {
            dismiss();
            return null;
        }
        binding = FragmentSplitEventDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three steps read mEventToSplit; setListeners only attaches handlers, so its order
        // relative to the other two does not change what is shown.
        setListeners();
        setVisibility();
        setView();
    }

    private void setVisibility() {
        // An event with no end time is still running, so the split needs no time: the pickers are
        // hidden and submit is enabled at once. An ended event shows the pickers, and submit stays
        // disabled until openTimeChooser accepts a time.
        if(isActiveEvent()){
            binding.FSEDSplitDetailsContainer.setVisibility(View.GONE);
            binding.FSEDSplitMessage.setText(R.string.would_you_like_the_event_to_be_split_now);
            setButtonEnabled(true);
        } else {
            binding.FSEDSplitDetailsContainer.setVisibility(View.VISIBLE);
            binding.FSEDSplitMessage.setText(R.string.split_event_text);
            setButtonEnabled(false);
        }
    }

    private boolean isActiveEvent() {
        // Both a null and an empty end time count as running; the submit handler uses the same
        // test again at tap time.
        return mEventToSplit.getEventEndTime() == null ||
                mEventToSplit.getEventEndTime().isEmpty();
    }

    /**
     * The background drawable changes together with the enabled flag, so the button's look matches
     * whether it can be tapped.
     */
    private void setButtonEnabled(Boolean isEnabled){
        if (isEnabled){
            binding.FSEDSubmitSplitButton.setBackground(getResources().getDrawable(R.drawable.background_purple_button));
            binding.FSEDSubmitSplitButton.setEnabled(true);
        } else {
            binding.FSEDSubmitSplitButton.setBackground(getResources().getDrawable(R.drawable.background_disabled_purple_button));
            binding.FSEDSubmitSplitButton.setEnabled(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() may be null, so the window is only resized when a dialog exists; it then
        // spans the full width and wraps its height.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public void setOnReportReasonOpenDialogListener(AllEventsMachineFragment.OnReportReasonOpenDialogListener mListener) {
        this.mListener = mListener;
    }

    private void setView() {
        // Both event times are parsed from the server's strings and shown as day/month/two-digit
        // year with 24-hour time, for example hour 14 minute 7 shows as "14:07".
        binding.FSEDStartedAtTv.setText(TimeUtils.getDateFromFormat(
                TimeUtils.convertDateSimpleFormatStringToDate(mEventToSplit.getEventTime()),
                "dd/MM/yy HH:mm"));

        binding.FSEDEndedAtTv.setText(TimeUtils.getDateFromFormat(
                TimeUtils.convertDateSimpleFormatStringToDate(mEventToSplit.getEventEndTime()),
                "dd/MM/yy HH:mm"));
    }

    private void setListeners() {

        // The picker is only opened when both start and end are present, because openDateChooser
        // uses them as the picker's minimum and maximum.
        if (mEventToSplit.getEventTime() != null && !mEventToSplit.getEventTime().isEmpty() &&
                mEventToSplit.getEventEndTime() != null && !mEventToSplit.getEventEndTime().isEmpty()) {

            binding.FSEDDateAndTimeEditText.setOnClickListener(v -> openDateChooser());
            binding.FSEDCalendarIcon.setOnClickListener(v -> openDateChooser());
        }

        binding.FSEDCloseButton.setOnClickListener(v -> dismiss());

        binding.FSEDCancelButton.setOnClickListener(v -> dismiss());

        binding.FSEDSubmitSplitButton.setOnClickListener(v -> {
            // Disabled at the tap so that a second tap cannot send a second request while the
            // first is in flight.
            binding.FSEDSubmitSplitButton.setEnabled(false);
            if (isActiveEvent()){
                reportSplitActiveEvent();
            } else {
            reportSplitEvent();
            }
        });
    }

    private void openDateChooser() {
        // The calendar starts at the current moment, so the picker opens on today, and this same
        // instance carries the chosen day into openTimeChooser.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                // The values are the year, the zero-based month and the day of the month; hour and
                // minute keep their current values until the time picker sets them.
                calendar.set(i, i1, i2);
                openTimeChooser(calendar);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Min and max only limit which days can be picked; the time of day on the first and last
        // day is checked later in openTimeChooser.
        datePickerDialog.getDatePicker().setMinDate(
                TimeUtils.convertDateSimpleFormatStringToDate(mEventToSplit.getEventTime()).getTime()
        );

        datePickerDialog.getDatePicker().setMaxDate(
                TimeUtils.convertDateSimpleFormatStringToDate(mEventToSplit.getEventEndTime()).getTime()
        );

        datePickerDialog.show();
    }

    private void openTimeChooser(final Calendar calendar) {
        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                calendar.set(Calendar.HOUR_OF_DAY, i);
                calendar.set(Calendar.MINUTE, i1);
                // The pick is stored and shown even when it is out of range; only the submit
                // button's state keeps an invalid time from being sent.
                mSplitEventDate = calendar.getTime();
                binding.FSEDDateAndTimeEditText.setText(TimeUtils.getDateFromFormat(calendar.getTime(), "dd/MM/yy HH:mm"));

                // Example: an event from 08:00 to 09:30 on one day. Picking 07:45 that day is
                // before the start, so the label turns red, the alert shows and submit is
                // disabled; picking 09:00 passes. Exactly 08:00 or 09:30 also pass, because before
                // and after are strict.
                if (calendar.getTime().before(TimeUtils.convertDateSimpleFormatStringToDate(mEventToSplit.getEventTime())) ||
                        calendar.getTime().after(TimeUtils.convertDateSimpleFormatStringToDate(mEventToSplit.getEventEndTime()))) {
                    binding.FSEDDateAndTimeText.setTextColor(getResources().getColor(R.color.red));
                    binding.FSEDAlertWrongDate.setVisibility(View.VISIBLE);
                    setButtonEnabled(false);
                } else {
                    binding.FSEDDateAndTimeText.setTextColor(getResources().getColor(R.color.grey1));
                    binding.FSEDAlertWrongDate.setVisibility(View.GONE);
                    setButtonEnabled(true);
                }
            }
        }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), true).show();
    }

    private void reportSplitEvent() {
        binding.FSEDProgressBar.setVisibility(View.VISIBLE);
        // The server gets the time as yyyy-MM-dd HH:mm:ss in the device's default zone. The
        // seconds are those of the moment the date picker's calendar was made, because only the
        // date, hour and minute are set.
        String formattedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(mSplitEventDate);
        Site selectedSite = AccountManager.getInstance().getSelectedSite();
        // The request carries the event id, the split time and the selected site's session id, and
        // it is sent to that site's URL.
        SplitStopEventRequest splitStopEventRequest =
                new SplitStopEventRequest(mEventToSplit.getEventID(), formattedTime, selectedSite.getSessionId());

        RequestsManager.getInstance().splitStopEvent(selectedSite.getSiteUrl(), splitStopEventRequest, new Callback<StandardResponse>() {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                binding.FSEDProgressBar.setVisibility(View.GONE);
                // A split the server refuses is a failure, and the dialog stays open.
                if (response.body().getmError() != null) {
                    // The server's error text goes into the Throwable, but onFailure only shows a
                    // generic "failed" toast.
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                    return;
                }
                // Dismissed first, unless the user already closed it, then the listener is notified.
                if (isAdded()) {
                    dismiss();
                }
                mListener.onOpenDialogReasonReported();
            }

            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                binding.FSEDProgressBar.setVisibility(View.GONE);
                // The response can arrive after the fragment has been detached; without a context
                // the toast is skipped.
                if (getContext() != null) {
                    Toast.makeText(getContext(), getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The same flow as reportSplitEvent, but it sends a null time and uses the active-event
     * endpoint, because a running event is split at the moment the server handles the request.
     */
    private void reportSplitActiveEvent() {
        binding.FSEDProgressBar.setVisibility(View.VISIBLE);
        Site selectedSite = AccountManager.getInstance().getSelectedSite();
        SplitStopEventRequest splitStopEventRequest =
                new SplitStopEventRequest(mEventToSplit.getEventID(), null, selectedSite.getSessionId());

        RequestsManager.getInstance().splitActiveEvent(selectedSite.getSiteUrl(), splitStopEventRequest, new Callback<StandardResponse>() {
            @Override
            public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {
                binding.FSEDProgressBar.setVisibility(View.GONE);
                // As in reportSplitEvent, a body that carries an error is turned into a failure,
                // and the dialog stays open.
                if (response.body().getmError() != null) {
                    onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                    return;
                }
                if (isAdded()) {
                    dismiss();
                }
                mListener.onOpenDialogReasonReported();
            }

            @Override
            public void onFailure(Call<StandardResponse> call, Throwable t) {
                binding.FSEDProgressBar.setVisibility(View.GONE);
                if (getContext() != null) {
                    Toast.makeText(getContext(), getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}

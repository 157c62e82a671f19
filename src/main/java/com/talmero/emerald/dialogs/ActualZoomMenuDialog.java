/*
 * A no-title dialog with six switches, one per event category, for filtering what is shown.
 * newInstance stores a listener and an EventFilterDetails. setFilter copies the filter's six
 * states into boolean flags, and findViews sets each switch from the filter object. Every switch
 * click copies that switch's state into its flag and then reports all six flags together, so the
 * listener always receives the complete filter. Both the listener and the filter are plain fields,
 * so an instance the system recreates starts from a default EventFilterDetails and has no
 * listener.
 */
package com.talmero.emerald.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.talmero.emerald.R;
import com.talmero.emerald.models.EventFilterDetails;

public class ActualZoomMenuDialog extends DialogFragment implements View.OnClickListener{
    /**
     * Optional; when null, clicks still update the flags but nothing is reported.
     */
    private ActualZoomMenuDialog.OnFilterDetailsClickListener mListener;
    /**
     * Each flag starts from the filter details (setFilter) and is then updated only from its own
     * switch in onClick.
     */
    private boolean isEventDetailsChecked = true, isServiceCallsChecked = true, isMessagesChecked = true, isRejectsChecked = true
            , isProductionReportChecked = true, isQualityTestChecked = true;
    /**
     * Never null once onCreate has run, because onCreate substitutes a default when newInstance
     * was not used.
     */
    private EventFilterDetails mEventFilterDetails;
    /**
     * Assigned in findViews; onClick reads them, so clicks only work after the view has been
     * created.
     */
    private SwitchCompat mEventDetails, mServiceCalls, mMessages, mRejects, mProductionReport, mQualityTest;

    public interface OnFilterDetailsClickListener {
        void onFilterClick(boolean isEventDetailsChecked,
                           boolean isServiceCallsChecked,
                           boolean isMessagesChecked,
                           boolean isRejectsChecked,
                           boolean isProductionReportChecked,
                           boolean isQualityTestChecked);
    }

    /**
     * The listener and the filter are stored directly on the instance, not in the fragment's
     * arguments.
     */
    public static ActualZoomMenuDialog newInstance(EventFilterDetails parcel, ActualZoomMenuDialog.OnFilterDetailsClickListener listener) {
        ActualZoomMenuDialog fragment = new ActualZoomMenuDialog();
        fragment.setListener(listener);
        fragment.setFilter(parcel);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null here means the instance was not built through newInstance. A default filter keeps
        // findViews from dereferencing null.
        if (mEventFilterDetails == null)
            setFilter(null);
        // setStyle has to run before the dialog is created, which is why it is in onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.actual_zoom_menu, container, false);
        // Must follow setFilter, because findViews reads every switch's initial state from
        // mEventFilterDetails.
        findViews(v);

        return v;
    }

    private void findViews(View v)
    {
        mEventDetails = v.findViewById(R.id.AZM_event_details);
        // The initial state comes from the filter object. The flags were copied from the same
        // object, so the two agree when the view is first built.
        mEventDetails.setChecked(mEventFilterDetails.isEventDetailsChecked());
        mEventDetails.setOnClickListener(this);

        mServiceCalls = v.findViewById(R.id.AZM_service_calls);
        mServiceCalls.setChecked(mEventFilterDetails.isServiceCallsChecked());
        mServiceCalls.setOnClickListener(this);

        mMessages = v.findViewById(R.id.AZM_messages);
        mMessages.setChecked(mEventFilterDetails.isMessagesChecked());
        mMessages.setOnClickListener(this);

        mRejects = v.findViewById(R.id.AZM_rejects);
        mRejects.setChecked(mEventFilterDetails.isRejectsChecked());
        mRejects.setOnClickListener(this);

        mProductionReport = v.findViewById(R.id.AZM_production_report);
        mProductionReport.setChecked(mEventFilterDetails.isProductionReportChecked());
        mProductionReport.setOnClickListener(this);

        mQualityTest = v.findViewById(R.id.AZM_quality_test);
        mQualityTest.setChecked(mEventFilterDetails.isQualityTestChecked());
        mQualityTest.setOnClickListener(this);
    }
    private void setFilter(EventFilterDetails parcel)
    {
        // A null parcel is replaced with a new EventFilterDetails, whose getters then supply the
        // starting states.
        if (parcel == null)
            mEventFilterDetails = new EventFilterDetails();
        else
            mEventFilterDetails = parcel;
        isEventDetailsChecked = mEventFilterDetails.isEventDetailsChecked();
        isServiceCallsChecked = mEventFilterDetails.isServiceCallsChecked();
        isMessagesChecked = mEventFilterDetails.isMessagesChecked();
        isRejectsChecked = mEventFilterDetails.isRejectsChecked();
        isProductionReportChecked = mEventFilterDetails.isProductionReportChecked();
        isQualityTestChecked = mEventFilterDetails.isQualityTestChecked();
    }

    public void setListener(ActualZoomMenuDialog.OnFilterDetailsClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onClick(View v) {
        // Only the flag for the clicked switch changes; the other five keep their current values.
        switch (v.getId())
        {
            case R.id.AZM_event_details : {
                isEventDetailsChecked = mEventDetails.isChecked();
            } break;
            case R.id.AZM_messages : {
                isMessagesChecked = mMessages.isChecked();
            } break;
            case R.id.AZM_production_report : {
                isProductionReportChecked = mProductionReport.isChecked();
            } break;
            case R.id.AZM_quality_test : {
                isQualityTestChecked = mQualityTest.isChecked();
            } break;
            case R.id.AZM_rejects : {
                isRejectsChecked = mRejects.isChecked();
            } break;
            case R.id.AZM_service_calls : {
                isServiceCallsChecked = mServiceCalls.isChecked();
            } break;
        }

        // The listener is called after every click on one of the six switches, not only when a
        // value differs from the filter.
        if (this.mListener != null)
        {
            // The argument order differs from the order of the cases above. For example, turning
            // off rejects while the rest stay on reports true, true, true, false, true, true.
            mListener.onFilterClick(isEventDetailsChecked, isServiceCallsChecked, isMessagesChecked, isRejectsChecked, isProductionReportChecked, isQualityTestChecked);
        }
    }
}

/*
 * Shows a list of KPI time intervals, taken from the TimeItem list stored in the fragment
 * arguments by newInstance, and reports the chosen item's ID to the parent fragment. Picking the
 * item whose ID is CUSTOM_DATE keeps the dialog open and swaps the list for a from/to date panel.
 * The two date rows open date pickers that change the shared start and end calendars in place. OK
 * adjusts both calendars through TimeUtils, stores them as a DateTuple in PersistenceManager, then
 * reports CUSTOM_DATE.
 */
package com.talmero.emerald.fragments.kpi.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talmero.emerald.R;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.DateTuple;
import com.talmero.emerald.server.responses.kpi.TimeItem;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectKPITimeIntervalDialog extends DialogFragment implements View.OnClickListener {
    private static final String KEY_ALL_TIMES = "KEY_ALL_TIMES";
    /**
     * ID of the list item that opens the custom range panel; it is also the value reported after
     * OK.
     */
    public static final int CUSTOM_DATE = 10;

    private TextView mFromDate;
    private TextView mToDate;
    /**
     * mStartDate and mEndDate are read by initDates, changed in place by the date-picker
     * callbacks, and adjusted again by the OK handler.
     */
    private Calendar mStartDate;
    private Calendar mEndDate;
    private LinearLayout mCustomLy;
    private ArrayList<TimeItem> mTimeItems;
    private ListView mListView;
    /**
     * Stays null unless the parent fragment implements the interface; choices then only dismiss
     * the dialog.
     */
    private OnSelectedTimeListener mListener;

    public interface OnSelectedTimeListener {
        /**
         * Interface method
         * called when user select new time interval
         * @param timeItem - id of the selected time interval
         */
        void onSelectedTimeInterval(int timeItem);
    }

    public static SelectKPITimeIntervalDialog newInstance(ArrayList<TimeItem> allTimes) {
        SelectKPITimeIntervalDialog fragment = new SelectKPITimeIntervalDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_ALL_TIMES, allTimes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the parent fragment is checked, not the host activity.
        if (getParentFragment() instanceof OnSelectedTimeListener) {
            mListener = (OnSelectedTimeListener) getParentFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mTimeItems = getArguments().getParcelableArrayList(KEY_ALL_TIMES);
        }
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insights_time_interval_dialog, container, false);
        // initViews must run first because the next two calls use the views it assigns to fields.
        initViews(view);
        initListView();
        initDates();
        return view;
    }

    private void initViews(View view) {
        // The custom panel is reached only through the list item whose ID is CUSTOM_DATE.
        view.findViewById(R.id.ID_custom_btn).setVisibility(View.GONE);
        mListView = view.findViewById(R.id.ITID_day_list);
        mCustomLy = view.findViewById(R.id.ID_custom_ly);
        view.findViewById(R.id.ITID_ok_btn).setOnClickListener(this);
        view.findViewById(R.id.ITID_start_date_ly).setOnClickListener(this);
        view.findViewById(R.id.ITID_end_date_ly).setOnClickListener(this);
        view.findViewById(R.id.ITID_start_time_ly).setOnClickListener(this);
        mFromDate = view.findViewById(R.id.FI_from_date);
        mToDate = view.findViewById(R.id.FI_to_date);
    }

    private void initDates() {
        // The calendars are seeded only while null, so a recreated view keeps dates already
        // picked. The default range runs from now minus seven days to now, with the current time
        // of day on both.
        if (mStartDate == null || mEndDate == null) {
            mStartDate = Calendar.getInstance();
            mStartDate.add(Calendar.DAY_OF_YEAR, -7);
            mEndDate = Calendar.getInstance();
        }
        mFromDate.setText(TimeUtils.convertCalenderToDateFormat(mStartDate, "%s/%s/%s"));
        mToDate.setText(TimeUtils.convertCalenderToDateFormat(mEndDate, "%s/%s/%s"));
    }

    private void initListView() {
        if (getContext() != null) {
            // Labels come from the same list in the same order, so a clicked position indexes
            // mTimeItems directly.
            mListView.setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_dropdown_item_1line, initStringDatesArray(mTimeItems)) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    TextView textView = (TextView) super.getView(position, convertView, parent);
                    textView.setGravity(Gravity.CENTER);
                    return textView;
                }
            });

            mListView.setOnItemClickListener((parent, view, position, id) -> {
                // The custom item leaves the dialog open and sends nothing until OK.
                if (mTimeItems.get(position).getID() == CUSTOM_DATE) {
                    showCustom();
                } else {
                    if (mListener != null) {
                        mListener.onSelectedTimeInterval(mTimeItems.get(position).getID());
                    }
                    dismiss();
                }
            });
        }

    }

    private void showCustom() {
        mListView.setVisibility(View.GONE);
        mCustomLy.setVisibility(View.VISIBLE);
    }

    /**
     * The parameter shadows the field of the same name; each entry becomes that item's period
     * name.
     */
    private Object[] initStringDatesArray(ArrayList<TimeItem> mTimeItems) {
        Object[] array = new Object[mTimeItems.size()];
        for (int i = 0; i < mTimeItems.size(); i++) {
            array[i] = mTimeItems.get(i).getPeriodName();
        }
        return array;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ITID_start_date_ly: {
                // The start date gets no lower bound and cannot pass the current end date.
                selectDate(mFromDate, mStartDate, null, mEndDate);
            }
            break;
            case R.id.ITID_end_date_ly: {
                // The end date must fall between the start date and today.
                selectDate(mToDate, mEndDate, mStartDate, Calendar.getInstance());
            }
            break;
            case R.id.ITID_ok_btn:
                if (mListener != null) {
                    // Both calendars change in place, so reopening a picker starts from these
                    // adjusted values.
                    TimeUtils.calenderToStartOfDay(mStartDate);
                    TimeUtils.calenderToStartOfNextDay(mEndDate);
                    // The range is stored before the listener runs, so the handler for CUSTOM_DATE
                    // can read it back from PersistenceManager.
                    PersistenceManager.getInstance().setTimeIntervalForKpi(new DateTuple(mStartDate.getTimeInMillis(), mEndDate.getTimeInMillis()));
                    mListener.onSelectedTimeInterval(CUSTOM_DATE);
                }
                // With no listener the range is not stored, but the dialog still closes.
                dismiss();
                break;
        }
    }

    /**
     * The calendar's current date sets the picker's starting day. Calendar and DatePicker both
     * count months from zero, so the month passes through unchanged. set(year, month, day) changes
     * only the date, leaving the time of day as it was.
     */
    private void selectDate(TextView tv, Calendar calender, Calendar minDate, Calendar maxDate) {
        int mYear = calender.get(Calendar.YEAR);
        int mMonth = calender.get(Calendar.MONTH);
        int mDay = calender.get(Calendar.DAY_OF_MONTH);
        if (getContext() != null) {
            DatePickerDialog dpd = new DatePickerDialog(getContext(),
                    (view, year, monthOfYear, dayOfMonth) -> {
                        tv.setText(TimeUtils.convertYearMonthDateToDateFormat(year, monthOfYear, dayOfMonth));
                        calender.set(year, monthOfYear, dayOfMonth);
                    }, mYear, mMonth, mDay);
            if (minDate != null) {
                dpd.getDatePicker().setMinDate(minDate.getTimeInMillis());
            }
            // A maximum is always applied, while the minimum is optional.
            dpd.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
            dpd.show();
        }
    }
}

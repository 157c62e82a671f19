/*
 * Lets the user choose a date range for an insight, either from a list of presets or from a custom
 * pair of from/to date pickers, and hands the result to the listener as a DateTuple. newInstance
 * stores the preset strings, ids, the no-time-limit flag, the initial range and the listener;
 * onCreateView then builds the display labels, wires the views, fills the list and shows the
 * dates, in that order because the adapter reads the labels. In normal mode a preset is a day
 * count reported relative to today, while in no-time-limit mode list positions map to fixed
 * periods, and the shift period is fetched from the server before it is reported.
 */
package com.talmero.emerald.dialogs;

import android.app.DatePickerDialog;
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
import com.talmero.emerald.models.CurrentShiftTime;
import com.talmero.emerald.models.DateTuple;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.utils.TimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class SelectInsightsTimeIntervalDialog extends DialogFragment implements View.OnClickListener {

    /**
     * initProgressBar is called with true before the shift request and with false when that
     * request succeeds or fails.
     */
    public interface OnSelectedTimeIntervalListener {
        void onSelectedTimeInterval(DateTuple dateTuple);

        void initProgressBar(boolean setToVisible);
    }

    private OnSelectedTimeIntervalListener mListener;
    /**
     * Raw preset values as passed in, such as "1" or "7" in normal mode; the tapped position
     * indexes this array, not the display list.
     */
    private String[] mTimeIntervals;
    /**
     * Labels actually shown, built from mTimeIntervals by updateIntervalStrings at the same
     * positions.
     */
    private ArrayList<String> mTimeIntervalsDisplayValues;
    private ListView mListView;
    /**
     * Range bounds, edited in place by the date pickers and the OK button, and replaced when a
     * no-time-limit preset or the shift response is applied.
     */
    private Calendar mStartDate;
    private Calendar mEndDate;
    private TextView mFromDate, mToDate;
    private LinearLayout mCustomLy;
    /**
     * When true, list positions are read as fixed periods and the end picker has no upper bound.
     */
    private boolean isNoTimeLimit;
    private int mDepartmentID;
    private int mId;

    public static SelectInsightsTimeIntervalDialog newInstance(String[] timeIntervals, DateTuple range, int id, int planDepartmentId, boolean isNoTime, OnSelectedTimeIntervalListener l) {
        SelectInsightsTimeIntervalDialog fragment = new SelectInsightsTimeIntervalDialog();
        fragment.setTimeIntervals(timeIntervals);
        fragment.setIDs(id, planDepartmentId);
        fragment.setNoTimeLimit(isNoTime);
        fragment.initDate(range);
        fragment.setListener(l);
        return fragment;
    }

    /**
     * range must not be null, since its start and end are read right away into new calendars.
     */
    private void initDate(DateTuple range) {
        mStartDate = Calendar.getInstance();
        mStartDate.setTimeInMillis(range.getStart());
        mEndDate = Calendar.getInstance();
        mEndDate.setTimeInMillis(range.getEnd());
    }

    private void setIDs(int id, int planDepartmentId) {
        mId = id;
        mDepartmentID = planDepartmentId;
    }

    public void setNoTimeLimit(boolean isNoTime) {
        isNoTimeLimit = isNoTime;
    }

    /**
     * Starts an empty display list that updateIntervalStrings later appends to.
     */
    private void setTimeIntervals(String[] timeIntervals) {
        mTimeIntervals = timeIntervals;
        mTimeIntervalsDisplayValues = new ArrayList<>();
    }

    private void setListener(OnSelectedTimeIntervalListener l) {
        mListener = l;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insights_time_interval_dialog, container, false);
        // Must run before initListView, which turns mTimeIntervalsDisplayValues into the adapter's
        // array.
        updateIntervalStrings();
        initViews(view);
        initListView();
        initDates();
        return view;
    }

    /**
     * Builds one label per preset. In no-time-limit mode presets are shown as given. Otherwise "1"
     * becomes a string resource plus yesterday's date, and a number n becomes "n days start-end"
     * with end at yesterday and start n-1 days earlier, so "7" covers yesterday and the six days
     * before it; a value Integer.parseInt rejects is shown unchanged.
     */
    private void updateIntervalStrings() {
        if (isNoTimeLimit) {
            mTimeIntervalsDisplayValues = new ArrayList<>(Arrays.asList(mTimeIntervals));
        } else {
            for (String daysStr : mTimeIntervals) {
                String timeIntervalStr = "";
                try {
                    if (daysStr.equals("1")) {
                        Calendar startTime = Calendar.getInstance();
                        startTime.add(Calendar.DAY_OF_YEAR, -1);
                        timeIntervalStr = getContext().getString(R.string.s) + " " + TimeUtils.getDateFromFormat(startTime.getTime(), "dd/MM");

                    } else {
                        int days = Integer.parseInt(daysStr);
                        timeIntervalStr = daysStr + " " + getString(R.string.days);
                        Calendar endTime = Calendar.getInstance();
                        endTime.add(Calendar.DAY_OF_YEAR, -1); // not include today up to yesterday
                        String endDateStr = TimeUtils.getDateFromFormat(endTime.getTime(), "dd/MM");
                        // startTime is the same object as endTime, so the end label has to be
                        // formatted before the subtraction moves it.
                        Calendar startTime = endTime;
                        startTime.add(Calendar.DAY_OF_YEAR, -(days - 1)); // decrement days-1 to include yesterday also in the interval.
                        String startDateStr = TimeUtils.getDateFromFormat(startTime.getTime(), "dd/MM");
                        timeIntervalStr += " " + startDateStr + "-" + endDateStr;
                    }
                    mTimeIntervalsDisplayValues.add(timeIntervalStr);
                } catch (NumberFormatException e) {
                    mTimeIntervalsDisplayValues.add(daysStr);
                }

            }
        }
    }

    private void initViews(View view) {
        mCustomLy = view.findViewById(R.id.ID_custom_ly);
        mListView = view.findViewById(R.id.ITID_day_list);
        view.findViewById(R.id.ITID_ok_btn).setOnClickListener(this);
        view.findViewById(R.id.ITID_start_date_ly).setOnClickListener(this);
        view.findViewById(R.id.ITID_end_date_ly).setOnClickListener(this);
        view.findViewById(R.id.ITID_start_time_ly).setOnClickListener(this);
        mFromDate = view.findViewById(R.id.FI_from_date);
        mToDate = view.findViewById(R.id.FI_to_date);
        TextView customBtn = view.findViewById(R.id.ID_custom_btn);
        // When mId is 17 the custom button is hidden, leaving only the presets; otherwise it opens
        // the custom date section.
        if (mId == 17) {
            customBtn.setVisibility(View.GONE);
        } else {
            customBtn.setOnClickListener(this);
        }
    }

    /**
     * Falls back to seven days ago through now when either calendar is missing, then shows both in
     * the from/to fields with the "%s/%s/%s" pattern.
     */
    private void initDates() {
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
            ArrayAdapter<Object> answersAdapter = new ArrayAdapter<Object>(getContext(), android.R.layout.simple_dropdown_item_1line, mTimeIntervalsDisplayValues.toArray()) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setGravity(Gravity.CENTER);
                    return v;
                }
            };
            mListView.setAdapter(answersAdapter);
            // Reads the raw value at the tapped position. In normal mode the listener gets today's
            // start of day with that raw value, e.g. "7", not its label; in no-time-limit mode
            // initPlanningTimes decides. With no listener nothing is reported.
            mListView.setOnItemClickListener((parent, view, position, id) -> {
                String selected = mTimeIntervals[position];
                if (mListener != null) {
                    if (isNoTimeLimit)
                        initPlanningTimes(position);
                    else
                        mListener.onSelectedTimeInterval(new DateTuple(TimeUtils.calenderToStartOfDay(Calendar.getInstance()), selected));
                }
                // Dismisses at once; for the shift preset the listener is called later from the
                // request callback.
                dismiss();
            });
        }
    }

    /**
     * Each preset counts from now, sets mEndDate and reports it with a day count. Shift reports
     * later, from the server response.
     */
    private void initPlanningTimes(int position) {
        String sDays;
        if (position == 0) { // shift
            mListener.initProgressBar(true);
            getCurrentShiftStartTime();
            return;
        }
        mEndDate = Calendar.getInstance();
        if (position == 1) { // today
            mEndDate = TimeUtils.calenderToStartOfNextDay(mEndDate);
            sDays = "1";
        } else if (position == 2) { // this week
            sDays = "7";
            // Moves one week ahead and then sets Sunday (Calendar value 1) within that week; where
            // that lands depends on the calendar's first-day-of-week setting.
            mEndDate.add(Calendar.WEEK_OF_YEAR, 1);
            mEndDate.set(Calendar.DAY_OF_WEEK, 1);
        } else if (position == 3) { //next week
            sDays = "7";
            if (mEndDate.get(Calendar.DAY_OF_WEEK) != 1) //Check if there is an exact next week else add week to current
                mEndDate.add(Calendar.WEEK_OF_YEAR, 1);
            // Sets Monday (Calendar value 2) within the chosen week.
            mEndDate.set(Calendar.DAY_OF_WEEK, 2);
        } else if (position == 4) { // this month
            // The day count is the length of the current month, e.g. 30 in a 30-day month, while
            // the end moves to day 1 of next month; for the week and month presets the current
            // time of day is kept.
            sDays = String.valueOf(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH));
            mEndDate.add(Calendar.MONTH, 1);
            mEndDate.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            // Any position past 4 reports a one-day count with the end left at now.
            sDays = "1";
        }
        // Only the end calendar and the day count are reported; mStartDate is not changed by these
        // presets.
        mListener.onSelectedTimeInterval(new DateTuple(mEndDate, sDays));
    }

    /**
     * Asks the server for the current shift of mDepartmentID. On success with a body it parses the
     * start and end strings into mStartDate and mEndDate and reports them with the third DateTuple
     * argument set to true; a failure or a null response hides the progress bar and reports
     * nothing.
     */
    private void getCurrentShiftStartTime() {
        RequestsManager.getInstance().getCurrentShiftStartTime(mDepartmentID, new RequestsManager.OnRequestManagerResponseListener<CurrentShiftTime>() {
            @Override
            public void onRequestSucceed(CurrentShiftTime serverResponse) {
                mListener.initProgressBar(false);
                if (serverResponse != null) {
                    String dateFormat = "dd/MM/yyyy HH:mm:ss";
                    mStartDate = createCalenderFromString(mStartDate, serverResponse.getStartTime(), dateFormat);
                    mEndDate = createCalenderFromString(mEndDate, serverResponse.getEndTime(), dateFormat);
                    mListener.onSelectedTimeInterval(new DateTuple(mStartDate.getTimeInMillis(), mEndDate.getTimeInMillis(), true));
                }
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                mListener.initProgressBar(false);
            }
        });
    }

    /**
     * Parses string with the given pattern into calendar and returns that same object. A null or
     * non-matching string prints the error and returns the calendar unchanged, so the shift
     * callback then reports the earlier dates.
     */
    private Calendar createCalenderFromString(Calendar calendar, String string, String format) {

        // SimpleDateFormat here uses the default locale and time zone.
        DateFormat dateFormat = new SimpleDateFormat(format); // Make sure the expected String format
        try {
            calendar.setTime(dateFormat.parse(string));
        } catch (NullPointerException | ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Opens a date picker seeded with the year, month and day of calendar. A pick updates the text
     * view and sets only those three fields on calendar, keeping its time of day. startDate, when
     * given, becomes the minimum; endDate becomes the maximum except in no-time-limit mode.
     */
    private void selectDate(final TextView dateTV, final Calendar calendar, Calendar startDate, Calendar endDate) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (getContext() != null) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                    (view, year1, monthOfYear, dayOfMonth) -> {
                        dateTV.setText(TimeUtils.convertYearMonthDateToDateFormat(year1, monthOfYear, dayOfMonth));
                        calendar.set(year1, monthOfYear, dayOfMonth);
                    }, year, month, day);
            if (startDate != null)
                datePickerDialog.getDatePicker().setMinDate((startDate.getTimeInMillis()));
            if (!isNoTimeLimit)
                datePickerDialog.getDatePicker().setMaxDate((endDate.getTimeInMillis()));
            datePickerDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        int btnId = view.getId();
        switch (btnId) {
            case R.id.ID_custom_btn:
                showCustom();
                break;
            case R.id.ITID_ok_btn:
                if (mListener != null) {
                    // The TimeUtils day-boundary helpers are applied to both calendars, and their
                    // return values are not used, so the reported millis are read from mStartDate
                    // and mEndDate themselves.
                    TimeUtils.calenderToStartOfDay(mStartDate);
                    TimeUtils.calenderToStartOfNextDay(mEndDate);
                    mListener.onSelectedTimeInterval(new DateTuple(mStartDate.getTimeInMillis(), mEndDate.getTimeInMillis()));
                }
                dismiss();
                break;
            case R.id.ITID_start_date_ly:
                // The start picker has no lower bound and cannot go past the current end date.
                selectDate(mFromDate, mStartDate, null, mEndDate);
                break;
            case R.id.ITID_end_date_ly:
                // The end picker cannot go before the start date or, outside no-time-limit mode,
                // past now.
                selectDate(mToDate, mEndDate, mStartDate, Calendar.getInstance());
                break;
        }
    }

    /**
     * True when year, month and day of month all match, whatever the time of day.
     */
    private boolean isTheSameDay(Calendar date1, Calendar date2) {
        return (date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) && date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH) && date1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Swaps the preset list for the custom from/to section, whose OK button reports mStartDate and
     * mEndDate.
     */
    private void showCustom() {
        mListView.setVisibility(View.GONE);
        mCustomLy.setVisibility(View.VISIBLE);
    }
}

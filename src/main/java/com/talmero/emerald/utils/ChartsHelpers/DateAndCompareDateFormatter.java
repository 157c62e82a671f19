/*
 * Builds two legend strings for a bar chart: one for a date range and one for a comparison range
 * of equal length that ends the day before it. Call convert() before reading getDate() or
 * getCompareDate(); until then both return empty strings.
 */
package com.talmero.emerald.utils.ChartsHelpers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talmero.emerald.R;
import com.talmero.emerald.utils.TimeUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DateAndCompareDateFormatter {
    private final Context mContext;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private String date = "";
    private String compareDate = "";

    public DateAndCompareDateFormatter(Context context, Calendar startDate, Calendar endDate) {
        mContext = context;
        mStartDate = startDate;
        mEndDate = endDate;
    }

    public String getDate() {
        return date;
    }

    public String getCompareDate() {
        return compareDate;
    }

    public DateAndCompareDateFormatter convert() {
        if(mContext != null) {
            date = mContext.getResources().getString(R.string.data);
            compareDate = mContext.getResources().getString(R.string.compared_data);
        }
        // If either bound is missing, the range is rebuilt to end now and start the computed day
        // interval earlier.
        if(mStartDate == null || mEndDate == null){
            mStartDate = Calendar.getInstance();
            mStartDate.add(Calendar.DAY_OF_YEAR, (int) -TimeUtils.getDaysInterval(mStartDate, mEndDate));
            mEndDate = Calendar.getInstance();
        }

        date = TimeUtils.convertBarLegendDate(mStartDate,mEndDate,"%s/%s");
        compareDate = getBarDateAndCompareDate(mStartDate, mEndDate);
        return this;
    }

    /**
     * The comparison range ends one day before the start and begins dayDifferent + 1 days before
     * it. For a start on day 10 and an end on day 17, it runs from day 2 to day 9.
     */
    private String getBarDateAndCompareDate(@NonNull Calendar startDate, @NonNull Calendar endDate) {
        int dayDifferent = (int) TimeUnit.MILLISECONDS.toDays(endDate.getTimeInMillis() - startDate.getTimeInMillis());
        Calendar bStartDate = Calendar.getInstance();
        bStartDate.setTime(mStartDate.getTime());
        bStartDate.add(Calendar.DAY_OF_YEAR,-dayDifferent - 1);
        Calendar bEndDate = Calendar.getInstance();
        bEndDate.setTime(this.mStartDate.getTime());
        bEndDate.add(Calendar.DAY_OF_YEAR,-1);
        return TimeUtils.convertBarLegendDate(bStartDate,bEndDate,"%s/%s");
    }
}

/*
 * Describes one time window for Gson: a day number, a start and end time as strings, and a
 * Selected flag.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class NotificationTimeRules {

    @SerializedName("DayInWeek")
    private Integer mDayInWeek;
    @SerializedName("StartTime")
    private String mStartTime;
    @SerializedName("EndTime")
    private String mEndTime;
    @SerializedName("Selected")
    private Boolean mSelected;

    /**
     * All four values are stored as given, with no range or format check, and the boxed types
     * allow nulls.
     */
    public NotificationTimeRules(Integer dayInWeek, String startTime, String endTime, Boolean
            selected) {
        mDayInWeek = dayInWeek;
        mStartTime = startTime;
        mEndTime = endTime;
        mSelected = selected;
    }
}

package com.talmero.emerald.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Start and end of the current shift, as "dd/MM/yyyy HH:mm:ss" text.
 */
public class CurrentShiftTime {

    @Expose
    @SerializedName("StartTime")
    private String mStartTime;
    @Expose
    @SerializedName("EndTime")
    private String mEndTime;

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }
}

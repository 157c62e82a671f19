/*
 * Adds a date string and a day count, sent as "days", to the inherited session ID for a range
 * query.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class GetRangeOEEPEE extends BaseRequest{


    @SerializedName("date")
    private String mDate;

    @SerializedName("days")
    private int mDaysAgo;

    public GetRangeOEEPEE (String sessionId, String date, int daysAgo) {
        super(sessionId);
        mDate = date;
        mDaysAgo = daysAgo;
    }
}

package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Request sent to the server for the department shifts data of the last given number of days.
 */
public class GetDepartmentShiftsRequest {

    @SerializedName("days")
    private int mDays;

    @SerializedName("SessionID")
    private String mSessionID;


    /**
     * Arguments come session first, the reverse of the field order; the JSON keys come from the
     * annotations, so that order does not matter.
     */
    public GetDepartmentShiftsRequest(String sessionID, int days) {
        mDays = days;
        mSessionID = sessionID;
    }


    public int getDays() {
        return mDays;
    }

    public void setDays(int days) {
        mDays = days;
    }

    public String getSessionID() {
        return mSessionID;
    }

    public void setSessionID(String id) {
        mSessionID = id;
    }
}

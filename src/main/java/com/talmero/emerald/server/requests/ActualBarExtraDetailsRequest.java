/*
 * Holds the four values that Gson writes as SessionID, StartDate, EndDate and MachineID for the
 * actual bar extra details call.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Body of GetActualBarExtraDetails. The dates are "yyyy-MM-dd HH:mm:ss" text.
 */
public class ActualBarExtraDetailsRequest {

    @SerializedName("SessionID")
    private String mSessionId;
    @SerializedName("StartDate")
    private String mStartDate;
    @SerializedName("EndDate")
    private String mEndDate;
    @SerializedName("MachineID")
    private String mMachineId;

    /**
     * The arguments come in the order session, start, end, machine. All four are Strings, so
     * swapped dates or ids still compile and reach the server as they are.
     */
    public ActualBarExtraDetailsRequest(String sessionId, String startDate, String endDate, String machineId) {
        mSessionId = sessionId;
        mStartDate = startDate;
        mEndDate = endDate;
        mMachineId = machineId;
    }
}

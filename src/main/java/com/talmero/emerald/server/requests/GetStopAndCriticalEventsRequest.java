/*
 * Builds an event query for one machine over a date range. The constructor wraps the machine ID in
 * a one-element list to match the list-typed field, and it rewrites the start date before storing
 * it.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetStopAndCriticalEventsRequest {

    @SerializedName("EndDate")
    private String mEndDate;

    @SerializedName("MachineID")
    private List<String> mMachineID;

    @SerializedName("SessionID")
    private String mSessionID;

    @SerializedName("StartDate")
    private String mStartDate;

    public GetStopAndCriticalEventsRequest(String endDate, String machineID, String sessionID, String startDate) {
        mEndDate = endDate;
        mMachineID = new ArrayList<>();
        mMachineID.add(machineID);
        mSessionID = sessionID;
        // Replace the last two characters of the start date with "00"
        String temp = startDate.substring(0, startDate.length() - 2);
        mStartDate = temp + "00";
    }

    public String getEndDate() {
        return mEndDate;
    }

    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    public List<String> getMachineID() {
        return mMachineID;
    }

    /**
     * Replaces the whole list, so a request built this way may hold more than one machine.
     */
    public void setMachineID(List<String> machineID) {
        mMachineID = machineID;
    }

    public String getSessionID() {
        return mSessionID;
    }

    public void setSessionID(String sessionID) {
        mSessionID = sessionID;
    }

    public String getStartDate() {
        return mStartDate;
    }

    /**
     * The setter stores the value as given and skips the rewrite that the constructor applies.
     */
    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }
}

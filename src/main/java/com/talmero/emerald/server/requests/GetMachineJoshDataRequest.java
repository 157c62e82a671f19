/*
 * Mutable JSON body for one machine's data, keyed by a start time, with a getter and a setter for
 * each of its three fields.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class GetMachineJoshDataRequest {

    @SerializedName("MachineID")
    private int mMachineID;

    @SerializedName("SessionID")
    private String mSessionID;

    @SerializedName("StartTime")
    private String mStartTime;


    /**
     * The arguments run machine, session, start time, unlike most requests here, which start with
     * the session; the start time string is stored unchanged.
     */
    public GetMachineJoshDataRequest(int machineID, String sessionID, String startTime){
        mMachineID = machineID;
        mSessionID = sessionID;
        mStartTime = startTime;
    }

    public int getMachineID() {
        return mMachineID;
    }

    public void setMachineID(int machineID) {
        mMachineID = machineID;
    }

    public String getSessionID() {
        return mSessionID;
    }

    public void setSessionID(String sessionID) {
        mSessionID = sessionID;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }
}

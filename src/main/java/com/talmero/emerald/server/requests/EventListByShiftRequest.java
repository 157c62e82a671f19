/*
 * JSON body naming a session, a machine (sent as a string) and a numeric shift, used to ask for
 * that shift's events.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class EventListByShiftRequest {

    @SerializedName("SessionID")
    private String mSessionID;

    @SerializedName("MachineID")
    private String mMachineID;

    @SerializedName("ShiftID")
    private int mShiftId;

    public EventListByShiftRequest(String sessionID, String machineID, int shiftId) {
        mSessionID = sessionID;
        mMachineID = machineID;
        mShiftId = shiftId;
    }
}

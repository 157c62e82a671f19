/*
 * Holds a session ID plus numeric machine, reject-reason and technician IDs, which Gson serializes
 * for a setup-finishing call.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class FinishSetupRequest {

    @SerializedName("SessionID")
    private String mSessionId;

    @SerializedName("MachineID")
    private int mMachineId;

    @SerializedName("RejectReasonID")
    private int mRejectReasonId;

    @SerializedName("TechnicianUserID")
    private int technicianUserId;

    /**
     * Every ID is a primitive int, so any ID the caller lacks is sent as 0 rather than being left
     * out.
     */
    public FinishSetupRequest(String sessionId, int machineId, int rejectReasonId, int technicianUserId) {
        mSessionId = sessionId;
        mMachineId = machineId;
        mRejectReasonId = rejectReasonId;
        this.technicianUserId = technicianUserId;
    }
}

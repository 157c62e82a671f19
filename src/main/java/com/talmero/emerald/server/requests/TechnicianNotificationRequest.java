/*
 * A request body sending a source machine id under sourceMachineID and a session id under
 * SessionID, both set only in the constructor.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class TechnicianNotificationRequest {

    @SerializedName("sourceMachineID")
    private int sourceMachineID;

    @SerializedName("SessionID")
    private String sessionID;

    public TechnicianNotificationRequest(int sourceMachineID, String sessionID) {
        this.sourceMachineID = sourceMachineID;
        this.sessionID = sessionID;
    }
}

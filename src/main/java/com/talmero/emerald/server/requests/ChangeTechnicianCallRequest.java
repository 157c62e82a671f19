/*
 * JSON body that names a notification and the user ID of the technician it should move to, sent
 * under the given session.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class ChangeTechnicianCallRequest {
    @SerializedName("SessionID")
    private String mSessionId;
    @SerializedName("NotificationID")
    private String notificationID;
    @SerializedName("NewTechnicianUserID")
    private String newTechnicianUserID;


    /**
     * All three values are stored exactly as passed; none is checked for null or empty.
     */
    public ChangeTechnicianCallRequest(String mSessionId, String notificationID, String newTechnicianUserID) {
        this.mSessionId = mSessionId;
        this.notificationID = notificationID;
        this.newTechnicianUserID = newTechnicianUserID;
    }
}

/*
 * JSON body of a session ID and a user ID, held as a string here, for looking up a manager's
 * permissions.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class GetManagerPermissionsRequest {

    @SerializedName("SessionID")
    private String sessionID;

    @SerializedName("userID")
    private String userID;

    public GetManagerPermissionsRequest(String sessionID, String userID) {
        this.sessionID = sessionID;
        this.userID = userID;
    }
}

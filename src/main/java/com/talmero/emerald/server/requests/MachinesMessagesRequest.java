/*
 * Wraps only the session ID, which Gson sends under the key SessionID, as a request body.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class MachinesMessagesRequest {

    @SerializedName("SessionID")
    private String sessionID;

    public MachinesMessagesRequest(String sessionID) {
        this.sessionID = sessionID;
    }
}

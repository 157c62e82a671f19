/*
 * Without @SerializedName, Gson uses the field names SessionID and sourceMachineID as the JSON
 * keys.
 */
package com.talmero.emerald.server.requests;

public class GetOpenCallsAnd24HoursRequest {
    String SessionID;
    int sourceMachineID;

    public GetOpenCallsAnd24HoursRequest(String sessionId, int sourceMachineID) {
        SessionID = sessionId;
        this.sourceMachineID = sourceMachineID;
    }
}

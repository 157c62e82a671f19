/*
 * A request body that Gson serializes into EventID, SplitTimestamp and SessionID. The class has no
 * getters, so the values set in the constructor leave only through serialization.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class SplitStopEventRequest {
    @SerializedName("EventID")
    private long eventID;
    @SerializedName("SplitTimestamp")
    private String splitTimestamp;
    @SerializedName("SessionID")
    private String sessionID;

    public SplitStopEventRequest(long eventID, String splitTimestamp, String sessionID) {
        this.eventID = eventID;
        this.splitTimestamp = splitTimestamp;
        this.sessionID = sessionID;
    }
}

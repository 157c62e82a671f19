/*
 * Reports one stop sub-reason for a set of event IDs within a session; Gson sends the events as a
 * JSON array of numbers.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class ReportStopReasonRequest {
    @SerializedName("SessionID")
    private String sessionID;
    @SerializedName("StopSubReasonID")
    private int stopSubReasonID;
    @SerializedName("EventID")
    private long[] eventID;

    /**
     * The array is kept by reference and the getter returns that same array, so a change made to
     * it by any holder shows up in the serialized body.
     */
    public ReportStopReasonRequest(int stopSubReasonID, long[] eventID, String sessionID) {
        this.stopSubReasonID = stopSubReasonID;
        this.eventID = eventID;
        this.sessionID = sessionID;
    }

    public int getStopSubReasonID() {
        return stopSubReasonID;
    }

    public void setStopSubReasonID(int stopSubReasonID) {
        this.stopSubReasonID = stopSubReasonID;
    }

    public long[] getEventID() {
        return eventID;
    }

    public void setEventID(long[] eventID) {
        this.eventID = eventID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}

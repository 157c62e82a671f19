/*
 * Gson target for a reply listing critical events and stop events, with a FunctionSucceed flag and
 * a LeaderRecordID. FunctionSucceed and LeaderRecordID are boxed, so they stay null when the reply
 * omits them.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.shiftData.CriticalEvent;
import com.talmero.emerald.server.responses.shiftData.StopEvent;

import java.util.ArrayList;

public class GetStopAndCriticalEventsResponse extends ErrorBaseRespone {


    @SerializedName("CriticalEvents")
    private ArrayList<CriticalEvent> mCriticalEvents;

    @SerializedName("FunctionSucceed")
    private Boolean mFunctionSucceed;

    @SerializedName("LeaderRecordID")
    private Long mLeaderRecordID;

    @SerializedName("StopEventsList")
    private ArrayList<StopEvent> mStopEventsList;

    private ErrorResponse errorResponse;

    public ArrayList<CriticalEvent> getCriticalEvents() {
        return mCriticalEvents;
    }

    public void setCriticalEvents(ArrayList<CriticalEvent> criticalEvents) {
        this.mCriticalEvents = criticalEvents;
    }

    public ErrorResponse getError() {
        return errorResponse;
    }

    public void setError(ErrorResponse error) {
        this.errorResponse = error;
    }

    public Boolean getFunctionSucceed() {
        return mFunctionSucceed;
    }

    public void setFunctionSucceed(Boolean functionSucceed) {
        this.mFunctionSucceed = functionSucceed;
    }

    public Long getLeaderRecordID() {
        return mLeaderRecordID;
    }

    public void setLeaderRecordID(Long leaderRecordID) {
        this.mLeaderRecordID = leaderRecordID;
    }

    public ArrayList<StopEvent> getStopEventsList() {
        return mStopEventsList;
    }

    public void setStopEventsList(ArrayList<StopEvent> stopEventsList) {
        this.mStopEventsList = stopEventsList;
    }
}

/*
 * Maps a shift list reply into a success flag, a leader record ID, the shifts and an error object,
 * each with a getter and setter, on top of what ErrorBaseRespone supplies.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.shiftData.Shift;

import java.util.List;

public class ShiftListResponse extends ErrorBaseRespone {

    private ErrorResponse errorResponse;

    @SerializedName("FunctionSucceed")
    private Boolean mFunctionSucceed;
    @SerializedName("LeaderRecordID")
    private Long mLeaderRecordID;
    @SerializedName("Shifts")
    private List<Shift> mShifts;

    public  ErrorResponse getError() {
        return errorResponse;
    }

    public void setError(ErrorResponse error) {
        this.errorResponse = error;
    }

    public Boolean getFunctionSucceed() {
        return mFunctionSucceed;
    }

    public void setFunctionSucceed(Boolean functionSucceed) {
        mFunctionSucceed = functionSucceed;
    }

    public Long getLeaderRecordID() {
        return mLeaderRecordID;
    }

    public void setLeaderRecordID(Long leaderRecordID) {
        mLeaderRecordID = leaderRecordID;
    }

    public List<Shift> getShifts() {
        return mShifts;
    }

    public void setShifts(List<Shift> shifts) {
        mShifts = shifts;
    }

}

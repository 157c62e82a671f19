/*
 * Maps a machine status reply into its error object, a success flag and the list of machine status
 * details, returned as-is by the getters.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseMachineStatus {

    @SerializedName("error")
    ErrorResponse mError;
    /**
     * A boxed Boolean, so it is null when the key is absent.
     */
    @SerializedName("FunctionSucceed")
    Boolean isFunctionSucceed;
    @SerializedName("MachineStatus")
    ArrayList<MachineStatusDetails> mMachineStatusList;

    public ErrorResponse getmError() {
        return mError;
    }

    public Boolean getFunctionSucceed() {
        return isFunctionSucceed;
    }

    public ArrayList<MachineStatusDetails> getmMachineStatusList() {
        return mMachineStatusList;
    }
}

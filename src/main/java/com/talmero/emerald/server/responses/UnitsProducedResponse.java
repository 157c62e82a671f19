/*
 * A standard reply carrying the per-machine planned and actual figures from "Machines". The
 * constructor forwards the success flag, result code and error to StandardResponse.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UnitsProducedResponse extends StandardResponse {

    @SerializedName("Machines")
    private ArrayList<MachinePlannedActual> mMachineList;

    public UnitsProducedResponse(boolean succeed, int resultCode, ErrorResponse mErrorResponse) {
        super(succeed, resultCode, mErrorResponse);
    }

    public ArrayList<MachinePlannedActual> getmMachineList() {
        return mMachineList;
    }
}

/*
 * Adds a list of machine IDs, under the key machinesID, to the inherited session ID.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetMachinesParameters extends BaseRequest {

    @SerializedName("machinesID")
    ArrayList<Integer> mMachineIds;

    public GetMachinesParameters(String sessionId, ArrayList<Integer> machineIds) {
        super(sessionId);
        this.mMachineIds = machineIds;
    }
}

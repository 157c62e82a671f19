/*
 * Machines for a site under the Machines key, plus the IDs listed under MissingMachineIds. Either
 * list is null when its key is absent.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MachinesParametersBySiteResponse {
    @SerializedName("Machines")
    ArrayList<MachineResponseModel> mCriticalMachines;
    @SerializedName("MissingMachineIds")
    ArrayList<Integer> mMissingMachineIds;

    public ArrayList<Integer> getMissingMachineIds() {
        return mMissingMachineIds;
    }

    public ArrayList<MachineResponseModel> getCriticalMachines() {
        return mCriticalMachines;
    }

}

/*
 * Filled by Gson from one element of a status list and read-only afterwards, because the class has
 * getters but no setters.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Share of the machines in one status (ids of RequestsManager.MachineServerStatus).
 */
public class MachineDepartmentStatus {

    @Expose
    @SerializedName("MachineStatusID")
    private int mMachineStatusId;
    @Expose
    @SerializedName("MachinePC")
    private float mMachinePC;
    /**
     * The count and the status text come along with the share, unlike
     * ApiMachineSummeryForDepartmentResponse, which carries only the id and the share.
     */
    @Expose
    @SerializedName("MachineCount")
    private int mMachineCount;
    @Expose
    @SerializedName("MachineStatus")
    private String mMachineStatus;

    public int getMachineStatusId() {
        return mMachineStatusId;
    }

    public float getMachinePC() {
        return mMachinePC;
    }

    public int getMachineCount() {
        return mMachineCount;
    }

    public String getMachineStatus() {
        return mMachineStatus;
    }
}

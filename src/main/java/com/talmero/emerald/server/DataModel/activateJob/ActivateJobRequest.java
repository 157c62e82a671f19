/*
 * Carries the session, machine and job ids, which Gson writes as SessionID, MachineID and JobID.
 * The values are set only through the constructor and have no getters.
 */
package com.talmero.emerald.server.DataModel.activateJob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of ActivateJobForMachine: the pending job to start on a machine.
 */
public class ActivateJobRequest {

    @SerializedName("SessionID")
    @Expose
    private String sessionId;
    @SerializedName("MachineID")
    @Expose
    private String machineId;
    @SerializedName("JobID")
    @Expose
    private String jobId;

    /**
     * All three arguments are Strings, so swapped ids still compile.
     */
    public ActivateJobRequest(String sessionId, String machineId, String jobId) {
        this.sessionId = sessionId;
        this.machineId = machineId;
        this.jobId = jobId;
    }
}

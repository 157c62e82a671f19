/*
 * Session-based request carrying only a count of machines per department, serialized next to the
 * inherited SessionID.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class GetMachinesDepartment extends BaseRequest {

    @SerializedName("numberOfMachinesForDepartment")
    private int mNumberOfMachinesForDepartment;

    public GetMachinesDepartment(String sessionId, int numberOfMachinesForDepartment) {
        super(sessionId);
        this.mNumberOfMachinesForDepartment = numberOfMachinesForDepartment;
    }
}

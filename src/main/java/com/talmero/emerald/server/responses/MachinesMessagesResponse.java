/*
 * Server response whose LastCallForMachine array becomes a list of DepartmentLastMessageByMachine.
 * Success and error details go to StandardResponse.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MachinesMessagesResponse extends StandardResponse {
    @SerializedName("LastCallForMachine")
    private List<DepartmentLastMessageByMachine> mDepartmentsList;

    public List<DepartmentLastMessageByMachine> getmDepartmentsList() {
        return mDepartmentsList;
    }

    public MachinesMessagesResponse(boolean success, int error_code, ErrorResponse error) {
        super(success, error_code, error);
    }
}

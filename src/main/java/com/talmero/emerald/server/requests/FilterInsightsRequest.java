/*
 * Carries a session ID and one department number as JSON; the department field's name matches its
 * key, DepartmentID.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class FilterInsightsRequest {
    @SerializedName("SessionID")
    private String mSessionId;

    @SerializedName("DepartmentID")
    private int DepartmentID;

    public FilterInsightsRequest(String sessionId, int departmentID){
        mSessionId = sessionId;
        DepartmentID = departmentID;
    }
}

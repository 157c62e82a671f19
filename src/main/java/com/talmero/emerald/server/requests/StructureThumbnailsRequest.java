/*
 * A request body carrying a dashboard type, a department id and a session id under DashboardType,
 * DepartmentID and SessionID. The constructor takes the department id before the session id.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class StructureThumbnailsRequest {

    @SerializedName("DashboardType")
    private int dashboardType;

    @SerializedName("SessionID")
    private String sessionID;

    @SerializedName("DepartmentID")
    private int departmentId;

    public StructureThumbnailsRequest(int dashboardType, int departmentId, String sessionID) {
        this.dashboardType = dashboardType;
        this.sessionID = sessionID;
        this.departmentId = departmentId;
    }
}

/*
 * Reject query over one or more departments and a date range; departmentID is an int array, so it
 * serializes as a JSON array.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class GetRejectsRequest {

    @SerializedName("DepartmentID")
    private int[] departmentID;

    @SerializedName("SessionID")
    private String sessionID;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    /**
     * The array is kept by reference, not copied, so later changes by the caller show in the
     * request.
     */
    public GetRejectsRequest(int[] departmentID, String sessionID, String startDate, String endDate) {
        this.departmentID = departmentID;
        this.sessionID = sessionID;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}

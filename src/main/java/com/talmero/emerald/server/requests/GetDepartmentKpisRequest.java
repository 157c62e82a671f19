/*
 * KPI request for one department and a time period; the start and end dates are optional and are
 * filled in through setters after construction.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class GetDepartmentKpisRequest {

    @SerializedName("SessionID")
    private String sessionId;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    @SerializedName("timePeriod")
    private int timePeriodId;

    @SerializedName("departmentID")
    private int departmentID;

    public GetDepartmentKpisRequest(String sessionId, int departmentID, int timePeriodId) {
        this.sessionId = sessionId;
        this.departmentID = departmentID;
        this.timePeriodId = timePeriodId;
    }

    /**
     * If the setters are not called, the dates stay null and Gson leaves them out by default.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}

/*
 * Same shape as the single-department KPI request without the department: a session, a time
 * period, and optional dates set after construction.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class GetKPIDepartmentsDataRequest {

    @SerializedName("SessionID")
    private String sessionId;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    @SerializedName("timePeriod")
    private int timePeriodId;

    /**
     * Dates are not constructor arguments; call the setters before serializing, or they stay null.
     */
    public GetKPIDepartmentsDataRequest(String sessionId, int timePeriodId) {
        this.sessionId = sessionId;
        this.timePeriodId = timePeriodId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}

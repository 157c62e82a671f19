/*
 * Read-only JSON body holding a session, a date range and an array of filters whose type comes
 * from InsightsAnswerRequest; the fields are set once in the constructor and read through getters.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.requests.InsightsAnswerRequest.FilterByRequest;

public class GetUnitsProducedByStartTimeRequest {
    @SerializedName("SessionID")
    private String sessionID;
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;
    @SerializedName("filterBy")
    private FilterByRequest[] filterBy;

    /**
     * The filter array is stored by reference; a null array leaves filterBy out of the JSON under
     * Gson's defaults.
     */
    public GetUnitsProducedByStartTimeRequest(String sessionID, String startDate, String endDate, FilterByRequest[] filterBy) {
        this.sessionID = sessionID;
        this.startDate = startDate;
        this.endDate = endDate;
        this.filterBy = filterBy;
    }

    public String getStartDate() {
        return startDate;
    }

    public FilterByRequest[] getFilterBy() {
        return filterBy;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getEndDate() {
        return endDate;
    }
}

/*
 * Reply with one DepartmentData per department under "ResponseList" and an "error" object, both
 * exposed read-only.
 */
package com.talmero.emerald.server.responses.kpi;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.ErrorResponse;

import java.util.List;

public class KPIDepartmentsDataResponse {
    @SerializedName("ResponseList")
    private List<DepartmentData> kpiDepartmentsData;

    /**
     * Package-private, unlike the list, so classes in this package can reach it without the
     * getter.
     */
    @SerializedName("error")
    ErrorResponse mError;

    public List<DepartmentData> getKpiDepartmentsData() {
        return kpiDepartmentsData;
    }

    public ErrorResponse getmError() {
        return mError;
    }

}

/*
 * Carries the departments Gson reads from the AllDepartments key, plus the error fields of
 * ErrorBaseRespone; the list is null when the key is absent.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ApiAllDepartmentsResponse extends ErrorBaseRespone {

    @SerializedName("AllDepartments")
    private ArrayList<ApiDepartmentResponse> mApiDepartmentResponses;

    public ArrayList<ApiDepartmentResponse> getApiDepartmentResponses() {
        return mApiDepartmentResponses;
    }
}

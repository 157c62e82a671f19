/*
 * Gson target for a reply whose Department array becomes a list of Department objects; any error
 * object is read through the inherited getErrorResponse.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DepartmentsResponse extends ErrorBaseRespone {
    @SerializedName("Department")
    ArrayList<Department> mDepartments;



    public ArrayList<Department> getDepartments() {
        return mDepartments;
    }
}

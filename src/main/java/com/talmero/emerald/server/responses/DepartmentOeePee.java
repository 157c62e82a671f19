/*
 * Gson-mapped record of one department's OEE and PEE values for a date. The values are boxed
 * Float, so they stay null when their key is missing, while a missing Department gives 0.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

public class DepartmentOeePee {
    @SerializedName("Date")
    private String mDate;

    @SerializedName("Department")
    private int mDepartmentId;

    @SerializedName("OEE")
    private Float mOEE;

    @SerializedName("PEE")
    private Float mPEE;

    public String getDate() {
        return mDate;
    }

    public int getDepartmentId() {
        return mDepartmentId;
    }

    public Float getOEE() {
        return mOEE;
    }

    public Float getPEE() {
        return mPEE;
    }



}

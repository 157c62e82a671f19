/*
 * Names one parameter by its field name and by two display names, read from "FieldName",
 * "ParameterLName" and "ParameterEName", with getters only.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

public class TopicParameter {

    @SerializedName("FieldName")
    private String mFieldName;

    @SerializedName("ParameterLName")
    private String mParameterLName;

    @SerializedName("ParameterEName")
    private String mParameterEName;

    public String getmFieldName() {
        return mFieldName;
    }

    public String getmParameterLName() {
        return mParameterLName;
    }

    public String getmParameterEName() {
        return mParameterEName;
    }
}

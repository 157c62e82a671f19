/*
 * Gson target for a reply whose OeePee array becomes a list of OeePeeData; any error object is
 * read through the inherited getErrorResponse.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetOeePeeDataResponse extends ErrorBaseRespone {

    @SerializedName("OeePee")
    private ArrayList<OeePeeData> mOeePeeData;

    public ArrayList<OeePeeData> getOeePeeData() {
        return mOeePeeData;
    }
}

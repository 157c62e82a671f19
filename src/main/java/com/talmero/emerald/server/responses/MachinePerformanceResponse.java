/*
 * Server response whose ResponseList array becomes a list of PerformanceItem. The success, code
 * and error parts are passed on to StandardResponse.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MachinePerformanceResponse extends StandardResponse {

    /**
     * Expose matters only to a Gson instance set to skip unannotated fields. Otherwise this field
     * is read from ResponseList either way.
     */
    @Expose
    @SerializedName("ResponseList")
    private ArrayList<PerformanceItem> items;

    public ArrayList<PerformanceItem> getItems() {
        return items;
    }

    public MachinePerformanceResponse(boolean success, int code, ErrorResponse error) {
        super(success, code, error);
    }
}

/*
 * Holds the list of hourly units-produced items that a reply carries under its "Data" key, read
 * through one getter.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseDictionaryDT {

    @Expose
    @SerializedName("Data")
    private List<DepartmentHourlyUnitsProducedItem> data;

    public List<DepartmentHourlyUnitsProducedItem> getData() {
        return data;
    }

}

/*
 * Gson model of one hourly production record: record time and hour as strings, a job-change
 * integer, and units produced, theoretical units and their ratio. It has only getters, and its
 * numeric fields are primitives, so a key absent from the JSON reads as 0.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

public class DepartmentHourlyUnitsProducedItem {

    @SerializedName("RecordTime")
    private String recordTime;

    @SerializedName("JobChange")
    private int jobChange;

    @SerializedName("UnitsProducedOK")
    private double unitsProducedOK;

    @SerializedName("Hr")
    private String hr;

    @SerializedName("UnitsRatio")
    private double unitsRatio;

    @SerializedName("UnitsProducedTheoretically")
    private double unitsProducedTheoretically;

    public DepartmentHourlyUnitsProducedItem() {

    }

    public String getRecordTime() { return recordTime;}

    public int getJobChange() { return jobChange; }

    public double getUnitsProducedOK() { return unitsProducedOK; }

    public String getHr() {
        return hr;
    }

    public double getUnitsRatio() { return unitsRatio; }

    public double getUnitsProducedTheoretically() { return unitsProducedTheoretically; }
}

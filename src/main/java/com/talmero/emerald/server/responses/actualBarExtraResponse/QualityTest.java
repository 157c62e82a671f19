/*
 * Gson fills it from the QualityTests list. Every field is boxed or a String, so every getter can
 * return null when its key is missing.
 */
package com.talmero.emerald.server.responses.actualBarExtraResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A quality test reported on the machine. ReportTime is "yyyy-MM-ddTHH:mm:ss" text.
 */
public class QualityTest {

    /**
     * A boxed Boolean: unboxing it in a condition throws when the key was absent, so callers check
     * for null first.
     */
    @SerializedName("Passed")
    @Expose
    private Boolean passed;
    @SerializedName("ReportTime")
    @Expose
    private String reportTime;
    /**
     * Amount is also boxed and needs the same null check before arithmetic.
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    @SerializedName("EName")
    @Expose
    private String eName;
    @SerializedName("LName")
    @Expose
    private String lName;

    public Boolean getPassed() {
        return passed;
    }

    public String getReportTime() {
        return reportTime;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getEName() {
        return eName;
    }

    public String getLName() {
        return lName;
    }
}

/*
 * Gson fills it from the Rejects list; every field can be null. Its time uses a different pattern
 * from QualityTest and Notification, so one date parser cannot read all three.
 */
package com.talmero.emerald.server.responses.actualBarExtraResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reject reported on the machine. Time is "dd/MM/yyyy HH:mm:ss" text, as in Inventory.
 */
public class Reject {

    @SerializedName("Time")
    @Expose
    private String time;
    /**
     * Boxed Integer; check for null before unboxing it into a count.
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

    public String getTime() {
        return time;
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

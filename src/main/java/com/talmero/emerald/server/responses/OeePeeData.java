/*
 * One dated OEE and PEE pair. The boxed Float fields stay null when a value is missing, so callers
 * must check before unboxing.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

public class OeePeeData {
    @SerializedName("Date")
    private String mDate;
    @SerializedName("PEE")
    private Float mPEE;
    @SerializedName("OEE")
    private Float mOEE;

    public String getDate() {
        return mDate;
    }

    public Float getOEE() {
        return mOEE;
    }

    public Float getPEE() {
        return mPEE;
    }

}

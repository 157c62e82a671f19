/*
 * Filled by Gson and only read afterwards; the class has getters but no setters.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One machine performance measure. The value is a fraction (0..1).
 */
public class PerformanceItem {

    @Expose
    @SerializedName("Name")
    private String mName;
    @Expose
    @SerializedName("Translate")
    private String mTranslate;
    /**
     * Stored as a double fraction, so 0.85 shows as 85% only after the caller multiplies it by
     * 100.
     */
    @Expose
    @SerializedName("Value")
    private double mValue;
    /**
     * The colour arrives as text; turning it into a colour value is left to the reader.
     */
    @Expose
    @SerializedName("HexCode")
    private String mHexCode;

    public String getName() {
        return mName;
    }

    public String getTranslate() {
        return mTranslate;
    }

    public double getValue() {
        return mValue;
    }

    public String getHexCode() {
        return mHexCode;
    }
}

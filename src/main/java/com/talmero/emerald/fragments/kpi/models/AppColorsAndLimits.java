/*
 * Holds two integer percentage limits and three color strings for a progress legend, built from a
 * server color-definition response by setLegendServerValues. Parceling writes high limit, low
 * limit, then the high, medium and low colors, and the Parcel constructor reads them back in that
 * same order. A new field must be added to both, or later values would be read into the wrong
 * fields.
 */
package com.talmero.emerald.fragments.kpi.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.talmero.emerald.server.responses.ProductionProgressColorDef;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;

public class AppColorsAndLimits implements Parcelable {
    /**
     * Limits stay 0 when the server omits them or sends 0.
     */
    private int highLimit;
    private int lowLimit;
    private String highColor;
    private String mediumColor;
    private String lowColor;

    public int getHighLimit() {
        return highLimit;
    }

    public void setHighLimit(int highLimit) {
        this.highLimit = highLimit;
    }

    public int getLowLimit() {
        return lowLimit;
    }

    public void setLowLimit(int lowLimit) {
        this.lowLimit = lowLimit;
    }

    public String getHighColor() {
        return highColor;
    }

    public void setHighColor(String highColor) {
        this.highColor = highColor;
    }

    public String getMediumColor() {
        return mediumColor;
    }

    public void setMediumColor(String mediumColor) {
        this.mediumColor = mediumColor;
    }

    public String getLowColor() {
        return lowColor;
    }

    public void setLowColor(String lowColor) {
        this.lowColor = lowColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.highLimit);
        dest.writeInt(this.lowLimit);
        dest.writeString(this.highColor);
        dest.writeString(this.mediumColor);
        dest.writeString(this.lowColor);
    }

    /**
     * The read order must match writeToParcel exactly.
     */
    protected AppColorsAndLimits(Parcel in) {
        this.highLimit = in.readInt();
        this.lowLimit = in.readInt();
        this.highColor = in.readString();
        this.mediumColor = in.readString();
        this.lowColor = in.readString();
    }

    public static final Creator<AppColorsAndLimits> CREATOR = new Creator<AppColorsAndLimits>() {
        @Override
        public AppColorsAndLimits createFromParcel(Parcel source) {
            return new AppColorsAndLimits(source);
        }

        @Override
        public AppColorsAndLimits[] newArray(int size) {
            return new AppColorsAndLimits[size];
        }
    };

    public AppColorsAndLimits(){}

    /**
     * Returns null only when the response or its list is null. An empty list gives an object with
     * limits of 0 and null colors.
     */
    public static AppColorsAndLimits setLegendServerValues (ProductionProgressColorDefResponse response) {
        if (response == null || response.getColorDefs() == null) {
            return null;
        }
        AppColorsAndLimits colorsAndLimits = new AppColorsAndLimits();

        for (ProductionProgressColorDef data : response.getColorDefs()) {
            // IDs 1, 2 and 3 map to high, low and medium, and other IDs are ignored. If an ID
            // repeats, the later entry overwrites values set by the earlier one.
            switch (data.getID()) {
                case 1: // High
                    // A zero percentage is skipped, so an earlier value survives. The cast
                    // truncates, so 75.9 becomes 75.
                    if (data.getPc() != 0) {
                        colorsAndLimits.setHighLimit((int) data.getPc().floatValue());
                    }
                    // Null or empty color IDs are skipped, leaving any color already set.
                    if (data.getColorID() != null && !data.getColorID().isEmpty()) {
                        colorsAndLimits.setHighColor(data.getColorID());
                    }
                    break;
                case 2: // Low
                    if (data.getPc() != 0) {
                        colorsAndLimits.setLowLimit((int) data.getPc().floatValue());
                    }
                    if (data.getColorID() != null && !data.getColorID().isEmpty()) {
                        colorsAndLimits.setLowColor(data.getColorID());
                    }
                    break;
                // Medium carries only a color; its percentage is never read.
                case 3: // Medium
                    if (data.getColorID() != null && !data.getColorID().isEmpty()) {
                        colorsAndLimits.setMediumColor(data.getColorID());
                    }
                    break;
            }

        }
        return colorsAndLimits;
    }
}

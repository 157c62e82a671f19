/*
 * Models one planned period that Gson fills from StartTime, EndTime and Color, plus two transient
 * values, seconds and percent, that stay 0 until their setters run. All five fields are written to
 * a Parcel and read back by the Parcel constructor in the same order.
 */
package com.talmero.emerald.server.responses.shiftData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One planned period of a machine's shift line with its colour. Seconds and percent are computed
 * locally by MachinePlanLineCharManager.
 */
public class Plan implements Parcelable {

    @SerializedName("StartTime")
    @Expose
    private String startTime;

    @SerializedName("EndTime")
    @Expose
    private String endTime;

    @SerializedName("Color")
    @Expose
    private String color;

    /**
     * Transient, so Gson neither reads nor writes it; setSeconds and the Parcel constructor set
     * it.
     */
    private transient float seconds;

    private transient float percent;

    public Plan() {
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getColor() {
        return color;
    }

    public float getSeconds() {
        return seconds;
    }

    public void setSeconds(float seconds) {
        this.seconds = seconds;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.color);
        // The transient values are parcelled, so computed seconds and percent survive a round
        // trip.
        dest.writeFloat(this.seconds);
        dest.writeFloat(this.percent);
    }

    /**
     * Reads follow writeToParcel's order: three strings, then two floats.
     */
    protected Plan(Parcel in) {
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.color = in.readString();
        this.seconds = in.readFloat();
        this.percent = in.readFloat();
    }

    /**
     * Android uses this to rebuild plans and plan arrays from a Parcel.
     */
    public static final Creator<Plan> CREATOR = new Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel source) {
            return new Plan(source);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };
}

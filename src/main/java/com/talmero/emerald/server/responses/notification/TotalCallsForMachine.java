/*
 * Carries the count of open calls for one source machine. Gson fills it from SourceMachineID and
 * TotalOpenCalls, and it moves between Android components as a Parcelable.
 */
package com.talmero.emerald.server.responses.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalCallsForMachine implements Parcelable {

    @SerializedName("SourceMachineID")
    @Expose
    private Integer sourceMachineID;
    @SerializedName("TotalOpenCalls")
    @Expose
    private Integer totalOpenCalls;

    /**
     * @return The sourceMachineID
     */
    public Integer getSourceMachineID() {
        return sourceMachineID;
    }

    /**
     * @param sourceMachineID The SourceMachineID
     */
    public void setSourceMachineID(Integer sourceMachineID) {
        this.sourceMachineID = sourceMachineID;
    }

    /**
     * @return The totalOpenCalls
     */
    public Integer getTotalOpenCalls() {
        return totalOpenCalls;
    }

    /**
     * @param totalOpenCalls The TotalOpenCalls
     */
    public void setTotalOpenCalls(Integer totalOpenCalls) {
        this.totalOpenCalls = totalOpenCalls;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, so null Integers survive the round trip.
        // The Parcel constructor must read them back in this same order.
        dest.writeValue(this.sourceMachineID);
        dest.writeValue(this.totalOpenCalls);
    }

    /**
     * No-argument constructor, which Gson uses when present and callers use before the setters.
     */
    public TotalCallsForMachine() {
    }

    protected TotalCallsForMachine(Parcel in) {
        this.sourceMachineID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalOpenCalls = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TotalCallsForMachine> CREATOR = new Parcelable.Creator<TotalCallsForMachine>() {
        public TotalCallsForMachine createFromParcel(Parcel source) {
            return new TotalCallsForMachine(source);
        }

        public TotalCallsForMachine[] newArray(int size) {
            return new TotalCallsForMachine[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

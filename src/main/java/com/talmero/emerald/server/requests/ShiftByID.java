/*
 * Identifies a shift by an ID plus a RefShiftDays value, for Gson request bodies and for Parcel
 * transfer. The one-argument constructor fills RefShiftDays from PersistenceManager, so its result
 * depends on the stored setting at the time of creation.
 */
package com.talmero.emerald.server.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.managers.PersistenceManager;

public class ShiftByID implements Parcelable {

    @SerializedName("ID")
    private Integer iD;
    @SerializedName("RefShiftDays")
    private Integer refShiftDays;

    public ShiftByID(Integer iD, Integer refShiftDays) {
        this.iD = iD;
        this.refShiftDays = refShiftDays;
    }

    public ShiftByID(Integer iD) {
        this.iD = iD;
        // Reads the singleton once per new instance; a later change to the stored value does not
        // update instances that already exist.
        this.refShiftDays = PersistenceManager.getInstance().getCompareShift();
    }

    public Integer getiD() {
        return iD;
    }

    public void setiD(Integer iD) {
        this.iD = iD;
    }

    public Integer getRefShiftDays() {
        return refShiftDays;
    }

    public void setRefShiftDays(Integer refShiftDays) {
        this.refShiftDays = refShiftDays;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each Integer with its type so that nulls survive. The Parcel constructor
        // must read iD and then refShiftDays, in this same order.
        dest.writeValue(iD);
        dest.writeValue(refShiftDays);
    }

    protected ShiftByID(Parcel in) {
        iD = (Integer) in.readValue(Integer.class.getClassLoader());
        refShiftDays = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ShiftByID> CREATOR = new Parcelable.Creator<ShiftByID>() {
        @Override
        public ShiftByID createFromParcel(Parcel in) {
            return new ShiftByID(in);
        }

        @Override
        public ShiftByID[] newArray(int size) {
            return new ShiftByID[size];
        }
    };
}

/*
 * Holds a shift's name, id and pe value, and lets Android pass it between components through a
 * Parcel; CREATOR rebuilds instances through the protected Parcel constructor.
 */
package com.talmero.emerald.server.DataModel;

import android.os.Parcel;
import android.os.Parcelable;

public class ShiftsNames implements Parcelable {
    private String shiftName;
    private int shiftId;
    private float pe;

    public static final Creator<ShiftsNames> CREATOR = new Creator<ShiftsNames>() {
        @Override
        public ShiftsNames createFromParcel(Parcel in) {
            return new ShiftsNames(in);
        }

        @Override
        public ShiftsNames[] newArray(int size) {
            return new ShiftsNames[size];
        }
    };

    public ShiftsNames(String shiftName, int shiftId, float pe) {
        this.shiftName = shiftName;
        this.pe = pe;
        this.shiftId = shiftId;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public int getShiftId() {
        return shiftId;
    }

    public void setShiftId(int shiftId) {
        this.shiftId = shiftId;
    }

    public float getPe() {
        return pe;
    }

    public void setPe(float pe) {
        this.pe = pe;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order string, int, float must match the read order in the Parcel constructor,
        // because a Parcel is read back by position; a new field has to be added at the same place
        // in both.
        dest.writeString(shiftName);
        dest.writeInt(shiftId);
        dest.writeFloat(pe);
    }

    protected ShiftsNames(Parcel in) {
        shiftName = in.readString();
        shiftId = in.readInt();
        pe = in.readFloat();
    }
}

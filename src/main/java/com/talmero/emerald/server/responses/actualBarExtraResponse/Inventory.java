/*
 * Gson model of one inventory record tied to a shift. It holds an id, two name strings, a time
 * string and an amount, each with a getter and a setter. It is Parcelable: its six fields are
 * written in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.talmero.emerald.server.responses.actualBarExtraResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Inventory implements Parcelable {

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("ShiftID")
    @Expose
    private Integer shiftID;
    @SerializedName("EName")
    @Expose
    private String eName;
    @SerializedName("LName")
    @Expose
    private String lName;
    /**
     * The time is kept as raw text and is not parsed here.
     */
    @SerializedName("Time")
    @Expose
    private String time;
    @SerializedName("Amount")
    @Expose
    private Integer amount;

    /**
     * No args constructor for use in serialization
     *
     */
    public Inventory() {
    }

    /**
     *
     * @return
     * The iD
     */
    public Integer getID() {
        return iD;
    }

    /**
     *
     * @param iD
     * The ID
     */
    public void setID(Integer iD) {
        this.iD = iD;
    }

    /**
     *
     * @return
     * The shiftID
     */
    public Integer getShiftID() {
        return shiftID;
    }

    /**
     *
     * @param shiftID
     * The ShiftID
     */
    public void setShiftID(Integer shiftID) {
        this.shiftID = shiftID;
    }

    /**
     *
     * @return
     * The eName
     */
    public String getEName() {
        return eName;
    }

    /**
     *
     * @param eName
     * The EName
     */
    public void setEName(String eName) {
        this.eName = eName;
    }

    /**
     *
     * @return
     * The lName
     */
    public String getLName() {
        return lName;
    }

    /**
     *
     * @param lName
     * The LName
     */
    public void setLName(String lName) {
        this.lName = lName;
    }

    /**
     *
     * @return
     * The time
     */
    public String getTime() {
        return time;
    }

    /**
     *
     * @param time
     * The Time
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     *
     * @return
     * The amount
     */
    public Integer getAmount() {
        return amount;
    }

    /**
     *
     * @param amount
     * The Amount
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Integer fields use writeValue rather than writeInt, so a null survives the round trip.
        // Strings go through writeString, which also keeps null. The constructor below must read
        // in this exact order, or fields receive each other's values.
        dest.writeValue(this.iD);
        dest.writeValue(this.shiftID);
        dest.writeString(this.eName);
        dest.writeString(this.lName);
        dest.writeString(this.time);
        dest.writeValue(this.amount);
    }

    protected Inventory(Parcel in) {
        // Each read mirrors a writeToParcel step in the same position. readValue returns Object,
        // so each boxed number is cast back to Integer.
        this.iD = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shiftID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.eName = in.readString();
        this.lName = in.readString();
        this.time = in.readString();
        this.amount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses this to recreate Inventory objects from a Parcel, both for single values and
     * for typed lists.
     */
    public static final Parcelable.Creator<Inventory> CREATOR = new Parcelable.Creator<Inventory>() {
        @Override
        public Inventory createFromParcel(Parcel source) {
            return new Inventory(source);
        }

        @Override
        public Inventory[] newArray(int size) {
            return new Inventory[size];
        }
    };
}

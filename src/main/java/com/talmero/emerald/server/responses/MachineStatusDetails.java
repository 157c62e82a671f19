/*
 * Describes one machine status as sent by the server: its color, ID, name, display order and group
 * overlap value.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

public class MachineStatusDetails {
    @SerializedName("Color")
    String mColor;
    @SerializedName("ID")
    int mId;
    @SerializedName("Name")
    String mName;
    @SerializedName("DisplayOrder")
    int mDisplayOrder;
    @SerializedName("GroupOverlap")
    int mGroupOverlap;

    /**
     * Builds a status by hand with only color, ID and overlap. Name is left null and display order
     * 0 until Gson fills them.
     */
    public MachineStatusDetails(String color, int id, int groupOverlap){
        this.mColor = color;
        this.mId = id;
        this.mGroupOverlap = groupOverlap;
    }


    public String getmColor() {
        return mColor;
    }

    public int getmId() {
        return mId;
    }

    public String getmName() {
        return mName;
    }

    public int getmDisplayOrder() {
        return mDisplayOrder;
    }

    public int getmGroupOverlap() {
        return mGroupOverlap;
    }
}

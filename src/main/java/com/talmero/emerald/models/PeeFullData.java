/*
 * Holds a colour string, a status id and name, a display order, a group overlap, a percentage, a
 * machine count and section degrees, and can be written to and rebuilt from an Android Parcel.
 * setPercentage and setCountMachines add to the stored value rather than replace it, so copy
 * reproduces the source only because a new instance starts at 0.
 */
package com.talmero.emerald.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PeeFullData implements Parcelable
{
    /**
     * Rebuilds instances through the protected Parcel constructor, as Android's Parcelable
     * contract requires.
     */
    public static final Creator<PeeFullData> CREATOR = new Creator<PeeFullData>()
    {
        @Override
        public PeeFullData createFromParcel(Parcel in)
        {
            return new PeeFullData(in);
        }

        @Override
        public PeeFullData[] newArray(int size)
        {
            return new PeeFullData[size];
        }
    };

    private String Color;
    private int machineStatusId;
    private int displayOrder;
    private int groupOverlap;
    private float mPercentage;
    private int mCountMachines;
    private String machineStatusName;

    /**
     * Not written to or read from the parcel, so an instance rebuilt from a Parcel has 0 here.
     */
    private float sectionDegrees;

    /**
     * Color, display order, group overlap and section degrees keep their defaults of null and 0.
     */
    public PeeFullData(int machineStatusId, float percentageValue, int countMachines, String machineStatusName){
        this.machineStatusId = machineStatusId;
        mPercentage = percentageValue;
        mCountMachines = countMachines;
        this.machineStatusName = machineStatusName;
    }

    public PeeFullData() {}

    public String getColor()
    {
        return Color;
    }

    public void setColor(String color)
    {
        Color = color;
    }

    public int getMachineStatusId()
    {
        return machineStatusId;
    }

    public void setMachineStatusId(int machineStatusId)
    {
        this.machineStatusId = machineStatusId;
    }

    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getDisplayOrder()
    {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder)
    {
        this.displayOrder = displayOrder;
    }

    public int getGroupOverlap()
    {
        return groupOverlap;
    }

    public void setGroupOverlap(int groupOverlap)
    {
        this.groupOverlap = groupOverlap;
    }

    public float getPercentage()
    {
        return mPercentage;
    }

    /**
     * Adds rather than assigns: setPercentage(10) then setPercentage(5) leaves 15.
     */
    public void setPercentage(float value)
    {
        this.mPercentage += value;
    }

    public int getCountMachines()
    {
        return mCountMachines;
    }

    /**
     * Also adds: a count of 2 followed by setCountMachines(3) becomes 5.
     */
    public void setCountMachines(int value)
    {
        this.mCountMachines += value;
    }

    public String getMachineStatusName()
    {
        return machineStatusName;
    }

    public void setMachineStatusName(String machineStatusName)
    {
        this.machineStatusName = machineStatusName;
    }

    /**
     * Fields must be read in the exact order writeToParcel writes them, or values shift into the
     * wrong fields.
     */
    protected PeeFullData(Parcel in) {
        Color = in.readString();
        machineStatusId = in.readInt();
        displayOrder = in.readInt();
        groupOverlap = in.readInt();
        mPercentage = in.readFloat();
        mCountMachines = in.readInt();
        machineStatusName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Color);
        dest.writeInt(machineStatusId);
        dest.writeInt(displayOrder);
        dest.writeInt(groupOverlap);
        dest.writeFloat(mPercentage);
        dest.writeInt(mCountMachines);
        dest.writeString(machineStatusName);
    }

    public float getSectionDegrees() {
        return sectionDegrees;
    }

    public void setSectionDegrees(float sectionDegrees) {
        this.sectionDegrees = sectionDegrees;
    }

    /**
     * The new instance starts at 0, so the adding setters reproduce the source percentage and
     * count; section degrees are not copied and stay 0.
     */
    public static PeeFullData copy(PeeFullData original) {
        PeeFullData peeFullData = new PeeFullData();
        peeFullData.setColor(original.getColor());
        peeFullData.setMachineStatusId(original.getMachineStatusId());
        peeFullData.setDisplayOrder(original.getDisplayOrder());
        peeFullData.setGroupOverlap(original.getGroupOverlap());

        peeFullData.setPercentage(original.getPercentage());
        peeFullData.setCountMachines(original.getCountMachines());

        peeFullData.setMachineStatusName(original.getMachineStatusName());

        return peeFullData;
    }
}

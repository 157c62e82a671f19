/*
 * Describes one category of an event distribution, by ID, name, colour, display order and group
 * overlap, as filled by Gson, and passes it between components as a Parcelable. Department sorts
 * its list of these by displayOrder, so that value must be non-null on every element there.
 */
package com.talmero.emerald.server.responses.shiftData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventDistributionStructure implements Parcelable {
    public static final Parcelable.Creator<EventDistributionStructure> CREATOR = new Parcelable.Creator<EventDistributionStructure>() {
        @Override
        public EventDistributionStructure createFromParcel(Parcel source) {
            return new EventDistributionStructure(source);
        }

        @Override
        public EventDistributionStructure[] newArray(int size) {
            return new EventDistributionStructure[size];
        }
    };
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Color")
    @Expose
    private String color;
    /**
     * Sort key that Department uses whenever it returns or stores its event distribution structure
     * list.
     */
    @SerializedName("DisplayOrder")
    @Expose
    private Integer displayOrder;
    @SerializedName("GroupOverlap")
    @Expose
    private Integer groupOverlap;

    public EventDistributionStructure() {
    }

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Integer getGroupOverlap() {
        return groupOverlap;
    }

    public void setGroupOverlap(Integer groupOverlap) {
        this.groupOverlap = groupOverlap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor below reads; boxed fields use
        // writeValue, so null values come back as null.
        dest.writeValue(this.iD);
        dest.writeString(this.name);
        dest.writeString(this.color);
        dest.writeValue(this.displayOrder);
        dest.writeValue(this.groupOverlap);
    }

    /**
     * Comes after writeToParcel in the file but must read in its exact order: ID, name, colour,
     * display order, group overlap.
     */
    protected EventDistributionStructure(Parcel in) {
        this.iD = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.color = in.readString();
        this.displayOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.groupOverlap = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}

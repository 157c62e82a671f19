/*
 * Carries one entry of an event distribution as sent by the server: ID, name, colour, display
 * order, group overlap, two percentages, total event time as text and a count of seconds, plus a
 * duration that is only set in code. Gson fills the annotated fields, and the object passes
 * between Android components as a Parcelable whose constructor reads the fields in the same order
 * writeToParcel writes them.
 */
package com.talmero.emerald.server.responses.shiftData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventDistribution implements Parcelable {
    public static final Parcelable.Creator<EventDistribution> CREATOR = new Parcelable.Creator<EventDistribution>() {
        @Override
        public EventDistribution createFromParcel(Parcel source) {
            return new EventDistribution(source);
        }

        @Override
        public EventDistribution[] newArray(int size) {
            return new EventDistribution[size];
        }
    };
    /**
     * Has no Gson annotations and is a primitive, so it stays 0.0 until setDuration is called; it
     * is parcelled last, with writeDouble.
     */
    private double duration;
    @SerializedName("GroupOverlap")
    @Expose
    private Integer groupOverlap;
    @SerializedName("DisplayOrder")
    @Expose
    private Integer displayOrder;
    /**
     * This field and percent are boxed and nullable, and writeValue keeps a null as null through a
     * parcel.
     */
    @SerializedName("RelativePercentage")
    @Expose
    private Float relativePercentage;
    @SerializedName("TotalEventTime")
    @Expose
    private String totalEventTime;
    @SerializedName("Percent")
    @Expose
    private Double percent;
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Color")
    @Expose
    private String color;
    @SerializedName("Seconds")
    @Expose
    private Integer seconds;

    public EventDistribution() {
    }

    /**
     * The read order, ending with duration, must match writeToParcel field for field; a mismatch
     * would put values into the wrong fields or read past the written data.
     */
    protected EventDistribution(Parcel in) {
        this.groupOverlap = (Integer) in.readValue(Integer.class.getClassLoader());
        this.displayOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.relativePercentage = (Float) in.readValue(Float.class.getClassLoader());
        this.totalEventTime = in.readString();
        this.percent = (Double) in.readValue(Double.class.getClassLoader());
        this.iD = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.color = in.readString();
        this.seconds = (Integer) in.readValue(Integer.class.getClassLoader());
        this.duration = in.readDouble();
    }

    public Double getPercent() {
        return percent;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }

    public Integer getGroupOverlap() {
        return groupOverlap;
    }

    public void setGroupOverlap(Integer groupOverlap) {
        this.groupOverlap = groupOverlap;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Float getRelativePercentage() {
        return relativePercentage;
    }

    public void setRelativePercentage(Float relativePercentage) {
        this.relativePercentage = relativePercentage;
    }

    public String getTotalEventTime() {
        return totalEventTime;
    }

    public void setTotalEventTime(String totalEventTime) {
        this.totalEventTime = totalEventTime;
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

    public Integer getSeconds() {
        return seconds;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields use writeValue so nulls survive; the strings use writeString, which also
        // keeps null.
        dest.writeValue(this.groupOverlap);
        dest.writeValue(this.displayOrder);
        dest.writeValue(this.relativePercentage);
        dest.writeString(this.totalEventTime);
        dest.writeValue(this.percent);
        dest.writeValue(this.iD);
        dest.writeString(this.name);
        dest.writeString(this.color);
        dest.writeValue(this.seconds);
        dest.writeDouble(this.duration);
    }
}

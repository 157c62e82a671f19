/*
 * Models one shift time-line event that Gson reads from the server, that can be copied field by
 * field, and that can be written to and rebuilt from a Parcel. percent is transient, so Gson
 * neither reads nor writes it; callers set it through setPercent, and both the copy constructor
 * and the Parcel keep it. writeToParcel and the Parcel constructor share one field order.
 */
package com.talmero.emerald.server.responses.shiftData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One event on a machine's shift time line. StartTime and EndTime are date-time text, Duration is
 * in minutes. EventDistributionID is the kind of event (1 working, 2 stop, 3 working setup,
 * 4 stop setup, 5 idle, 6 communication, 7 parameter deviation, 8 working without product,
 * 9 manual, 15 time left).
 */
public class Event implements Parcelable {

    /**
     * Boxed with a default of 0, so an ID missing from the JSON reads as 0; writeValue and
     * readValue carry a null one through a Parcel.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD = 0;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Color")
    @Expose
    private String color;

    @SerializedName("StartTime")
    @Expose
    private String startTime;

    @SerializedName("EndTime")
    @Expose
    private String endTime;

    /**
     * A float, so fractional durations are kept; getLongDuration returns this value unchanged.
     */
    @SerializedName("Duration")
    @Expose
    private float duration;

    @SerializedName("EventDistributionID")
    @Expose
    private int eventDistributionID;

    /**
     * A long; a missing reason id reads as 0.
     */
    @SerializedName("EventReasonID")
    @Expose
    private long eventReasonId;

    @SerializedName("EventReason")
    @Expose
    private String eventReason;

    @SerializedName("Count")
    @Expose
    private int count;

    /**
     * Share of the shown total, computed locally.
     */
    private transient double percent;

    /**
     * No args constructor for use in serialization
     */
    public Event() {
    }

    /**
     * Copies every field, the transient percent too, so the copy can be given a new percent or
     * reason without changing the source; the strings are shared, being immutable.
     */
    public Event(Event event) {
        this.iD = event.getID();
        this.name = event.getName();
        this.color = event.getColor();
        this.startTime = event.getStartTime();
        this.endTime = event.getEndTime();
        // getLongDuration is the plain getter of the float duration, so no conversion happens
        // here.
        this.duration = event.getLongDuration();
        this.eventDistributionID = event.getEventDistributionID();
        this.eventReasonId = event.getEventReasonId();
        this.eventReason = event.getEventReason();
        this.count = event.getCount();
        this.percent = event.getPercent();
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public float getLongDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public int getEventDistributionID() {
        return eventDistributionID;
    }

    /**
     * Unboxed into an int field, so passing null throws NullPointerException.
     */
    public void setEventDistributionID(Integer eventDistributionID) {
        this.eventDistributionID = eventDistributionID;
    }

    public long getEventReasonId() {
        return eventReasonId;
    }

    public void setEventReasonId(long eventReasonId) {
        this.eventReasonId = eventReasonId;
    }

    public String getEventReason() {
        return eventReason;
    }

    public void setEventReason(String eventReason) {
        this.eventReason = eventReason;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // iD goes through writeValue, which tags its type and allows null; the primitives use
        // their fixed-size writers.
        dest.writeValue(this.iD);
        dest.writeString(this.name);
        dest.writeString(this.color);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeFloat(this.duration);
        dest.writeInt(this.eventDistributionID);
        dest.writeLong(this.eventReasonId);
        dest.writeString(this.eventReason);
        dest.writeInt(this.count);
        // percent is written although Gson skips it, so a computed share survives a Parcel round
        // trip.
        dest.writeDouble(this.percent);
    }

    protected Event(Parcel in) {
        // Reads mirror writeToParcel in order and type; a new field has to be added in both
        // places.
        this.iD = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.color = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.duration = in.readFloat();
        this.eventDistributionID = in.readInt();
        this.eventReasonId = in.readLong();
        this.eventReason = in.readString();
        this.count = in.readInt();
        this.percent = in.readDouble();
    }

    /**
     * Android uses this static field to rebuild events and event arrays from a Parcel.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}

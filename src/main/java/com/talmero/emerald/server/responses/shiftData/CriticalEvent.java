/*
 * Describes one critical event by name, duration, total duration, duration percentage and
 * occurrence count, as filled by Gson from the server, and passes it between components as a
 * Parcelable. The Parcel constructor reads the five fields in the same order writeToParcel writes
 * them, so a field added to one must go into the other at the same position.
 */
package com.talmero.emerald.server.responses.shiftData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CriticalEvent implements Parcelable, TopDataEvent {
    public static final Parcelable.Creator<CriticalEvent> CREATOR = new Parcelable.Creator<CriticalEvent>() {
        @Override
        public CriticalEvent createFromParcel(Parcel source) {
            return new CriticalEvent(source);
        }

        @Override
        public CriticalEvent[] newArray(int size) {
            return new CriticalEvent[size];
        }
    };
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Duration")
    @Expose
    private Integer duration;
    @SerializedName("TotalDuration")
    @Expose
    private Integer totalDuration;
    /**
     * A primitive float, so it is 0 when the key is absent from the JSON, and it is parcelled with
     * writeFloat instead of writeValue.
     */
    @SerializedName("PercentageDuration")
    @Expose
    private float percentageDuration;
    @SerializedName("EventsCount")
    @Expose
    private Integer eventsCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(Integer totalDuration) {
        this.totalDuration = totalDuration;
    }

    public float getPercentageDuration() {
        return percentageDuration;
    }

    public void setPercentageDuration(float percentageDuration) {
        this.percentageDuration = percentageDuration;
    }

    public Integer getEventsCount() {
        return eventsCount;
    }

    public void setEventsCount(Integer eventsCount) {
        this.eventsCount = eventsCount;
    }

    /**
     * Builds an event without a total duration, which leaves totalDuration null; the
     * durationPercentage argument is stored as percentageDuration.
     */
    public CriticalEvent(String name, Integer duration, float durationPercentage, Integer eventsCount) {
        this.name = name;
        this.duration = duration;
        this.percentageDuration = durationPercentage;
        this.eventsCount = eventsCount;
    }

    protected CriticalEvent(Parcel in) {
        this.name = in.readString();
        // Boxed integers go through readValue, so a null written by writeValue comes back as null.
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.percentageDuration = in.readFloat();
        this.eventsCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeValue(this.duration);
        dest.writeValue(this.totalDuration);
        dest.writeFloat(this.percentageDuration);
        dest.writeValue(this.eventsCount);
    }
}

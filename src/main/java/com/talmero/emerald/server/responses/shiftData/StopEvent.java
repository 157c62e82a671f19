/*
 * Model of a named, coloured stop event, with a display duration, a percent share and a second
 * count read by Gson, plus a minute duration set in code. It implements the TopDataEvent marker
 * and Parcelable. writeToParcel and the Parcel constructor move all six fields in the same fixed
 * order, so any new field must go at the same position in both.
 */
package com.talmero.emerald.server.responses.shiftData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StopEvent implements Parcelable, TopDataEvent {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Color")
    @Expose
    private String color;
    @SerializedName("Duration")
    @Expose
    private String duration;
    @SerializedName("Percent")
    @Expose
    private float percent;
    @SerializedName("Seconds")
    @Expose
    private Integer seconds;
    /**
     * Unlike the fields above, this one carries no Gson annotation. It starts at 0 and is set by
     * the constructors or by setMinuteDuration.
     */
    private double minuteDuration = 0d;

    protected StopEvent(Parcel in) {
        name = in.readString();
        color = in.readString();
        duration = in.readString();
        percent = in.readFloat();
        // readValue pairs with writeValue, which records a type tag, so a null seconds value
        // round-trips as null, which a plain int write could not hold.
        seconds = (Integer)in.readValue(Integer.class.getClassLoader());
        minuteDuration = in.readDouble();
    }

    public static final Creator<StopEvent> CREATOR = new Creator<StopEvent>() {
        @Override
        public StopEvent createFromParcel(Parcel in) {
            return new StopEvent(in);
        }

        @Override
        public StopEvent[] newArray(int size) {
            return new StopEvent[size];
        }
    };

    public StopEvent() {
    }

    /**
     * The long minute count widens to double, so 5 becomes 5.0. Duration, percent and seconds are
     * left at null, 0 and null.
     */
    public StopEvent(String name, String color, long minuteDuration){
        this.name = name;
        this.color = color;
        this.minuteDuration = minuteDuration;
    }

    /**
     * Same as the three-argument form, but also boxes the given seconds into the Integer field.
     */
    public StopEvent(String name, String color, long minuteDuration, int seconds) {
        this.name = name;
        this.color = color;
        this.minuteDuration = minuteDuration;
        this.seconds = seconds;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Integer getSeconds() {
        return seconds;
    }

    public void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public double getMinuteDuration() {
        return minuteDuration;
    }

    public void setMinuteDuration(double minuteDuration) {
        this.minuteDuration = minuteDuration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(color);
        dest.writeString(duration);
        dest.writeFloat(percent);
        dest.writeValue(seconds);
        dest.writeDouble(minuteDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Pairs an event code with its display name, mapped from the "Event" and "EventName" JSON keys. A
 * selected flag sits beside them. The object can cross Android components as a Parcelable:
 * writeToParcel and the Parcel constructor handle the code, then the name, then the flag.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventFilter implements Parcelable {

    /**
     * The Expose marks matter only to a Gson instance built to exclude unexposed fields. With such
     * an instance, selected is neither read nor written.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("EventName")
    private String typeName;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("Event")
    private Integer eventType;

    /**
     * Package-private and not mapped to any JSON key. It is set only through setSelected, and it
     * is kept across parcelling.
     */
    boolean selected;

    public EventFilter() {

    }

    public EventFilter(Integer eventType, String typeName) {
        this.eventType = eventType;
        this.typeName = typeName;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeInt so that a null Integer code survives the parcel
        // round trip.
        dest.writeValue(this.eventType);
        dest.writeString(this.typeName);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected EventFilter(Parcel in) {
        // readValue returns Object, so the cast restores the Integer. A null written by writeValue
        // comes back as null.
        this.eventType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.typeName = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<EventFilter> CREATOR = new Parcelable.Creator<EventFilter>() {
        @Override
        public EventFilter createFromParcel(Parcel source) {
            return new EventFilter(source);
        }

        @Override
        public EventFilter[] newArray(int size) {
            return new EventFilter[size];
        }
    };
}

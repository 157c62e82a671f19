/*
 * Carries an event type code with its type name, taken from the "EventType" and "TypeName" JSON
 * keys, plus a selected flag that JSON does not set. Parcelable support lets it travel between
 * Android components. writeToParcel and the Parcel constructor must share the same field order:
 * code, name, flag.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventTypeFilter implements Parcelable {

    /**
     * Expose affects only a Gson instance set to exclude unexposed fields. Such an instance would
     * ignore selected when reading or writing JSON.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("TypeName")
    private String typeName;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("EventType")
    private Integer eventType;

    /**
     * Not mapped from JSON. It holds false until setSelected is called, and the parcel preserves
     * it.
     */
    boolean selected;

    public EventTypeFilter() {

    }

    public EventTypeFilter(Integer eventType, String typeName) {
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
        // writeValue tags the value with its type, so a null Integer is stored and restored as
        // null instead of being unboxed.
        dest.writeValue(this.eventType);
        dest.writeString(this.typeName);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected EventTypeFilter(Parcel in) {
        // Must mirror the write order. The byte becomes true unless it is 0.
        this.eventType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.typeName = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<EventTypeFilter> CREATOR = new Parcelable.Creator<EventTypeFilter>() {
        @Override
        public EventTypeFilter createFromParcel(Parcel source) {
            return new EventTypeFilter(source);
        }

        @Override
        public EventTypeFilter[] newArray(int size) {
            return new EventTypeFilter[size];
        }
    };
}

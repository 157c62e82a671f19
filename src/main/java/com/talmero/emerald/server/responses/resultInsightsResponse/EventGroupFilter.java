/*
 * Holds an event group id and its name, mapped from the "EventGroup" and "GroupName" JSON keys.
 * Its selected flag is not read from JSON. Parcelable support writes and reads the id, then the
 * name, then the flag in a matching order, so instances can be passed between Android components.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventGroupFilter implements Parcelable {

    /**
     * Gson honours these Expose marks only when built to skip unexposed fields. In that mode the
     * unmarked selected field stays out of JSON.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("GroupName")
    private String typeName;

    @Expose(serialize = true, deserialize = true)
    @SerializedName("EventGroup")
    private Integer eventType;

    /**
     * No JSON key feeds this flag. It changes only through setSelected, and it is copied into and
     * out of the parcel.
     */
    boolean selected;

    public EventGroupFilter() {

    }

    public EventGroupFilter(Integer eventType, String typeName) {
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
        // Written with writeValue so a null group id is kept rather than failing on unboxing.
        dest.writeValue(this.eventType);
        dest.writeString(this.typeName);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected EventGroupFilter(Parcel in) {
        // This must read in the same order writeToParcel writes: id, name, flag. Any nonzero byte
        // is read as selected.
        this.eventType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.typeName = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<EventGroupFilter> CREATOR = new Parcelable.Creator<EventGroupFilter>() {
        @Override
        public EventGroupFilter createFromParcel(Parcel source) {
            return new EventGroupFilter(source);
        }

        @Override
        public EventGroupFilter[] newArray(int size) {
            return new EventGroupFilter[size];
        }
    };
}

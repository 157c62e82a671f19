/*
 * Wraps one nullable OnlineGraphTimeLimit value for Gson and is used as a field of ReqDepartment.
 * It is parcelled with writeValue and readValue, so a null limit survives the round trip.
 */
package com.talmero.emerald.server.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShiftGraph implements Parcelable {

    @SerializedName("OnlineGraphTimeLimit")
    private Integer onlineGraphTimeLimit;

    public ShiftGraph(Integer onlineGraphTimeLimit) {
        this.onlineGraphTimeLimit = onlineGraphTimeLimit;
    }

    public Integer getOnlineGraphTimeLimit() {
        return onlineGraphTimeLimit;
    }

    public void setOnlineGraphTimeLimit(Integer onlineGraphTimeLimit) {
        this.onlineGraphTimeLimit = onlineGraphTimeLimit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(onlineGraphTimeLimit);
    }

    /**
     * Leaves the limit null, so under Gson's default settings the OnlineGraphTimeLimit key is left
     * out of the JSON until the setter gives it a value.
     */
    public ShiftGraph() {
    }

    protected ShiftGraph(Parcel in) {
        // Mirrors writeToParcel, which writes this single value and nothing else.
        onlineGraphTimeLimit = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<ShiftGraph> CREATOR = new Creator<ShiftGraph>() {
        @Override
        public ShiftGraph createFromParcel(Parcel in) {
            return new ShiftGraph(in);
        }

        @Override
        public ShiftGraph[] newArray(int size) {
            return new ShiftGraph[size];
        }
    };
}

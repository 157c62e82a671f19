/*
 * Holds one series point that Gson fills from X and Y and that can also be written to a Parcel and
 * rebuilt from it. writeToParcel writes x then y, the Parcel constructor reads them back in that
 * order, and CREATOR builds single items and arrays from a Parcel.
 */
package com.talmero.emerald.server.responses.graph;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One point of a graph series: X is a date string, Y the value (null splits the line).
 */
public class Item implements Parcelable {

    @SerializedName("X")
    @Expose
    private String x;

    @SerializedName("Y")
    @Expose
    private Float y;

    public Item(String x, Float y) {
        this.x = x;
        this.y = y;
    }

    public String getX() {
        return x;
    }

    public Float getY() {
        return y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.x);
        // writeValue tags the value's type, so a null y comes back as null; writeFloat would unbox
        // it and throw.
        dest.writeValue(this.y);
    }

    protected Item(Parcel in) {
        this.x = in.readString();
        this.y = (Float) in.readValue(Float.class.getClassLoader());
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}

/*
 * Holds one gauge item that Gson reads from JSON under the server keys and that moves between
 * Android components as a Parcelable. The three-argument constructor leaves selected false, id
 * null and position 0. Position is only ever set through setPosition. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.talmero.emerald.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ring (or the centre) of the machine performance gauge: name, percent and colour, with the
 * user's choice of showing it and its place in the list. The id is the server's measure name.
 */
public class ActivityGaugeItem implements Parcelable {

    @Expose
    @SerializedName("Name")
    private String mName;
    @Expose
    @SerializedName("Percent")
    private int mPercent;
    @Expose
    @SerializedName("Color")
    private String mColor;
    @Expose
    @SerializedName("Selected")
    private boolean mSelected;
    @Expose
    @SerializedName("ID")
    private String mId;
    @Expose
    @SerializedName("Position")
    private int mPosition;

    /**
     * Selection, id and position keep their defaults (false, null, 0).
     */
    public ActivityGaugeItem(String name, int percent, String hexColor) {
        mName = name;
        mPercent = percent;
        mColor = hexColor;
    }

    /**
     * Adds the selection and the id to what the three-argument constructor sets; position is still
     * 0.
     */
    public ActivityGaugeItem(String name, int percent, String hexColor, boolean selected, String id) {
        this(name, percent, hexColor);
        mSelected = selected;
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public int getPercent() {
        return mPercent;
    }

    public String getColor() {
        return mColor;
    }

    public String getId() {
        return mId;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeInt(this.mPercent);
        dest.writeString(this.mColor);
        // Parcel has no boolean writer used here, so the flag goes out as byte 1 or 0.
        dest.writeByte(this.mSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.mId);
        dest.writeInt(this.mPosition);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one side alone
     * would shift every later value, for example reading the colour string as the name.
     */
    protected ActivityGaugeItem(Parcel in) {
        this.mName = in.readString();
        this.mPercent = in.readInt();
        this.mColor = in.readString();
        // Any non-zero byte reads back as true.
        this.mSelected = in.readByte() != 0;
        this.mId = in.readString();
        this.mPosition = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild items and arrays from a Parcel.
     */
    public static final Creator<ActivityGaugeItem> CREATOR = new Creator<ActivityGaugeItem>() {
        @Override
        public ActivityGaugeItem createFromParcel(Parcel source) {
            return new ActivityGaugeItem(source);
        }

        @Override
        public ActivityGaugeItem[] newArray(int size) {
            return new ActivityGaugeItem[size];
        }
    };
}

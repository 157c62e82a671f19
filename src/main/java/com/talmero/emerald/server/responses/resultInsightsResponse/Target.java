/*
 * Holds a group id, name and target value read from JSON. The numbers are boxed so that a missing
 * value can stay null. Parceling writes a presence byte before each number, so nulls survive a
 * round trip.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Target implements Parcelable {
    @SerializedName("GroupID")
    private Long mGroupID;

    @SerializedName("GroupName")
    private String mGroupName;

    @SerializedName("GroupTarget")
    private Float mGroupTarget;

    public Long getGroupID() {
        return mGroupID;
    }

    public void setGroupID(Long groupID) {
        this.mGroupID = groupID;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        this.mGroupName = groupName;
    }

    public Float getGroupTarget() {
        return mGroupTarget;
    }

    public void setGroupTarget(Float groupTarget) {
        this.mGroupTarget = groupTarget;
    }

    /**
     * Reads each flag byte first. If it is 0 the field is null and the value itself is skipped,
     * because writeToParcel never wrote it.
     */
    protected Target(Parcel in) {
        mGroupID = in.readByte() == 0 ? null : in.readLong();
        mGroupName = in.readString();
        mGroupTarget = in.readByte() == 0 ? null : in.readFloat();
    }

    public static final Creator<Target> CREATOR = new Creator<Target>() {
        @Override
        public Target createFromParcel(Parcel in) {
            return new Target(in);
        }

        @Override
        public Target[] newArray(int size) {
            return new Target[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeLong and writeFloat take primitives, so a null boxed value would throw when unboxed. A
     * presence byte goes first instead. For example, id 7, name "A" and no target are written as
     * byte 1, long 7, string "A", byte 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (mGroupID == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeLong(mGroupID);
        }
        parcel.writeString(mGroupName);
        if (mGroupTarget == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeFloat(mGroupTarget);
        }
    }
}

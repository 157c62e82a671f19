/*
 * A machine's latest notifications as sent by the server, plus a department ID and an expanded
 * flag that the JSON keys do not carry. Gson fills it from JSON, and it travels between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the six fields
 * in the same order.
 */
package com.talmero.emerald.server.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.notification.Notification;

import java.util.List;

public class MachineLastMessage implements Parcelable {

    /**
     * A public flag that no JSON key names, so it only changes through setExpanded or direct
     * writes. It is still written to the parcel, so it survives the trip.
     */
    public boolean isExpanded = false;

    @SerializedName("MachineID")
    private int mMachineId;

    @SerializedName("MachineLName")
    private String mMachineLName;

    @SerializedName("MachineEName")
    private String mMachineEName;

    @SerializedName("Notification")
    private List<Notification> mMachineLastNotification;

    /**
     * Has no SerializedName, so it is normally set by the caller through setmDepartmentId rather
     * than taken from the server keys.
     */
    private int mDepartmentId;

    public MachineLastMessage() {
    }

    public int getmDepartmentId() {
        return mDepartmentId;
    }

    public void setmDepartmentId(int mDepartmentId) {
        this.mDepartmentId = mDepartmentId;
    }

    public int getmMachineId() {
        return mMachineId;
    }

    public String getmMachineLName() {
        return mMachineLName;
    }

    public String getmMachineEName() {
        return mMachineEName;
    }

    public List<Notification> getmMachineLastNotification() {
        return mMachineLastNotification;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isExpanded ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mMachineId);
        dest.writeString(this.mMachineLName);
        dest.writeString(this.mMachineEName);
        dest.writeTypedList(this.mMachineLastNotification);
        dest.writeInt(this.mDepartmentId);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. The boolean is read back from a
     * single byte, where any non-zero value means true.
     */
    protected MachineLastMessage(Parcel in) {
        this.isExpanded = in.readByte() != 0;
        this.mMachineId = in.readInt();
        this.mMachineLName = in.readString();
        this.mMachineEName = in.readString();
        this.mMachineLastNotification = in.createTypedArrayList(Notification.CREATOR);
        this.mDepartmentId = in.readInt();
    }

    public static final Parcelable.Creator<MachineLastMessage> CREATOR = new Parcelable.Creator<MachineLastMessage>() {
        @Override
        public MachineLastMessage createFromParcel(Parcel source) {
            return new MachineLastMessage(source);
        }

        @Override
        public MachineLastMessage[] newArray(int size) {
            return new MachineLastMessage[size];
        }
    };
}

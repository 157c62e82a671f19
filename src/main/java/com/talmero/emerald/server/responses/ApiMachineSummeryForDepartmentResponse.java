/*
 * Gson fills it from JSON, and it moves between Android components as a Parcelable. The status id
 * and percentage can only be read, through getters.
 */
package com.talmero.emerald.server.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Share of a department's machines in one status (ids of RequestsManager.MachineServerStatus).
 */
public class ApiMachineSummeryForDepartmentResponse implements Parcelable {

    @Expose
    @SerializedName("MachineStatusID")
    private int mMachineStatusId;
    @Expose
    @SerializedName("MachinePC")
    private float mMachinePC;

    /**
     * No-argument constructor for Gson; both fields stay 0 until deserialization fills them.
     */
    public ApiMachineSummeryForDepartmentResponse() {
    }

    public int getMachineStatusId() {
        return mMachineStatusId;
    }

    public float getMachinePC() {
        return mMachinePC;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int then float; the Parcel constructor must read in this same order, or the
        // values are misread.
        dest.writeInt(this.mMachineStatusId);
        dest.writeFloat(this.mMachinePC);
    }

    protected ApiMachineSummeryForDepartmentResponse(Parcel in) {
        this.mMachineStatusId = in.readInt();
        this.mMachinePC = in.readFloat();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; newArray sizes
     * arrays for typed lists.
     */
    public static final Creator<ApiMachineSummeryForDepartmentResponse> CREATOR = new Creator<ApiMachineSummeryForDepartmentResponse>() {
        @Override
        public ApiMachineSummeryForDepartmentResponse createFromParcel(Parcel source) {
            return new ApiMachineSummeryForDepartmentResponse(source);
        }

        @Override
        public ApiMachineSummeryForDepartmentResponse[] newArray(int size) {
            return new ApiMachineSummeryForDepartmentResponse[size];
        }
    };
}

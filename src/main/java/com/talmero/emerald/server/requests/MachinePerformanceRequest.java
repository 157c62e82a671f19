/*
 * Carries a session ID, a machine ID and a start and end date as a JSON request body, and can also
 * be passed between Android components as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. CREATOR is how the platform rebuilds an instance
 * from a Parcel.
 */
package com.talmero.emerald.server.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MachinePerformanceRequest implements Parcelable {
    @SerializedName("SessionID")
    @Expose
    private String sessionID;
    @SerializedName("MachineID")
    @Expose
    private Integer machineID;
    /**
     * Dates are stored as plain strings and sent as given; no format is checked here.
     */
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("EndDate")
    @Expose
    private String endDate;

    /**
     * Leaves all four fields null; fill them with the setters before the request is sent.
     */
    public MachinePerformanceRequest() {

    }

    public MachinePerformanceRequest(String sessionID, Integer machineID, String startDate, String endDate) {
        super();
        this.sessionID = sessionID;
        this.machineID = machineID;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public Integer getMachineID() {
        return machineID;
    }

    public void setMachineID(Integer machineID) {
        this.machineID = machineID;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Reads in the same order writeToParcel writes. The presence byte decides whether an int
     * follows, so a 0 byte yields null and consumes no int.
     */
    protected MachinePerformanceRequest(Parcel in) {
        sessionID = in.readString();
        machineID = in.readByte() == 0x00 ? null : in.readInt();
        startDate = in.readString();
        endDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionID);
        // Parcel has no nullable int, so a marker byte goes before the value: null writes only
        // 0x00, while 42 writes 0x01 and then 42.
        if (machineID == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(machineID);
        }
        dest.writeString(startDate);
        dest.writeString(endDate);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MachinePerformanceRequest> CREATOR = new Parcelable.Creator<MachinePerformanceRequest>() {
        @Override
        public MachinePerformanceRequest createFromParcel(Parcel in) {
            return new MachinePerformanceRequest(in);
        }

        @Override
        public MachinePerformanceRequest[] newArray(int size) {
            return new MachinePerformanceRequest[size];
        }
    };
}

/*
 * Request body holding a session, an optional department, a date range and a list of machine IDs;
 * Gson turns it into JSON, and it also travels between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order: session,
 * a presence byte plus department, start, end, then the machine list. CREATOR rebuilds instances
 * from a parcel through that constructor.
 */
package com.talmero.emerald.server.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DepartmentHourlyUnitsProducedRequest implements Parcelable {

    @Expose
    @SerializedName("SessionID")
    private String sessionID;

    /**
     * Boxed Integer so the department can be absent; a null value gets its own encoding in the
     * parcel.
     */
    @Expose
    @SerializedName("DepartmentID")
    private Integer departmentID;

    @Expose
    @SerializedName("StartDate")
    private String startDate;

    @Expose
    @SerializedName("EndDate")
    private String endDate;

    /**
     * Serialized under the singular key MachineID even though it holds a list.
     */
    @Expose
    @SerializedName("MachineID")
    private ArrayList<Integer> machineIDs;

    public DepartmentHourlyUnitsProducedRequest(String sessionID, Integer departmentID, String startDate, String endDate, ArrayList<Integer> machineIDs) {
        this.sessionID = sessionID;
        this.departmentID = departmentID;
        this.startDate = startDate;
        this.endDate = endDate;
        this.machineIDs = machineIDs;
    }

    protected DepartmentHourlyUnitsProducedRequest(Parcel in) {
        sessionID = in.readString();
        // A byte of 0 means the department was null when written. Writing department 7 emits byte
        // 1 then int 7, and reading sees 1 and takes 7.
        if (in.readByte() == 0) {
            departmentID = null;
        } else {
            departmentID = in.readInt();
        }
        startDate = in.readString();
        endDate = in.readString();
        // readArrayList returns a raw list; the Integer class loader resolves the boxed elements
        // that writeList wrote.
        machineIDs = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<DepartmentHourlyUnitsProducedRequest> CREATOR = new Creator<DepartmentHourlyUnitsProducedRequest>() {
        @Override
        public DepartmentHourlyUnitsProducedRequest createFromParcel(Parcel in) {
            return new DepartmentHourlyUnitsProducedRequest(in);
        }

        @Override
        public DepartmentHourlyUnitsProducedRequest[] newArray(int size) {
            return new DepartmentHourlyUnitsProducedRequest[size];
        }
    };

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public Integer getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(Integer departmentID) {
        this.departmentID = departmentID;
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

    public ArrayList<Integer> getMachineIDs() {
        return machineIDs;
    }

    public void setMachineIDs(ArrayList<Integer> machineIDs) {
        this.machineIDs = machineIDs;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionID);
        // The flag byte lets a null department round-trip; calling writeInt on a null Integer
        // would throw while unboxing.
        if (departmentID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(departmentID);
        }
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeList(machineIDs);
    }
}

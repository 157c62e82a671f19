/*
 * Builds a department request body with three optional parts, a ShiftByID, a machine ID list and a
 * ShiftGraph, which are set by choosing a constructor or by calling setters. The object can also
 * be parcelled between Android components. Under Gson's default settings, fields a constructor
 * leaves null are omitted. The Parcel constructor must read in the order writeToParcel writes:
 * department ID, shift, machine list, graph.
 */
package com.talmero.emerald.server.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReqDepartment implements Parcelable {
    public static final String TAG = ReqDepartment.class.getName();

    @SerializedName("DepartmentID")
    private Integer departmentID;

    @SerializedName("ShiftByID")
    private ShiftByID shiftByID;

    /**
     * Public and initially null, so it can be assigned directly as well as through setMachineIDs.
     */
    @SerializedName("MachineIDs")
    public ArrayList<Integer> machineIDs = null;

    @SerializedName("ShiftGraph")
    private ShiftGraph shiftGraph;


    /***** Statistics emerald *****/
    public ReqDepartment(int departmentID, ShiftByID shiftByID) {
        // The int departmentID is boxed into the Integer field, so this constructor never leaves
        // the department ID null.
        super();
        this.departmentID = departmentID;
        this.shiftByID = shiftByID;
    }
    public ReqDepartment(int departmentID, ShiftGraph shiftGraph) {
        super();
        this.departmentID = departmentID;
        this.shiftGraph = shiftGraph;
    }

    /***** Statistics emerald *****/
    protected ReqDepartment(Parcel in) {
        // readValue and readParcelable accept the null markers that writeValue and writeParcelable
        // write, so null fields survive the round trip.
        departmentID = (Integer) in.readValue(Integer.class.getClassLoader());
        shiftByID = (ShiftByID) in.readParcelable(ShiftByID.class.getClassLoader());
        // machineIDs is never null after unparcelling, because readList fills this newly created
        // list. A list sent as null therefore comes back empty and is serialized as [] instead of
        // being omitted.
        machineIDs = new ArrayList<>();
        in.readList(machineIDs, Integer.class.getClassLoader());
        shiftGraph = (ShiftGraph) in.readParcelable(ShiftGraph.class.getClassLoader());
    }
    /***** Statistics emerald *****/

    public ReqDepartment(Integer departmentID) {
        super();
        this.departmentID = departmentID;
    }

    /**
     * Builds a ShiftByID from shiftId alone, which makes ShiftByID read refShiftDays from
     * PersistenceManager at this moment.
     */
    public ReqDepartment(Integer departmentID, int shiftId) {
        super();
        this.departmentID = departmentID;
        this.shiftByID = new ShiftByID(shiftId);
    }

    public ReqDepartment(Integer departmentID, ShiftByID shiftByID, ArrayList<Integer> machineIDs) {
        super();
        this.departmentID = departmentID;
        this.shiftByID = shiftByID;
        this.machineIDs = machineIDs;
    }

    public ReqDepartment(Integer departmentID, ArrayList<Integer> machineIDs) {
        super();
        this.departmentID = departmentID;
        this.machineIDs = machineIDs;
    }

    public Integer getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(Integer departmentID) {
        this.departmentID = departmentID;
    }

    public ShiftByID getShiftByID() {
        return shiftByID;
    }

    public void setShiftByID(ShiftByID shiftByID) {
        this.shiftByID = shiftByID;
    }

    public ArrayList<Integer> getMachineIDs() {
        return machineIDs;
    }

    public void setMachineIDs(ArrayList<Integer> machineIDs) {
        this.machineIDs = machineIDs;
    }

    public ShiftGraph getShiftGraph() {
        return shiftGraph;
    }

    public void setShiftGraph(ShiftGraph shiftGraph) {
        this.shiftGraph = shiftGraph;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(departmentID);
        // The flags are passed on to the nested Parcelables; shiftByID and shiftGraph may be null
        // here.
        dest.writeParcelable(shiftByID, flags);
        dest.writeList(machineIDs);
        dest.writeParcelable(shiftGraph, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ReqDepartment> CREATOR = new Parcelable.Creator<ReqDepartment>() {
        @Override
        public ReqDepartment createFromParcel(Parcel in) {
            return new ReqDepartment(in);
        }

        @Override
        public ReqDepartment[] newArray(int size) {
            return new ReqDepartment[size];
        }
    };
}

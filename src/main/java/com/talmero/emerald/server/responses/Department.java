/*
 * Gson model of a department: English and local names, id, OEE and PEE, and lists of machine data
 * and machine status entries. It has no setters; Gson fills the fields through the annotated keys.
 * Each getter returns the stored field itself, lists included.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Department {

    @SerializedName("DepartmentEname")
    private String mDepartmentEnglishName;

    @SerializedName("DepartmentLname")
    private String mDepartmentLocalName;

    @SerializedName("DepartmentID")
    private int mDepartmentId;

    /**
     * OEE and PEE are boxed Floats, so a missing key leaves them null, and callers must check
     * before unboxing.
     */
    @SerializedName("DepartmentOEE")
    private Float mOEE;

    @SerializedName("DepartmentPEE")
    private Float mPEE;

    @SerializedName("MachinesDepartmentData")
    ArrayList<MachinesDepartmentData> mMachinesDepartmentData;

    @SerializedName("MachineDepartmentStatus")
    ArrayList<MachineDepartmentStatus> mMachineDepartmentStatus;

    public Department() {

    }

    public String getDepartmentEnglishName () {
        return mDepartmentEnglishName;
    }

    public String getDepartmentLocalName ( ){
        return mDepartmentLocalName;
    }

    public int getDepartmentId(){
        return mDepartmentId;
    }

    public Float getOEE(  ) {
        return mOEE;
    }

    public Float getPEE( ){
        return mPEE;
    }

    public ArrayList<MachinesDepartmentData> getMachinesDepartmentData( ){
        return mMachinesDepartmentData;
    }

    public ArrayList<MachineDepartmentStatus> getMachineDepartmentStatus ( ){
        return mMachineDepartmentStatus;
    }
}

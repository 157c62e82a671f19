/*
 * Department OEE/PEE values, department machine values and all machines' data, with error fields
 * taken from ErrorBaseRespone. Only the allMachinesData list has a getter.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MachinesParametersResponse extends ErrorBaseRespone{
    @SerializedName("DepartmentOeePee")
    ArrayList<DepartmentOeePee>mDepartmentOeePees;
    @SerializedName("DepartmentMachinePC")
    ArrayList<DepartmentMachinePC> mDepartmentMachinePCs;
    @SerializedName("allMachinesData")
    ArrayList<MachinesDepartmentData> mAllMachinesData;
    /**
     * A plain string here, while the by-site response reads the same key as a list of integers.
     */
    @SerializedName("MissingMachineIds")
    String mMissingMachineIds;

    public ArrayList<MachinesDepartmentData> getAllMachinesData() {
        return mAllMachinesData;
    }
}

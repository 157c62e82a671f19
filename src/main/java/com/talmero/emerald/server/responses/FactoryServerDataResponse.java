package com.talmero.emerald.server.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Machine status shares of the whole site and its PEE, the source of the site pie.
 */
public class FactoryServerDataResponse extends ErrorBaseRespone {

    @Expose
    @SerializedName("MachineDepartmentStatus")
    private ArrayList<MachineDepartmentStatus> mMachineDepartmentStatus = new ArrayList<>();

    @Expose
    @SerializedName("PEE")
    private Float mPEE;

    /**
     * Never null: a response without the list gives an empty one.
     */
    public ArrayList<MachineDepartmentStatus> getMachineDepartmentStatus() {
        if (mMachineDepartmentStatus == null) {
            mMachineDepartmentStatus = new ArrayList<>();
        }
        return mMachineDepartmentStatus;
    }

    public Float getPEE() {
        return mPEE;
    }
}

package com.talmero.emerald.dialogs;

import com.talmero.emerald.models.enums.MachineStatus;

/**
 * each object stores the data of one status filter (name, color and machine status)
 */

public class FilterStatus extends Filters {
    private String mName;
    private String mColor;
    private MachineStatus mMachineStatus;

    /**
     * The colour is kept exactly as the string passed in and is never parsed or validated here.
     */
    public FilterStatus(String name, String color, MachineStatus machineStatus) {
        this.mName = name;
        this.mColor = color;
        this.mMachineStatus = machineStatus;
    }

    public MachineStatus getMachineStatus() {
        return mMachineStatus;
    }

    public String getName() {
        return mName;
    }

    public String getColor() {
        return mColor;
    }
}

/*
 * One row of per-machine data for a department view, flattened from server JSON. It carries the
 * machine's IDs and names, its status, a field with its current value and limits, department
 * names, a row counter, a no-progress count and a more-to-display flag. The class is read-only:
 * Gson sets the fields and the getters return them unchanged.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

public class MachinesDepartmentData {
    @SerializedName("MachineStatusEname")
    private String mMachineStatusEnglishname;
    @SerializedName("MachineStatusID")
    private int mMachineStatusId;
    @SerializedName("MachineID")
    private int mMachineId;
    @SerializedName("MachineName")
    private String mMachineEnglishName;
    /**
     * Kept as text, like HighLimit, so a numeric JSON value arrives as its string form. Callers
     * must parse it themselves before comparing it.
     */
    @SerializedName("CurrentValue")
    private String mCurrentValue;
    @SerializedName("MachineLname")
    private String mMachineLocalName;
    @SerializedName("MachineStatusName")
    private String mMachineStatusLocalName;
    @SerializedName("HighLimit")
    private String mHighLimit;
    @SerializedName("Row_Counter")
    private int mRowCounter;
    @SerializedName("DepartmentLname")
    private String mDepartmentLocalName;
    @SerializedName("DepartmentEname")
    private String mDepartmentEnglishName;
    @SerializedName("DepartmentID")
    private int mDepartmentID;
    @SerializedName("FieldEName")
    private String mFieldEnglishName;
    @SerializedName("FieldLName")
    private String mFieldLocalName;
    @SerializedName("FieldName")
    private String mFieldName;
    /**
     * An int, unlike HighLimit, so Gson parses the JSON value as a number here rather than as
     * text.
     */
    @SerializedName("LowLimit")
    private int mLowLimit;
    /**
     * A long, so counts beyond the int range are kept.
     */
    @SerializedName("NoProgressCount")
    private long mNoProgressCount;
    /**
     * A flag sent with each row. As a primitive, it reads false when the key is absent.
     */
    @SerializedName("IsMoreMachineToDisplay")
    private boolean mIsMoreMachineToDisplay;


    public String getCurrentValue() {
        return mCurrentValue;
    }

    public String getDepartmentEnglishName() {
        return mDepartmentEnglishName;
    }

    public String getDepartmentLocalName() {
        return mDepartmentLocalName;
    }

    public int getDepartmentID() {
        return mDepartmentID;
    }

    public String getFieldEnglishName() {
        return mFieldEnglishName;
    }

    public String getFieldLocalName() {
        return mFieldLocalName;
    }

    public String getHighLimit() {
        return mHighLimit;
    }

    public boolean isMoreMachineToDisplay() {
        return mIsMoreMachineToDisplay;
    }

    public int getLowLimit() {
        return mLowLimit;
    }


    public int getMachineId() {
        return mMachineId;
    }

    public String getMachineLocalName() {
        return mMachineLocalName;
    }

    public String getMachineEnglishName() {
        return mMachineEnglishName;
    }

    public String getMachineStatusEnglishname() {
        return mMachineStatusEnglishname;
    }

    public int getMachineStatusId() {
        return mMachineStatusId;
    }

    public String getMachineStatusLocalName() {
        return mMachineStatusLocalName;
    }

    public int getRowCounter() {
        return mRowCounter;
    }

    public String getFieldName() {
        return mFieldName;
    }

    public long getNoProgressCount() {
        return mNoProgressCount;
    }
}

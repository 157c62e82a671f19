/*
 * Holds one department's entry, parsed by Gson from a JSON object with DepartmentID, LName, EName
 * and a machineNotifications array. It also has two unannotated public fields that callers set
 * after parsing: an expansion flag and the numOfNotReedMessage count.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepartmentLastMessageByMachine {


    @SerializedName("DepartmentID")
    private int mDepartmentId;

    @SerializedName("LName")
    private String mLName;

    @SerializedName("EName")
    private String mEName;

    @SerializedName("machineNotifications")
    private List<MachineLastMessage> mMachineLastMessageList;

    /**
     * No annotation ties this to a JSON key. Gson builds instances through the implicit no-arg
     * constructor, so this starts false until setExpanded is called.
     */
    public boolean isExpanded = false;

    public int numOfNotReedMessage;

    public int getmDepartmentId() {
        return mDepartmentId;
    }

    public String getmLName() {
        return mLName;
    }

    public String getmEName() {
        return mEName;
    }

    public List<MachineLastMessage> getmMachineLastMessageList() {
        return mMachineLastMessageList;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public int getNumOfNotReedMessage() {
        return numOfNotReedMessage;
    }

    public void setNumOfNotReedMessage(int numOfNotReedMessage) {
        this.numOfNotReedMessage = numOfNotReedMessage;
    }
}

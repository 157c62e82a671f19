/*
 * Models one key/value pair from a settings reply: a department under "Key" and its machines under
 * "Value". The department and machine types are non-static inner classes, so code that builds them
 * by hand needs an outer instance, as in outer.new SettingsMachine(name, id).
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SettingsDepMachineResponse {

    @SerializedName("Key")
    private SettingsDepartment mDepartment;

    @SerializedName("Value")
    private ArrayList<SettingsMachine> mMachineList;

    /**
     * Stores the given list itself rather than a copy, so later changes the caller makes to it
     * show through getmMachineList.
     */
    public SettingsDepMachineResponse(SettingsDepartment mDepartment,
                                      ArrayList<SettingsMachine> mMachineList) {
        this.mDepartment = mDepartment;
        this.mMachineList = mMachineList;
    }

    public SettingsDepartment getmDepartment() {
        return mDepartment;
    }

    public ArrayList<SettingsMachine> getmMachineList() {
        return mMachineList;
    }

    public class SettingsDepartment {

        @SerializedName("EName")
        private String mEName;

        @SerializedName("LName")
        private String mLName;

        /**
         * Both nested types read an "Id" key, each from its own JSON object.
         */
        @SerializedName("Id")
        private int mId;

        public SettingsDepartment(String mEName, String mLName, int mId) {
            this.mEName = mEName;
            this.mLName = mLName;
            this.mId = mId;
        }

        public String getmEName() {
            return mEName;
        }

        public String getmLName() {
            return mLName;
        }

        public int getmId() {
            return mId;
        }
    }

    public class SettingsMachine {

        @SerializedName("MachineName")
        private String mMachineName;

        @SerializedName("Id")
        private int mId;

        public SettingsMachine(String mMachineName, int mId) {
            this.mMachineName = mMachineName;
            this.mId = mId;
        }

        public String getmMachineName() {
            return mMachineName;
        }

        public int getmId() {
            return mId;
        }
    }
}

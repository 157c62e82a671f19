/*
 * Holds lookup lists that Gson fills from a JSON object with Departments, Machines, Jobs,
 * UserDefinitions, Molds and Auxiliaries arrays, one nested class per kind. Each getIdByText
 * method scans its list in order and returns the ID of the first entry whose name, or for jobs
 * whose ID, appears anywhere inside the given text. If nothing matches, the method returns 0.
 * Every list starts empty, so a key missing from the JSON leaves an empty list and the lookup
 * falls through to 0.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LevelObjects {
    @SerializedName("Departments")
    private ArrayList<Department> mDepartments=new ArrayList<>();
    @SerializedName("Machines")
    private ArrayList<Machine> mMachines=new ArrayList<>();
    @SerializedName("Jobs")
    private ArrayList<Job> mJobs=new ArrayList<>();

    @SerializedName("UserDefinitions")
    private ArrayList<UserDef> mUserDefinitions=new ArrayList<>();
    @SerializedName("Molds")
    private ArrayList<Mold> mMolds=new ArrayList<>();
    @SerializedName("Auxiliaries")
    private ArrayList<Auxiliary> mAuxiliaries=new ArrayList<>();

    public ArrayList<Department> getmDepartments() {
        return mDepartments;
    }
    /**
     * Matches on the department's LName. String.contains throws NullPointerException on null, so
     * both text and each scanned LName must be non-null.
     */
    public int getIdByTextDepartment(String text) {
        for (Department department : mDepartments){
            if(text.contains(department.getmLName())){
                return department.mId;
            }
        }

        return 0;
    }
    public ArrayList<Machine> getmMachines() {
        return mMachines;
    }
    /**
     * Matches on the machine's MachineLName, not MachineName. Text and each scanned name must be
     * non-null, as in the department lookup.
     */
    public int getIdByTextMachine(String text) {
        for (Machine machine : mMachines){
            if(text.contains(machine.getmMachineLName())){
                return machine.mId;
            }
        }

        return 0;
    }
    public ArrayList<Job> getmJobs() {
        return mJobs;
    }
    /**
     * Looks for the job's numeric ID as a substring, so the order of the list decides ties. For
     * jobs 1 and 12 listed in that order, text "Job 12" also contains "1" and returns 1.
     */
    public int getIdByTextJob(String text) {
        for (Job job : mJobs){
            if(text.contains(String.valueOf(job.getmId()))){
                return job.mId;
            }
        }

        return 0;
    }


    public ArrayList<UserDef> getmUserDefinitions() {
        return mUserDefinitions;
    }
    /**
     * Matches on HName only, not on EName. Text and each scanned HName must be non-null.
     */
    public int getIdByTextUserDefinition(String text) {
        for (UserDef userDefinition : mUserDefinitions){
            if(text.contains(userDefinition.getmHName())){
                return userDefinition.mId;
            }
        }

        return 0;
    }
    public ArrayList<Mold> getmMolds() {
        return mMolds;
    }
    /**
     * The only lookup that checks for nulls: a null text, or a mold with a null EName, is passed
     * over rather than throwing, and a null text gives 0.
     */
    public int getIdByTextMold(String text) {
        for (Mold mold : mMolds){
            if(text!=null && mold.getmEName()!=null && text.contains(mold.getmEName())){
                return mold.mId;
            }
        }

        return 0;
    }
    public ArrayList<Auxiliary> getmAuxiliaries() {
        return mAuxiliaries;
    }
    /**
     * Matches on Name, not on ERPID. Text and each scanned name must be non-null.
     */
    public int getIdByTextAuxiliary(String text) {
        for (Auxiliary auxiliary : mAuxiliaries){
            if(text.contains(auxiliary.getmName())){
                return auxiliary.mId;
            }
        }

        return 0;
    }

    /**
     * Inner, non-static classes. The outer lookups read their private mId directly, which Java
     * allows between nested and enclosing classes.
     */
    public class Department{
        @SerializedName("ID")
        private int mId;
        @SerializedName("LName")
        private String mLName;
        @SerializedName("EName")
        private String mEName;

        public int getmId() {
            return mId;
        }

        public String getmLName() {
            return mLName;
        }

        public String getmEName() {
            return mEName;
        }
    }
    public class Machine{
        @SerializedName("ID")
        private int mId;
        @SerializedName("TypeID")
        private int mTypeID;
        @SerializedName("MachineName")
        private String mMachineName;
        @SerializedName("MachineLName")
        private String mMachineLName;
        @SerializedName("Department")
        private int mDepartment;

        public int getmId() {
            return mId;
        }

        public int getmTypeID() {
            return mTypeID;
        }

        public String getmMachineName() {
            return mMachineName;
        }

        public String getmMachineLName() {
            return mMachineLName;
        }

        public int getmDepartment() {
            return mDepartment;
        }

    }
    public class Job{
        @SerializedName("ID")
        private int mId;
        @SerializedName("ERPJobID")
        private String mERPJobID;

        public int getmId() {
            return mId;
        }

        /**
         * Turns a missing ERPJobID into an empty string, so callers can use the result without a
         * null check.
         */
        public String getmERPJobID() {
            return mERPJobID == null? "" : mERPJobID;
        }
    }

    public class UserDef{
        @SerializedName("ID")
        private int mId;
        @SerializedName("HName")
        private String mHName;
        @SerializedName("EName")
        private String mEName;

        public int getmId() {
            return mId;
        }
        public String getmHName() {
            return mHName;
        }
        public String getmEName() {
            return mEName;
        }
    }

    public class Mold{
        @SerializedName("ID")
        private int mId;
        @SerializedName("LName")
        private String mLName;
        @SerializedName("EName")
        private String mEName;

        public int getmId() {
            return mId;
        }
        public String getmLName() {
            return mLName;
        }
        public String getmEName() {
            return mEName;
        }
    }

    public class Auxiliary{
        @SerializedName("ID")
        private int mId;
        @SerializedName("Name")
        private String mName;
        @SerializedName("ERPID")
        private String mERPID;

        public int getmId() {
            return mId;
        }
        public String getmName() {
            return mName;
        }
        public String getmERPID() {
            return mERPID;
        }
    }
}

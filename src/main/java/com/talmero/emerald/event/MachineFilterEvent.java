/*
 * Carries a set of machine filter choices: department, machine name, job status and status lists,
 * three check flags, machine types and filtered machine ids. Fields are filled by the constructor
 * or setters and read through getters. As a Parcelable it writes and reads only the departments,
 * the three flags (in status, target, end-of-line order) and the machine types. The other lists
 * come back null after unparceling.
 */
package com.talmero.emerald.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.talmero.emerald.dialogs.FilterDepartment;
import com.talmero.emerald.dialogs.FilterMachine;
import com.talmero.emerald.dialogs.FilterStatus;
import com.talmero.emerald.server.responses.ResponseJobDefinitions;

import java.util.ArrayList;

public class MachineFilterEvent implements Parcelable {
    /**
     * Parcel and Bundle readers use this to rebuild instances; createFromParcel goes through the
     * protected Parcel constructor.
     */
    public static final Creator<MachineFilterEvent> CREATOR = new Creator<MachineFilterEvent>() {
        @Override
        public MachineFilterEvent createFromParcel(Parcel source) {
            return new MachineFilterEvent(source);
        }

        @Override
        public MachineFilterEvent[] newArray(int size) {
            return new MachineFilterEvent[size];
        }
    };
    private ArrayList<FilterDepartment> mFilterDepartments;
    private ArrayList<FilterMachine> mFilterMachineNames;
    private ArrayList<ResponseJobDefinitions.JobDefinition> mJobStatuses;
    private ArrayList<FilterStatus> mFilterStatuses;

    /**
     * The public constructor takes these flags in target, status, end-of-line order, which differs
     * from both the field order and the parcel order, so callers must match the positions.
     */
    private boolean isStatusChecked;
    private boolean isEndOfLineChecked;
    private boolean isTargetChecked;

    /**
     * The constructor does not set this field; it stays null until setFilteredMachinesIDs is
     * called, and it is not written to the parcel.
     */
    private ArrayList<Integer> filteredMachinesID;
    private ArrayList<Integer> filteredMachinesTypes;

    public MachineFilterEvent(ArrayList<FilterDepartment> mFilterDepartments, ArrayList<FilterMachine> filterMachineNames, ArrayList<ResponseJobDefinitions.JobDefinition> mJobStatuses, ArrayList<FilterStatus> mFilterStatuses, boolean isTargetChecked, boolean isStatusChecked, boolean isEndOfLineChecked, ArrayList<Integer> mFilterMachineTypes) {
        this.mFilterDepartments = mFilterDepartments;
        this.mFilterMachineNames = filterMachineNames;
        this.mJobStatuses = mJobStatuses;
        this.mFilterStatuses = mFilterStatuses;
        this.isTargetChecked = isTargetChecked;
        this.isStatusChecked = isStatusChecked;
        this.isEndOfLineChecked = isEndOfLineChecked;
        this.filteredMachinesTypes = mFilterMachineTypes;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: the typed department list, then
     * the status, target and end-of-line flags as bytes, then the types list. A change to either
     * method must be mirrored in the other, or later fields read the wrong bytes. Machine names,
     * job statuses, filter statuses and ids are left null.
     */
    protected MachineFilterEvent(Parcel in) {
        this.mFilterDepartments = in.createTypedArrayList(FilterDepartment.CREATOR);
        // A byte of 0 means false and any other value means true, matching the 1 or 0 that
        // writeToParcel writes.
        this.isStatusChecked = in.readByte() != 0;
        this.isTargetChecked = in.readByte() != 0;
        this.isEndOfLineChecked = in.readByte() != 0;
        // readList fills an existing list, so a fresh one is created first.
        this.filteredMachinesTypes = new ArrayList<Integer>();
        in.readList(this.filteredMachinesTypes, Integer.class.getClassLoader());
    }

    public ArrayList<FilterDepartment> getmFilterDepartments() {
        return this.mFilterDepartments;
    }

    public void setmFilterDepartments(ArrayList<FilterDepartment> mFilterDepartments) {
        this.mFilterDepartments = mFilterDepartments;
    }

    public ArrayList<ResponseJobDefinitions.JobDefinition> getmJobStatuses() {
        return this.mJobStatuses;
    }

    public ArrayList<FilterStatus> getmFilterStatuses() {
        return this.mFilterStatuses;
    }

    public ArrayList<FilterMachine> getmFilterMachineNames() {
        return this.mFilterMachineNames;
    }

    public void setmFilterMachineNames(ArrayList<FilterMachine> mFilterMachineNames) {
        this.mFilterMachineNames = mFilterMachineNames;
    }

    public boolean isStatusChecked() {
        return isStatusChecked;
    }

    public boolean isEndOfLineChecked() {
        return isEndOfLineChecked;
    }

    public boolean isTargetChecked() {
        return this.isTargetChecked;
    }

    public void setmJobStatuses(ArrayList<ResponseJobDefinitions.JobDefinition> mJobStatuses) {
        this.mJobStatuses = mJobStatuses;
    }

    public void setFilterStatuses(ArrayList<FilterStatus> statuses) {
        this.mFilterStatuses = statuses;
    }

    public void setStatusChecked(boolean statusChecked) {
        this.isStatusChecked = statusChecked;
    }

    public void setTargetChecked(boolean targetChecked) {
        this.isTargetChecked = targetChecked;
    }

    public void setEndOfLineChecked(boolean endOfLineChecked) {
        this.isEndOfLineChecked = endOfLineChecked;
    }

    public ArrayList<Integer> getFilteredMachinesID() {
        return this.filteredMachinesID;
    }

    public void setFilteredMachinesIDs(ArrayList<Integer> filteredMachinesID) {
        this.filteredMachinesID = filteredMachinesID;
    }

    public ArrayList<Integer> getFilteredMachinesTypes() {
        return this.filteredMachinesTypes;
    }

    public void setFilteredMachinesTypes(ArrayList<Integer> filteredMachinesTypes) {
        this.filteredMachinesTypes = filteredMachinesTypes;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mFilterDepartments);
        dest.writeByte((byte) (this.isStatusChecked ? 1 : 0));
        dest.writeByte((byte) (this.isTargetChecked ? 1 : 0));
        dest.writeByte((byte) (this.isEndOfLineChecked ? 1 : 0));
        dest.writeList(this.filteredMachinesTypes);
    }
}

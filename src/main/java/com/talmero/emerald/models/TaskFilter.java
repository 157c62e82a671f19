/*
 * Holds task filter choices: an overdue-only switch and six lists of selected integer values for
 * priority, machines, departments, subjects, statuses and assigned users. isFilterActive reports
 * whether any choice is set. Getters return the live lists, so adding to a returned list changes
 * the filter without calling a setter.
 */
package com.talmero.emerald.models;

import java.util.ArrayList;

public class TaskFilter {

    private boolean isOnlyOverdue = false;

    /**
     * Each list starts empty, meaning nothing is selected in that category.
     */
    private ArrayList<Integer> mSelectedPriority = new ArrayList<>();
    private ArrayList<Integer> mSelectedMachines = new ArrayList<>();
    private ArrayList<Integer> mSelectedDepartments = new ArrayList<>();
    private ArrayList<Integer> mSelectedSubjects = new ArrayList<>();
    private ArrayList<Integer> mSelectedStatuses = new ArrayList<>();
    private ArrayList<Integer> mAssignUsers = new ArrayList<>();

    public boolean isOnlyOverdue() {
        return isOnlyOverdue;
    }

    public void setOnlyOverdue(boolean onlyOverdue) {
        isOnlyOverdue = onlyOverdue;
    }

    public ArrayList<Integer> getmSelectedPriority() {
        return mSelectedPriority;
    }

    /**
     * The setters store the given list without a null check, and a null list makes isFilterActive
     * throw when it calls isEmpty.
     */
    public void setmSelectedPriority(ArrayList<Integer> mSelectedPriority) {
        this.mSelectedPriority = mSelectedPriority;
    }

    public ArrayList<Integer> getmSelectedMachines() {
        return mSelectedMachines;
    }

    public void setmSelectedMachines(ArrayList<Integer> mSelectedMachines) {
        this.mSelectedMachines = mSelectedMachines;
    }

    public ArrayList<Integer> getmSelectedDepartments() {
        return mSelectedDepartments;
    }

    public void setmSelectedDepartments(ArrayList<Integer> mSelectedDepartments) {
        this.mSelectedDepartments = mSelectedDepartments;
    }

    public ArrayList<Integer> getSelectedSubjects() {
        return mSelectedSubjects;
    }

    public void setSelectedSubjects(ArrayList<Integer> mSelectedSubjects) {
        this.mSelectedSubjects = mSelectedSubjects;
    }

    /**
     * True when the overdue switch is on or any list holds at least one value; for example, only
     * priority [2] selected gives true. With all six lists empty and the switch off, it gives
     * false.
     */
    public boolean isFilterActive() {
        return
                isOnlyOverdue ||
                !mAssignUsers.isEmpty() ||
                !mSelectedDepartments.isEmpty() ||
                !mSelectedMachines.isEmpty() ||
                !mSelectedPriority.isEmpty() ||
                !mSelectedSubjects.isEmpty() ||
                !mSelectedStatuses.isEmpty();
    }

    public ArrayList<Integer> getSelectedStatus() {
        return mSelectedStatuses;
    }

    public void setSelectedStatuses(ArrayList<Integer> selectedStatuses) {
        this.mSelectedStatuses = selectedStatuses;
    }

    public ArrayList<Integer> getAssignUsers() {
        return mAssignUsers;
    }

    /**
     * Stored as given; assigned users count toward isFilterActive like the other lists.
     */
    public void setAssignUsers(ArrayList<Integer> assignUsers) {
        mAssignUsers = assignUsers;
    }
}

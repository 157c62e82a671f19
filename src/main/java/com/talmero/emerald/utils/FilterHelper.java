/*
 * Removes machines that fail the user's filter choices from lists, in place. The constructor takes
 * the department, machine-name, status and job lists, the machine types and three toggle flags
 * from a MachineFilterEvent. A null event leaves the lists null and the flags false, and in that
 * state no predicate removes anything. The two list methods walk a list and drop an entry as soon
 * as any private predicate returns true. The update methods change entries of the held department
 * list, and updateMachineFilterEventInStorage writes that list into the stored event.
 */
package com.talmero.emerald.utils;

import com.talmero.emerald.dialogs.FilterDepartment;
import com.talmero.emerald.dialogs.FilterMachine;
import com.talmero.emerald.dialogs.FilterStatus;
import com.talmero.emerald.event.MachineFilterEvent;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.SitePieAndPeeData;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.ResponseJobDefinitions;
import com.talmero.emerald.server.responses.shiftData.Machine;

import java.util.ArrayList;
import java.util.Iterator;

public class FilterHelper {

    /**
     * A list filter only applies when at least one entry is checked. A null list, or one with
     * nothing checked, keeps every machine. The machine-type filter applies whenever its list is
     * non-empty.
     */
    private ArrayList<FilterDepartment> mFilterDepartment;
    private ArrayList<FilterMachine> mFilterMachineNames;
    private ArrayList<FilterStatus> mFilterStatuses;
    private ArrayList<ResponseJobDefinitions.JobDefinition> mJobStatuses;
    private ArrayList<Integer> mMachineTypes;
    /**
     * When on, the target flag keeps only machines whose OK units exceed their target. The status
     * flag keeps only machines with a production-mode warning. The end-of-line flag keeps only
     * end-of-line responses.
     */
    private boolean mIsTargetChecked;
    private boolean mIsStatusChecked;
    private boolean mIsEndOfLineChecked;

    public FilterHelper(MachineFilterEvent event) {
        if (event != null) {
            this.mFilterDepartment = event.getmFilterDepartments();
            this.mFilterMachineNames = event.getmFilterMachineNames();
            this.mFilterStatuses = event.getmFilterStatuses();
            this.mJobStatuses = event.getmJobStatuses();
            this.mIsTargetChecked = event.isTargetChecked();
            this.mIsStatusChecked = event.isStatusChecked();
            this.mIsEndOfLineChecked = event.isEndOfLineChecked();
            this.mMachineTypes = event.getFilteredMachinesTypes();
        }
    }

    /**
     * Mutates and returns the same list. The predicates run in order and stop at the first true,
     * so later checks are skipped for a machine already removed. Removal must go through the
     * iterator, because listMachine.remove inside the loop would throw
     * ConcurrentModificationException. Unlike the response variant, there is no end-of-line check
     * here.
     */
    public ArrayList<Machine> filterListMachine(ArrayList<Machine> listMachine) {

        Iterator<Machine> iterator = listMachine.iterator();

        while (iterator.hasNext()) {
            Machine machine = iterator.next();
            if (filterMachine(machine)) {
                iterator.remove();
            } else if (filterMachineStatus(machine)) {
                iterator.remove();
            } else if (filterJobStatus(machine)) {
                iterator.remove();
            } else if (filterTarget(machine)) {
                iterator.remove();
            } else if (filterWorkStatus(machine)) {
                iterator.remove();
            } else if (filterMachineType(machine)) {
                iterator.remove();
            }
        }
        return listMachine;
    }

    /**
     * Same walk for department machine responses, with an extra end-of-line predicate before the
     * type check. Example: with only machine 5 checked, a response with machine id 7 is removed by
     * the first predicate, and no other check runs.
     */
    public ArrayList<ApiDepartmentsMachineResponse> filterListApiDepartmentsMachineResponse(ArrayList<ApiDepartmentsMachineResponse> listMachine) {

        Iterator<ApiDepartmentsMachineResponse> iterator = listMachine.iterator();

        while (iterator.hasNext()) {
            ApiDepartmentsMachineResponse machine = iterator.next();
            if (filterMachineResponse(machine)) {
                iterator.remove();
            } else if (filterMachineResponseStatus(machine)) {
                iterator.remove();
            } else if (filterMachineResponseJobStatus(machine)) {
                iterator.remove();
            } else if (filterMachineResponseTarget(machine)) {
                iterator.remove();
            } else if (filterMachineResponseWorkStatus(machine)) {
                iterator.remove();
            } else if (filterMachineResponseEndOfLine(machine)) {
                iterator.remove();
            } else if(filterMachineResponseMachineType(machine)){
                iterator.remove();
            }

        }

        return listMachine;
    }

    /**
     * Returns true, meaning remove, when a type list is set and the classification matches none of
     * its entries. A null classification never matches, so such machines are removed whenever
     * types are chosen. Example: types [1, 3] and classification 2 give true.
     */
    private boolean filterMachineType(Machine machine) {
        if(mMachineTypes == null || mMachineTypes.size() == 0){
            return false;
        }

        for (Integer integer :mMachineTypes){
            if(machine.getMachineClassification() != null &&
                machine.getMachineClassification().equals(integer)){
                return  false;
            }
        }

        return true;
    }

    /**
     * Same rule as filterMachineType, applied to a response's classification.
     */
    private boolean filterMachineResponseMachineType(ApiDepartmentsMachineResponse machine) {
        if(mMachineTypes == null || mMachineTypes.size() == 0){
            return false;
        }

        for (Integer integer :mMachineTypes){
            if(machine.getMachineClassification() != null &&
                    machine.getMachineClassification().equals(integer)){
                return  false;
            }
        }

        return true;
    }

    /**
     * Keeps a machine only if its id equals that of a checked entry. Unchecked entries are
     * ignored.
     */
    private boolean filterMachine(Machine machine) {
        if (isFilterMachineNotSelect()) {
            return false;
        }
        for (FilterMachine mFilterMachineName : mFilterMachineNames) {
            if (mFilterMachineName.isChecked()) {
                if (mFilterMachineName.getMachineID() == machine.getId()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Each checked job definition id is turned into a String and compared with String.equals. That
     * is true only when the machine's value is a String with the same text, so a null value leads
     * to removal once any job is checked.
     */
    private boolean filterJobStatus(Machine machine) {
        if (isJobStatusNotSelected()) {
            return false;
        }
        for (ResponseJobDefinitions.JobDefinition jobDefinition : mJobStatuses) {
            if (jobDefinition.isChecked()) {
                if (String.valueOf(jobDefinition.getmId()).equals(machine.getJobDefID())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A machine is kept if any checked status has the same id as the machine's status ID.
     */
    private boolean filterMachineStatus(Machine machine) {
        if (isFilterStatusNotSelect()) {
            return false;
        }
        for (FilterStatus status : mFilterStatuses) {
            if (status.isChecked()) {
                if (status.getMachineStatus().getId() == machine.getMachineStatus().getID()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes only when the status flag is on and the machine has no production-mode warning.
     */
    private boolean filterWorkStatus(Machine machine) {
        return mIsStatusChecked && !machine.isProductionModeWarning();
    }

    /**
     * A machine exactly on target is removed. Example: 100 OK units against a target of 100 gives
     * true, and 101 gives false.
     */
    private boolean filterTarget(Machine machine) {
        return mIsTargetChecked && machine.getUnitsProducedOK() <= machine.getUnitsTarget();
    }

    /**
     * Same rule as filterMachine, using the response's machine id.
     */
    private boolean filterMachineResponse(ApiDepartmentsMachineResponse response) {
        if (isFilterMachineNotSelect()) {
            return false;
        }
        for (FilterMachine mFilterMachineName : mFilterMachineNames) {
            if (mFilterMachineName.isChecked()) {
                if (mFilterMachineName.getMachineID() == response.getMachineId()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same string comparison as filterJobStatus, applied to the response's job definition id.
     */
    private boolean filterMachineResponseJobStatus(ApiDepartmentsMachineResponse response) {
        if (isJobStatusNotSelected()) {
            return false;
        }
        for (ResponseJobDefinitions.JobDefinition jobDefinition : mJobStatuses) {
            if (jobDefinition.isChecked()) {
                if (String.valueOf(jobDefinition.getmId()).equals(response.getJobDefID())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Unlike filterMachineStatus, compares the two getMachineStatus() results directly with ==
     * rather than by id.
     */
    private boolean filterMachineResponseStatus(ApiDepartmentsMachineResponse response) {
        if (isFilterStatusNotSelect()) {
            return false;
        }
        for (FilterStatus status : mFilterStatuses) {
            if (status.isChecked()) {
                if (status.getMachineStatus() == response.getMachineStatus()) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean filterMachineResponseWorkStatus(ApiDepartmentsMachineResponse response) {
        return mIsStatusChecked && !response.isProductionModeWarning();
    }

    private boolean filterMachineResponseTarget(ApiDepartmentsMachineResponse response) {
        return mIsTargetChecked && response.getUnitsProducedOK() <= response.getUnitsTarget();
    }

    /**
     * Only the response list uses this predicate.
     */
    private boolean filterMachineResponseEndOfLine(ApiDepartmentsMachineResponse response) {
        return mIsEndOfLineChecked && !response.isEndOfLine();
    }

    /**
     * Static, so callers pass their own department list. A null list, or one with no checked
     * entry, counts as nothing selected.
     */
    public static boolean isFilterDepartmentNotSelect(ArrayList<FilterDepartment> mAllDepartmentsPages) {
        if (mAllDepartmentsPages == null) {
            return true;
        }
        for (FilterDepartment data : mAllDepartmentsPages) {
            if (data.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null list counts as nothing selected. Returns false as soon as one checked entry is found.
     */
    public boolean isFilterMachineNotSelect() {
        if (mFilterMachineNames == null) {
            return true;
        }
        for (FilterMachine data : mFilterMachineNames) {
            if (data.isChecked()) {
                return false;
            }
        }
        return true;
    }

    public boolean isFilterStatusNotSelect()
    {
        if (mFilterStatuses == null) {
            return true;
        }
        for (FilterStatus data : mFilterStatuses) {
            if (data.isChecked()) {
                return false;
            }
        }
        return true;
    }

    public boolean isJobStatusNotSelected()
    {
        if (mJobStatuses == null) {
            return true;
        }
        for (ResponseJobDefinitions.JobDefinition data : mJobStatuses) {
            if (data.isChecked()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Hides the first matching department that is still shown and returns true. Returns false if
     * no entry matched or every match was already hidden, so at most one entry changes and the
     * result tells the caller whether anything did.
     */
    public boolean updateIfDeleteDepartmentBecauseMachines(int id) {

        for (FilterDepartment filterDepartment : mFilterDepartment) {
            if (filterDepartment.getDepartmentId() == id) {
                if (filterDepartment.isShow()) {
                    filterDepartment.setShow(false);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mirror of the delete method: shows the first hidden department with this id and reports
     * whether one changed.
     */
    public boolean updateIfAddDepartmentBecauseMachines(int id) {

        for (FilterDepartment filterDepartment : mFilterDepartment) {
            if (filterDepartment.getDepartmentId() == id) {
                if (!filterDepartment.isShow()) {
                    filterDepartment.setShow(true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the stored event, replaces its department list with this helper's list, and stores it
     * back. The other stored fields are kept as they were read.
     */
    public void updateMachineFilterEventInStorage() {
        MachineFilterEvent machineFilterEvent = PersistenceManager.getInstance().getMachineFilterEvent();
        machineFilterEvent.setmFilterDepartments(this.mFilterDepartment);
        PersistenceManager.getInstance().setMachineFilterEvent(machineFilterEvent);
    }


    /**
     * Builds a new response. The pie data and each non-null machine response are copied through
     * their copy methods, and null machine entries are dropped. The summary list and the scalar
     * fields are set from the getters' return values.
     */
    public static ApiDepartmentResponse copyDepartmentData(ApiDepartmentResponse data) {
        ApiDepartmentResponse apiDepartmentResponse = new ApiDepartmentResponse();
        apiDepartmentResponse.setSitePieAndPeeData(SitePieAndPeeData.copy(data.getSitePieAndPeeData()));
        apiDepartmentResponse.setApiMachineSummeryForDepartmentResponses(data.getApiMachineSummeryForDepartmentResponses());

        apiDepartmentResponse.setDepartmentEnglishname(data.getDepartmentEnglishname());
        apiDepartmentResponse.setDepartmentLname(data.getDepartmentLname());
        apiDepartmentResponse.setDepartmentId(data.getDepartmentId());
        apiDepartmentResponse.setDepartmentLname(data.getDepartmentLname());
        apiDepartmentResponse.setDepartmentOee(data.getDepartmentOee());
        apiDepartmentResponse.setDepartmentPee(data.getDepartmentPee());
        ArrayList<ApiDepartmentsMachineResponse> apiDepartmentsMachineResponses = new ArrayList<>();

        for (ApiDepartmentsMachineResponse machineResponse : data.getApiDepartmentsMachineResponses()) {
            if (machineResponse != null) {
                apiDepartmentsMachineResponses.add(ApiDepartmentsMachineResponse.copy(machineResponse));
            }
        }
        apiDepartmentResponse.setApiDepartmentsMachineResponses(apiDepartmentsMachineResponses);
        return apiDepartmentResponse;
    }

    public boolean isTargetChecked() {
        return mIsTargetChecked;
    }

    public boolean isStatusChecked() {
        return mIsStatusChecked;
    }

    public boolean isEndOfLineChecked() {
        return mIsEndOfLineChecked;
    }

    public ArrayList<Integer> getMachineTypes() {return mMachineTypes;}

    public ArrayList<FilterDepartment> getFilterDepartment(){
        return mFilterDepartment;
    }
}

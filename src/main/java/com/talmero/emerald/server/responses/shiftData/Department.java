/*
 * Models one department's shift data from the server and keeps a locally merged list of its
 * shifts. Gson fills the annotated fields, while shifts, currentShiftId and the last start and end
 * times are only set in code. getCurrentShift picks the shift either from shifts by currentShiftId
 * or from the first entry of the server's currentShift list, and getMachineCount and setData build
 * on that choice. addShift and setReferenceShift update a shift that has a matching ID instead of
 * adding a second entry, and the static copy methods build new Department objects with rebuilt
 * shift lists.
 */
package com.talmero.emerald.server.responses.shiftData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Department implements Parcelable {
    public static final String TAG = "com.talmero.emerald.server.responses.shiftData.Department";
    public static final Parcelable.Creator<Department> CREATOR = new Parcelable.Creator<Department>() {
        @Override
        public Department createFromParcel(Parcel source) {
            return new Department(source);
        }

        @Override
        public Department[] newArray(int size) {
            return new Department[size];
        }
    };
    @SerializedName("DepartmentGraphParameters")
    @Expose
    private List<String> departmentGraphParameters;
    private ArrayList<StopEvent> stopEvents;
    @SerializedName("EventDistributionStructure")
    @Expose
    private ArrayList<EventDistributionStructure> eventDistributionStructure;
    @SerializedName("OEE")
    @Expose
    private Double oEE;
    @SerializedName("PE")
    @Expose
    private Double pE;
    @SerializedName("CurrentShift")
    @Expose
    private ArrayList<Shift> currentShift;
    @SerializedName("ReferanceShift")
    @Expose
    private ArrayList<Shift> referenceShift;
    @SerializedName("MachineCount")
    @Expose
    private Integer machineCount;
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("Name")
    @Expose
    private String name;

    private int graphSize;

    private String lastStartTime;

    private String lastEndTime;

    /**
     * id of the current shift; when set, the current shift is looked up in {@link #shifts}
     */
    private int currentShiftId = 0;

    /**
     * Starts empty rather than null because addShift calls size() on it; it is not written to the
     * parcel, so a Department rebuilt from a Parcel begins with this empty list again.
     */
    private ArrayList<Shift> shifts = new ArrayList<>();

    protected Department(Parcel in) {
        this.departmentGraphParameters = in.createStringArrayList();
        this.stopEvents = in.createTypedArrayList(StopEvent.CREATOR);
        this.eventDistributionStructure = in.createTypedArrayList(EventDistributionStructure.CREATOR);
        this.oEE = (Double) in.readValue(Double.class.getClassLoader());
        this.pE = (Double) in.readValue(Double.class.getClassLoader());
        this.currentShift = in.createTypedArrayList(Shift.CREATOR);
        this.referenceShift = in.createTypedArrayList(Shift.CREATOR);
        this.machineCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.iD = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.graphSize = in.readInt();
        this.lastStartTime = in.readString();
        this.lastEndTime = in.readString();
        this.currentShiftId = in.readInt();
    }

    public Department() {
    }

    public ArrayList<StopEvent> getStopEvents() {
        return stopEvents;
    }

    public void setStopEvents(ArrayList<StopEvent> stopEvents) {
        this.stopEvents = stopEvents;
    }

    public ArrayList<EventDistributionStructure> getEventDistributionStructure() {
        // Sorts the stored list in place by ascending displayOrder on every call, and every
        // element needs a non-null displayOrder for the comparison.
        Collections.sort(this.eventDistributionStructure, (o1, o2) -> o1.getDisplayOrder().compareTo(o2.getDisplayOrder()));
        return eventDistributionStructure;
    }

    public void setEventDistributionStructure(ArrayList<EventDistributionStructure> eventDistributionStructure) {
        // Sorts the caller's own list before keeping a reference to it, so the caller sees the new
        // order too.
        Collections.sort(eventDistributionStructure, (o1, o2) -> o1.getDisplayOrder().compareTo(o2.getDisplayOrder()));
        this.eventDistributionStructure = eventDistributionStructure;
    }

    public Double getOEE() {
        return oEE;
    }

    public void setOEE(Double oEE) {
        this.oEE = oEE;
    }

    public Double getPE() {
        return pE;
    }

    public void setPE(Double pE) {
        this.pE = pE;
    }

    /**
     * Example: with currentShiftId 7 and shifts holding IDs 5 and 7, the shift with ID 7 is
     * returned; if no ID matches, the result is null and currentShift is not consulted. With
     * currentShiftId 0 or an empty shifts list, the first element of currentShift is returned, or
     * null when that list is null or empty.
     */
    public Shift getCurrentShift() {
        if (currentShiftId > 0 && shifts != null && shifts.size() > 0) {
            for (Shift shift : shifts) {
                if (shift.getID().equals(currentShiftId)) {
                    return shift;
                }
            }
        } else if (currentShift != null && currentShift.size() > 0) {
            return currentShift.get(0);
        }
        return null;
    }

    public void setCurrentShift(Shift currentShift) {
        // Replaces only the first element, so currentShift must already be non-null with at least
        // one element, or set throws.
        this.currentShift.set(0, currentShift);
    }

    public Shift getReferenceShift() {
        if (referenceShift != null && referenceShift.size() > 0) {
            return referenceShift.get(0);
        } else {
            return null;
        }
    }

    /**
     * Ignores a null shift or one with a null ID. Otherwise it merges the shift into shifts by ID
     * and stores it as the first element of referenceShift, creating that list if needed.
     */
    public void setReferenceShift(Shift referenceShift) {
        if (referenceShift != null && referenceShift.getID() != null) {
            addShift(referenceShift);
            if (this.referenceShift == null) {
                this.referenceShift = new ArrayList<>();
            }
            if (this.referenceShift.size() > 0) {
                this.referenceShift.set(0, referenceShift);
            } else {
                this.referenceShift.add(referenceShift);
            }
        }
    }

    public Integer getMachineCount() {
        try {
            // Counts the machines of the shift chosen by getCurrentShift instead of returning the
            // machineCount field; when there is no current shift or no machine list, the caught
            // NullPointerException makes the result 0.
            return getCurrentShift().getMachines().size();
        } catch (NullPointerException n) {
            return 0;
        }
    }

    public void setMachineCount(Integer machineCount) {
        this.machineCount = machineCount;
    }

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * return graph size to be shown
     */
    public int getGraphSize() {
        return 2;
    }

    /**
     * set graph size for the department
     *
     * @param graphSize
     */
    public void setGraphSize(int graphSize) {
        this.graphSize = graphSize;
    }

    public String getLastStartTime() {
        return lastStartTime;
    }

    /**
     * last start time we get from server, for this department
     *
     * @param lastStartTime
     */
    public void setLastStartTime(String lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    public String getLastEndTime() {
        return lastEndTime;
    }

    /**
     * last end time from server for this department
     *
     * @param lastEndTime
     */
    public void setLastEndTime(String lastEndTime) {
        this.lastEndTime = lastEndTime;
    }

    /**
     * Returns the summed minute duration of the stop events, skipping "Time Left"
     */
    public int getTotalDurationFromStopEvent() {
        int total_duration_sum = 0;
        // Example: stop events Run 30, Time Left 50 and Setup 15 sum to 45; events with a null
        // name are skipped as well.
        if (stopEvents != null && stopEvents.size() > 0)
            for (StopEvent event : stopEvents) {

                /**
                 * sum up only if it is not time left
                 */
                if (event.getName() != null && !event.getName().equals("Time Left")) {
                    total_duration_sum += event.getMinuteDuration();
                }
            }

        return total_duration_sum;
    }

    public int getCurrentShiftId() {
        return currentShiftId;
    }

    public void setCurrentShiftId(int currentShiftId) {
        this.currentShiftId = currentShiftId;
    }

    public ArrayList<Shift> getShifts() {
        return shifts;
    }

    public void setShifts(ArrayList<Shift> shifts) {
        this.shifts = shifts;
    }

    /**
     * Example: when shifts holds ID 3, a new shift with ID 3 leaves one entry, updated through
     * setData, while ID 4 is appended as a second entry. Entries with a null ID never match.
     */
    public void addShift(Shift newShift) {
        if (shifts.size() > 0) {
            // Because the work is done on a copy, a list obtained earlier from getShifts keeps its
            // size; the Shift objects are shared by both lists, so setData on a match shows
            // through either one.
            ArrayList<Shift> shifts = new ArrayList<>(this.shifts);
            for (Shift shift : shifts) {
                if (shift.getID() != null) {
                    if ((shift.getID().equals(newShift.getID()))) {
                        shift.setData(newShift);
                        setShifts(shifts);
                        return;
                    }
                }
            }
            shifts.add(newShift);
            setShifts(shifts);
        } else {
            // When the list is empty, the shift is added straight to the existing list, with no
            // copy.
            this.shifts.add(newShift);
        }
    }


    /**
     * Its machine count is the derived value from getMachineCount. Its current shift is merged
     * into shifts rather than replacing currentShift, and its reference shift goes through
     * setReferenceShift, which also merges it into shifts. Graph parameters, graphSize and this
     * department's currentShiftId stay as they were.
     */
    public void setData(Department department) {
        setEventDistributionStructure(department.getEventDistributionStructure());
        setID(department.getID());
        setLastEndTime(department.getLastEndTime());
        setLastStartTime(department.getLastStartTime());
        setMachineCount(department.getMachineCount());
        setName(department.getName());
        setOEE(department.getOEE());
        setPE(department.getPE());
        setStopEvents(department.getStopEvents());
        if (department.getCurrentShift() != null) {
            addShift(department.getCurrentShift());
        }
        setCurrentShiftId(getCurrentShiftId());
        setReferenceShift(department.getReferenceShift());
    }

    public List<String> getDepartmentGraphParameters() {
        return departmentGraphParameters;
    }

    public void setDepartmentGraphParameters(List<String> departmentGraphParameters) {
        this.departmentGraphParameters = departmentGraphParameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads; shifts is not written, and
        // machineCount is taken from the field, not from getMachineCount.
        dest.writeStringList(this.departmentGraphParameters);
        dest.writeTypedList(this.stopEvents);
        dest.writeTypedList(this.eventDistributionStructure);
        dest.writeValue(this.oEE);
        dest.writeValue(this.pE);
        dest.writeTypedList(this.currentShift);
        dest.writeTypedList(this.referenceShift);
        dest.writeValue(this.machineCount);
        dest.writeValue(this.iD);
        dest.writeString(this.name);
        dest.writeInt(this.graphSize);
        dest.writeString(this.lastStartTime);
        dest.writeString(this.lastEndTime);
        dest.writeInt(this.currentShiftId);
    }

    /**
     * The argument must be non-null, and a null element becomes a null entry in the new list.
     */
    public static ArrayList<Department> copyDepartmentData(ArrayList<Department> departments){
        ArrayList<Department> copiedDepartments = new ArrayList<>();

        for(int i=0;i<departments.size();i++){
            copiedDepartments.add(copyDepartment(departments.get(i)));
        }

        return copiedDepartments;
    }

    /**
     * Stop events, event distribution and graph parameters are shared with the source as the same
     * list references, while the currentShift, referenceShift and shifts lists are rebuilt element
     * by element. Returns null for a null department.
     */
    public static Department copyDepartment(Department department){
        if(department != null) {
            Department copiedDepartment = new Department();
            copiedDepartment.setDepartmentGraphParameters(department.getDepartmentGraphParameters());
            copiedDepartment.setStopEvents(department.getStopEvents());
            copiedDepartment.setEventDistributionStructure(department.getEventDistributionStructure());
            copiedDepartment.setOEE(department.getOEE());
            copiedDepartment.setPE(department.getPE());
            // Direct assignment copies the whole list, whereas setCurrentShift would replace only
            // the first element and setReferenceShift would also add to shifts.
            copiedDepartment.currentShift = copyListShift(department.currentShift);
            copiedDepartment.referenceShift = copyListShift(department.referenceShift);
            copiedDepartment.setShifts(copyListShift(department.getShifts()));
            copiedDepartment.setMachineCount(department.getMachineCount());
            copiedDepartment.setID(department.getID());
            copiedDepartment.setName(department.getName());
            copiedDepartment.setGraphSize(department.graphSize);
            copiedDepartment.setLastStartTime(department.getLastStartTime());
            copiedDepartment.setLastEndTime(department.getLastEndTime());
            copiedDepartment.setCurrentShiftId(department.currentShiftId);
            return copiedDepartment;
        }
        return null;
    }

    /**
     * Builds a new list of the same size, passing each element through Shift.copyShifts; the list
     * must be non-null because its size is read first.
     */
    private static ArrayList<Shift> copyListShift(ArrayList<Shift> list){
        ArrayList<Shift> copiedList = new ArrayList<>();

        for(int i=0;i<list.size();i++){
            copiedList.add(Shift.copyShifts(list.get(i)));
        }
        return copiedList;
    }


}

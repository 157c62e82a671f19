/*
 * Carries one shift and the machines reported for it. Gson fills it from JSON keys, and it travels
 * between Android components as a Parcelable. The machines list is parcelled with writeList, so
 * each Machine goes through its own Parcelable code, and the reader must consume fields in the
 * writer's order. getMachine finds a machine by id. setData and copyShifts move fields from
 * another Shift into this one or into a new one; each copies a different subset, and both share
 * the Machine objects instead of duplicating them.
 */
package com.talmero.emerald.server.responses.shiftData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * data model class that has shifts data 
 *
 */
public class Shift implements  Parcelable {

	/**
	 * Starts null. getMachine and copyShifts iterate it directly, so it must be set before either
	 * is called.
	 */
	@Expose
	@SerializedName("Machines")
	private ArrayList<Machine> machines = null;
	@Expose
	@SerializedName("ID")
	private Integer iD;
	@Expose
	@SerializedName("Name")
	private String name;
	@Expose
	@SerializedName("DepartmentID")
	private int mDepartmentID;
	@Expose
	@SerializedName("StartTime")
	private String startTime;
	@Expose
	@SerializedName("EndTime")
	private String endTime;
	@Expose
	@SerializedName("CurrentTime")
	private String currentTime;
	@Expose
	@SerializedName("ShiftDefinision")
	private ShiftDefinision shiftDefinision;
	@Expose
	@SerializedName("NextShiftID")
	private Integer nextShiftID;
	@Expose
	@SerializedName("PreviousShiftID")
	private Integer previousShiftID;
	/**
	 * Stays 0 when "PE" is absent, because the initializer runs in the no-arg constructor before
	 * Gson fills fields.
	 */
	@Expose
	@SerializedName("PE")
	private float pe = 0.f;

    @Expose
    @SerializedName("WorkingShift")
    private  boolean workingShift;

    @Expose
    @SerializedName("ActiveShift")
    private  boolean activeShift;

	
	/**
	 * Linear scan that returns the first machine whose id equals the argument, or null when none
	 * match. Each Integer id is unboxed for the == comparison; for example, argument 7 matches a
	 * machine whose getId() returns 7.
	 */
	public Machine getMachine(int id) {
		ArrayList<Machine> machines = getMachines();
		for (Machine machine : machines) {
			if (machine.getId() == id) {
				return machine;
			}
		}
		return null;
	}

	public Shift() {}

    /**
     * Reads in writeToParcel's order. readList needs Machine's class loader to resolve each
     * element's CREATOR.
     */
    protected Shift(Parcel in) {
        machines = new ArrayList<>();
        in.readList(machines, Machine.class.getClassLoader());
        iD = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        mDepartmentID = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        currentTime = in.readString();
        shiftDefinision = in.readParcelable(ShiftDefinision.class.getClassLoader());
        nextShiftID = (Integer) in.readValue(Integer.class.getClassLoader());
        previousShiftID = (Integer) in.readValue(Integer.class.getClassLoader());
        pe = in.readFloat();
    }

    public Shift(Integer iD, String name) {
        this.iD = iD;
        this.name = name;
    }

    /**
     * Wraps the given machine list, which is stored rather than copied, and copies only id, name,
     * start time and end time from originShift. Department and pe stay 0, and the other fields
     * stay null or false.
     */
    public Shift(ArrayList<Machine> machines, Shift originShift) {
        this.machines = machines;
		this.iD = originShift.getID();
		this.name = originShift.getName();
		this.startTime = originShift.getStartTime();
		this.endTime = originShift.getEndTime();
	}

	public ArrayList<Machine> getMachines() {
		return machines;
	}

	public void setMachines(ArrayList<Machine> machines) {
		this.machines = machines;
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
	
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
    
	public String getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}
    
	public ShiftDefinision getShiftDefinision() {
		return shiftDefinision;
	}

	public void setShiftDefinision(ShiftDefinision shiftDefinision) {
		this.shiftDefinision = shiftDefinision;
	}

	public Integer getNextShiftID() {
		return nextShiftID;
	}

	public void setNextShiftID(Integer nextShiftID) {
		this.nextShiftID = nextShiftID;
	}

	public Integer getPreviousShiftID() {
		return previousShiftID;
	}

	public void setPreviousShiftID(Integer previousShiftID) {
		this.previousShiftID = previousShiftID;
	}

	public float getPe() {
		return pe;
	}

	/**
	 * Takes a boxed Float and unboxes it into the primitive field. copyShifts passes the float
	 * from getPe(), which is autoboxed.
	 */
	public void setPe(Float pe) {
		this.pe = pe;
	} 

    public boolean isWorkingShift() {
        return workingShift;
    }

	public void setWorkingShift(boolean workingShift) {
		this.workingShift = workingShift;
	}

    public boolean isActiveShift() {
        return activeShift;
    }

	public void setActiveShift(boolean activeShift) {
		this.activeShift = activeShift;
	}

    /**
     * Must match the Parcel constructor field for field. writeList sends each Machine through
     * writeValue, which records its class name before its parcel data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(machines);
        dest.writeValue(iD);
        dest.writeString(name);
        dest.writeInt(mDepartmentID);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(currentTime);
        dest.writeParcelable(shiftDefinision, flags);
        dest.writeValue(nextShiftID);
        dest.writeValue(previousShiftID);
        dest.writeFloat(pe);
    }

    @Override
	public int describeContents() {
		return 0;
	}
	public int getmDepartmentID() {
		return mDepartmentID;
	}

	public void setDepartmentID(int departmentID) {
		mDepartmentID = departmentID;
	}
	
	public static final Parcelable.Creator<Shift> CREATOR = new Parcelable.Creator<Shift>() {
		@Override
		public Shift createFromParcel(Parcel in) {
			return new Shift(in);
		}

		@Override
		public Shift[] newArray(int size) {
			return new Shift[size];
		}
	};

	/**
	 * Overwrites identity, department, times and definition with the other shift's values.
	 * machines is replaced only when the incoming list is non-empty, so an update with null or
	 * zero machines keeps the current list. Next and previous IDs, pe and the working and active
	 * flags are left as they were.
	 */
	public void setData(Shift shift) {
		if(shift.getMachines()!=null && shift.getMachines().size()>0) {
			this.machines = shift.getMachines();
		}
		this.mDepartmentID = shift.getmDepartmentID();
		this.iD = shift.getID();
		this.name = shift.getName();
		this.startTime = shift.getStartTime();
		this.endTime = shift.getEndTime();
		this.currentTime = shift.getCurrentTime();
		this.shiftDefinision = shift.getShiftDefinision();
	}

	/**
	 * Returns a new Shift with the source's scalar fields and a new ArrayList holding the same
	 * Machine references. Removing a machine from the copy leaves the source's list intact, but
	 * editing a Machine shows in both. The source's machines must be non-null, because addAll
	 * reads it.
	 */
	public static Shift copyShifts(Shift shift) {
		Shift shiftCopy = new Shift();
		shiftCopy.setID(shift.getID());
		shiftCopy.setDepartmentID(shift.getmDepartmentID());
		shiftCopy.setName(shift.getName());
		shiftCopy.setStartTime(shift.getStartTime());
		shiftCopy.setEndTime(shift.getEndTime());
		shiftCopy.setCurrentTime(shift.getCurrentTime());
		shiftCopy.setShiftDefinision(shift.getShiftDefinision());
		shiftCopy.setNextShiftID(shift.getNextShiftID());
		shiftCopy.setPreviousShiftID(shift.getPreviousShiftID());
		shiftCopy.setPe(shift.getPe());
        shiftCopy.setWorkingShift(shift.isWorkingShift());
        shiftCopy.setActiveShift(shift.isActiveShift());
        ArrayList<Machine> m = new ArrayList<Machine>();
        // addAll copies the element references into the new list, so the copy's list is
        // independent of the source's list.
        m.addAll(shift.getMachines());
        shiftCopy.setMachines(m);
		return shiftCopy;
	}
}

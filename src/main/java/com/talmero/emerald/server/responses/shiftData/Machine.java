/*
 * Holds one machine's shift data as Gson parses it from the server JSON: events, graphs, plan,
 * status, OEE and PE values, identity and links to neighbouring machines on a line. It also holds
 * client-side state with no JSON annotation, such as selection, units, event distributions and
 * shift name. The object passes between Android components as a Parcelable. writeToParcel flattens
 * every instance field in a fixed order, and the Parcel constructor reads them back in that same
 * order, so a new field must go at the same position in both. The two copy constructors build
 * partial copies that share lists and the status object with the source.
 */
package com.talmero.emerald.server.responses.shiftData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.graph.Graph;

import java.util.ArrayList;

public class Machine implements Parcelable {
	
	public static final String TAG = Machine.class.getCanonicalName();

	/**
	 * Has no initializer, so it stays null when the "Events" key is absent, unlike filterEvents
	 * and graphs, which start as empty lists.
	 */
	@Expose
	@SerializedName("Events")
    private ArrayList<Event> events;
	/**
	 * Carries no Gson annotation and starts empty. It is filled through setFilterEvents or the
	 * shift-name copy constructor, and it is still parcelled.
	 */
	private ArrayList<Event> filterEvents = new ArrayList<>();
	@Expose
	@SerializedName("Graphs")
    private ArrayList<Graph> graphs = new ArrayList<Graph>();
	@Expose
	@SerializedName("Plan")
    private ArrayList<Plan> plan;
	@Expose
	@SerializedName("MachineStatus")
    private MachineStatus machineStatus;
	@Expose
	@SerializedName("OEE")
    private Double oEE;
	@Expose
	@SerializedName("PE")
    private Double pE;
	/**
	 * Deserialization accepts either "Id" or "ID"; Gson writes the value back out under "Id".
	 */
	@Expose
	@SerializedName(value = "Id",alternate = "ID")
    private Integer id;
	@Expose
	@SerializedName("MachineName")
    private String machineName;
	@Expose
	@SerializedName("DisplayOrder")
    private Integer displayOrder;
	@Expose
	@SerializedName("MachineClassification")
    private Integer machineClassification;

    @SerializedName("NextLineMachineID")
    private int mNextLineMachineID;

    @SerializedName("PrevLineMachineID")
    private int mPrevLineMachineID;

    @SerializedName("LineID")
    private int mLineID;

    /**
     * Fields from here down have no JSON annotation. Callers set them, and they survive
     * parcelling.
     */
    private boolean isSelected = false;
    private String jobDefID;

    private double unitsProducedOK;
    private double unitsTarget;

    private boolean productionModeWarning;
    private boolean isEndOfLine;


    private ArrayList<EventDistribution> eventDistributions;
    private boolean isCritical;
    private String shiftName;
	private Integer shiftId;
	private double percentOfReportedEvents;
	
	/**
	 * When Gson uses this no-arg constructor, the list initializers above run before any field is
	 * filled.
	 */
	public Machine() {}

    /**
     * Sets only graphs and id. The given list is stored rather than copied, so later changes
     * through either reference are seen by both.
     */
    public Machine(ArrayList<Graph> graphs, Integer id) {
        this.graphs = graphs;
        this.id = id;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; one mismatch shifts every
     * later read and yields wrong values. createTypedArrayList returns null for a list that was
     * written as null.
     */
    protected Machine(Parcel in) {
		events = in.createTypedArrayList(Event.CREATOR);
		filterEvents = in.createTypedArrayList(Event.CREATOR);
		graphs = in.createTypedArrayList(Graph.CREATOR);
		plan = in.createTypedArrayList(Plan.CREATOR);
		machineStatus = in.readParcelable(MachineStatus.class.getClassLoader());
		// Presence byte: 0 means the boxed value was null and no number follows. For example, an
		// oEE of 0.85 arrives as byte 1 followed by the double 0.85.
		if (in.readByte() == 0) {
			oEE = null;
		} else {
			oEE = in.readDouble();
		}
		if (in.readByte() == 0) {
			pE = null;
		} else {
			pE = in.readDouble();
		}
		if (in.readByte() == 0) {
			id = null;
		} else {
			id = in.readInt();
		}
		machineName = in.readString();
		if (in.readByte() == 0) {
			displayOrder = null;
		} else {
			displayOrder = in.readInt();
		}
		if (in.readByte() == 0) {
			machineClassification = null;
		} else {
			machineClassification = in.readInt();
		}
        // Primitive fields have no presence byte because they cannot be null.
        mNextLineMachineID = in.readInt();
        mPrevLineMachineID = in.readInt();
        mLineID = in.readInt();
        // Each boolean travels as one byte, and any nonzero byte means true.
        isSelected = in.readByte() != 0;
        jobDefID = in.readString();
        unitsProducedOK = in.readDouble();
        unitsTarget = in.readDouble();
        productionModeWarning = in.readByte() != 0;
        isEndOfLine = in.readByte() != 0;
        eventDistributions = in.createTypedArrayList(EventDistribution.CREATOR);
        isCritical = in.readByte() != 0;
        shiftName = in.readString();
		if (in.readByte() == 0) {
			shiftId = null;
		} else {
			shiftId = in.readInt();
		}
		percentOfReportedEvents = in.readDouble();
	}

    /**
     * Partial copy that takes plan, status, OEE, PE, id, name and display order only. events stays
     * null, graphs and filterEvents are the fresh empty lists from the initializers, and plan and
     * status are the source's own objects.
     */
    public Machine(Machine machine) {
        this.plan = machine.getPlan();
        this.machineStatus = machine.getMachineStatus();
        this.oEE = machine.getOEE();
        this.pE = machine.getPE();
        this.id = machine.getId();
        this.machineName = machine.getMachineName();
        this.displayOrder = machine.getDisplayOrder();
    }

    /**
     * Copies the source's lists, status, metrics, identity, distributions, critical flag and
     * classification, then sets the given shift name. Line IDs, units, selection, jobDefID,
     * shiftId and percentOfReportedEvents keep their defaults (0, false or null). The lists are
     * shared, so adding an event through one machine adds it to both.
     */
    public Machine(Machine machine, String shiftName) {
		this.events = machine.getEvents();
		this.filterEvents = machine.getFilterEvents();
        this.graphs = machine.getGraphs();
		this.plan = machine.getPlan();
		this.machineStatus = machine.getMachineStatus();
		this.oEE = machine.getOEE();
		this.pE = machine.getPE();
		this.id = machine.getId();
		this.machineName = machine.getMachineName();
		this.displayOrder = machine.getDisplayOrder();
		this.eventDistributions = machine.getEventDistributions();
		this.isCritical = machine.isCritical();
		this.shiftName = shiftName;
		this.machineClassification = machine.getMachineClassification();
	}


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getJobDefID() {
        return jobDefID;
    }

    public void setJobDefID(String jobDefID) {
        this.jobDefID = jobDefID;
    }

    public double getUnitsProducedOK() {
        return unitsProducedOK;
    }

    public void setUnitsProducedOK(double unitsProducedOK) {
        this.unitsProducedOK = unitsProducedOK;
    }

    public double getUnitsTarget() {
        return unitsTarget;
    }

    public void setUnitsTarget(double unitsTarget) {
        this.unitsTarget = unitsTarget;
    }

    public boolean isProductionModeWarning() {
        return productionModeWarning;
    }

    public void setProductionModeWarning(boolean productionModeWarning) {
        this.productionModeWarning = productionModeWarning;
    }

    public boolean isEndOfLine() {
        return isEndOfLine;
    }

    public void setEndOfLine(boolean endOfLine) {
        isEndOfLine = endOfLine;
    }

    public int getLineID() {
        return mLineID;
    }

    public void setLineID(int lineID) {
        mLineID = lineID;
    }

    public int getNextLineMachineID() {
        return mNextLineMachineID;
    }

    public void setNextLineMachineID(int nextLineMachineID) {
        mNextLineMachineID = nextLineMachineID;
    }

    public int getPrevLineMachineID() {
        return mPrevLineMachineID;
    }

    public void setPrevLineMachineID(int prevLineMachineID) {
        mPrevLineMachineID = prevLineMachineID;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this machine.
     */
    public ArrayList<Event> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<Event> events) {
        this.events = events;
    }

    public ArrayList<Plan> getPlan() {
        return plan;
    }

    public void setPlan(ArrayList<Plan> plan) {
        this.plan = plan;
    }

    public MachineStatus getMachineStatus() {
        return machineStatus;
    }

    public void setMachineStatus(MachineStatus machineStatus) {
        this.machineStatus = machineStatus;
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

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }
	
	public ArrayList<EventDistribution> getEventDistributions() {
		return eventDistributions;
	}
	
	public void setEventDistributions(ArrayList<EventDistribution> eventDistributions) {
		this.eventDistributions = eventDistributions;
	}
	
	public boolean isCritical() {
		return isCritical;
	}
	
	public void setCritical(boolean isCritical) {
		this.isCritical = isCritical;
	}

	public ArrayList<Event> getFilterEvents() {
		return filterEvents;
	}

	public void setFilterEvents(ArrayList<Event> filterEvents) {
		this.filterEvents = filterEvents;
	}
	
	public void setShiftName(String shiftName) {
		this.shiftName = shiftName;
	}
	
	public String getShiftName() {
		return shiftName;
	}

    public ArrayList<Graph> getGraphs() {
        return graphs;
    }

    public void setGraphs(ArrayList<Graph> graphs) {
        this.graphs = graphs;
    }

    public void setShiftId(Integer shiftId) {
		this.shiftId = shiftId;
	}
	
	public Integer getShiftId() {
		return this.shiftId;
	}

	public double getPercentOfReportedEvents() {
		return percentOfReportedEvents;
	}

	public void setPercentOfReportedEvents(double percentOfReportedEvents) {
		this.percentOfReportedEvents = percentOfReportedEvents;
	}
	
	public Integer getMachineClassification() {
		return machineClassification;
	}

	public void setMachineClassification(Integer machineClassification) {
		this.machineClassification = machineClassification;
	}


    /**
     * Boxed Integer and Double fields get a 0x00 or 0x01 presence byte before the value.
     * writeTypedList marks a null list so the reader restores null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(events);
        dest.writeTypedList(filterEvents);
        dest.writeTypedList(graphs);
        dest.writeTypedList(plan);
        // writeParcelable stores the class name with the data, which is why the reader passes
        // MachineStatus's class loader to find its CREATOR.
        dest.writeParcelable(machineStatus, flags);
        if (oEE == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeDouble(oEE);
        }
        if (pE == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeDouble(pE);
        }
        if (id == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(id);
        }
        // writeString handles a null name itself, so no presence byte is needed here.
        dest.writeString(machineName);
        if (displayOrder == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(displayOrder);
        }
        if (machineClassification == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(machineClassification);
        }
        dest.writeInt(mNextLineMachineID);
        dest.writeInt(mPrevLineMachineID);
        dest.writeInt(mLineID);
        dest.writeByte((byte) (isSelected ? 0x01 : 0x00));
        dest.writeString(jobDefID);
        dest.writeDouble(unitsProducedOK);
        dest.writeDouble(unitsTarget);
        dest.writeByte((byte) (productionModeWarning ? 0x01 : 0x00));
        dest.writeByte((byte) (isEndOfLine ? 0x01 : 0x00));
        dest.writeTypedList(eventDistributions);
        dest.writeByte((byte) (isCritical ? 0x01 : 0x00));
        dest.writeString(shiftName);
        if (shiftId == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(shiftId);
        }
        dest.writeDouble(percentOfReportedEvents);
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android's Parcelable contract requires this static CREATOR. Shift's readList and typed-list
	 * readers use it to rebuild a Machine from its bytes.
	 */
	public static final Parcelable.Creator<Machine> CREATOR = new Parcelable.Creator<Machine>() {
		@Override
		public Machine createFromParcel(Parcel in) {
			return new Machine(in);
		}

		@Override
		public Machine[] newArray(int size) {
			return new Machine[size];
		}
    };
}

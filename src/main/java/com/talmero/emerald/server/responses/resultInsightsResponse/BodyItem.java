/*
 * Holds one row of a result-insights response as a flat data holder that Gson fills by reflection,
 * with most fields bound through @SerializedName to an exact JSON key. No method calls another,
 * and there is no state beyond the fields, so getters and setters can be used in any order. Boxed
 * Float, Double and Integer fields stay null when their key is missing, while primitive ones read
 * 0 or false, and a group of getters turns those nulls into 0. Several keys differ only in letter
 * case, and each fills its own field because Gson matches keys exactly.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * No constructor is declared, so Gson can create instances through the implicit no-arg
 * constructor. That is why field initializers, such as the -1 on ShiftTypeID, stay in place for
 * keys that are absent from the JSON.
 */
public class BodyItem {
	/**
	 * The only boolean field, so an absent key leaves it false. It is read through isChange() and
	 * written through setChange(), which is the naming Java bean tools expect for a boolean
	 * property called change.
	 */
	@SerializedName("isChange")
	private boolean isChange;
	@SerializedName("DisplayHName")
	private String DisplayHName;
	@SerializedName("Name")
	private String Name;
	/**
	 * Separate from cycleprogress further down. Gson matches key names case-sensitively, so
	 * "CycleProgress" fills this field and "cycleprogress" fills the other. getCycleProgress and
	 * setCycleProgress touch only this one, and getCycleprogress and setCycleprogress only the
	 * other, so a caller must pick the pair that matches the key the response carries.
	 */
	@SerializedName("CycleProgress")
	private double CycleProgress;
	@SerializedName("LocalID")
	private String localID;
	/**
	 * Dates and durations are kept as the raw JSON strings. Nothing in the class parses or checks
	 * them, so an empty or oddly formatted value comes back unchanged from its getter.
	 */
	@SerializedName("StartDate")
	private String startDate;
	@SerializedName("EndDate")
	private String endDate;
	@SerializedName("DurationDays")
	private String durationDays;
	@SerializedName("DurationHr")
	private String durationHr;

	/**
	 * Primitive float metrics like these read 0 when their key is absent, so a missing value and a
	 * real zero cannot be told apart here. The boxed Float fields such as AvailabilityPE keep that
	 * difference as null.
	 */
	@SerializedName("AvailabilityOEE")
	private float AvailabilityOEE;
	@SerializedName("AvailabilityOEETarget")
	private float AvailabilityOEETarget;
	@SerializedName("AvailabilityOEELostPC")
	private float AvailabilityOEELostPC;
	@SerializedName("CycleTimeLostPC")
	private float CycleTimeLostPC;
	@SerializedName("QualityLostPC")
	private float QualityLostPC;
	@SerializedName("CavitiesEfficiencyLostPC")
	private float CavitiesEfficiencyLostPC;
	@SerializedName("OEELostPC")
	private float OEELostPC;
	@SerializedName("PELostPC")
	private float PELostPC;
	@SerializedName("AvailabilityPELostPC")
	private float AvailabilityPELostPC;
	/**
	 * Boxed so an absent key shows as null, but getAvailabilityPE and getAvailabilityPETarget
	 * report 0 in that case. Their setters take a primitive float, so once either is set through
	 * them the field can no longer be null.
	 */
	@SerializedName("AvailabilityPE")
	private Float AvailabilityPE;
	@SerializedName("AvailabilityPETarget")
	private Float AvailabilityPETarget;
	@SerializedName("ProductionAvailability")
	private float ProductionAvailability;
	@SerializedName("ReasonLName")
	private String ReasonLName;
	@SerializedName("ReasonEName")
	private String ReasonEName;
	@SerializedName("MachineLName")
	private String machineLName;
	@SerializedName("MachineEName")
	private String MachineEName;

	@SerializedName("WorkerEName")
	private String workerEName;
	@SerializedName("WorkerLName")
	private String workerLName;
	@SerializedName("GroupName")
	private String groupName;
	@SerializedName("Day")
	private String Day;
	/**
	 * Numeric IDs are primitive ints, so an absent key gives 0, which cannot be told apart from an
	 * ID that really is 0.
	 */
	@SerializedName("MachineID")
	private int MachineID;
	@SerializedName("WorkerID")
	private int WorkerID;
	@SerializedName("ProductID")
	private int ProductID;
	@SerializedName("MoldID")
	private int MoldID;
	@SerializedName("GroupEName")
	private String groupEName;
	/**
	 * Boxed like AvailabilityPE, but with two getters: getPE passes null through for a missing
	 * key, while getNotNullPE returns 0 instead. setPE boxes its float argument, so after any call
	 * the value is non-null.
	 */
	@SerializedName("PE")
	private Float PE;
	@SerializedName("PETarget")
	private float PETarget;
	@SerializedName("OEE")
	private float OEE;
	@SerializedName("OEETarget")
	private float OEETarget;
	@SerializedName("CavitiesEfficiency")
	private float CavitiesEfficiency;
	@SerializedName("CavitiesEfficiencyTarget")
	private float cavitiesEfficiencyTarget;
	@SerializedName("CavitiesEfficiencyLostMins")
	private float CavitiesEfficiencyLostMins;
	@SerializedName("AvailabilityOEELostMins")
	private float AvailabilityOEELostMins;
	@SerializedName("CycleTimeLostMins")
	private float CycleTimeLostMins;
	@SerializedName("QualityLostMins")
	private float QualityLostMins;
	@SerializedName("OEELostMins")
	private float OEELostMins;
	@SerializedName("CycleTimeEfficiency")
	private Float CycleTimeEfficiency;
	@SerializedName("CycleTimeEfficiencyTarget")
	private Float CycleTimeEfficiencyTarget;
	@SerializedName("PELostMins")
	private float PELostMins;	@SerializedName("MoldName")
	private String moldName;

	@SerializedName("AvailabilityPELostMins")
	private float AvailabilityPELostMins;
	/**
	 * Bound to the key ProductionTime and read by getProductionTime. The Float productionTime
	 * declared further down is a different field with no annotation, and setProductionTime is
	 * overloaded to write one or the other. The trailing annotation on this line binds to fName.
	 */
	@SerializedName("ProductionTime")
	private float ProductionTime;	@SerializedName("FName")
	private String fName;
	/**
	 * The trailing annotation binds to fieldName on the next line, so the key FieldName fills
	 * fieldName and ManualLabor keeps only its own key.
	 */
	@SerializedName("ManualLabor")
	private float ManualLabor;	@SerializedName("FieldName")
	private String fieldName;
	@SerializedName("IdleTime")
	private float IdleTime;
	@SerializedName("DownTimeEfficiency")
	private float DownTimeEfficiency;
	@SerializedName("ServiceCall")
	private int ServiceCall;
	@SerializedName("MachineName")
	private String machineName;
	@SerializedName("NumberOfEvents")
	private float numberOfEvents;
	@SerializedName("NumOfNotifications")
	private float NumOfNotifications;
	@SerializedName("NumOfResponse")
	private float NumOfResponse;
	@SerializedName("StartTime")
	private String StartTime;
	@SerializedName("GroupLName")
	private String groupLName;
	@SerializedName("GroupID")
	private int groupID;
	@SerializedName("ID")
	private int ID;
	/**
	 * Typed float, unlike the int IDs, so a whole-number key such as 42 is stored as 42.0f and
	 * returned that way by getEventGroupID. Values above 16,777,216 may not be exactly
	 * representable in a float.
	 */
	@SerializedName("EventGroupID")
	private float EventGroupID;
	@SerializedName("Event")
	private int Event;
	@SerializedName("ReasonID")
	private int ReasonID;
	/**
	 * LName, EName, Lname and Ename are four separate fields. Gson's key match is case-sensitive,
	 * so "EName" and "Ename" each fill only their own field, and each field has its own getter and
	 * setter.
	 */
	@SerializedName("LName")
	private String LName;
	@SerializedName("EName")
	private String EName;
	@SerializedName("Ename")
	private String Ename;
	@SerializedName("Lname")
	private String Lname;
	@SerializedName("DepartmentEName")
	private String DepartmentEName;
	@SerializedName("DepartmentLName")
	private String DepartmentLName;
	@SerializedName("DepartmentID")
	private int DepartmentID;
	/**
	 * Department and DepartmentID are separate int keys, read independently by getDepartment and
	 * getDepartmentID. Neither falls back to the other when absent; both simply read 0.
	 */
	@SerializedName("Department")
	private int Department;

	@SerializedName("ShiftName")
	private String ShiftName;
	@SerializedName("ShiftID")
	private int ShiftID;
	/**
	 * Shift holds the text under the key Shift, while ShiftID and ShiftName come from their own
	 * keys. Nothing in the class keeps them consistent with each other.
	 */
	@SerializedName("Shift")
	private String Shift;
	@SerializedName("Week")
	private int Week;
	/**
	 * Starts at -1 instead of the default. Because Gson builds the object through the no-arg
	 * constructor, a response without ShiftTypeID leaves -1 in place, so -1 rather than 0 marks
	 * the missing key. The class offers no setter for it.
	 */
	@SerializedName("ShiftTypeID")
	private Integer	ShiftTypeID= -1 ;
	@SerializedName("WeekNumber")
	private String WeekNumber;
	@SerializedName("ProductEName")
	private String ProductEName;
	@SerializedName("ProductLName")
	private String ProductLName;
	@SerializedName("ProductName")
	private String ProductName;
	@SerializedName("CatalogID")
	private String CatalogID;
	/**
	 * DownTime and Downtime are distinct keys that differ only in case. Each has its own field and
	 * accessor pair (getDownTime and getDowntime), and neither value is copied into the other.
	 */
	@SerializedName("DownTime")
	private float DownTime;
	@SerializedName("Downtime")
	private float Downtime;
	@SerializedName("Setup")
	private float Setup;
	@SerializedName("NoCommunication")
	private float NoCommunication;
	@SerializedName("Idle")
	private float Idle;
	@SerializedName("Reported")
	private float Reported;
	@SerializedName("Unreported")
	private float Unreported;
	@SerializedName("Planned")
	private float Planned;
	@SerializedName("Unplanned")
	private float Unplanned;
	@SerializedName("FilteredShortEvents")
	private float FilteredShortEvents;
	@SerializedName("UnitsProducedOK")
	private float UnitsProducedOK;
	@SerializedName("RejectsTotal")
	private float RejectsTotal;
	@SerializedName("RejectsTotalPC")
	private float RejectsTotalPC;
	@SerializedName("WorkingDays")
	private String WorkingDays;
	@SerializedName("UnitsProducedTheoretically")
	private float UnitsProducedTheoretically;
	@SerializedName("CycleTimeAvg")
	private float CycleTimeAvg;
	@SerializedName("CycleTimeStandard")
	private float CycleTimeStandard;
	@SerializedName("Total")
	private float Total;
	@SerializedName("Quantity")
	private float Quantity;
	@SerializedName("QualityIndex")
	private Float QualityIndex;
	@SerializedName("QualityIndexTarget")
	private Float QualityIndexTarget;
	@SerializedName("EventID")
	private int eventID;
	@SerializedName("EventDuration")
	private float EventDuration;
	@SerializedName("Index")
	private int Index;
	@SerializedName("Cycles/Hour avg")
	private float CycleHourAvg;
	@SerializedName("Cycles/Hour std")
	private float CycleHourStandard;
	@SerializedName("JobERP")
	private int JobERP;

	@SerializedName("EventName")
	private String eventName;
	@SerializedName("EventGroup")
	private int eventGroup;
	@SerializedName("EventGroupName")
	private String eventGroupName;
	/**
	 * Boxed Double fields whose getters return null when the key is missing, with no zero
	 * fallback. Unboxing such a value into a double throws NullPointerException, so a caller doing
	 * arithmetic must check for null first.
	 */
	@SerializedName("UnitsTarget")
	private Double unitsTarget;
	@SerializedName("WeightTarget")
	private Double weightTarget;
	@SerializedName("UnitsProduced")
	private Double unitsProduced;
	@SerializedName("UnitsProducedLeft")
	private Double unitsProducedLeft;
	/**
	 * Public as well as having a getter and setter, so other code can read or write these rate
	 * fields directly without the accessors. Both routes reach the same storage.
	 */
	@SerializedName("Units/Hour std")
	public float unitsHourStd;
	@SerializedName("Units/Hour avg")
	public float unitsHourAvg;
	@SerializedName("Units/Min std")
	public float unitsMinStd;
	@SerializedName("PPM")
	private float PPM;	@SerializedName("Units/Min avg")
	public float unitsMinAvg;
	@SerializedName("cycleprogress")
	private double cycleprogress;
	@SerializedName("Cycles/Min avg")
	public float cyclesMinAvg;
	@SerializedName("Cycles/Min std")
	public float CyclesMinStd;
	/**
	 * Distinct from DisplayHName near the top. getDisplayName and getDisplayHName each read only
	 * their own key.
	 */
	@SerializedName("DisplayName")
	private String displayName;
	@SerializedName("Kg/Hour")
	public Double kgHour;
	/**
	 * activeTime is public and boxed, so other code can set it to null directly, and getActiveTime
	 * returns it unchanged.
	 */
	@SerializedName("ActiveTime")
	public Integer activeTime;
	/**
	 * These Integer timing fields keep null for an absent key, and their getters pass the null
	 * through. Several Float getters further down substitute 0 instead.
	 */
	@SerializedName("MeanTimeBetweenFailures")
	private Integer meanTimeBetweenFailures;
	@SerializedName("MeanWaitTime")
	private Integer meanWaitTime;
	@SerializedName("MeanTimeToRepair")
	private Integer meanTimeToRepair;
	@SerializedName("WaitTime")
	private Integer waitTime;
	@SerializedName("RepairTime")
	private Integer repairTime;
	@SerializedName("WeightOfRejectsKG")
	private float weightOfRejectsKG;
	@SerializedName("WeightOfRejectsKGTarget")
	private float weightOfRejectsKGTarget;
	@SerializedName("WeightOfRejectsGR")
	private float weightOfRejectsGR;
	@SerializedName("WeightOfRejectsGRTarget")
	private float weightOfRejectsGRTarget;
	@SerializedName("JobListParameterID")
	private int jobListParameterID;
	@SerializedName("JobListParameterName")
	private String jobListParameterName;
	@SerializedName("AverageShiftChange")
	private float averageShiftChange;
	@SerializedName("UnitsProducedOKTarget")
	private float unitsProducedOKTarget;
	@SerializedName("TotalUnitsProduced")
	private float totalUnitsProduced;
	@SerializedName("TotalUnitsProducedTarget")
	private float totalUnitsProducedTarget;
	@SerializedName("UnitsReportedOK")
	private float unitsReportedOK;
	@SerializedName("UnitsReportedOKTarget")
	private float unitsReportedOKTarget;
	@SerializedName("ReportedRejects")
	private float reportedRejects;
	@SerializedName("ReportedRejectsTarget")
	private float reportedRejectsTarget;
	@SerializedName("RejectsTotalTarget")
	private float rejectsTotalTarget;

	/**
	 * Among the boxed Float fields from here on, the getters substitute 0 for null only for
	 * nonWorkingShiftTime, rateTimeLost, otherEvents, operation, machineStop, malfunction and the
	 * two Percentage fields. getTotalTime, getAvailable, getShortStops, getRuntime and
	 * getQualityTimeLost return the stored value, null included.
	 */
	@SerializedName("NonWorkingShiftTime")
	private Float nonWorkingShiftTime;
	@SerializedName("RateTimeLost")
	private Float rateTimeLost;
	@SerializedName("OtherEvents")
	private Float otherEvents;
	@SerializedName("Operation")
	private Float operation;
	/**
	 * The key contains a space, and Gson matches it exactly. A response that spells it without the
	 * space leaves this field null, and getMachineStop then reports 0.
	 */
	@SerializedName("Machine Stop")
	private Float machineStop;
	@SerializedName("Malfunction")
	private Float malfunction;
	@SerializedName("TotalTime")
	private Float totalTime;
	@SerializedName("Available")
	private Float available;
	private Float productionTime;
	@SerializedName("ShortStops")
	private Float shortStops;
	/**
	 * Also has no annotation, so under default naming Gson fills it only from a key spelled
	 * runtime. getRuntime returns it as stored, which may be null.
	 */
	private Float runtime;
	@SerializedName("QualityTimeLost")
	private Float qualityTimeLost;
	@SerializedName("EventReason")
	private String eventReason;
	@SerializedName("PercentageByDurationOfEvents")
	private Float percentageByDurationOfEvents;
	@SerializedName("PercentageByNumberOfEvents")
	private Float percentageByNumberOfEvents;
	@SerializedName("MoldLName")
	private String moldLName;
	@SerializedName("MoldEName")
	private String moldEName;
	@SerializedName("WorkerName")
	private String workerName;
	@SerializedName("AverageEventDuration")
	private float averageEventDuration;
	/**
	 * Boxed Double, returned by getUnitsRatio without a zero fallback, so it is null whenever the
	 * key is absent.
	 */
	@SerializedName("UnitsRatio")
	private Double unitsRatio;
	@SerializedName("QualityTestID")
	private int qualityTestID;
	@SerializedName("QualityTestName")
	private String qualityTestName;
	@SerializedName("ProductGroupID")
	private int productGroupID;
	@SerializedName("ProductGroupName")
	private String productGroupName;
	@SerializedName("NumberOfFails")
	private int numberOfFails;
	/**
	 * Month and Year are boxed, so getMonth and getYear return null, not 0, when the response
	 * omits them.
	 */
	@SerializedName("Month")
	private Integer month;
	@SerializedName("Year")
	private Integer year;

	/**
	 * Test counts are primitive ints, so a record without test data reports zero tests, passes and
	 * failures. NumberOfFails above is a separate key from NumberOfFailedTests and fills its own
	 * field.
	 */
	@SerializedName("NumberOfPassedTests")
	private int numberOfPassedTests;
	@SerializedName("NumberOfTests")
	private int numberOfTests;
	@SerializedName("NumberOfFailedTests")
	private int numberOfFailedTests;

	public float getPPM() {
		return PPM;
	}

	public float getWeightOfRejectsKGTarget() {
		return weightOfRejectsKGTarget;
	}

	public float getWeightOfRejectsGRTarget() {
		return weightOfRejectsGRTarget;
	}

	public float getWeightOfRejectsGR() {
		return weightOfRejectsGR;
	}

	public float getWeightOfRejectsKG() {
		return weightOfRejectsKG;
	}

	public int getJobListParameterID() {
		return jobListParameterID;
	}

	public String getJobListParameterName() {
		return jobListParameterName;
	}

	public float getAverageShiftChange() {
		return averageShiftChange;
	}

	public float getUnitsProducedOKTarget() {
		return unitsProducedOKTarget;
	}

	public float getTotalUnitsProduced() {
		return totalUnitsProduced;
	}

	public float getTotalUnitsProducedTarget() {
		return totalUnitsProducedTarget;
	}

	public float getUnitsReportedOK() {
		return unitsReportedOK;
	}

	public float getUnitsReportedOKTarget() {
		return unitsReportedOKTarget;
	}

	public float getReportedRejects() {
		return reportedRejects;
	}

	public float getReportedRejectsTarget() {
		return reportedRejectsTarget;
	}

	public float getRejectsTotalTarget() {
		return rejectsTotalTarget;
	}

	public float getCycleHourAvg() {
		return CycleHourAvg;
	}

	public float getCycleHourStandard() {
		return CycleHourStandard;
	}

	public String getMoldName() {
		return moldName;
	}

	public String getfName() {
		return fName;
	}

	public String getFieldName() {
		return fieldName;
	}

	public int getNumberOfFails() {
		return numberOfFails;
	}

	public int getProductGroupID() {
		return productGroupID;
	}

	public String getProductGroupName() {
		return productGroupName;
	}

	public int getQualityTestID() {
		return qualityTestID;
	}

	public String getQualityTestName() {
		return qualityTestName;
	}

	public Double getUnitsRatio() {
		return unitsRatio;
	}

	public String getEventReason() {
		return eventReason;
	}

	/**
	 * Converts a missing value to 0 before returning a primitive float, so unboxing cannot throw.
	 * A response without PercentageByDurationOfEvents gives 0.0f here.
	 */
	public float getPercentageByDurationOfEvents() {
		return (percentageByDurationOfEvents==null ? 0 : percentageByDurationOfEvents);
	}

	public float getPercentageByNumberOfEvents() {
		return (percentageByNumberOfEvents==null ? 0 : percentageByNumberOfEvents);
	}

	public Float getTotalTime() {
		return totalTime;
	}

	public Float getAvailable() {
		return available;
	}

	public Float getShortStops() {
		return shortStops;
	}

	public Float getRuntime() {
		return runtime;
	}

	public Float getQualityTimeLost() {
		return qualityTimeLost;
	}

	public int getEventID() {
		return eventID;
	}

	public String getWorkerName() {
		return workerName;
	}

	public Integer getWaitTime() {
		return waitTime;
	}

	public Integer getRepairTime() {
		return repairTime;
	}

	public Integer getMeanWaitTime() {
		return meanWaitTime;
	}

	public Integer getMeanTimeBetweenFailures() {
		return meanTimeBetweenFailures;
	}

	public Integer getMeanTimeToRepair() {
		return meanTimeToRepair;
	}

	public String getMoldEName() {
		return moldEName;
	}

	public String getMoldLName() {
		return moldLName;
	}

	public Double getUnitsTarget() {
		return unitsTarget;
	}

	public Double getWeightTarget() {
		return weightTarget;
	}

	public Double getUnitsProduced() {
		return unitsProduced;
	}

	public int getEventGroup() {
		return eventGroup;
	}

	public Double getUnitsProducedLeft() {
		return unitsProducedLeft;
	}

	public float getUnitsHourStd() {
		return unitsHourStd;
	}

	public float getUnitsHourAvg() {
		return unitsHourAvg;
	}

	public float getUnitsMinStd() {
		return unitsMinStd;
	}

	public float getUnitsMinAvg() {
		return unitsMinAvg;
	}

	public Double getKgHour() {
		return kgHour;
	}

	public Integer getActiveTime() {
		return activeTime;
	}

	/**
	 * The conditional mixes an int 0 with a Float, so Java unboxes the field to float and then
	 * reboxes the result for the Float return type. The method therefore never returns null, and
	 * an absent key yields 0.0f.
	 */
	public Float getNonWorkingShiftTime() {
		return (nonWorkingShiftTime==null ? 0 : nonWorkingShiftTime);
	}

	public Integer getMonth() {
		return month;
	}

	public Integer getYear() {
		return year;
	}

	public Float getRateTimeLost() {
		return (rateTimeLost==null ? 0 : rateTimeLost);
	}

	public Float getOtherEvents() {
		return (otherEvents==null ? 0 : otherEvents);
	}

	public Float getOperation() {
		return (operation==null ? 0 : operation);
	}

	public Float getMachineStop() {
		return (machineStop==null ? 0 : machineStop);
	}

	public Float getMalfunction() {
		return (malfunction==null ? 0 : malfunction);
	}

	public int getJobERP() {
		return JobERP;
	}

	public int getIndex() {
		return Index;
	}

	public boolean isChange() {
		return isChange;
	}

	public String getEventGroupName() {
		return eventGroupName;
	}

	public void setChange(boolean change) {
		isChange = change;
	}

	public String getName() {
		return Name;
	}

	public String getDisplayHName() {
		return DisplayHName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public double getCycleProgress() {
		return CycleProgress;
	}

	public String getLocalID() {
		return localID;
	}

	public float getAvailabilityPELostPC() {
		return AvailabilityPELostPC;
	}

	public float getPELostPC() {
		return PELostPC;
	}

	public float getOEELostPC() {
		return OEELostPC;
	}

	public float getCavitiesEfficiencyLostPC() {
		return CavitiesEfficiencyLostPC;
	}

	public float getQualityLostPC() {
		return QualityLostPC;
	}

	public float getCycleTimeLostPC() {
		return CycleTimeLostPC;
	}

	public float getAvailabilityOEELostPC() {
		return AvailabilityOEELostPC;
	}

	public float getAvailabilityOEETarget() {
		return AvailabilityOEETarget;
	}

	public float getProductionAvailability() {
		return ProductionAvailability;
	}

	/**
	 * Unboxes into a primitive float with a 0 fallback. Compare getPE, which returns the boxed
	 * value and can be null.
	 */
	public float getAvailabilityPE() {
		return (AvailabilityPE==null ? 0 : AvailabilityPE);
	}

	public float getAvailabilityPETarget() {
		return (AvailabilityPETarget==null ? 0 : AvailabilityPETarget);
	}

	public float getAvailabilityOEE() {
		return AvailabilityOEE;
	}

	/**
	 * Reads the same int ID as getID but widens it to float. A float holds every int up to
	 * 16,777,216 exactly; beyond that rounding can occur, so 16,777,217, for example, comes back
	 * as 16,777,216.0f.
	 */
	public float getId() {
		return ID;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getDurationDays() {
		return durationDays;
	}

	public String getDurationHr() {
		return durationHr;
	}

	public String getReasonLName() {
		return ReasonLName;
	}

	public String getReasonEName() {
		return ReasonEName;
	}

	public String getDay() {
		return Day;
	}

	public int getMoldID() {
		return MoldID;
	}

	public int getProductID() {
		return ProductID;
	}

	public Float getPE() {
		return PE;
	}

	/**
	 * Uses the same 0-for-null rule as the other null-safe getters. With PE absent, this returns
	 * 0.0f while getPE returns null.
	 */
	public Float getNotNullPE() {
		return (PE==null ? 0 : PE);
	}

	public float getPETarget() {
		return PETarget;
	}

	public float getOEE() {
		return OEE;
	}

	public float getOEETarget() {
		return OEETarget;
	}

	public float getNumOfNotifications() {
		return NumOfNotifications;
	}

	public float getNumOfResponse() {
		return NumOfResponse;
	}

	public String getStartTime() {
		return StartTime;
	}

	public String getMachineLName() {
		return machineLName;
	}

	public String getMachineEName() {
		return MachineEName;
	}

	public int getMachineID() {
		return MachineID;
	}

	public String getGroupEName() {
		return groupEName;
	}

	public String getMachineName() {
		return machineName;
	}

	public float getNumberOfEvents() {
		return numberOfEvents;
	}

	public String getGroupLName() {
		return groupLName;
	}

	public int getGroupID() {
		return groupID;
	}

	public int getReasonID() {
		return ReasonID;
	}

	public int getEvent() {
		return Event;
	}

	public String getEname() {
		return Ename;
	}

	public String getEventName() {
		return eventName;
	}

	public String getLname() {
		return Lname;
	}

	public String getDepartmentEName() {
		return DepartmentEName;
	}

	public String getDepartmentLName() {
		return DepartmentLName;
	}

	public int getDepartmentID() {
		return DepartmentID;
	}

	public String getProductEName() {
		return ProductEName;
	}

	public String getProductName() {
		return ProductName;
	}

	public String getCatalogID() {
		return CatalogID;
	}

	public String getShiftName() {
		return ShiftName;
	}

	public int getShiftID() {
		return ShiftID;
	}

	public int getWeek() {
		return Week;
	}

	public String getWeekNumber() {
		return WeekNumber;
	}

	public String getShift() {
		return Shift;
	}

	public int getDepartment() {
		return Department;
	}

	public int getID() {
		return ID;
	}

	public String getLName() {
		return LName;
	}

	public String getEName() {
		return EName;
	}

	public float getDownTime() {
		return DownTime;
	}

	public float getDowntime() {
		return Downtime;
	}

	public float getUnplanned() {
		return Unplanned;
	}

	public float getSetup() {
		return Setup;
	}

	public float getIdle() {
		return Idle;
	}

	public float getReported() {
		return Reported;
	}

	public float getUnreported() {
		return Unreported;
	}

	public float getPlanned() {
		return Planned;
	}

	public float getFilteredShortEvents() {
		return FilteredShortEvents;
	}

	public float getEventDuration() {
		return EventDuration;
	}

	public float getRejectsTotalPC() {
		return RejectsTotalPC;
	}

	public String getWorkingDays() {
		return WorkingDays;
	}

	public float getUnitsProducedOK() {
		return UnitsProducedOK;
	}

	public float getRejectsTotal() {
		return RejectsTotal;
	}

	public float getUnitsProducedTheoretically() {
		return UnitsProducedTheoretically;
	}

	public float getCycleTimeAvg() {
		return CycleTimeAvg;
	}

	public float getCycleTimeStandard() {
		return CycleTimeStandard;
	}

	public float getTotal() {
		return Total;
	}

	/**
	 * Returns Float but never null: the field is unboxed, 0 replaces null and the result is
	 * reboxed. getCycleTimeEfficiencyTarget, getQualityIndex and getQualityIndexTarget follow the
	 * same rule.
	 */
	public Float getCycleTimeEfficiency() {
		return (CycleTimeEfficiency==null ? 0 : CycleTimeEfficiency);
	}

	public Float getCycleTimeEfficiencyTarget() { return (CycleTimeEfficiencyTarget==null ? 0 : CycleTimeEfficiencyTarget); }

	public float getQuantity() {
		return Quantity;
	}

	public Float getQualityIndex() {
		return (QualityIndex==null ? 0 : QualityIndex);
	}

	public Float getQualityIndexTarget() { return (QualityIndexTarget==null ? 0 : QualityIndexTarget); }

	public float getAvailabilityPELostMins() {
		return AvailabilityPELostMins;
	}

	public float getPELostMins() {
		return PELostMins;
	}

	public float getCavitiesEfficiencyLostMins() {
		return CavitiesEfficiencyLostMins;
	}

	public float getAvailabilityOEELostMins() {
		return AvailabilityOEELostMins;
	}

	public float getCycleTimeLostMins() {
		return CycleTimeLostMins;
	}

	public float getQualityLostMins() {
		return QualityLostMins;
	}

	public float getOEELostMins() {
		return OEELostMins;
	}

	public float getDownTimeEfficiency() {
		return DownTimeEfficiency;
	}

	public float getProductionTime() {
		return ProductionTime;
	}

	public float getManualLabor() {
		return ManualLabor;
	}

	public float getIdleTime() {
		return IdleTime;
	}

	public int getServiceCall() {
		return ServiceCall;
	}


	/**
	 * Reads the lowercase-key field cycleprogress, not CycleProgress. getCycleProgress reads the
	 * other field.
	 */
	public double getCycleprogress() {
		return cycleprogress;
	}

	public String getWorkerEName() {
		return workerEName;
	}

	public String getWorkerLName() {
		return workerLName;
	}

	public String getGroupName() {
		return groupName;
	}

	public float getCavitiesEfficiency() {
		return CavitiesEfficiency;
	}

	public float getEventGroupID() {
		return EventGroupID;
	}

	public float getNoCommunication() {
		return NoCommunication;
	}

	public String getProductLName() {
		return ProductLName;
	}

	public int getWorkerID() {
		return WorkerID;
	}

	public void setDisplayHName(String displayHName) {
		DisplayHName = displayHName;
	}

	public void setName(String name) {
		Name = name;
	}

	/**
	 * Writes cycleprogress only. setCycleProgress below writes the other field, so setting one
	 * leaves the other's getter unchanged.
	 */
	public void setCycleprogress(double cycleprogress) {
		this.cycleprogress = cycleprogress;
	}

	public void setCycleProgress(double cycleProgress) {
		CycleProgress = cycleProgress;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLocalID(String localID) {
		this.localID = localID;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setDurationDays(String durationDays) {
		this.durationDays = durationDays;
	}

	public void setDurationHr(String durationHr) {
		this.durationHr = durationHr;
	}

	public void setAvailabilityOEE(float availabilityOEE) {
		AvailabilityOEE = availabilityOEE;
	}

	public void setAvailabilityOEETarget(float availabilityOEETarget) {
		AvailabilityOEETarget = availabilityOEETarget;
	}

	public void setAvailabilityOEELostPC(float availabilityOEELostPC) {
		AvailabilityOEELostPC = availabilityOEELostPC;
	}

	public void setCycleTimeLostPC(float cycleTimeLostPC) {
		CycleTimeLostPC = cycleTimeLostPC;
	}

	public void setQualityLostPC(float qualityLostPC) {
		QualityLostPC = qualityLostPC;
	}

	public void setCavitiesEfficiencyLostPC(float cavitiesEfficiencyLostPC) {
		CavitiesEfficiencyLostPC = cavitiesEfficiencyLostPC;
	}

	public void setOEELostPC(float oEELostPC) {
		OEELostPC = oEELostPC;
	}

	public void setPELostPC(float pELostPC) {
		PELostPC = pELostPC;
	}

	public void setAvailabilityPELostPC(float availabilityPELostPC) {
		AvailabilityPELostPC = availabilityPELostPC;
	}

	/**
	 * The primitive argument is autoboxed, so the field becomes non-null. This setter cannot
	 * restore the missing-value state, which getAvailabilityPE would have reported as 0.
	 */
	public void setAvailabilityPE(float availabilityPE) {
		AvailabilityPE = availabilityPE;
	}

	public void setAvailabilityPETarget(float availabilityPETarget) {
		AvailabilityPETarget = availabilityPETarget;
	}

	public void setProductionAvailability(float productionAvailability) {
		ProductionAvailability = productionAvailability;
	}

	public void setReasonLName(String reasonLName) {
		ReasonLName = reasonLName;
	}

	public void setReasonEName(String reasonEName) {
		ReasonEName = reasonEName;
	}

	public void setMachineLName(String machineLName) {
		this.machineLName = machineLName;
	}

	public void setMachineEName(String machineEName) {
		MachineEName = machineEName;
	}

	public void setWorkerEName(String workerEName) {
		this.workerEName = workerEName;
	}

	public void setWorkerLName(String workerLName) {
		this.workerLName = workerLName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setDay(String day) {
		Day = day;
	}

	public void setMachineID(int machineID) {
		MachineID = machineID;
	}

	public void setWorkerID(int workerID) {
		WorkerID = workerID;
	}

	public void setProductID(int productID) {
		ProductID = productID;
	}

	public void setMoldID(int moldID) {
		MoldID = moldID;
	}

	public void setGroupEName(String groupEName) {
		this.groupEName = groupEName;
	}

	/**
	 * After this call, getPE and getNotNullPE return the same value because PE is no longer null.
	 */
	public void setPE(float pe) {
		PE = pe;
	}

	public void setPETarget(float pETarget) {
		PETarget = pETarget;
	}

	public void setOEE(float oEE) {
		OEE = oEE;
	}

	public void setOEETarget(float oEETarget) {
		OEETarget = oEETarget;
	}

	public void setCavitiesEfficiencyLostMins(float cavitiesEfficiencyLostMins) {
		CavitiesEfficiencyLostMins = cavitiesEfficiencyLostMins;
	}

	public void setAvailabilityOEELostMins(float availabilityOEELostMins) {
		AvailabilityOEELostMins = availabilityOEELostMins;
	}

	public void setCycleTimeLostMins(float cycleTimeLostMins) {
		CycleTimeLostMins = cycleTimeLostMins;
	}

	public void setQualityLostMins(float qualityLostMins) {
		QualityLostMins = qualityLostMins;
	}

	public void setOEELostMins(float oEELostMins) {
		OEELostMins = oEELostMins;
	}

	public void setCavitiesEfficiency(float cavitiesEfficiency) {
		CavitiesEfficiency = cavitiesEfficiency;
	}

	public void setPELostMins(float pELostMins) {
		PELostMins = pELostMins;
	}

	public void setAvailabilityPELostMins(float availabilityPELostMins) {
		AvailabilityPELostMins = availabilityPELostMins;
	}

	/**
	 * Overloaded with setProductionTime(Float) below, which writes the separate productionTime
	 * field. Java picks the overload by the argument's static type: setProductionTime(5f) lands
	 * here and feeds getProductionTime, while passing a Float variable goes to the other field.
	 */
	public void setProductionTime(float productionTime) {
		ProductionTime = productionTime;
	}

	public void setManualLabor(float manualLabor) {
		ManualLabor = manualLabor;
	}

	public void setIdleTime(float idleTime) {
		IdleTime = idleTime;
	}

	public void setDownTimeEfficiency(float downTimeEfficiency) {
		DownTimeEfficiency = downTimeEfficiency;
	}

	public void setServiceCall(int serviceCall) {
		ServiceCall = serviceCall;
	}

	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	public void setNumberOfEvents(float numberOfEvents) {
		this.numberOfEvents = numberOfEvents;
	}

	public void setNumOfNotifications(float numOfNotifications) {
		NumOfNotifications = numOfNotifications;
	}

	public void setNumOfResponse(float numOfResponse) {
		NumOfResponse = numOfResponse;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public void setGroupLName(String groupLName) {
		this.groupLName = groupLName;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	/**
	 * Writes the single ID field behind both getID, which returns an int, and getId, which returns
	 * a float.
	 */
	public void setID(int iD) {
		ID = iD;
	}

	public void setEventGroupID(float eventGroupID) {
		EventGroupID = eventGroupID;
	}

	public void setEvent(int event) {
		Event = event;
	}

	public void setReasonID(int reasonID) {
		ReasonID = reasonID;
	}

	public void setLName(String lName) {
		LName = lName;
	}

	public void setEName(String eName) {
		EName = eName;
	}

	/**
	 * Writes Ename, the lowercase-key twin of EName. setEName and getEName use the other field.
	 */
	public void setEname(String ename) {
		Ename = ename;
	}

	public void setLname(String lname) {
		Lname = lname;
	}

	public void setDepartment(int department) {
		Department = department;
	}

	public void setDepartmentEName(String departmentEName) {
		DepartmentEName = departmentEName;
	}

	public void setDepartmentLName(String departmentLName) {
		DepartmentLName = departmentLName;
	}

	public void setDepartmentID(int departmentID) {
		DepartmentID = departmentID;
	}

	public void setShift(String shift) {
		Shift = shift;
	}

	public void setWeekNumber(String weekNumber) {
		WeekNumber = weekNumber;
	}

	public void setProductEName(String productEName) {
		ProductEName = productEName;
	}

	public void setProductLName(String productLName) {
		ProductLName = productLName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public void setCatalogID(String catalogID) {
		CatalogID = catalogID;
	}

	public void setWeek(int week) {
		Week = week;
	}

	public void setShiftID(int shiftID) {
		ShiftID = shiftID;
	}

	public void setShiftName(String shiftName) {
		ShiftName = shiftName;
	}

	/**
	 * Writes DownTime only. The case variant Downtime has its own setter just below.
	 */
	public void setDownTime(float downTime) {
		DownTime = downTime;
	}

	public void setDowntime(float downtime) {
		Downtime = downtime;
	}

	public void setSetup(float setup) {
		Setup = setup;
	}

	public void setNoCommunication(float noCommunication) {
		NoCommunication = noCommunication;
	}

	public void setIdle(float idle) {
		Idle = idle;
	}

	public void setReported(float reported) {
		Reported = reported;
	}

	public void setUnreported(float unreported) {
		Unreported = unreported;
	}

	public void setPlanned(float planned) {
		Planned = planned;
	}

	public void setUnplanned(float unplanned) {
		Unplanned = unplanned;
	}

	public void setFilteredShortEvents(float filteredShortEvents) {
		FilteredShortEvents = filteredShortEvents;
	}

	public void setUnitsProducedOK(float unitsProducedOK) {
		UnitsProducedOK = unitsProducedOK;
	}

	public void setRejectsTotal(float rejectsTotal) {
		RejectsTotal = rejectsTotal;
	}

	public void setRejectsTotalPC(float rejectsTotalPC) {
		RejectsTotalPC = rejectsTotalPC;
	}

	public void setWorkingDays(String workingDays) {
		WorkingDays = workingDays;
	}

	public void setUnitsProducedTheoretically(float unitsProducedTheoretically) {
		UnitsProducedTheoretically = unitsProducedTheoretically;
	}

	public void setCycleTimeAvg(float cycleTimeAvg) {
		CycleTimeAvg = cycleTimeAvg;
	}

	public void setEventID(int eventID) {
		this.eventID = eventID;
	}

	public void setCycleTimeStandard(float cycleTimeStandard) {
		CycleTimeStandard = cycleTimeStandard;
	}

	public void setTotal(float total) {
		Total = total;
	}

	public void setQuantity(float quantity) {
		Quantity = quantity;
	}

	public void setEventDuration(float eventDuration) {
		EventDuration = eventDuration;
	}

	public void setIndex(int index) {
		Index = index;
	}

	public void setJobERP(int jobERP) {
		JobERP = jobERP;
	}

	public void setMoldEName(String moldEName) {
		this.moldEName = moldEName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public void setEventGroupName(String eventGroupName) {
		this.eventGroupName = eventGroupName;
	}

	public void setMoldLName(String moldLName) {
		this.moldLName = moldLName;
	}

	public void setUnitsTarget(Double unitsTarget) {
		this.unitsTarget = unitsTarget;
	}

	public void setWeightTarget(Double weightTarget) {
		this.weightTarget = weightTarget;
	}

	public void setUnitsProduced(Double unitsProduced) {
		this.unitsProduced = unitsProduced;
	}

	public void setUnitsProducedLeft(Double unitsProducedLeft) {
		this.unitsProducedLeft = unitsProducedLeft;
	}

	public void setUnitsHourStd(float unitsHourStd) {
		this.unitsHourStd = unitsHourStd;
	}

	public void setUnitsHourAvg(float unitsHourAvg) {
		this.unitsHourAvg = unitsHourAvg;
	}

	public void setUnitsMinStd(float unitsMinStd) {
		this.unitsMinStd = unitsMinStd;
	}

	public void setUnitsMinAvg(float unitsMinAvg) {
		this.unitsMinAvg = unitsMinAvg;
	}

	public void setKgHour(Double kgHour) {
		this.kgHour = kgHour;
	}

	public void setActiveTime(Integer activeTime) {
		this.activeTime = activeTime;
	}

	public void setMeanTimeToRepair(Integer meanTimeToRepair) {
		this.meanTimeToRepair = meanTimeToRepair;
	}

	public void setMeanTimeBetweenFailures(Integer meanTimeBetweenFailures) {
		this.meanTimeBetweenFailures = meanTimeBetweenFailures;
	}

	public void setMeanWaitTime(Integer meanWaitTime) {
		this.meanWaitTime = meanWaitTime;
	}

	public void setWaitTime(Integer waitTime) {
		this.waitTime = waitTime;
	}

	public void setRepairTime(Integer repairTime) {
		this.repairTime = repairTime;
	}

	public void setNonWorkingShiftTime(Float nonWorkingShiftTime) {
		this.nonWorkingShiftTime = nonWorkingShiftTime;
	}

	public void setRateTimeLost(Float rateTimeLost) {
		this.rateTimeLost = rateTimeLost;
	}

	public void setOtherEvents(Float otherEvents) {
		this.otherEvents = otherEvents;
	}

	public void setOperation(Float operation) {
		this.operation = operation;
	}

	public void setMachineStop(Float machineStop) {
		this.machineStop = machineStop;
	}

	public void setMalfunction(Float malfunction) {
		this.malfunction = malfunction;
	}

	public void setTotalTime(Float totalTime) {
		this.totalTime = totalTime;
	}

	public void setAvailable(Float available) {
		this.available = available;
	}

	/**
	 * Writes productionTime, not the ProductionTime field that getProductionTime reads. See the
	 * float overload above.
	 */
	public void setProductionTime(Float productionTime) {
		this.productionTime = productionTime;
	}

	public void setShortStops(Float shortStops) {
		this.shortStops = shortStops;
	}

	public void setRuntime(Float runtime) {
		this.runtime = runtime;
	}

	public void setQualityTimeLost(Float qualityTimeLost) {
		this.qualityTimeLost = qualityTimeLost;
	}

	/**
	 * userID is held as a String, unlike the int ID fields. Declaring it after the accessors makes
	 * no difference to Gson, which binds fields wherever they appear in the class.
	 */
	@SerializedName("UserID")
	private String userID;

	public String getUserID() {
		return userID;
	}

	/**
	 * Returns -1 when the response had no ShiftTypeID key, because the initializer value is left
	 * untouched.
	 */
	public Integer getShiftTypeID() {
		return ShiftTypeID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	private Map<String, Object> allInsightsField;

	public Map<String, Object> getAllInsightField() {
		return allInsightsField;
	}

	public void setAllInsightField(Map<String, Object> allInsightsField) {
		this.allInsightsField = allInsightsField;
	}


	public int getNumberOfFailedTests() {
		return numberOfFailedTests;
	}

	public int getNumberOfTests() {
		return numberOfTests;
	}

	public int getNumberOfPassedTests() {
		return numberOfPassedTests;
	}

	public float getCyclesMinAvg() {
		return cyclesMinAvg;
	}

	public float getCyclesMinStd() {
		return CyclesMinStd;
	}

	public float getAverageEventDuration() {
		return averageEventDuration;
	}

	/**
	 * Reads cavitiesEfficiencyTarget, the field bound to the key CavitiesEfficiencyTarget. It is a
	 * primitive float, so an absent key gives 0.
	 */
	public float getCavitiesEfficiencyTarget(){ return cavitiesEfficiencyTarget; }
}

/*
 * Holds one machine's entry from a departments response and turns it into progress percents and
 * color resource ids for display. Gson fills it from JSON through the @SerializedName keys.
 * Android components pass it around through Parcelable, and for that to work writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, with a presence byte before
 * each nullable boxed number. copy builds a separate instance through the setters and rebuilds the
 * params list entry by entry, while the planned/actual object stays shared. The percent helpers
 * read the Josh counts, the ERP job counts or the planned/actual values, and getPercentColorId
 * maps a percent to one of three color resources using DEFAULT_HIGH and DEFAULT_LOW.
 */
package com.talmero.emerald.server.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.R;
import com.talmero.emerald.models.enums.MachineStatus;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;

/**
 * Mutable data object. Many getters for nullable counts return 0 instead of null, so callers can
 * do arithmetic without null checks, but they cannot tell a missing value from a real zero.
 */
public class ApiDepartmentsMachineResponse implements Parcelable {

    /**
     * These are the color resources getPercentColorId returns for the high, middle and low bands.
     */
    public static final int highColorId = R.color.C5;
    public static final int mediumColorId = R.color.C7;
    public static final int lowColorId = R.color.red;
    /**
     * DEFAULT_HIGH and DEFAULT_LOW are the inclusive lower bounds of the high and middle bands in
     * getPercentColorId. Anything below DEFAULT_LOW falls in the low band.
     */
    public static final int DEFAULT_HIGH = 90;
    public static final int DEFAULT_LOW = 40;
    /**
     * The framework looks up this static field to rebuild instances from a Parcel. It delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<ApiDepartmentsMachineResponse> CREATOR = new Creator<ApiDepartmentsMachineResponse>() {
        @Override
        public ApiDepartmentsMachineResponse createFromParcel(Parcel in) {
            return new ApiDepartmentsMachineResponse(in);
        }

        @Override
        public ApiDepartmentsMachineResponse[] newArray(int size) {
            return new ApiDepartmentsMachineResponse[size];
        }
    };

    @SerializedName("LineName")
    private String mLineName;

    /**
     * A boxed Long, so an absent key stays null. The parcel carries that null as a 0 presence
     * byte.
     */
    @SerializedName("MachineDownTime")
    private Long mMachineDownTime;

    @SerializedName("MachineID")
    private int mMachineId;

    @SerializedName("MachineName")
    private String mMachineName;

    @SerializedName("MachineLname")
    private String mMachineLname;

    /**
     * Null when the key is absent. writeTypedList and createTypedArrayList keep null distinct from
     * an empty list across a parcel round trip.
     */
    @SerializedName("MachineParams")
    private ArrayList<ApiMachineParamsResponse> mApiMachineParamsResponses;

    @SerializedName("RootStop")
    private boolean rootStop;

    @SerializedName("MachineStatusEname")
    private String mMachineStatusEname;

    @SerializedName("LineID")
    private int mLineID;

    @SerializedName("NextLineMachineID")
    private int mNextLineMachineID;

    @SerializedName("PrevLineMachineID")
    private int mPrevLineMachineID;

    /**
     * The raw server status id. It reaches mMachineStatus only when a caller passes it to
     * setMachineStatus(int).
     */
    @SerializedName("MachineStatusID")
    private int mMachineStatusId;

    @SerializedName("NumOfManagerAppBatchGraph")
    private int numOfManagerAppBatchGraph;

    @SerializedName("StatusTimeMin")
    private int mStatusTimeMin;

    @SerializedName("UnitsProducedTheoretically")
    private double unitsProducedTheoretically;

    @SerializedName("UnitsProducedOK")
    private double unitsProducedOK;

    @SerializedName("CycleTimeAvg")
    private double mCycleTimeAvg;

    @SerializedName("UnitsTarget")
    private double unitsTarget;

    @SerializedName("ProductImagePath")
    private String productImagePath;

    @SerializedName("ErpJobID")
    private String erpJobID;

    @SerializedName("ProductEName")
    private String productEName;

    @SerializedName("ProductLName")
    private String productLName;

    @SerializedName("MachineTypeEName")
    private String machineTypeEName;

    @SerializedName("ProductionModeEName")
    private String productionModeEName;

    @SerializedName("ProductionModeLName")
    private String productionModeLName;

    @SerializedName("OpenEventEName")
    private String openEventEName;

    @SerializedName("MachineStatusName")
    private String mMachineStatusName;

    @SerializedName("ProductID")
    private int mProductId;

    @SerializedName("MachineTypeID")
    private int machineTypeID;

    @SerializedName("ProductionModeID")
    private int productionModeID;

    @SerializedName("JobID")
    private int jobID;

    /**
     * The field name starts with a capital letter. Its setter is private, so after construction
     * only copy writes it.
     */
    @SerializedName("ProductionModeWarning")
    private boolean ProductionModeWarning;

    /**
     * timeLeftHR and displayOrder have private setters. Outside Gson, the Parcel constructor and
     * copy, they can only be read.
     */
    @SerializedName("TimeLeftHR")
    private double timeLeftHR;

    @SerializedName("DisplayOrder")
    private double displayOrder;

    @SerializedName("JobColor")
    private String jobColor;

    @SerializedName("JobColoredShadow")
    private boolean jobColoredShadow;
    /**
     * This annotation binds to jobDefID across the blank line below it.
     */
    @SerializedName("JobDefID")

    private String jobDefID;

    @SerializedName("EndOfLine")
    private boolean isEndOfLine;

    @SerializedName("JobNotes")
    private String mJobNote;

    private MachineStatus mMachineStatus;

    private Long stoppedTimeInSeconds;

    private String currentValue;

    /**
     * This field and the Josh and Shift values below are boxed Doubles, so a missing key stays
     * null. Each gets its own presence byte in the parcel.
     */
    @SerializedName("JoshProgressPC")
    private Double mJoshProgressPC;

    @SerializedName("UnitsProducedOKJosh")
    private Double mUnitsProducedOKJosh;

    @SerializedName("UnitsProducedTheoreticallyJosh")
    private Double mUnitsProducedTheoreticallyJosh;

    @SerializedName("UnitsTargetJosh")
    private Double mUnitsTargetJosh;

    @SerializedName("ShiftProgressPC")
    private Double mShiftProgressPC;

    @SerializedName("UnitsProducedOKShift")
    private Double mUnitsProducedOKShift;

    @SerializedName("UnitsProducedTheoreticallyShift")
    private Double mUnitsProducedTheoreticallyShift;

    @SerializedName("UnitsProducedTheoreticallyEndShift")
    private Double mUnitsProducedTheoreticallyEndShift;

    @SerializedName("UnitsTargetShift")
    private Double mUnitsTargetShift;

    @SerializedName("MachineGroupEName")
    private String mMachineGroupEName;

    @SerializedName("MachineGroupLName")
    private String mMachineGroupLName;

    @SerializedName("MachineGroupID")
    private int mMachineGroupID;

    /**
     * Boxed, so a missing classification stays null. Unlike the count getters,
     * getMachineClassification returns that null unchanged.
     */
    @SerializedName("MachineClassification")
    private Integer machineClassification;

    @SerializedName("EventColor")
    private String mEventColor;

    /**
     * Holds the planned/actual values read by the period percent helpers and the two progress
     * methods. copy assigns this same reference to the new object instead of building another one.
     */
    private MachinePlannedActual mPlannedActual;

    /**
     * Package-private and not bound to a named JSON key. It is written through setRow or read back
     * from the parcel.
     */
    int row;

    /**
     * The ERP job and setup fields below are parcelled without a presence byte, and a null is
     * written as 0. After unparcelling they are never null.
     */
    @SerializedName("UnitsProducedOKERPJob")
    private Double mUnitsProducedOKERPJob;

    /**
     * A Float, unlike its Double siblings. The parcel pair uses writeFloat and readFloat, and a
     * type mismatch between writer and reader would shift every later read.
     */
    @SerializedName("UnitsProducedTheoreticallyERPJob")
    private Float mUnitsProducedTheoreticallyERPJob;

    @SerializedName("UnitsTargetERPJob")
    private Double mUnitsTargetERPJob;

    /**
     * Both setup duration getters return 0 when the value is missing.
     */
    @SerializedName("SetupDurationMinActual")
    private Integer setupDurationActual;

    @SerializedName("SetupDurationMinStandard")
    private Integer setupDurationStandard;

    /**
     * Kept as the raw string from JSON. No code here parses it.
     */
    @SerializedName("SetupEnd")
    private String setupEnd;



    /**
     * Reads the fields in exactly the order writeToParcel writes them, which is not the
     * declaration order. A new field needs its read and its write inserted at the same position in
     * both methods, or every value after it comes from the wrong bytes.
     */
    protected ApiDepartmentsMachineResponse(Parcel in) {
        // Presence byte: 0 means the writer had null, and any other value means a long follows.
        if (in.readByte() == 0) {
            mMachineDownTime = null;
        } else {
            mMachineDownTime = in.readLong();
        }
        mMachineId = in.readInt();
        mMachineLname = in.readString();
        mMachineName = in.readString();
        // Returns null if a null list was written. Otherwise it builds a new list using
        // ApiMachineParamsResponse.CREATOR.
        mApiMachineParamsResponses = in.createTypedArrayList(ApiMachineParamsResponse.CREATOR);
        mMachineStatusEname = in.readString();
        mJobNote = in.readString();
        mMachineStatusId = in.readInt();
        numOfManagerAppBatchGraph = in.readInt();
        mStatusTimeMin = in.readInt();
        unitsProducedTheoretically = in.readDouble();
        unitsProducedOK = in.readDouble();
        mCycleTimeAvg = in.readDouble();
        unitsTarget = in.readDouble();
        productImagePath = in.readString();
        erpJobID = in.readString();
        productEName = in.readString();
        // Booleans travel as one byte, where any non-zero value means true.
        rootStop = in.readByte() != 0;
        productLName = in.readString();
        machineTypeEName = in.readString();
        productionModeEName = in.readString();
        productionModeLName = in.readString();
        openEventEName = in.readString();
        mMachineStatusName = in.readString();
        mProductId = in.readInt();
        machineTypeID = in.readInt();
        productionModeID = in.readInt();
        jobID = in.readInt();
        ProductionModeWarning = in.readByte() != 0;
        timeLeftHR = in.readDouble();
        displayOrder = in.readDouble();
        jobColor = in.readString();
        jobDefID = in.readString();
        jobColoredShadow = in.readByte() != 0;
        // Same presence-byte pattern as mMachineDownTime. The writer emits this byte just after
        // jobColoredShadow.
        if (in.readByte() == 0) {
            stoppedTimeInSeconds = null;
        } else {
            stoppedTimeInSeconds = in.readLong();
        }
        currentValue = in.readString();
        mLineID = in.readInt();
        mNextLineMachineID = in.readInt();
        mPrevLineMachineID = in.readInt();
        // Each of the nine Josh and Shift values is preceded by its own presence byte, in the same
        // sequence writeToParcel uses.
        if (in.readByte() == 0) {
            mJoshProgressPC = null;
        } else {
            mJoshProgressPC = in.readDouble();
        }
        if (in.readByte() == 0) {
            mUnitsProducedOKJosh = null;
        } else {
            mUnitsProducedOKJosh = in.readDouble();
        }
        if (in.readByte() == 0) {
            mUnitsProducedTheoreticallyJosh = null;
        } else {
            mUnitsProducedTheoreticallyJosh = in.readDouble();
        }
        if (in.readByte() == 0) {
            mUnitsTargetJosh = null;
        } else {
            mUnitsTargetJosh = in.readDouble();
        }
        if (in.readByte() == 0) {
            mShiftProgressPC = null;
        } else {
            mShiftProgressPC = in.readDouble();
        }
        if (in.readByte() == 0) {
            mUnitsProducedOKShift = null;
        } else {
            mUnitsProducedOKShift = in.readDouble();
        }
        if (in.readByte() == 0) {
            mUnitsProducedTheoreticallyShift = null;
        } else {
            mUnitsProducedTheoreticallyShift = in.readDouble();
        }
        if (in.readByte() == 0) {
            mUnitsProducedTheoreticallyEndShift = null;
        } else {
            mUnitsProducedTheoreticallyEndShift = in.readDouble();
        }
        if (in.readByte() == 0) {
            mUnitsTargetShift = null;
        } else {
            mUnitsTargetShift = in.readDouble();
        }
        isEndOfLine = in.readByte() != 0;
        mLineName = in.readString();
        mMachineGroupEName = in.readString();
        mMachineGroupLName = in.readString();
        mMachineGroupID = in.readInt();
        // A presence byte followed by an int, because machineClassification is an Integer and may
        // be null.
        if (in.readByte() == 0) {
            machineClassification = null;
        } else {
            machineClassification = in.readInt();
        }
        mEventColor = in.readString();
        // Uses the class loader of MachinePlannedActual so the framework can instantiate the
        // nested parcelable. A null written by writeParcelable reads back as null.
        mPlannedActual = in.readParcelable(MachinePlannedActual.class.getClassLoader());
        row = in.readInt();
        // These five values have no presence byte. They always arrive as numbers and are
        // autoboxed, with 0 standing in for a null on the writing side.
        mUnitsProducedOKERPJob = in.readDouble();
        mUnitsProducedTheoreticallyERPJob = in.readFloat();
        mUnitsTargetERPJob = in.readDouble();
        setupDurationActual = in.readInt();
        setupDurationStandard = in.readInt();
        setupEnd = in.readString();
    }

    /**
     * No-arg constructor. copy starts from it, and Gson can use it before filling the annotated
     * fields.
     */
    public ApiDepartmentsMachineResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nullable boxed value gets a 0 or 1 presence byte first, so the reader knows whether a
        // value follows.
        if (mMachineDownTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mMachineDownTime);
        }
        dest.writeInt(mMachineId);
        dest.writeString(mMachineLname);
        dest.writeString(mMachineName);
        // Also handles a null list, which the reader restores as null.
        dest.writeTypedList(mApiMachineParamsResponses);
        dest.writeString(mMachineStatusEname);
        dest.writeString(mJobNote);
        dest.writeInt(mMachineStatusId);
        dest.writeInt(numOfManagerAppBatchGraph);
        dest.writeInt(mStatusTimeMin);
        dest.writeDouble(unitsProducedTheoretically);
        dest.writeDouble(unitsProducedOK);
        dest.writeDouble(mCycleTimeAvg);
        dest.writeDouble(unitsTarget);
        dest.writeString(productImagePath);
        dest.writeString(erpJobID);
        dest.writeString(productEName);
        dest.writeByte((byte) (rootStop ? 1 : 0));
        dest.writeString(productLName);
        dest.writeString(machineTypeEName);
        dest.writeString(productionModeEName);
        dest.writeString(productionModeLName);
        dest.writeString(openEventEName);
        dest.writeString(mMachineStatusName);
        dest.writeInt(mProductId);
        dest.writeInt(machineTypeID);
        dest.writeInt(productionModeID);
        dest.writeInt(jobID);
        dest.writeByte((byte) (ProductionModeWarning ? 1 : 0));
        dest.writeDouble(timeLeftHR);
        dest.writeDouble(displayOrder);
        dest.writeString(jobColor);
        dest.writeString(jobDefID);
        dest.writeByte((byte) (jobColoredShadow ? 1 : 0));
        // stoppedTimeInSeconds uses the same 0/1 marker scheme as mMachineDownTime.
        if (stoppedTimeInSeconds == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(stoppedTimeInSeconds);
        }
        dest.writeString(currentValue);
        dest.writeInt(mLineID);
        dest.writeInt(mNextLineMachineID);
        dest.writeInt(mPrevLineMachineID);
        if (mJoshProgressPC == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(mJoshProgressPC);
        }
        if (mUnitsProducedOKJosh == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(mUnitsProducedOKJosh);
        }
        if (mUnitsProducedTheoreticallyJosh == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(mUnitsProducedTheoreticallyJosh);
        }
        if (mUnitsTargetJosh == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(mUnitsTargetJosh);
        }
        if (mShiftProgressPC == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(mShiftProgressPC);
        }
        if (mUnitsProducedOKShift == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(mUnitsProducedOKShift);
        }
        if (mUnitsProducedTheoreticallyShift == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(mUnitsProducedTheoreticallyShift);
        }
        if (mUnitsProducedTheoreticallyEndShift == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(mUnitsProducedTheoreticallyEndShift);
        }
        if (mUnitsTargetShift == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(mUnitsTargetShift);
        }
        dest.writeByte((byte) (isEndOfLine ? 1 : 0));
        dest.writeString(mLineName);
        dest.writeString(mMachineGroupEName);
        dest.writeString(mMachineGroupLName);
        dest.writeInt(mMachineGroupID);
        // Written as an int after a 1 marker, matching the readInt in the constructor.
        if (machineClassification == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(machineClassification);
        }
        dest.writeString(mEventColor);
        // Passes flags through so the nested parcelable sees the same write context.
        dest.writeParcelable(mPlannedActual, flags);
        dest.writeInt(row);
        // A null becomes 0 here with no marker. The getters already report 0 for these nulls,
        // except getmUnitsProducedTheoreticallyERPJob, which returns the raw Float.
        dest.writeDouble(mUnitsProducedOKERPJob != null ? mUnitsProducedOKERPJob : 0);
        dest.writeFloat(mUnitsProducedTheoreticallyERPJob != null ? mUnitsProducedTheoreticallyERPJob : 0);
        dest.writeDouble(mUnitsTargetERPJob != null ? mUnitsTargetERPJob : 0);
        // A null duration is written as 0, which matches what getSetupDurationActual and
        // getSetupDurationStandard return for null.
        dest.writeInt(setupDurationActual != null ? setupDurationActual : 0);
        dest.writeInt(setupDurationStandard != null ? setupDurationStandard : 0);
        dest.writeString(setupEnd);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creates a new instance and moves values over one at a time through getter and setter pairs.
     * Any transformation a getter applies therefore carries into the copy. The params list is
     * rebuilt, while mPlannedActual and mMachineStatus are the same references in both objects.
     */
    public static ApiDepartmentsMachineResponse copy(ApiDepartmentsMachineResponse ApiDepartmentsMachineResponse) {
        ApiDepartmentsMachineResponse ApiDepartmentsMachineResponseCopy = new ApiDepartmentsMachineResponse();

        ApiDepartmentsMachineResponseCopy.setMachineDownTime(ApiDepartmentsMachineResponse.getMachineDownTime());
        ApiDepartmentsMachineResponseCopy.setMachineId(ApiDepartmentsMachineResponse.getMachineId());
        // Reads mMachineName directly, because getMachineName would return mMachineLname when the
        // default language is not English.
        ApiDepartmentsMachineResponseCopy.setMachineName(ApiDepartmentsMachineResponse.mMachineName);
        ApiDepartmentsMachineResponseCopy.setMachineLname(ApiDepartmentsMachineResponse.getMachineLname());

        ArrayList<ApiMachineParamsResponse> machineParamsResponses = new ArrayList<>();
        // Each entry goes through ApiMachineParamsResponse.copy into a fresh ArrayList. Adding or
        // removing params on the copy leaves the source's list unchanged.
        for (ApiMachineParamsResponse apiMachineParamsResponse : ApiDepartmentsMachineResponse.getApiMachineParamsResponses()) {
            machineParamsResponses.add(ApiMachineParamsResponse.copy(apiMachineParamsResponse));
        }
        ApiDepartmentsMachineResponseCopy.setApiMachineParamsResponses(machineParamsResponses);

        ApiDepartmentsMachineResponseCopy.setRootStop(ApiDepartmentsMachineResponse.isRootStop());
        ApiDepartmentsMachineResponseCopy.setmMachineStatusEname(ApiDepartmentsMachineResponse.getMachineStatusEname());
        ApiDepartmentsMachineResponseCopy.setmMachineStatusId(ApiDepartmentsMachineResponse.getMachineStatusId());
        ApiDepartmentsMachineResponseCopy.setNumOfManagerAppBatchGraph(ApiDepartmentsMachineResponse.getNumOfManagerAppBatchGraph());
        ApiDepartmentsMachineResponseCopy.setmStatusTimeMin(ApiDepartmentsMachineResponse.getStatusTimeMin());
        ApiDepartmentsMachineResponseCopy.setUnitsProducedTheoretically(ApiDepartmentsMachineResponse.getUnitsProducedTheoretically());
        ApiDepartmentsMachineResponseCopy.setUnitsProducedOK(ApiDepartmentsMachineResponse.getUnitsProducedOK());
        ApiDepartmentsMachineResponseCopy.setmCycleTimeAvg(ApiDepartmentsMachineResponse.getCycleTimeAvg());
        ApiDepartmentsMachineResponseCopy.setUnitsTarget(ApiDepartmentsMachineResponse.getUnitsTarget());
        ApiDepartmentsMachineResponseCopy.setProductImagePath(ApiDepartmentsMachineResponse.getProductImagePath());
        ApiDepartmentsMachineResponseCopy.setErpJobID(ApiDepartmentsMachineResponse.getErpJobID());
        ApiDepartmentsMachineResponseCopy.setProductEName(ApiDepartmentsMachineResponse.getProductEName());
        ApiDepartmentsMachineResponseCopy.setProductLName(ApiDepartmentsMachineResponse.getProductLName());
        ApiDepartmentsMachineResponseCopy.setMachineTypeEName(ApiDepartmentsMachineResponse.getMachineTypeEName());
        ApiDepartmentsMachineResponseCopy.setProductionModeEName(ApiDepartmentsMachineResponse.getProductionModeEName());
        ApiDepartmentsMachineResponseCopy.setProductionModeLName(ApiDepartmentsMachineResponse.getProductionModeLName());
        ApiDepartmentsMachineResponseCopy.setOpenEventEName(ApiDepartmentsMachineResponse.getOpenEventEName());
        ApiDepartmentsMachineResponseCopy.setmMachineStatusName(ApiDepartmentsMachineResponse.getMachineStatusName());
        ApiDepartmentsMachineResponseCopy.setmProductId(ApiDepartmentsMachineResponse.getProductId());
        ApiDepartmentsMachineResponseCopy.setMachineTypeID(ApiDepartmentsMachineResponse.getMachineTypeID());
        ApiDepartmentsMachineResponseCopy.setProductionModeID(ApiDepartmentsMachineResponse.getProductionModeID());
        ApiDepartmentsMachineResponseCopy.setJobID(ApiDepartmentsMachineResponse.getJobID());
        ApiDepartmentsMachineResponseCopy.setProductionModeWarning(ApiDepartmentsMachineResponse.isProductionModeWarning());
        ApiDepartmentsMachineResponseCopy.setTimeLeftHR(ApiDepartmentsMachineResponse.getTimeLeftHR());
        ApiDepartmentsMachineResponseCopy.setDisplayOrder(ApiDepartmentsMachineResponse.getDisplayOrder());
        ApiDepartmentsMachineResponseCopy.setMachineStatus(ApiDepartmentsMachineResponse.getMachineStatus());
        // Long and String values are immutable, so sharing them between source and copy is
        // equivalent to duplicating them.
        ApiDepartmentsMachineResponseCopy.setStoppedTimeInSeconds(ApiDepartmentsMachineResponse.getStoppedTimeInSeconds());
        ApiDepartmentsMachineResponseCopy.setCurrentValue(ApiDepartmentsMachineResponse.getCurrentValue());

        ApiDepartmentsMachineResponseCopy.setmJobNote(ApiDepartmentsMachineResponse.getmJobNote());
        ApiDepartmentsMachineResponseCopy.setJobColor(ApiDepartmentsMachineResponse.getJobColor());
        ApiDepartmentsMachineResponseCopy.setJobColoredShadow(ApiDepartmentsMachineResponse.isJobColoredShadow());
        ApiDepartmentsMachineResponseCopy.setEndOfLine(ApiDepartmentsMachineResponse.isEndOfLine());
        ApiDepartmentsMachineResponseCopy.setJobDefID(ApiDepartmentsMachineResponse.getJobDefID());
        ApiDepartmentsMachineResponseCopy.setLineName(ApiDepartmentsMachineResponse.getLineName());
        ApiDepartmentsMachineResponseCopy.setLineID(ApiDepartmentsMachineResponse.getLineID());
        ApiDepartmentsMachineResponseCopy.setPrevLineMachineID(ApiDepartmentsMachineResponse.getPrevLineMachineID());
        ApiDepartmentsMachineResponseCopy.setNextLineMachineID(ApiDepartmentsMachineResponse.getNextLineMachineID());

        // getmJoshProgressPC returns the percent derived from the Josh unit counts. The copy's
        // mJoshProgressPC therefore holds that computed value, not the source's stored field.
        ApiDepartmentsMachineResponseCopy.setmJoshProgressPC(ApiDepartmentsMachineResponse.getmJoshProgressPC());
        // The Josh and Shift getters map null to 0. A missing count on the source becomes 0 on the
        // copy, for example when mUnitsTargetJosh is null.
        ApiDepartmentsMachineResponseCopy.setmUnitsProducedOKJosh(ApiDepartmentsMachineResponse.getmUnitsProducedOKJosh());
        ApiDepartmentsMachineResponseCopy.setmUnitsProducedTheoreticallyJosh(ApiDepartmentsMachineResponse.getmUnitsProducedTheoreticallyJosh());
        ApiDepartmentsMachineResponseCopy.setmUnitsTargetJosh(ApiDepartmentsMachineResponse.getmUnitsTargetJosh());
        ApiDepartmentsMachineResponseCopy.setmShiftProgressPC(ApiDepartmentsMachineResponse.getmShiftProgressPC());
        ApiDepartmentsMachineResponseCopy.setmUnitsProducedOKShift(ApiDepartmentsMachineResponse.getmUnitsProducedOKShift());
        ApiDepartmentsMachineResponseCopy.setmUnitsProducedTheoreticallyShift(ApiDepartmentsMachineResponse.getmUnitsProducedTheoreticallyShift());
        ApiDepartmentsMachineResponseCopy.setmUnitsProducedTheoreticallyEndShift(ApiDepartmentsMachineResponse.getmUnitsProducedTheoreticallyEndShift());
        ApiDepartmentsMachineResponseCopy.setmUnitsTargetShift(ApiDepartmentsMachineResponse.getmUnitsTargetShift());
        ApiDepartmentsMachineResponseCopy.setMachineGroupEName(ApiDepartmentsMachineResponse.getMachineGroupEName());
        ApiDepartmentsMachineResponseCopy.setMachineGroupLName(ApiDepartmentsMachineResponse.getMachineGroupLName());
        ApiDepartmentsMachineResponseCopy.setMachineGroupID(ApiDepartmentsMachineResponse.getMachineGroupID());

        // The same MachinePlannedActual object is assigned, not a duplicate. Changing its values
        // through one instance shows in the other.
        ApiDepartmentsMachineResponseCopy.setPlanningValues(ApiDepartmentsMachineResponse.getPlannedActual());

        ApiDepartmentsMachineResponseCopy.setMachineClassification(ApiDepartmentsMachineResponse.getMachineClassification());
        ApiDepartmentsMachineResponseCopy.setmEventColor(ApiDepartmentsMachineResponse.getmEventColor());

        // The Double getters here turn null into 0, so missing ERP values become 0 on the copy.
        // The Float getter passes null through unchanged.
        ApiDepartmentsMachineResponseCopy.setmUnitsProducedOKERPJob(ApiDepartmentsMachineResponse.getmUnitsProducedOKERPJob());
        ApiDepartmentsMachineResponseCopy.setmUnitsProducedTheoreticallyERPJob(ApiDepartmentsMachineResponse.getmUnitsProducedTheoreticallyERPJob());
        ApiDepartmentsMachineResponseCopy.setmUnitsTargetERPJob(ApiDepartmentsMachineResponse.getmUnitsTargetERPJob());

        ApiDepartmentsMachineResponseCopy.setSetupEnd(ApiDepartmentsMachineResponse.getSetupEnd());
        // The setup duration getters also map null to 0, so the copy never holds null durations.
        ApiDepartmentsMachineResponseCopy.setSetupDurationActual(ApiDepartmentsMachineResponse.getSetupDurationActual());
        ApiDepartmentsMachineResponseCopy.setSetupDurationStandard(ApiDepartmentsMachineResponse.getSetupDurationStandard());

        return ApiDepartmentsMachineResponseCopy;
    }

    /**
     * Returns 0 for a missing value, so callers that unbox the result never get a
     * NullPointerException from it.
     */
    public Integer getSetupDurationActual() {
        return setupDurationActual == null ? 0 : setupDurationActual;
    }

    public void setSetupDurationActual(Integer setupDurationActual) {
        this.setupDurationActual = setupDurationActual;
    }

    public Integer getSetupDurationStandard() {
        return setupDurationStandard == null ? 0 : setupDurationStandard;
    }

    public void setSetupDurationStandard(Integer setupDurationStandard) {
        this.setupDurationStandard = setupDurationStandard;
    }

    /**
     * The conditional unboxes the field and reboxes the result, so a null field gives 0.0 instead
     * of null.
     */
    public Double getmUnitsTargetERPJob() {
        return mUnitsTargetERPJob == null ? 0 : mUnitsTargetERPJob;
    }

    public void setmUnitsTargetERPJob(Double mUnitsTargetERPJob) {
        this.mUnitsTargetERPJob = mUnitsTargetERPJob;
    }

    public Double getmUnitsProducedOKERPJob() {
        return mUnitsProducedOKERPJob == null ? 0 : mUnitsProducedOKERPJob;
    }

    public void setmUnitsProducedOKERPJob(Double mUnitsProducedOKERPJob) {
        this.mUnitsProducedOKERPJob = mUnitsProducedOKERPJob;
    }

    /**
     * Returns the raw Float. It can be null on a freshly parsed object, but not after
     * unparcelling, because the writer stores 0 for null.
     */
    public Float getmUnitsProducedTheoreticallyERPJob() {
        return mUnitsProducedTheoreticallyERPJob;
    }

    public void setmUnitsProducedTheoreticallyERPJob(Float mUnitsProducedTheoreticallyERPJob) {
        this.mUnitsProducedTheoreticallyERPJob = mUnitsProducedTheoreticallyERPJob;
    }

    public String getLineName() {
        return mLineName;
    }

    public String getMachineGroupEName() {
        return mMachineGroupEName;
    }

    public String getMachineGroupLName() {
        return mMachineGroupLName;
    }

    public int getMachineGroupID() {
        return mMachineGroupID;
    }

    public void setMachineGroupEName(String machineGroupEName) {
        mMachineGroupEName = machineGroupEName;
    }

    public void setMachineGroupLName(String machineGroupLName) {
        mMachineGroupLName = machineGroupLName;
    }

    public void setMachineGroupID(int machineGroupID) {
        mMachineGroupID = machineGroupID;
    }

    public void setLineName(String lineName) {
        mLineName = lineName;
    }

    public void setEndOfLine(boolean endOfLine) {
        isEndOfLine = endOfLine;
    }

    public boolean isEndOfLine() {
        return isEndOfLine;
    }

    public boolean isRootStop() {
        return rootStop;
    }

    public void setRootStop(boolean rootStop) {
        this.rootStop = rootStop;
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
     * Private: only copy writes this after construction.
     */
    private void setProductionModeWarning(boolean productionModeWarning) {
        ProductionModeWarning = productionModeWarning;
    }

    public Integer getMachineClassification() {
        return machineClassification;
    }

    public void setMachineClassification(Integer machineClassification) {
        this.machineClassification = machineClassification;
    }

    public String getJobColor() {
        return jobColor;
    }

    public void setJobColor(String jobColor) {
        this.jobColor = jobColor;
    }

    public boolean isJobColoredShadow() {
        return jobColoredShadow;
    }

    public void setJobColoredShadow(boolean jobColoredShadow) {
        this.jobColoredShadow = jobColoredShadow;
    }

    public String getJobDefID() {
        return jobDefID;
    }

    public void setJobDefID(String jobDefID) {
        this.jobDefID = jobDefID;
    }

    public String getmJobNote() {
        return mJobNote;
    }

    public void setmJobNote(String mJobNote) {
        this.mJobNote = mJobNote;
    }

    /**
     * Private setter: copy is the only caller.
     */
    private void setTimeLeftHR(double timeLeftHR) {
        this.timeLeftHR = timeLeftHR;
    }

    public double getTimeLeftHR() {
        return timeLeftHR;
    }

    public double getDisplayOrder() {
        return displayOrder;
    }

    /**
     * Private setter: copy is the only caller.
     */
    private void setDisplayOrder(double displayOrder) {
        this.displayOrder = displayOrder;
    }

    public boolean isProductionModeWarning() {
        return ProductionModeWarning;
    }

    public Long getMachineDownTime() {
        return mMachineDownTime;
    }

    /**
     * Private setter: copy is the only caller, passing the possibly null boxed value unchanged.
     */
    private void setMachineDownTime(Long machineDownTime) {
        mMachineDownTime = machineDownTime;
    }

    public int getMachineId() {
        return mMachineId;
    }

    public void setMachineId(int machineId) {
        mMachineId = machineId;
    }

    /**
     * Chooses between the two name fields using LanguageHelper.defaultIsEng(). It returns
     * mMachineName when that returns true and mMachineLname otherwise. The setter writes only
     * mMachineName, so a caller in non-English mode does not see the set value here.
     */
    public String getMachineName() {
        return LanguageHelper.defaultIsEng() ? mMachineName : mMachineLname;
    }

    public void setMachineName(String machineName) {
        mMachineName = machineName;
    }

    public ArrayList<ApiMachineParamsResponse> getApiMachineParamsResponses() {
        return mApiMachineParamsResponses;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show up in this object.
     */
    public void setApiMachineParamsResponses(ArrayList<ApiMachineParamsResponse> ApiMachineParamsResponse) {
        mApiMachineParamsResponses = ApiMachineParamsResponse;
    }

    public String getMachineStatusEname() {
        return mMachineStatusEname;
    }

    public void setmMachineStatusEname(String mMachineStatusEname) {
        this.mMachineStatusEname = mMachineStatusEname;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getMachineStatusId() {
        return mMachineStatusId;
    }

    public void setmMachineStatusId(int mMachineStatusId) {
        this.mMachineStatusId = mMachineStatusId;
    }

    public int getNumOfManagerAppBatchGraph() {
        return numOfManagerAppBatchGraph;
    }

    public void setNumOfManagerAppBatchGraph(int numOfManagerAppBatchGraph) {
        this.numOfManagerAppBatchGraph = numOfManagerAppBatchGraph;
    }

    public int getStatusTimeMin() {
        return mStatusTimeMin;
    }

    public void setmStatusTimeMin(int mStatusTimeMin) {
        this.mStatusTimeMin = mStatusTimeMin;
    }

    public double getUnitsProducedTheoretically() {
        return unitsProducedTheoretically;
    }

    public void setUnitsProducedTheoretically(double unitsProducedTheoretically) {
        this.unitsProducedTheoretically = unitsProducedTheoretically;
    }

    public double getUnitsProducedOK() {
        return unitsProducedOK;
    }

    public void setUnitsProducedOK(double unitsProducedOK) {
        this.unitsProducedOK = unitsProducedOK;
    }

    public double getCycleTimeAvg() {
        return mCycleTimeAvg;
    }

    public void setmCycleTimeAvg(double mCycleTimeAvg) {
        this.mCycleTimeAvg = mCycleTimeAvg;
    }

    public double getUnitsTarget() {
        return unitsTarget;
    }

    public void setUnitsTarget(double unitsTarget) {
        this.unitsTarget = unitsTarget;
    }

    public String getProductImagePath() {
        return productImagePath;
    }

    public void setProductImagePath(String productImagePath) {
        this.productImagePath = productImagePath;
    }

    public String getErpJobID() {
        return erpJobID;
    }

    public void setErpJobID(String erpJobID) {
        this.erpJobID = erpJobID;
    }

    public String getProductEName() {
        return productEName;
    }

    public void setProductEName(String productEName) {
        this.productEName = productEName;
    }

    public String getProductLName() {
        return productLName;
    }

    public void setProductLName(String productLName) {
        this.productLName = productLName;
    }

    public String getMachineTypeEName() {
        return machineTypeEName;
    }

    public void setMachineTypeEName(String machineTypeEName) {
        this.machineTypeEName = machineTypeEName;
    }

    public String getProductionModeEName() {
        return productionModeEName;
    }

    public void setProductionModeEName(String productionModeEName) {
        this.productionModeEName = productionModeEName;
    }

    public String getProductionModeLName() {
        return productionModeLName;
    }

    public void setProductionModeLName(String productionModeLName) {
        this.productionModeLName = productionModeLName;
    }

    public String getOpenEventEName() {
        return openEventEName;
    }

    public void setOpenEventEName(String openEventEName) {
        this.openEventEName = openEventEName;
    }

    public String getMachineStatusName() {
        return mMachineStatusName;
    }

    public void setmMachineStatusName(String mMachineStatusName) {
        this.mMachineStatusName = mMachineStatusName;
    }

    public int getProductId() {
        return mProductId;
    }

    public void setmProductId(int mProductId) {
        this.mProductId = mProductId;
    }

    public int getMachineTypeID() {
        return machineTypeID;
    }

    public void setMachineTypeID(int machineTypeID) {
        this.machineTypeID = machineTypeID;
    }

    public int getProductionModeID() {
        return productionModeID;
    }

    public void setProductionModeID(int productionModeID) {
        this.productionModeID = productionModeID;
    }

    public int getJobID() {
        return jobID;
    }

    public void setJobID(int jobID) {
        this.jobID = jobID;
    }

    /**
     * Null until one of the setMachineStatus overloads runs. Neither Gson nor the parcel sets it.
     */
    public MachineStatus getMachineStatus() {
        return mMachineStatus;
    }

    public void setMachineStatus(MachineStatus MachineStatus) {
        mMachineStatus = MachineStatus;
    }

    /**
     * Compares the id with each RequestsManager.MachineServerStatus id in turn and stores the
     * matching MachineStatus. An id that matches none leaves mMachineStatus unchanged, including
     * when it is still null.
     */
    public void setMachineStatus(int statusId) {
        if (RequestsManager.MachineServerStatus.STOPPED.getId() == statusId) {
            setMachineStatus(MachineStatus.STOPPED);
        } else if (RequestsManager.MachineServerStatus.SETUP_WORKING.getId() == statusId) {
            setMachineStatus(MachineStatus.SETUP_WORKING);
        } else if (RequestsManager.MachineServerStatus.SETUP_STOPPED.getId() == statusId) {
            setMachineStatus(MachineStatus.SETUP_STOPPED);
        } else if (RequestsManager.MachineServerStatus.NO_JOB.getId() == statusId) {
            setMachineStatus(MachineStatus.NO_JOB);
        } else if (RequestsManager.MachineServerStatus.COMMUNICATION_FAILURE.getId() == statusId) {
            setMachineStatus(MachineStatus.COMMUNICATION_FAILURE);
        } else if (RequestsManager.MachineServerStatus.SETUP_COMMUNICATION_FAILURE.getId() == statusId) {
            setMachineStatus(MachineStatus.SETUP_COMMUNICATION_FAILURE);
        } else if (RequestsManager.MachineServerStatus.WORKING_OK.getId() == statusId) {
            setMachineStatus(MachineStatus.WORKING_OK);
        } else if (RequestsManager.MachineServerStatus.PARAMETER_DEVIATION.getId() == statusId) {
            setMachineStatus(MachineStatus.PARAMETER_DEVIATION);
        } else if (RequestsManager.MachineServerStatus.STOP_IDLE.getId() == statusId) {
            setMachineStatus(MachineStatus.STOP_IDLE);
        } else if (RequestsManager.MachineServerStatus.DOWN_TIME.getId() == statusId) {
            setMachineStatus(MachineStatus.DOWN_TIME);
        }
    }

    public Long getStoppedTimeInSeconds() {
        return stoppedTimeInSeconds;
    }

    public void setStoppedTimeInSeconds(Long stoppedTimeInSeconds) {
        this.stoppedTimeInSeconds = stoppedTimeInSeconds;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    /**
     * Picks a color resource by band. For example, 95 and 90 both give highColorId because the
     * bounds are inclusive, 75 gives mediumColorId, and 39 gives lowColorId. Values below 0 fall
     * in the low band, and values above 100 fall in the high band.
     */
    public int getPercentColorId(int percent) {
        if (percent >= DEFAULT_HIGH) {
            return highColorId;
        } else if (percent >= DEFAULT_LOW) {
            return mediumColorId;
        } else {
            return lowColorId;
        }

    }

    public void setMachineLname(String mMachineLname) {
        this.mMachineLname = mMachineLname;
    }

    public String getMachineLname() {
        return mMachineLname;
    }

    /**
     * Derives progress from the Josh unit counts instead of returning the stored mJoshProgressPC.
     * Returns 0 if either count is null and 100 if the theoretical count is 0. Otherwise it
     * returns a percent, e.g. 50 OK of 200 theoretical gives 25.0.
     */
    public double getmJoshProgressPC() {
        if (mUnitsProducedOKJosh == null || mUnitsProducedTheoreticallyJosh == null) {
            return 0;
        }
        return mUnitsProducedTheoreticallyJosh == 0 ? 100 : (mUnitsProducedOKJosh / mUnitsProducedTheoreticallyJosh * 100);
    }

    /**
     * Same rule as getmJoshProgressPC, but over the ERP job counts: 0 if either count is null, 100
     * when the theoretical Float is 0, and otherwise OK over theoretical times 100, so 30 of 120
     * gives 25.0. After unparcelling, two nulls have become 0 and 0, so this returns 100 instead
     * of 0.
     */
    public double getPercentForCurrentJobTargetUnits() {
        if (mUnitsProducedOKERPJob == null || mUnitsProducedTheoreticallyERPJob == null) {
            return 0;
        }
        return mUnitsProducedTheoreticallyERPJob == 0 ? 100 : (mUnitsProducedOKERPJob / mUnitsProducedTheoreticallyERPJob * 100);
    }

    /**
     * Checks the numerator first, so a null or 0 numerator gives 0 even when the denominator is
     * also 0. Otherwise a 0 denominator gives 100, and 45 over 60 gives 75.0.
     */
    public static double getProgressPercent(Double numerator, double denominator) {
        if (numerator == null || numerator == 0) {
            return 0;
        }
        return denominator == 0 ? 100 : (numerator / denominator) * 100;
    }

    /**
     * Percent of actual over theoretical units from the planned/actual values, or 100 when
     * theoretical is 0. For example, 80 actual of 100 theoretical gives 80.0. It expects
     * mPlannedActual and its values to have been set.
     */
    public double getPercentForUnitsPerSetPeriod() {
        if (Double.valueOf(mPlannedActual.getValues().getActualUnits()) == null || Double.valueOf(mPlannedActual.getValues().getTheoreticalUnits()) == null) {
            return 0;
        }
        return mPlannedActual.getValues().getTheoreticalUnits() == 0 ? 100 : (mPlannedActual.getValues().getActualUnits() / mPlannedActual.getValues().getTheoreticalUnits()) * 100;
    }

    /**
     * Same calculation, with planned units as the divisor. 50 actual against 200 planned gives
     * 25.0, and 0 planned gives 100.
     */
    public double getPercentForTargetUnitsRelativeToPresent() {
        if (Double.valueOf(mPlannedActual.getValues().getActualUnits()) == null || Double.valueOf(mPlannedActual.getValues().getPlannedUnits()) == null) {
            return 0;
        }
        return mPlannedActual.getValues().getPlannedUnits() == 0 ? 100 : (mPlannedActual.getValues().getActualUnits() / mPlannedActual.getValues().getPlannedUnits()) * 100;
    }

    /**
     * Divides actual units by the units target value. A target of 0 yields 100, and 120 actual
     * against a target of 100 gives 120.0, with no cap.
     */
    public double getPercentForQuantityTargetPerPeriod() {
        if (Double.valueOf(mPlannedActual.getValues().getActualUnits()) == null || Double.valueOf(mPlannedActual.getValues().getUnitsTargetValue()) == null) {
            return 0;
        }
        return mPlannedActual.getValues().getUnitsTargetValue() == 0 ? 100 : (mPlannedActual.getValues().getActualUnits() / mPlannedActual.getValues().getUnitsTargetValue()) * 100;
    }

    /**
     * Divides actual units by the theoretical units target. For example, 30 over 40 gives 75.0,
     * and a 0 target gives 100.
     */
    public double getPercentForCurrentPerformanceRelativeToSetQuantityTarget() {
        if (Double.valueOf(mPlannedActual.getValues().getActualUnits()) == null || Double.valueOf(mPlannedActual.getValues().getUnitsTargetValueTheoretical()) == null) {
            return 0;
        }
        return mPlannedActual.getValues().getUnitsTargetValueTheoretical() == 0 ? 100 : (mPlannedActual.getValues().getActualUnits() / mPlannedActual.getValues().getUnitsTargetValueTheoretical()) * 100;
    }

    public void setmJoshProgressPC(Double mJoshProgressPC) {
        this.mJoshProgressPC = mJoshProgressPC;
    }

    /**
     * Returns 0 when the count is missing, so the result can go straight into arithmetic.
     */
    public double getmUnitsProducedOKJosh() {
        if (mUnitsProducedOKJosh == null) return 0;
        return mUnitsProducedOKJosh;
    }

    /**
     * Returns a fraction, not a percent. 50 OK of 200 theoretical gives 0.25, and a theoretical
     * count of 0 gives 1, which is the fraction form of getmJoshProgressPC's 100.
     */
    public double getPercentageByOkJoshAndTheoreticallyUnits() {
        if (mUnitsProducedOKJosh == null || mUnitsProducedTheoreticallyJosh == null) {
            return 0;
        }
        return mUnitsProducedTheoreticallyJosh == 0 ? 1 : mUnitsProducedOKJosh / mUnitsProducedTheoreticallyJosh;
    }

    public void setmUnitsProducedOKJosh(Double mUnitsProducedOKJosh) {
        this.mUnitsProducedOKJosh = mUnitsProducedOKJosh;
    }

    /**
     * Returns 0 when the theoretical count is missing. Note that getmJoshProgressPC instead
     * returns 0 only when a count is null and returns 100 when this count is 0.
     */
    public double getmUnitsProducedTheoreticallyJosh() {
        if (mUnitsProducedTheoreticallyJosh == null) return 0;
        return mUnitsProducedTheoreticallyJosh;
    }

    public void setmUnitsProducedTheoreticallyJosh(Double mUnitsProducedTheoreticallyJosh) {
        this.mUnitsProducedTheoreticallyJosh = mUnitsProducedTheoreticallyJosh;
    }

    public double getmUnitsTargetJosh() {
        if (mUnitsTargetJosh == null) return 0;
        return mUnitsTargetJosh;
    }

    public void setmUnitsTargetJosh(Double mUnitsTargetJosh) {
        this.mUnitsTargetJosh = mUnitsTargetJosh;
    }

    /**
     * Returns the stored shift percent, whereas getmJoshProgressPC recomputes its value. A null
     * stored value reads as 0.
     */
    public double getmShiftProgressPC() {
        if (mShiftProgressPC == null) return 0;
        return mShiftProgressPC;
    }

    public void setmShiftProgressPC(Double mShiftProgressPC) {
        this.mShiftProgressPC = mShiftProgressPC;
    }

    public double getmUnitsProducedOKShift() {
        if (mUnitsProducedOKShift == null) return 0;
        return mUnitsProducedOKShift;
    }

    public void setmUnitsProducedOKShift(Double mUnitsProducedOKShift) {
        this.mUnitsProducedOKShift = mUnitsProducedOKShift;
    }

    public double getmUnitsProducedTheoreticallyShift() {
        if (mUnitsProducedTheoreticallyShift == null) return 0;
        return mUnitsProducedTheoreticallyShift;
    }

    public void setmUnitsProducedTheoreticallyShift(Double mUnitsProducedTheoreticallyShift) {
        this.mUnitsProducedTheoreticallyShift = mUnitsProducedTheoreticallyShift;
    }

    /**
     * Returns 0 when the end-of-shift theoretical count is missing.
     */
    public double getmUnitsProducedTheoreticallyEndShift() {
        if (mUnitsProducedTheoreticallyEndShift == null) return 0;
        return mUnitsProducedTheoreticallyEndShift;
    }

    public void setmUnitsProducedTheoreticallyEndShift(Double mUnitsProducedTheoreticallyEndShift) {
        this.mUnitsProducedTheoreticallyEndShift = mUnitsProducedTheoreticallyEndShift;
    }

    /**
     * Returns 0 when the shift target is missing.
     */
    public double getmUnitsTargetShift() {
        if (mUnitsTargetShift == null) return 0;
        return mUnitsTargetShift;
    }

    public String getmEventColor() {
        return mEventColor;
    }

    public void setmEventColor(String mEventColor) {
        this.mEventColor = mEventColor;
    }

    public void setmUnitsTargetShift(Double mUnitsTargetShift) {
        this.mUnitsTargetShift = mUnitsTargetShift;
    }

    /**
     * Stores the given object by reference. The percent helpers and the two progress methods read
     * it later.
     */
    public void setPlanningValues(MachinePlannedActual actual) {
        mPlannedActual = actual;
    }

    public MachinePlannedActual getPlannedActual() {
        return mPlannedActual;
    }

    /**
     * Integer percent of actual over planned units, truncated toward zero by the int cast, so 7
     * actual of 9 planned gives 77. It returns 0 when nothing is set or planned units are 0,
     * whereas the double helpers give 100 for a 0 divisor.
     */
    public int getPlannedActualProgress() {
        if (getPlannedActual() != null && getPlannedActual().getValues().getPlannedUnits() != 0) {
            MachinePlannedActual.MachineValues machineValues = getPlannedActual().getValues();
            return (int) (machineValues.getActualUnits() * 100 / machineValues.getPlannedUnits());
        }
        return 0;
    }
    /**
     * Same as getPlannedActualProgress, but over theoretical units. 150 actual of 100 theoretical
     * gives 150, with no cap at 100.
     */
    public int getPlannedTheoreticalProgress(){
        if (getPlannedActual() != null && getPlannedActual().getValues().getTheoreticalUnits() != 0) {
            MachinePlannedActual.MachineValues machineValues = getPlannedActual().getValues();
            return (int) (machineValues.getActualUnits() * 100 / machineValues.getTheoreticalUnits());
        }
        return 0;
    }

    /**
     * Returns the string as received from JSON or the parcel, possibly null.
     */
    public String getSetupEnd() {
        return setupEnd;
    }

    public void setSetupEnd(String setupEnd) {
        this.setupEnd = setupEnd;
    }
}

/*
 * Holds one record of machine, product, mold and shift values as a plain mutable object, with no
 * validation, defaults or derived values. A single 29-argument constructor fills every field, and
 * each field has a matching getter and setter. BubblesMapParser declares a list of this type when
 * its insights id is 228.
 */
package com.talmero.emerald.models.newInsights.bubblesMap;

/**
 * Implements neither Parcelable nor Serializable, unlike the heat-map models, so an instance
 * cannot be put into a Bundle or Intent extra as it stands.
 */
public class ControllerUserHistory {
    private String machineName;
    private String productName;
    private String moldName;
    /**
     * Identifiers are ints, except localID, which is a String and so must be compared with equals
     * rather than ==.
     */
    private int ID;
    private int job;
    private String localID;
    private int productID;
    private int machineID;
    private int moldID;
    private int shiftID;
    /**
     * Measurements and counts alike are doubles, including totalCycles and unitsProduced, so a
     * count may hold a fraction, and comparing it with an int widens the int.
     */
    private double cycleTimeSMean;
    private double cycleTime;
    private double productWeight;
    private double unitWeight;
    /**
     * msec is held as a String, not a number; any arithmetic on it needs parsing first, and it may
     * be null since the constructor does not check.
     */
    private String msec;
    private double cycleTimeLast15Min;
    private double KWH;
    private double PEE;
    private double rejectsPCJosh;
    private double totalCycles;
    private double unitsProduced;
    private double unitsProducedOK;
    /**
     * GrM, weightPerH and cavities, like cycleTimeM, rejectsTotal and averageCycle below, are
     * Strings among numeric neighbours. For example, rejectsTotal "12" cannot be added to
     * rejectsPCJosh 3.0 without first parsing it to 12.0.
     */
    private String GrM;
    private String weightPerH;
    private String cavities;
    private double downTimeEfficiency;
    private String cycleTimeM;
    private String rejectsTotal;
    private String averageCycle;

    /**
     * Parameters are positional and follow the field declaration order exactly. Runs of same-typed
     * neighbours such as cycleTimeSMean, cycleTime, productWeight and unitWeight mean two swapped
     * arguments still compile and silently land in the wrong fields. Values are stored as given,
     * with no null checks, and since there is no other constructor every field must be supplied.
     */
    public ControllerUserHistory(
            String machineName,
            String productName,
            String moldName,
            int ID,
            int job,
            String localID,
            int productID,
            int machineID,
            int moldID,
            int shiftID,
            double cycleTimeSMean,
            double cycleTime,
            double productWeight,
            double unitWeight,
            String msec,
            double cycleTimeLast15Min,
            double KWH,
            double PEE,
            double rejectsPCJosh,
            double totalCycles,
            double unitsProduced,
            double unitsProducedOK,
            String GrM,
            String weightPerH,
            String cavities,
            double downTimeEfficiency,
            String cycleTimeM,
            String rejectsTotal,
            String averageCycle) {
        this.machineName = machineName;
        this.productName = productName;
        this.moldName = moldName;
        this.ID = ID;
        this.job = job;
        this.localID = localID;
        this.productID = productID;
        this.machineID = machineID;
        this.moldID = moldID;
        this.shiftID = shiftID;
        this.cycleTimeSMean = cycleTimeSMean;
        this.cycleTime = cycleTime;
        this.productWeight = productWeight;
        this.unitWeight = unitWeight;
        this.msec = msec;
        this.cycleTimeLast15Min = cycleTimeLast15Min;
        this.KWH = KWH;
        this.PEE = PEE;
        this.rejectsPCJosh = rejectsPCJosh;
        this.totalCycles = totalCycles;
        this.unitsProduced = unitsProduced;
        this.unitsProducedOK = unitsProducedOK;
        this.GrM = GrM;
        this.weightPerH = weightPerH;
        this.cavities = cavities;
        this.downTimeEfficiency = downTimeEfficiency;
        this.cycleTimeM = cycleTimeM;
        this.rejectsTotal = rejectsTotal;
        this.averageCycle = averageCycle;
    }

    /**
     * Getters return fields directly and setters overwrite them without checks, so any holder of
     * the reference can change what others read.
     */
    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMoldName() {
        return moldName;
    }

    public void setMoldName(String moldName) {
        this.moldName = moldName;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public String getLocalID() {
        return localID;
    }

    public void setLocalID(String localID) {
        this.localID = localID;
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public int getMachineID() {
        return machineID;
    }

    public void setMachineID(int machineID) {
        this.machineID = machineID;
    }

    public int getMoldID() {
        return moldID;
    }

    public void setMoldID(int moldID) {
        this.moldID = moldID;
    }

    public int getShiftID() {
        return shiftID;
    }

    public void setShiftID(int shiftID) {
        this.shiftID = shiftID;
    }

    public double getCycleTimeSMean() {
        return cycleTimeSMean;
    }

    public void setCycleTimeSMean(double cycleTimeSMean) {
        this.cycleTimeSMean = cycleTimeSMean;
    }

    public double getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(double cycleTime) {
        this.cycleTime = cycleTime;
    }

    public double getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(double productWeight) {
        this.productWeight = productWeight;
    }

    public double getUnitWeight() {
        return unitWeight;
    }

    public void setUnitWeight(double unitWeight) {
        this.unitWeight = unitWeight;
    }

    public String getMsec() {
        return msec;
    }

    public void setMsec(String msec) {
        this.msec = msec;
    }

    public double getCycleTimeLast15Min() {
        return cycleTimeLast15Min;
    }

    public void setCycleTimeLast15Min(double cycleTimeLast15Min) {
        this.cycleTimeLast15Min = cycleTimeLast15Min;
    }

    public double getKWH() {
        return KWH;
    }

    public void setKWH(double KWH) {
        this.KWH = KWH;
    }

    public double getPEE() {
        return PEE;
    }

    public void setPEE(double PEE) {
        this.PEE = PEE;
    }

    public double getRejectsPCJosh() {
        return rejectsPCJosh;
    }

    public void setRejectsPCJosh(double rejectsPCJosh) {
        this.rejectsPCJosh = rejectsPCJosh;
    }

    public double getTotalCycles() {
        return totalCycles;
    }

    public void setTotalCycles(double totalCycles) {
        this.totalCycles = totalCycles;
    }

    public double getUnitsProduced() {
        return unitsProduced;
    }

    /**
     * Changing unitsProduced does not touch unitsProducedOK or totalCycles; no field here is
     * derived from another, so related values must be updated together by the caller.
     */
    public void setUnitsProduced(double unitsProduced) {
        this.unitsProduced = unitsProduced;
    }

    public double getUnitsProducedOK() {
        return unitsProducedOK;
    }

    public void setUnitsProducedOK(double unitsProducedOK) {
        this.unitsProducedOK = unitsProducedOK;
    }

    public String getGrM() {
        return GrM;
    }

    /**
     * Assigns the field GrM unqualified because the parameter grM differs in case; naming the
     * parameter GrM would shadow the field and turn this into a self-assignment.
     */
    public void setGrM(String grM) {
        GrM = grM;
    }

    public String getWeightPerH() {
        return weightPerH;
    }

    public void setWeightPerH(String weightPerH) {
        this.weightPerH = weightPerH;
    }

    public String getCavities() {
        return cavities;
    }

    public void setCavities(String cavities) {
        this.cavities = cavities;
    }

    public double getDownTimeEfficiency() {
        return downTimeEfficiency;
    }

    public void setDownTimeEfficiency(double downTimeEfficiency) {
        this.downTimeEfficiency = downTimeEfficiency;
    }

    public String getCycleTimeM() {
        return cycleTimeM;
    }

    public void setCycleTimeM(String cycleTimeM) {
        this.cycleTimeM = cycleTimeM;
    }

    public String getRejectsTotal() {
        return rejectsTotal;
    }

    public void setRejectsTotal(String rejectsTotal) {
        this.rejectsTotal = rejectsTotal;
    }

    /**
     * Returns the String as stored, possibly null; a caller needing a number must parse it, e.g.
     * "41.5" to 41.5.
     */
    public String getAverageCycle() {
        return averageCycle;
    }

    public void setAverageCycle(String averageCycle) {
        this.averageCycle = averageCycle;
    }
}

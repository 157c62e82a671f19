/*
 * Carries one heat-map entry's actual and target figures as a Parcelable: a label arg, an id
 * argID, six float value/target pairs and a noneData flag. The constructor sets every field, and
 * noneData is set only by a constructor. The Parcel order puts argID and noneData after the twelve
 * floats, unlike the constructor's parameter order.
 */
package com.talmero.emerald.models.newInsights.heatMap.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class HeatMatriceTarget implements Parcelable {

    /**
     * Android looks up this CREATOR to rebuild entries, including when HeatMatricesData reads its
     * typed list of targets.
     */
    public static final Creator<HeatMatriceTarget> CREATOR = new Creator<HeatMatriceTarget>() {
        @Override
        public HeatMatriceTarget createFromParcel(Parcel in) {
            return new HeatMatriceTarget(in);
        }

        @Override
        public HeatMatriceTarget[] newArray(int size) {
            return new HeatMatriceTarget[size];
        }
    };
    private String arg;
    /**
     * Each metric is stored as a value followed by its target; the twelve floats are primitives,
     * so they can never be null.
     */
    private float AvailabilityPE;
    private float AvailabilityPETarget;
    private float AvailabilityOEE;
    private float AvailabilityOEETarget;
    private float CycleTimeEfficiency;
    private float CycleTimeEfficiencyTarget;
    private float QualityIndex;
    private float QualityIndexTarget;
    private float PE;
    private float PETarget;
    private float OEE;
    private float OEETarget;
    /**
     * noneData is stored alongside the floats rather than replacing them; nothing here zeroes or
     * ignores the figures when it is true.
     */
    private boolean noneData;
    private String argID;

    /**
     * argID and none come second and third, before the floats, while the fields declare argID
     * last. The floats then run in value, target pairs, e.g. AvailabilityPE then
     * AvailabilityPETarget. All twelve share a type, so two swapped arguments compile and silently
     * misplace figures.
     */
    public HeatMatriceTarget(String arg, String argID, boolean none, float AvailabilityPE, float AvailabilityPETarget, float AvailabilityOEE, float AvailabilityOEETarget,
                             float CycleTimeEfficiency, float CycleTimeEfficiencyTarget, float QualityIndex, float QualityIndexTarget, float PE, float PETarget, float OEE, float OEETarget) {

        this.arg = arg;
        this.AvailabilityPE = AvailabilityPE;
        this.AvailabilityPETarget = AvailabilityPETarget;
        this.AvailabilityOEE = AvailabilityOEE;
        this.AvailabilityOEETarget = AvailabilityOEETarget;
        this.CycleTimeEfficiency = CycleTimeEfficiency;
        this.CycleTimeEfficiencyTarget = CycleTimeEfficiencyTarget;
        this.QualityIndex = QualityIndex;
        this.QualityIndexTarget = QualityIndexTarget;
        this.PE = PE;
        this.PETarget = PETarget;
        this.OEE = OEE;
        this.OEETarget = OEETarget;
        this.noneData = none;
        this.argID = argID;
    }

    /**
     * There is no setter for noneData, so it keeps the value given to a constructor.
     */
    public boolean isNoneData() {
        return noneData;
    }

    public String getArg() {
        return arg;
    }

    public void setArg(String arg) {
        this.arg = arg;
    }

    public float getAvailabilityPE() {
        return AvailabilityPE;
    }

    /**
     * Capitalised fields are assigned unqualified because each lowercase parameter differs in
     * case; the PE, PETarget, OEE and OEETarget setters use this because their parameters share
     * the field's exact name.
     */
    public void setAvailabilityPE(float availabilityPE) {
        AvailabilityPE = availabilityPE;
    }

    public float getAvailabilityPETarget() {
        return AvailabilityPETarget;
    }

    public void setAvailabilityPETarget(float availabilityPETarget) {
        AvailabilityPETarget = availabilityPETarget;
    }

    public float getAvailabilityOEE() {
        return AvailabilityOEE;
    }

    public void setAvailabilityOEE(float availabilityOEE) {
        AvailabilityOEE = availabilityOEE;
    }

    public float getAvailabilityOEETarget() {
        return AvailabilityOEETarget;
    }

    public void setAvailabilityOEETarget(float availabilityOEETarget) {
        AvailabilityOEETarget = availabilityOEETarget;
    }

    public float getCycleTimeEfficiency() {
        return CycleTimeEfficiency;
    }

    public void setCycleTimeEfficiency(float cycleTimeEfficiency) {
        CycleTimeEfficiency = cycleTimeEfficiency;
    }

    public float getCycleTimeEfficiencyTarget() {
        return CycleTimeEfficiencyTarget;
    }

    public void setCycleTimeEfficiencyTarget(float cycleTimeEfficiencyTarget) {
        CycleTimeEfficiencyTarget = cycleTimeEfficiencyTarget;
    }

    public float getQualityIndex() {
        return QualityIndex;
    }

    public void setQualityIndex(float qualityIndex) {
        QualityIndex = qualityIndex;
    }

    public float getQualityIndexTarget() {
        return QualityIndexTarget;
    }

    public void setQualityIndexTarget(float qualityIndexTarget) {
        QualityIndexTarget = qualityIndexTarget;
    }

    public float getPE() {
        return PE;
    }

    public void setPE(float PE) {
        this.PE = PE;
    }

    public float getPETarget() {
        return PETarget;
    }

    public void setPETarget(float PETarget) {
        this.PETarget = PETarget;
    }

    public float getOEE() {
        return OEE;
    }

    public void setOEE(float OEE) {
        this.OEE = OEE;
    }

    public float getOEETarget() {
        return OEETarget;
    }

    public void setOEETarget(float OEETarget) {
        this.OEETarget = OEETarget;
    }

    public String getArgID() {
        return argID;
    }

    public void setArgID(String argID) {
        this.argID = argID;
    }

    /**
     * Writes arg, then the twelve floats as value/target pairs in declaration order, then argID,
     * then noneData.
     * The Parcel constructor reads back in this same order, so a new field has to be added at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(arg);
        dest.writeFloat(AvailabilityPE);
        dest.writeFloat(AvailabilityPETarget);
        dest.writeFloat(AvailabilityOEE);
        dest.writeFloat(AvailabilityOEETarget);
        dest.writeFloat(CycleTimeEfficiency);
        dest.writeFloat(CycleTimeEfficiencyTarget);
        dest.writeFloat(QualityIndex);
        dest.writeFloat(QualityIndexTarget);
        dest.writeFloat(PE);
        dest.writeFloat(PETarget);
        dest.writeFloat(OEE);
        dest.writeFloat(OEETarget);
        dest.writeString(argID);
        dest.writeByte((byte) (noneData ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Reads back in writeToParcel's order; a field read out of turn would take its neighbour's
     * bytes, e.g. argID read before the floats would consume the first float's bytes.
     */
    protected HeatMatriceTarget(Parcel in) {
        arg = in.readString();
        AvailabilityPE = in.readFloat();
        AvailabilityPETarget = in.readFloat();
        AvailabilityOEE = in.readFloat();
        AvailabilityOEETarget = in.readFloat();
        CycleTimeEfficiency = in.readFloat();
        CycleTimeEfficiencyTarget = in.readFloat();
        QualityIndex = in.readFloat();
        QualityIndexTarget = in.readFloat();
        PE = in.readFloat();
        PETarget = in.readFloat();
        OEE = in.readFloat();
        OEETarget = in.readFloat();
        argID = in.readString();
        // Any nonzero byte counts as true; writeToParcel only writes 1 or 0.
        noneData = in.readByte() != 0;
    }
}

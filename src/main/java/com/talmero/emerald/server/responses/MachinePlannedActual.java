/*
 * One machine's planned and actual production figures. It is read from a JSON entry with a Key
 * holding the machine ID and a Value holding a MachineValues object. Both the entry and its values
 * are Parcelable. Each writeToParcel must keep the exact field order its Parcel constructor reads,
 * or every later value shifts. Most unit getters in MachineValues report negatives as zero.
 */
package com.talmero.emerald.server.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MachinePlannedActual implements Parcelable {

    @SerializedName("Key")
    private int machineId;

    @SerializedName("Value")
    private MachineValues values;

    /**
     * Reads the ID first and then the nested values, in the order writeToParcel writes them. The
     * nested class loader lets readParcelable find MachineValues.CREATOR.
     */
    protected MachinePlannedActual(Parcel in) {
        this.machineId = in.readInt();
        this.values = in.readParcelable(MachineValues.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.machineId);
        dest.writeParcelable(this.values, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MachinePlannedActual> CREATOR = new Creator<MachinePlannedActual>() {
        @Override
        public MachinePlannedActual createFromParcel(Parcel in) {
            return new MachinePlannedActual(in);
        }

        @Override
        public MachinePlannedActual[] newArray(int size) {
            return new MachinePlannedActual[size];
        }
    };

    public int getMachineId() {
        return machineId;
    }

    public MachineValues getValues() {
        return values;
    }

    /**
     * Static, so it can be created through its own CREATOR without an outer instance. It repeats
     * the machine ID under MachineID, separately from the outer Key.
     */
    public static class MachineValues implements Parcelable {
        @SerializedName("JobDurationActualHours")
        private double mJobDurationActualHours;

        @SerializedName("MachineID")
        private int mMachineID;

        @SerializedName("PlannedJobDurationHours")
        private double mPlannedJobDurationHours;

        @SerializedName("PlannedUnits")
        private double mPlannedUnits;

        @SerializedName("TheoreticalUnits")
        private double mTheoreticalUnits;

        @SerializedName("UnitsProducedActual")
        private double mActualUnits;

        @SerializedName("UnitsTargetValue")
        private double mUnitsTargetValue;

        @SerializedName("UnitsTargetValueTheoretical")
        private double mUnitsTargetValueTheoretical;

        /**
         * Seven doubles and one int, in the order writeToParcel writes them. Reading an int where
         * a double was written, or the other way round, puts every later value out of step.
         */
        protected MachineValues(Parcel in) {
            mJobDurationActualHours = in.readDouble();
            mMachineID = in.readInt();
            mPlannedJobDurationHours = in.readDouble();
            mPlannedUnits = in.readDouble();
            mTheoreticalUnits = in.readDouble();
            mActualUnits = in.readDouble();
            mUnitsTargetValue = in.readDouble();
            mUnitsTargetValueTheoretical = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int i) {
            dest.writeDouble(mJobDurationActualHours);
            dest.writeInt(mMachineID);
            dest.writeDouble(mPlannedJobDurationHours);
            dest.writeDouble(mPlannedUnits);
            dest.writeDouble(mTheoreticalUnits);
            dest.writeDouble(mActualUnits);
            dest.writeDouble(mUnitsTargetValue);
            dest.writeDouble(mUnitsTargetValueTheoretical);
        }

        public static final Parcelable.Creator<MachineValues> CREATOR = new Parcelable.Creator<MachineValues>() {
            @Override
            public MachineValues createFromParcel(Parcel source) {
                return new MachineValues(source);
            }

            @Override
            public MachineValues[] newArray(int size) {
                return new MachineValues[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Unlike the unit getters below, the two hour getters give back negative values unchanged.
         */
        public double getJobDurationActualHours() {
            return mJobDurationActualHours;
        }

        public int getMachineID() {
            return mMachineID;
        }

        public double getPlannedJobDurationHours() {
            return mPlannedJobDurationHours;
        }

        /**
         * Negative values come back as 0.0, so -5.0 reads as 0.0 and 12.5 stays 12.5. NaN is not
         * below zero, so it passes through unchanged, and the same holds for the four getters that
         * follow.
         */
        public double getPlannedUnits() {
            return mPlannedUnits < 0 ? 0.0 : mPlannedUnits;
        }

        public double getTheoreticalUnits() {
            return mTheoreticalUnits < 0 ? 0.0 : mTheoreticalUnits;
        }

        public double getActualUnits() {
            return mActualUnits < 0 ? 0.0 : mActualUnits;
        }

        public double getUnitsTargetValue() {
            return mUnitsTargetValue < 0 ? 0.0 : mUnitsTargetValue;
        }

        public double getUnitsTargetValueTheoretical() {
            return mUnitsTargetValueTheoretical < 0 ? 0.0 : mUnitsTargetValueTheoretical;
        }
    }
}

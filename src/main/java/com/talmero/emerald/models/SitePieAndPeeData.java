/*
 * Holds the percentages of one site's chart slices, a nullable PEE value and a list of PeeFullData
 * entries, and can pass them through an Android Parcel or copy them deeply. Four setters (working,
 * stopped, parameter deviation, no data) add to the stored value, while the others replace it, so
 * resetAll clears the percentages before values are added up again. writeToParcel and the Parcel
 * constructor must keep the same field order, since a parcel carries no field names.
 */
package com.talmero.emerald.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

//Describes all the data regarding the pie and pee chart
public class SitePieAndPeeData implements Parcelable {
    /**
     * Boxed so it can be null; writeValue and readValue carry that null through parceling.
     */
    private Float mPEE;
    private float mWorkingPercentage;
    private float mWorkingSetupPercentage;
    private float mStoppedPercentage;
    private float mStoppedSetupPercentage;
    private float mParameterDeviationPercentage;
    private float mNoDataPercentage;
    private float mIdlePercentage;
    /**
     * Starts empty rather than null, though setPeeFullData and the Parcel constructor can replace
     * it with any list.
     */
    private ArrayList<PeeFullData> mPeeFullData = new ArrayList<>();

    public SitePieAndPeeData() {
    }

    /**
     * Parameter order differs from field order: idle, no data, parameter deviation, PEE, stopped,
     * stopped setup, working, working setup, and positional callers must follow it. The breakdown
     * list stays the empty initial list.
     */
    public SitePieAndPeeData(float idlePercentage, float noDataPercentage, float parameterDeviationPercentage, Float PEE,
                             float stoppedPercentage, float stoppedSetupPercentage, float workingPercentage,
                             float workingSetupPercentage) {
        this.mPEE = PEE;
        this.mWorkingPercentage = workingPercentage;
        this.mWorkingSetupPercentage = workingSetupPercentage;
        this.mStoppedPercentage = stoppedPercentage;
        this.mStoppedSetupPercentage = stoppedSetupPercentage;
        this.mParameterDeviationPercentage = parameterDeviationPercentage;
        this.mNoDataPercentage = noDataPercentage;
        this.mIdlePercentage = idlePercentage;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving a read on either side
     * shifts every later value into the wrong field.
     */
    protected SitePieAndPeeData(Parcel in) {
        mPEE = (Float) in.readValue(Float.class.getClassLoader());
        mWorkingPercentage = in.readFloat();
        mWorkingSetupPercentage = in.readFloat();
        mStoppedPercentage = in.readFloat();
        mStoppedSetupPercentage = in.readFloat();
        mParameterDeviationPercentage = in.readFloat();
        mNoDataPercentage = in.readFloat();
        mIdlePercentage = in.readFloat();
        mPeeFullData = in.createTypedArrayList(PeeFullData.CREATOR);
    }

    public static final Creator<SitePieAndPeeData> CREATOR = new Creator<SitePieAndPeeData>() {
        @Override
        public SitePieAndPeeData createFromParcel(Parcel in) {
            return new SitePieAndPeeData(in);
        }

        @Override
        public SitePieAndPeeData[] newArray(int size) {
            return new SitePieAndPeeData[size];
        }
    };

    /**
     * Builds a new object through the setters, which works for the adding ones because the fresh
     * fields start at 0. Each PeeFullData is copied with PeeFullData.copy, so editing the copy's
     * entries leaves the source untouched. toCopy and its list must be non-null, since the loop
     * reads the list directly.
     */
    public static SitePieAndPeeData copy(SitePieAndPeeData toCopy) {
        SitePieAndPeeData sitePieAndPeeData = new SitePieAndPeeData();
        sitePieAndPeeData.setPEE(toCopy.getPEE());
        sitePieAndPeeData.setWorkingPercentage(toCopy.getWorkingPercentage());
        sitePieAndPeeData.setWorkingSetupPercentage(toCopy.getWorkingSetupPercentage());
        sitePieAndPeeData.setStoppedPercentage(toCopy.getStoppedPercentage());
        sitePieAndPeeData.setStoppedSetupPercentage(toCopy.getStoppedSetupPercentage());
        sitePieAndPeeData.setParameterDeviationPercentage(toCopy.getParameterDeviationPercentage());
        sitePieAndPeeData.setNoDataPercentage(toCopy.getNoDataPercentage());
        sitePieAndPeeData.setIdlePercentage(toCopy.getIdlePercentage());

        ArrayList<PeeFullData> peeFullDataToCopy = toCopy.getPeeFullData();
        ArrayList<PeeFullData> peeFullDatacopied = new ArrayList<>();

        for (PeeFullData peeFullDataOfObjectToCopy : peeFullDataToCopy) {
            peeFullDatacopied.add(PeeFullData.copy(peeFullDataOfObjectToCopy));
        }
        sitePieAndPeeData.setPeeFullData(peeFullDatacopied);

        return sitePieAndPeeData;

    }

    /**
     * Zeroes the seven percentages and each entry's percentage and machine count, but keeps PEE,
     * the list size and the entries themselves. This is needed before adding values again, since
     * the four adding setters would otherwise build on old totals.
     */
    public void resetAll() {
        mWorkingPercentage = 0.0f;
        mWorkingSetupPercentage = 0.0f;
        mStoppedPercentage = 0.0f;
        mStoppedSetupPercentage = 0.0f;
        mParameterDeviationPercentage = 0.0f;
        mNoDataPercentage = 0.0f;
        mIdlePercentage = 0.0f;

        if (null != mPeeFullData) {
            for (PeeFullData peeFullData : mPeeFullData) {
                peeFullData.setPercentage(0.0f);
                peeFullData.setCountMachines(0);
            }
        }
    }

    public Float getPEE() {
        return mPEE;
    }

    public float getWorkingPercentage() {
        return mWorkingPercentage;
    }

    /**
     * Adds to the current value instead of replacing it: passing 30 then 20 leaves 50. The
     * stopped, parameter deviation and no data setters do the same.
     */
    public void setWorkingPercentage(float mWorkingPercentage) {
        this.mWorkingPercentage += mWorkingPercentage;
    }
    public float getStoppedPercentage() { return mStoppedPercentage; }

    public void setStoppedPercentage(float mStoppedPercentage) { this.mStoppedPercentage += mStoppedPercentage; }

    public float getParameterDeviationPercentage() { return mParameterDeviationPercentage; }

    public void setParameterDeviationPercentage(float mParameterDeviationPercentage) { this.mParameterDeviationPercentage += mParameterDeviationPercentage; }

    public float getNoDataPercentage() { return mNoDataPercentage; }

    public void setNoDataPercentage(float mNoDataPercentage) { this.mNoDataPercentage += mNoDataPercentage; }

    public void setPEE(Float mPEE) { this.mPEE = mPEE; }

    public float getWorkingSetupPercentage() { return mWorkingSetupPercentage; }

    /**
     * Unlike setWorkingPercentage, this setter and the stopped setup and idle setters overwrite
     * the value.
     */
    public void setWorkingSetupPercentage(float mWorkingSetupPercentage) { this.mWorkingSetupPercentage = mWorkingSetupPercentage; }

    public float getStoppedSetupPercentage() { return mStoppedSetupPercentage; }

    public void setStoppedSetupPercentage(float mStoppedSetupPercentage) { this.mStoppedSetupPercentage = mStoppedSetupPercentage; }

    public float getIdlePercentage() {
        return mIdlePercentage;
    }

    public void setIdlePercentage(float mIdlePercentage) {
        this.mIdlePercentage = mIdlePercentage;
    }

    /**
     * Returns the live list, so any edit made by the caller changes this object.
     */
    public ArrayList<PeeFullData> getPeeFullData() {
        return mPeeFullData;
    }

    public void setPeeFullData(ArrayList<PeeFullData> peeFullData) {
        this.mPeeFullData = peeFullData;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mPEE);
        dest.writeFloat(mWorkingPercentage);
        dest.writeFloat(mWorkingSetupPercentage);
        dest.writeFloat(mStoppedPercentage);
        dest.writeFloat(mStoppedSetupPercentage);
        dest.writeFloat(mParameterDeviationPercentage);
        dest.writeFloat(mNoDataPercentage);
        dest.writeFloat(mIdlePercentage);
        // A null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(mPeeFullData);
    }
}

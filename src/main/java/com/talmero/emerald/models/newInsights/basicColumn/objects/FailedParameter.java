/*
 * Carries two strings and a float between Android components as a Parcelable. They are flattened
 * in the fixed order failedName, FName, number, and rebuilt through CREATOR and the protected
 * Parcel constructor.
 */
package com.talmero.emerald.models.newInsights.basicColumn.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class FailedParameter implements Parcelable {

    /**
     * Android's Parcelable machinery looks up this static CREATOR by name to rebuild instances;
     * each call hands the Parcel to the protected constructor.
     */
    public static final Creator<FailedParameter> CREATOR = new Creator<FailedParameter>() {
        @Override
        public FailedParameter createFromParcel(Parcel in) {
            return new FailedParameter(in);
        }

        @Override
        public FailedParameter[] newArray(int size) {
            return new FailedParameter[size];
        }
    };
    private String failedName;
    private String FName;
    private float number;

    public FailedParameter(String failedName, String Fname, float number) {
        this.failedName = failedName;
        this.FName = Fname;
        this.number = number;
    }

    /**
     * Leaves failedName null; writeString still accepts null and readString restores it, so an
     * object built this way survives a parcel round trip.
     */
    public FailedParameter(String Fname, float number) {
        this.FName = Fname;
        this.number = number;
    }

    /**
     * Reads in the same order writeToParcel writes, since Parcel values carry no names; reordering
     * one side assigns values to the wrong fields.
     */
    protected FailedParameter(Parcel in) {
        failedName = in.readString();
        FName = in.readString();
        number = in.readFloat();
    }

    public String getFailedName() {
        return failedName;
    }

    public void setFailedName(String failedName) {
        this.failedName = failedName;
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.failedName);
        dest.writeString(this.FName);
        dest.writeFloat(this.number);
    }
}

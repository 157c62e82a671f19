/*
 * Holds one machine parameter as the server sends it: a current reading as text, English, local
 * and field names, numeric limits and a standard value, and flags for default-on-mobile and
 * out-of-range. The getters shape what callers see: the current value falls back to "0" and the
 * display name follows the app language. The Parcel methods work on the raw fields. A parameter
 * status with no @SerializedName key can be attached, and it travels through the Parcel as an enum
 * ordinal.
 */
package com.talmero.emerald.server.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.models.MachineStatusParameter;
import com.talmero.emerald.utils.LanguageHelper;

public class ApiMachineParamsResponse implements Parcelable {

    @SerializedName("CurrentValue")
    private String mCurrentValue;

    @SerializedName("FieldEName")
    private String mFieldEName;

    @SerializedName("FieldLName")
    private String mFieldLName;

    @SerializedName("FieldName")
    private String mFieldName;

    /**
     * Limits and standard value are primitives, so a key missing from the JSON reads as 0.0 rather
     * than null.
     */
    @SerializedName("HighLimit")
    private double mHighLimit;

    @SerializedName("LowLimit")
    private double mLowLimit;

    @SerializedName("StandardValue")
    private double mStandardValue;

    /**
     * ApiDepartmentResponse.parseData uses this flag to choose which parameter supplies a working
     * machine's current value; the first flagged one wins.
     */
    @SerializedName("isDefaultMobile")
    private boolean mIsDefaultMobile;

    @SerializedName("isOutOfRange")
    private boolean mIsOutOfRange;

    private MachineStatusParameter.MachineParameterStatus machineParameterStatus;

    public ApiMachineParamsResponse() {

    }

    /**
     * Copies through the getters, not the fields, except the local name, which getFieldLName
     * swaps for the English one in English. A null or empty current value becomes "0".
     */
    static ApiMachineParamsResponse copy(ApiMachineParamsResponse machineParams) {
        final ApiMachineParamsResponse result = new ApiMachineParamsResponse();
        result.setCurrentValue(machineParams.getCurrentValue());
        result.setFieldEName(machineParams.getFieldEName());
        result.setFieldLName(machineParams.mFieldLName);
        result.setFieldName(machineParams.getFieldName());
        result.setHighLimit(machineParams.getHighLimit());
        result.setLowLimit(machineParams.getLowLimit());
        result.setStandardValue(machineParams.getStandardValue());
        result.setIsDefaultMobile(machineParams.isDefaultMobile());
        result.setIsOutOfRange(machineParams.isOutOfRange());
        result.setMachineParameterStatus(machineParams.getMachineParameterStatus());
        return result;
    }

    public String getCurrentValue() {
        // Null and the empty string both read as "0", so callers never get null. A value made only
        // of spaces has length above 0 and is returned as it is.
        if (null != mCurrentValue && mCurrentValue.length() > 0) {
            return mCurrentValue;
        } else {
            return "0";
        }
    }

    public void setCurrentValue(String currentValue) {
        mCurrentValue = currentValue;
    }

    public String getFieldEName() {
        return mFieldEName;
    }

    public void setFieldEName(String fieldEName) {
        mFieldEName = fieldEName;
    }

    public String getFieldLName() {
        // Returns the English name instead of the local one whenever LanguageHelper reports
        // English as the default, even when a local name is set.
        return LanguageHelper.defaultIsEng() ? mFieldEName : mFieldLName;
    }

    public void setFieldLName(String fieldLName) {
        mFieldLName = fieldLName;
    }

    public String getFieldName() {
        return mFieldName;
    }

    public void setFieldName(String fieldName) {
        mFieldName = fieldName;
    }

    public double getHighLimit() {
        return mHighLimit;
    }

    public void setHighLimit(double highLimit) {
        mHighLimit = highLimit;
    }

    public double getLowLimit() {
        return mLowLimit;
    }

    public void setLowLimit(double lowLimit) {
        mLowLimit = lowLimit;
    }

    public double getStandardValue() {
        return mStandardValue;
    }

    public void setStandardValue(double standardValue) {
        mStandardValue = standardValue;
    }

    public boolean isDefaultMobile() {
        return mIsDefaultMobile;
    }

    public void setIsDefaultMobile(boolean isDefaultMobile) {
        mIsDefaultMobile = isDefaultMobile;
    }

    public boolean isOutOfRange() {
        return mIsOutOfRange;
    }

    public void setIsOutOfRange(boolean isOutOfRange) {
        mIsOutOfRange = isOutOfRange;
    }

    public void setMachineParameterStatus(MachineStatusParameter.MachineParameterStatus machineParameterStatus) {
        this.machineParameterStatus = machineParameterStatus;
    }

    public MachineStatusParameter.MachineParameterStatus getMachineParameterStatus() {
        return machineParameterStatus;
    }

    //region Parcel
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw current value rather than getCurrentValue, so a null or empty value stays
        // that way across the Parcel.
        dest.writeString(this.mCurrentValue);
        dest.writeString(this.mFieldEName);
        dest.writeString(this.mFieldLName);
        dest.writeString(this.mFieldName);
        dest.writeDouble(this.mHighLimit);
        dest.writeDouble(this.mLowLimit);
        dest.writeDouble(this.mStandardValue);
        dest.writeByte(this.mIsDefaultMobile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsOutOfRange ? (byte) 1 : (byte) 0);
        // Stores the status as its ordinal, or -1 for null. The reader indexes values() with that
        // number, so both sides need the same enum constant order.
        dest.writeInt(this.machineParameterStatus == null ? -1 : this.machineParameterStatus.ordinal());
    }

    /**
     * Private, so parcels are turned back into objects only through CREATOR. It reads the fields
     * in the order writeToParcel wrote them.
     */
    private ApiMachineParamsResponse(Parcel in) {
        this.mCurrentValue = in.readString();
        this.mFieldEName = in.readString();
        this.mFieldLName = in.readString();
        this.mFieldName = in.readString();
        this.mHighLimit = in.readDouble();
        this.mLowLimit = in.readDouble();
        this.mStandardValue = in.readDouble();
        this.mIsDefaultMobile = in.readByte() != 0;
        this.mIsOutOfRange = in.readByte() != 0;
        int tmpMachineParameterStatus = in.readInt();
        this.machineParameterStatus = tmpMachineParameterStatus == -1 ? null : MachineStatusParameter.MachineParameterStatus.values()[tmpMachineParameterStatus];
    }

    public static final Creator<ApiMachineParamsResponse> CREATOR = new Creator<ApiMachineParamsResponse>() {
        @Override
        public ApiMachineParamsResponse createFromParcel(Parcel source) {
            return new ApiMachineParamsResponse(source);
        }

        @Override
        public ApiMachineParamsResponse[] newArray(int size) {
            return new ApiMachineParamsResponse[size];
        }
    };
    //endregion
}

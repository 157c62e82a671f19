/*
 * Holds the server reply that lists every department's shift data, with a leader record ID and an
 * optional error, and lets it pass between Android components as a Parcelable. Gson fills the
 * departments and the leader ID from the "Departments" and "LeaderRecordID" keys. The error is
 * attached afterwards through either setError overload. The Parcel constructor reads the three
 * fields in the same order writeToParcel writes them.
 */
package com.talmero.emerald.server.responses.shiftData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.responses.ErrorBaseRespone;
import com.talmero.emerald.server.responses.ErrorResponse;

import java.util.ArrayList;

public class ApiAllDepartmentsShiftDataResponse extends ErrorBaseRespone implements Parcelable {

    /**
     * Android finds this field by the name CREATOR and uses it to rebuild instances through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<ApiAllDepartmentsShiftDataResponse> CREATOR = new Parcelable.Creator<ApiAllDepartmentsShiftDataResponse>() {
        @Override
        public ApiAllDepartmentsShiftDataResponse createFromParcel(Parcel source) {
            return new ApiAllDepartmentsShiftDataResponse(source);
        }

        @Override
        public ApiAllDepartmentsShiftDataResponse[] newArray(int size) {
            return new ApiAllDepartmentsShiftDataResponse[size];
        }
    };
    public static final String TAG = "com.talmero.emerald.server.responses.shiftData.ApiAllDepartmentsShiftDataResponse";
    /**
     * error
     */
    private ErrorResponse errorResponse;
    @SerializedName("Departments")
    @Expose
    private ArrayList<Department> departments = null;
    @SerializedName("LeaderRecordID")
    @Expose
    private Integer leaderRecordID;

    public ApiAllDepartmentsShiftDataResponse() {
    }

    protected ApiAllDepartmentsShiftDataResponse(Parcel in) {
        // Each element is rebuilt with Department.CREATOR; a null list written by writeTypedList
        // comes back as null, not as an empty list.
        this.departments = in.createTypedArrayList(Department.CREATOR);
        // readValue pairs with writeValue, which stores a type tag, so a null leader ID survives
        // the round trip.
        this.leaderRecordID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public ArrayList<Department> getDepartments() {
        return departments;
    }

    public void setDepartments(ArrayList<Department> departments) {
        this.departments = departments;
    }

    public Integer getLeaderRecordID() {
        return leaderRecordID;
    }

    public void setLeaderRecordID(Integer leaderRecordID) {
        this.leaderRecordID = leaderRecordID;
    }

    public ErrorResponse getError() {
        return errorResponse;
    }

    public void setError(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.departments);
        dest.writeValue(this.leaderRecordID);
        dest.writeParcelable(this.errorResponse, flags);
    }

    /**
     * Keeps only the error's detailed description as the message and stores it through the other
     * overload; a null argument throws NullPointerException.
     */
    public void setError(ErrorObject error) {
        ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.setErrorMessage(error.getDetailedDescription());
        this.setError(errorResponse);
    }
}

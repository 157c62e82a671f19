/*
 * Gson fills it from the server answer, and it is then passed between components as a Parcelable.
 * It does not extend StandardResponse and has its own error field, so callers test getError for
 * null instead of a success flag. The two lists hold CallsItem elements, which are parcelled
 * through CallsItem.CREATOR.
 */
package com.talmero.emerald.server.responses.getOpenCallsAnd24Hours;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.ErrorResponse;

import java.util.ArrayList;

/**
 * Technician calls of a machine: the open ones and those of the last 24 hours. A non-null error
 * means the request failed.
 */
public class GetOpenCallsAnd24HoursResponse implements Parcelable {

    /**
     * A primitive, so it is 0 when missing; nothing keeps it equal to the size of openCalls.
     */
    @SerializedName("TotalOpenCalls")
    private int totalOpenCalls;

    /**
     * The lists have no initializer, so both are null when the JSON lacks them; check for null
     * before iterating.
     */
    @SerializedName("OpenCalls")
    private ArrayList<CallsItem> openCalls;

    @SerializedName("Calls24Hours")
    private ArrayList<CallsItem> calls24Hours;

    @SerializedName("error")
    private ErrorResponse error;

    public int getTotalOpenCalls() {
        return totalOpenCalls;
    }

    public ArrayList<CallsItem> getOpenCalls() {
        return openCalls;
    }

    public ArrayList<CallsItem> getCalls24Hours() {
        return calls24Hours;
    }

    /**
     * Null on success; a non-null value means the lists should not be relied on.
     */
    public ErrorResponse getError() {
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalOpenCalls);
        // The lists are written before the error; the Parcel constructor reads int, two lists,
        // then the error in this same order.
        dest.writeTypedList(this.openCalls);
        dest.writeTypedList(this.calls24Hours);
        dest.writeParcelable(this.error, flags);
    }

    protected GetOpenCallsAnd24HoursResponse(Parcel in) {
        this.totalOpenCalls = in.readInt();
        this.openCalls = in.createTypedArrayList(CallsItem.CREATOR);
        this.calls24Hours = in.createTypedArrayList(CallsItem.CREATOR);
        // ErrorResponse's class loader lets readParcelable find ErrorResponse.CREATOR; a null
        // error written by writeParcelable comes back as null.
        this.error = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Creator<GetOpenCallsAnd24HoursResponse> CREATOR = new Creator<GetOpenCallsAnd24HoursResponse>() {
        @Override
        public GetOpenCallsAnd24HoursResponse createFromParcel(Parcel source) {
            return new GetOpenCallsAnd24HoursResponse(source);
        }

        @Override
        public GetOpenCallsAnd24HoursResponse[] newArray(int size) {
            return new GetOpenCallsAnd24HoursResponse[size];
        }
    };
}

/*
 * Carries a notification reply that Gson builds from JSON and that Android can pass between
 * components as a Parcelable. The annotated fields take their values from the reply keys, while
 * the error is set separately through setError. writeToParcel and the Parcel constructor form a
 * pair: the constructor must read each field in the same order and with the matching method that
 * writeToParcel used to write it. CREATOR is the entry point Android uses to rebuild an instance
 * from a parcel.
 */
package com.talmero.emerald.server.responses.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.ErrorBaseRespone;
import com.talmero.emerald.server.responses.ErrorResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationResponse extends ErrorBaseRespone implements Parcelable
{
    @SerializedName("FunctionSucceed")
    private Boolean mFunctionSucceed;
    @SerializedName("LeaderRecordID")
    private Long mLeaderRecordID;
    @SerializedName("notification")
    private ArrayList<Notification> mNotification;
    @SerializedName("TechStatus")
    private HashMap<String, List<Notification>> mTechStatus;
    @SerializedName("TotalCallsForMachine")
    private ArrayList<TotalCallsForMachine> totalCallsForMachine;

    private ErrorResponse errorResponse;

    public ErrorResponse getError() {
        return errorResponse;
    }

    public void setError(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    public Boolean getFunctionSucceed() {
        return mFunctionSucceed;
    }

    public void setFunctionSucceed(Boolean functionSucceed) {
        this.mFunctionSucceed = functionSucceed;
    }

    public Long getLeaderRecordID() {
        return mLeaderRecordID;
    }

    public void setLeaderRecordID(Long leaderRecordID) {
        this.mLeaderRecordID = leaderRecordID;
    }

    public ArrayList<Notification> getNotification() {
        return mNotification;
    }

    public void setNotification(ArrayList<Notification> notification) {
        this.mNotification = notification;
    }

    public HashMap<String, List<Notification>> getTechStatus() {
        return mTechStatus;
    }

    public void setTechStatus(HashMap<String, List<Notification>> techStatus) {
        this.mTechStatus = techStatus;
    }

    public ArrayList<TotalCallsForMachine> getTotalCallsForMachine() { return totalCallsForMachine; }

    public void setTotalCallsForMachine(ArrayList<TotalCallsForMachine> totalCallsForMachine) {
        this.totalCallsForMachine = totalCallsForMachine;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the read order in the Parcel constructor; swapping either
        // side makes fields read another field's bytes.
        dest.writeParcelable(this.errorResponse, flags);
        // writeValue is used for the boxed Boolean and Long so that a null value survives the
        // round trip.
        dest.writeValue(this.mFunctionSucceed);
        dest.writeValue(this.mLeaderRecordID);
        // A null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.mNotification);
        // The map goes through Java serialization, so the map and every list and Notification in
        // it must be Serializable at runtime or this call throws.
        dest.writeSerializable(this.mTechStatus);
        dest.writeTypedList(this.totalCallsForMachine);
    }

    public NotificationResponse() {
    }

    protected NotificationResponse(Parcel in) {
        this.errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
        this.mFunctionSucceed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mLeaderRecordID = (Long) in.readValue(Long.class.getClassLoader());
        this.mNotification = in.createTypedArrayList(Notification.CREATOR);
        // The cast is unchecked; wrong key or element types would only fail later, when an entry
        // is used.
        this.mTechStatus = (HashMap<String, List<Notification>>) in.readSerializable();
        this.totalCallsForMachine = in.createTypedArrayList(TotalCallsForMachine.CREATOR);
    }

    /**
     * Android requires this static CREATOR to rebuild instances; newArray supplies typed arrays
     * for parcelled collections.
     */
    public static final Parcelable.Creator<NotificationResponse> CREATOR = new Parcelable.Creator<NotificationResponse>() {
        @Override
        public NotificationResponse createFromParcel(Parcel source) {
            return new NotificationResponse(source);
        }

        @Override
        public NotificationResponse[] newArray(int size) {
            return new NotificationResponse[size];
        }
    };
}

/*
 * Requests open calls for a list of machine IDs within a session; it can be serialized by Gson and
 * passed as a Parcelable. writeToParcel and the Parcel constructor must keep the same order:
 * session ID first, list second.
 */
package com.talmero.emerald.server.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OpenCallsRequest implements Parcelable {

    @SerializedName("SessionID")
    @Expose
    private String sessionID;

    @SerializedName("machineList")
    @Expose
    private ArrayList<Integer> machineList;

    /**
     * The list is stored by reference, so later changes made by the caller show up in what is
     * serialized.
     */
    public OpenCallsRequest(ArrayList<Integer> machineList, String sessionID) {
        this.machineList = machineList;
        this.sessionID = sessionID;
    }

    protected OpenCallsRequest(Parcel in) {
        sessionID = in.readString();
        // readArrayList rebuilds the list written by writeList, using the Integer class loader to
        // read its boxed elements.
        machineList = in.readArrayList(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionID);
        dest.writeList(machineList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OpenCallsRequest> CREATOR = new Parcelable.Creator<OpenCallsRequest>() {
        @Override
        public OpenCallsRequest createFromParcel(Parcel in) {
            return new OpenCallsRequest(in);
        }

        @Override
        public OpenCallsRequest[] newArray(int size) {
            return new OpenCallsRequest[size];
        }
    };
}

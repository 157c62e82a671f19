/*
 * Wraps the technicians lookup: a success flag, a leader record ID, the technician list and an
 * error slot, bound by Gson and Parcelable. writeToParcel writes the list, the ID, the error and
 * then the flag. The Parcel constructor reads them in exactly that order, casting the error back
 * from readSerializable, so reordering either method corrupts every value after the change.
 */
package com.talmero.emerald.server.responses.getAllTechnicians;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllTechniciansResponse implements Parcelable {

	@SerializedName("FunctionSucceed")
	private boolean functionSucceed;

	@SerializedName("LeaderRecordID")
	private int leaderRecordID;

	@SerializedName("AllTechnicians")
	private List<AllTechniciansItem> allTechnicians;

	@SerializedName("error")
	private Error error;

	public List<AllTechniciansItem> getAllTechnicians(){
		return allTechnicians;
	}

	public int getLeaderRecordID(){
		return leaderRecordID;
	}

	/**
	 * Returns the error as Object, so a caller that needs the Error type must cast.
	 */
	public Object getError(){
		return error;
	}

	public boolean isFunctionSucceed(){
		return functionSucceed;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(allTechnicians);
		dest.writeInt(leaderRecordID);
		dest.writeSerializable(error);
		// The boolean travels as one byte, 1 for true and 0 for false, and the constructor treats
		// any nonzero byte as true.
		dest.writeByte((byte) (functionSucceed ? 1 : 0));
	}

	public static final Creator<AllTechniciansResponse> CREATOR = new Creator<AllTechniciansResponse>() {
		@Override
		public AllTechniciansResponse createFromParcel(Parcel in) {
			return new AllTechniciansResponse(in);
		}

		@Override
		public AllTechniciansResponse[] newArray(int size) {
			return new AllTechniciansResponse[size];
		}
	};

	/**
	 * Leaves the list and the error null, the ID 0 and the flag false.
	 */
	public AllTechniciansResponse() {
	}

	protected AllTechniciansResponse(Parcel in) {
		allTechnicians = in.createTypedArrayList(AllTechniciansItem.CREATOR);
		leaderRecordID = in.readInt();
		error = (Error) in.readSerializable();
		functionSucceed = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}

/*
 * Describes one technician, an ID plus two display-name strings, bound by Gson from the
 * DisplayName, ID and DisplayHName keys and passed between Android components as a Parcelable.
 * writeToParcel writes displayName, ID and displayHName in that order, and the Parcel constructor
 * reads them back in the same order.
 */
package com.talmero.emerald.server.responses.getAllTechnicians;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AllTechniciansItem implements Parcelable {

	@SerializedName("DisplayName")
	private String displayName;

	@SerializedName("ID")
	private int ID;

	@SerializedName("DisplayHName")
	private String displayHName;

	public String getDisplayName(){
		return displayName;
	}

	public int getID(){
		return ID;
	}

	public String getDisplayHName(){
		return displayHName;
	}

	/**
	 * Only the two names have setters; the ID is fixed once Gson binds it or the Parcel
	 * constructor reads it.
	 */
	public void setDisplayName(String mDisplayName) {
		displayName = mDisplayName;
	}

	public void setDisplayHName(String mDisplayHName) {
		displayHName = mDisplayHName;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(displayName);
		dest.writeInt(ID);
		dest.writeString(displayHName);
	}

	public static final Creator<AllTechniciansItem> CREATOR = new Creator<AllTechniciansItem>() {
		@Override
		public AllTechniciansItem createFromParcel(Parcel in) {
			return new AllTechniciansItem(in);
		}

		@Override
		public AllTechniciansItem[] newArray(int size) {
			return new AllTechniciansItem[size];
		}
	};

	/**
	 * Leaves the ID at 0 and both names null until the setters are called.
	 */
	public AllTechniciansItem() {
	}

	protected AllTechniciansItem(Parcel in) {
		displayName = in.readString();
		ID = in.readInt();
		displayHName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

}

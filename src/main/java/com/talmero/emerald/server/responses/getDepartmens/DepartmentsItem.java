/*
 * One department entry with EName, LName and Id values, bound by Gson or built in code, and
 * Parcelable. writeToParcel writes eName, lName and id in that order; the private Parcel
 * constructor reads them back the same way, so only CREATOR can rebuild an entry from a Parcel.
 */
package com.talmero.emerald.server.responses.getDepartmens;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DepartmentsItem implements Parcelable {

	@SerializedName("EName")
	private String eName;

	@SerializedName("LName")
	private String lName;

	@SerializedName("Id")
	private int id;

	/**
	 * Leaves both names null and the id 0.
	 */
	public DepartmentsItem(){}
	/**
	 * Builds an entry in code without Gson or a Parcel.
	 */
	public DepartmentsItem(String eName, String lName, int id){
		this.eName = eName;
		this.lName = lName;
		this.id = id;
	}

	public String getEName(){
		return eName;
	}

	public String getLName(){
		return lName;
	}

	public int getId(){
		return id;
	}

	@Override
 	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.eName);
		dest.writeString(this.lName);
		dest.writeInt(this.id);
	}

	private DepartmentsItem(Parcel in) {
		this.eName = in.readString();
		this.lName = in.readString();
		this.id = in.readInt();
	}

	public static final Parcelable.Creator<DepartmentsItem> CREATOR = new Parcelable.Creator<DepartmentsItem>() {
		@Override
		public DepartmentsItem createFromParcel(Parcel source) {
			return new DepartmentsItem(source);
		}

		@Override
		public DepartmentsItem[] newArray(int size) {
			return new DepartmentsItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}

/*
 * Holds a machine status's ID, name and colour, parsed by Gson from the "ID", "Name" and "Color"
 * keys, and passes them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the three fields in the same order. The ID goes through writeValue/readValue,
 * which add a type tag and so carry a null Integer without a separate presence byte.
 */
package com.talmero.emerald.server.responses.shiftData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MachineStatus implements Parcelable {

	@Expose
	@SerializedName("ID")
	private Integer iD;
	@Expose
	@SerializedName("Name")
	private String name;
	@Expose
	@SerializedName("Color")
	private String color;
		
	public Integer getID() {
		return iD;
	}

	public void setID(Integer iD) {
		this.iD = iD;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
			dest.writeValue(iD);
			dest.writeString(name);
			dest.writeString(color);
	}

	/**
	 * Lets Gson and callers create an empty status whose fields all start null.
	 */
	public MachineStatus() {
	}

	protected MachineStatus(Parcel in) {
		iD = (Integer) in.readValue(Integer.class.getClassLoader());
		name = in.readString();
		color = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<MachineStatus> CREATOR = new Parcelable.Creator<MachineStatus>() {
		@Override
		public MachineStatus createFromParcel(Parcel in) {
			return new MachineStatus(in);
		}

		@Override
		public MachineStatus[] newArray(int size) {
			return new MachineStatus[size];
		}
	};		
}

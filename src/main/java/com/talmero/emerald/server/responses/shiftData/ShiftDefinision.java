/*
 * Holds a shift calendar ID and a list of working-day integers from the "ShiftCalendarID" and
 * "WorkingDay" keys, and moves them between Android components as a Parcelable.
 * writeValue/readValue carry the nullable ID with a type tag. The list then follows through
 * writeList/readList, in the same order on both sides.
 */
package com.talmero.emerald.server.responses.shiftData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShiftDefinision implements Parcelable {

	public static final Parcelable.Creator<ShiftDefinision> CREATOR = new Parcelable.Creator<ShiftDefinision>() {
		public ShiftDefinision createFromParcel(Parcel in) {
			return new ShiftDefinision(in);
		}

		public ShiftDefinision[] newArray(int size) {
			return new ShiftDefinision[size];
		}
	};
	@Expose
	@SerializedName("ShiftCalendarID")
	private Integer shiftCalendarID;
	@Expose
	@SerializedName("WorkingDay")
	private List<Integer> workingDay = null;

	/**
	 * The reader creates a fresh ArrayList and fills it in place, so after unparcelling workingDay
	 * is a new list object, not the writer's instance.
	 */
	protected ShiftDefinision(Parcel in) {
		this.shiftCalendarID = ((Integer) in.readValue((Integer.class.getClassLoader())));
		this.workingDay = new ArrayList<>();
		in.readList(this.workingDay, (java.lang.Integer.class.getClassLoader()));
	}

	public ShiftDefinision() {
	}

	public Integer getShiftCalendarID() {
		return shiftCalendarID;
	}

	public void setShiftCalendarID(Integer shiftCalendarID) {
		this.shiftCalendarID = shiftCalendarID;
	}

	public List<Integer> getWorkingDay() {
		return workingDay;
	}

	public void setWorkingDay(List<Integer> workingDay) {
		this.workingDay = workingDay;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(shiftCalendarID);
		dest.writeList(workingDay);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
}

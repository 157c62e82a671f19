/*
 * One named KPI time period that Gson reads from a reply and Android can pass between components
 * as a Parcel; writeToParcel and the Parcel constructor must handle id then periodName in the same
 * order.
 */
package com.talmero.emerald.server.responses.kpi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TimeItem implements Parcelable{

	@SerializedName("PeriodName")
	private String periodName;

	@SerializedName("ID")
	private int id;

	protected TimeItem(Parcel in) {
		this.id = in.readInt();
		this.periodName = in.readString();
	}

	public int getID(){
		return id;
	}

	public String getPeriodName(){
		return periodName;
	}

	public static final Creator<TimeItem> CREATOR = new Creator<TimeItem>() {
		@Override
		public TimeItem createFromParcel(Parcel in) {
			return new TimeItem(in);
		}

		@Override
		public TimeItem[] newArray(int size) {
			return new TimeItem[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 means the parcel holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(this.id);
		parcel.writeString(this.periodName);
	}
}

package com.talmero.emerald.server.responses.allOpenCallsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One step in the history of a service call: the response type given and when.
 */
public class HistoryItem implements Parcelable {

	@SerializedName("ResponseType")
	private String responseType;

	@SerializedName("ResponseDate")
	private String responseDate;

	/**
	 * Parsed response date (or the local time of an entry added by the app); not part of the JSON.
	 */
	private transient Date date;

	public HistoryItem(String responseType, Date date) {
		this.responseType = responseType;
		this.date = date;
	}

	public String getResponseType() {
		return responseType;
	}

	public String getResponseDate() {
		return responseDate;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	protected HistoryItem(Parcel in) {
		responseType = in.readString();
		responseDate = in.readString();
		// -1 stands for no date
		long time = in.readLong();
		date = time == -1 ? null : new Date(time);
	}

	public static final Creator<HistoryItem> CREATOR = new Creator<HistoryItem>() {
		@Override
		public HistoryItem createFromParcel(Parcel in) {
			return new HistoryItem(in);
		}

		@Override
		public HistoryItem[] newArray(int size) {
			return new HistoryItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(responseType);
		dest.writeString(responseDate);
		dest.writeLong(date == null ? -1 : date.getTime());
	}
}

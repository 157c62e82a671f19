/*
 * Models one service call: an isExcepted flag, its history entries and the newest Notification,
 * filled by Gson and carried across Parcels. writeToParcel writes the flag byte, then the typed
 * history list, then the Notification. The Parcel constructor reads those three back in that same
 * order, so any new field must take the same position in both methods.
 */
package com.talmero.emerald.server.responses.allOpenCallsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.notification.Notification;

import java.util.List;

/**
 * Gson binds all three fields, and all three cross a Parcel.
 */
public class ServiceCallsItem implements Parcelable {

	@SerializedName("isExcepted")
	private boolean isExcepted;

	@SerializedName("History")
	private List<HistoryItem> history;

	@SerializedName("NewestCall")
	private Notification newestCall;

	public Notification getNewestCall() {
		return newestCall;
	}

	public List<HistoryItem> getHistory() {
		return history;
	}

	/**
	 * Replaces the list reference rather than copying its contents, so the list passed in is the
	 * one later written to a Parcel.
	 */
	public void setHistory(List<HistoryItem> history) {
		this.history = history;
	}

	public boolean isIsExcepted() {
		return isExcepted;
	}
	protected ServiceCallsItem(Parcel in) {
		// Reads in the order writeToParcel writes; any nonzero flag byte means true.
		isExcepted = in.readByte() != 0;
		history = in.createTypedArrayList(HistoryItem.CREATOR);
		newestCall = in.readParcelable(Notification.class.getClassLoader());
	}

	public static final Creator<ServiceCallsItem> CREATOR = new Creator<ServiceCallsItem>() {
		@Override
		public ServiceCallsItem createFromParcel(Parcel in) {
			return new ServiceCallsItem(in);
		}

		@Override
		public ServiceCallsItem[] newArray(int size) {
			return new ServiceCallsItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (isExcepted ? 1 : 0));
		dest.writeTypedList(history);
		// Written last, so the constructor must read it after the history list.
		dest.writeParcelable(newestCall, flags);
	}
}

/*
 * Holds the service-call list of the open-calls reply and lets it cross Android Parcels. Gson
 * fills serviceCalls from the ServiceCalls key. writeToParcel writes the list with writeList, and
 * CREATOR rebuilds it with readArrayList using ServiceCallsItem's class loader, so the write and
 * read calls must stay paired.
 */
package com.talmero.emerald.server.responses.allOpenCallsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseDictionaryValues implements Parcelable {

	@SerializedName("ServiceCalls")
	private List<ServiceCallsItem> serviceCalls;

	public List<ServiceCallsItem> getServiceCalls(){
		return serviceCalls;
	}

	/**
	 * Reads the ServiceCalls list in the order writeToParcel writes it.
	 */
	protected ResponseDictionaryValues(Parcel in) {
		serviceCalls = in.readArrayList(ServiceCallsItem.class.getClassLoader());
	}

	public static final Creator<ResponseDictionaryValues> CREATOR = new Creator<ResponseDictionaryValues>() {
		@Override
		public ResponseDictionaryValues createFromParcel(Parcel in) {
			return new ResponseDictionaryValues(in);
		}

		@Override
		public ResponseDictionaryValues[] newArray(int size) {
			return new ResponseDictionaryValues[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null list is written as a null marker, so readArrayList returns null for it.
		dest.writeList(serviceCalls);
	}
}

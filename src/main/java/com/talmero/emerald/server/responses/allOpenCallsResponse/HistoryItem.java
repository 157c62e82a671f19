package com.talmero.emerald.server.responses.allOpenCallsResponse;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One step in the history of a service call: the response type given and when.
 */
public class HistoryItem {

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
}

/*
 * Top of the insight-filters reply: the dictionary of lists plus the "error" value, both read-only
 * once Gson fills them.
 */
package com.talmero.emerald.server.responses.insightFilters;

import com.google.gson.annotations.SerializedName;

public class GetInsightFiltersResponse {

	@SerializedName("ResponseDictionary")
	private ResponseDictionary responseDictionary;

	@SerializedName("error")
	private Object error;

	public Object getError() {
		return error;
	}

	public ResponseDictionary getResponseDictionary() {
		return responseDictionary;
	}
}

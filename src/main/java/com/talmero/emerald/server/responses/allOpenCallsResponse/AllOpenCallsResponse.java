/*
 * Gson model for an open-calls reply: an untyped error value plus a ResponseDictionaryValues
 * wrapper around the service calls, readable only through getters.
 */
package com.talmero.emerald.server.responses.allOpenCallsResponse;

import com.google.gson.annotations.SerializedName;

public class AllOpenCallsResponse{

	@SerializedName("error")
	private Object error;

	@SerializedName("ResponseDictionaryValues")
	private ResponseDictionaryValues responseDictionaryValues;

	public Object getError(){
		return error;
	}

	public ResponseDictionaryValues getResponseDictionaryValues(){
		return responseDictionaryValues;
	}
}

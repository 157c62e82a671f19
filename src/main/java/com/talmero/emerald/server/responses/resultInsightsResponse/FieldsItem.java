/*
 * Maps a field's "Name", "FieldName" and "FName" JSON entries into read-only strings via Gson.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import com.google.gson.annotations.SerializedName;

public class FieldsItem{

	@SerializedName("Name")
	private String Name;

	@SerializedName("FieldName")
	private String fieldName;

	@SerializedName("FName")
	private String fName;

	public String getName(){
		return Name;
	}

	public String getFieldName(){
		return fieldName;
	}

	public String getFName(){
		return fName;
	}
}

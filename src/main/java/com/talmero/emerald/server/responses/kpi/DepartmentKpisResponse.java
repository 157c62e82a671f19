/*
 * Reply carrying a flat "ResponseList" of KPI items and an "error" object, read through getters
 * only.
 */
package com.talmero.emerald.server.responses.kpi;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.ErrorResponse;

import java.util.ArrayList;

public class DepartmentKpisResponse {
	@SerializedName("error")
	private ErrorResponse error;

	@SerializedName("ResponseList")
	private ArrayList<KpiItem> responseList;

	/**
	 * Null when the reply has no "error" key.
	 */
	public ErrorResponse getmError() {
		return error;
	}

	public ArrayList<KpiItem> getResponseList() {
		return responseList;
	}
}

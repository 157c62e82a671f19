/*
 * Reply for KPI time periods: the periods sit two levels down, under "ResponseDictionaryDT" then
 * "Body", beside an "error" object.
 */
package com.talmero.emerald.server.responses.kpi;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.ErrorResponse;

public class KPITimesResponse{

	@SerializedName("ResponseDictionaryDT")
	private KPITimes kpiTimes;

	@SerializedName("error")
	ErrorResponse mError;

	public KPITimes getKpiTimes() {
		return kpiTimes;
	}

	public ErrorResponse getmError() {
		return mError;
	}
}

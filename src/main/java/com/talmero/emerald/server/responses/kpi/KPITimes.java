/*
 * Wraps the "Body" array of the KPI time reply as a list of TimeItem periods.
 */
package com.talmero.emerald.server.responses.kpi;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KPITimes {

	@SerializedName("Body")
	private ArrayList<TimeItem> timeItems;

	public ArrayList<TimeItem> getTimeItems() {
		return timeItems;
	}

}

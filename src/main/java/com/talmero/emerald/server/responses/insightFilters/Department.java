package com.talmero.emerald.server.responses.insightFilters;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the department of a DepartmentItem in the insight filters.
 */
public class Department {
	@SerializedName("Name")
	private String name;

	/**
	 * Filter check box state; not part of the JSON.
	 */
	private transient boolean isChecked;

	public String getName() {
		return name;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}
}

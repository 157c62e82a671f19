/*
 * Read-only mapping of one shift definition: name, id, type code and type name, set only by Gson.
 */
package com.talmero.emerald.server.responses.insightFilters;

import com.google.gson.annotations.SerializedName;

public class ShiftDefItem{

	@SerializedName("ShiftName")
	private String shiftName;

	/**
	 * Filled from the "ShiftDefID" key and read through getId.
	 */
	@SerializedName("ShiftDefID")
	private int id;

	@SerializedName("ShiftType")
	private int shiftType;

	@SerializedName("ShiftTypeName")
	private String shiftTypeName;

	public String getShiftName(){
		return shiftName;
	}

	public int getId(){
		return id;
	}

	public int getShiftType() {
		return shiftType;
	}

	public String getShiftTypeName() {
		return shiftTypeName;
	}
}

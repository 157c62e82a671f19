/*
 * Read-only mapping of one entry of the "Filters" list; Gson sets the fields and the class offers
 * only getters.
 */
package com.talmero.emerald.server.responses.insightFilters;

import com.google.gson.annotations.SerializedName;

public class FiltersItem{

	@SerializedName("NameDictionaryID")
	private int nameDictionaryID;

	/**
	 * Declared Object, so Gson stores whatever JSON value arrives: a number as a Double, text as a
	 * String, null as null; check the type before casting.
	 */
	@SerializedName("Type")
	private Object type;

	@SerializedName("DisplayOrder")
	private int displayOrder;

	/**
	 * Object like type, so its runtime class depends on the JSON value.
	 */
	@SerializedName("ReportID")
	private Object reportID;

	@SerializedName("ID")
	private int iD;

	@SerializedName("FilterName")
	private String filterName;

	@SerializedName("Name")
	private String name;

	public int getNameDictionaryID(){
		return nameDictionaryID;
	}

	public Object getType(){
		return type;
	}

	public int getDisplayOrder(){
		return displayOrder;
	}

	public Object getReportID(){
		return reportID;
	}

	public int getID(){
		return iD;
	}

	public String getFilterName(){
		return filterName;
	}

	public String getName(){
		return name;
	}
}

/*
 * Describes one column header as Gson reads it from lowercase JSON keys: the field it shows, how
 * it is displayed, its label, a link item and its place in the order. All members are read-only.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import com.google.gson.annotations.SerializedName;

public class HeadersItem{

	@SerializedName("fieldname")
	private String fieldname;

	@SerializedName("displaytype")
	private String displaytype;

	@SerializedName("displayname")
	private String displayname;

	@SerializedName("linkitem")
	private String linkitem;

	/**
	 * A missing "displayorder" key leaves this at the int default of 0.
	 */
	@SerializedName("displayorder")
	private int displayorder;

	public String getFieldname(){
		return fieldname;
	}

	public String getDisplaytype(){
		return displaytype;
	}

	public String getDisplayname(){
		return displayname;
	}

	public String getLinkitem(){
		return linkitem;
	}

	public int getDisplayorder(){
		return displayorder;
	}
}

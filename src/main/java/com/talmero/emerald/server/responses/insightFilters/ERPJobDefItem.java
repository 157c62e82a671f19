/*
 * Maps one "ERPJobDef" entry with an id and two name strings; Gson fills it, and setters can
 * change each field.
 */
package com.talmero.emerald.server.responses.insightFilters;

import com.google.gson.annotations.SerializedName;

public class ERPJobDefItem{

	@SerializedName("ename")
	private String ename;

	@SerializedName("lname")
	private String lname;

	/**
	 * Primitive int, so a missing or null "id" leaves it at 0.
	 */
	@SerializedName("id")
	private int id;

	public String getEname(){
		return ename;
	}

	public String getLname(){
		return lname;
	}

	public int getId(){
		return id;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public void setId(int id) {
		this.id = id;
	}
}

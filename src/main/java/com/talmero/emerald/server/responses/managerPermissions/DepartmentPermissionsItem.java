/*
 * Read-only Gson model for one entry of the DepartmentPermissions list, filled by reflection from
 * the JSON keys named in each @SerializedName.
 */
package com.talmero.emerald.server.responses.managerPermissions;

import com.google.gson.annotations.SerializedName;

public class DepartmentPermissionsItem {

	@SerializedName("ename")
	private String ename;

	@SerializedName("lname")
	private String lname;

	/**
	 * Missing JSON keys leave the int fields at 0 and the string fields null.
	 */
	@SerializedName("departmentid")
	private int departmentid;

	@SerializedName("templateid")
	private int templateid;

	public String getEname() {
		return ename;
	}

	public String getLname() {
		return lname;
	}

	public int getDepartmentid() {
		return departmentid;
	}

	public int getTemplateid() {
		return templateid;
	}

}

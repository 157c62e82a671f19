/*
 * Read-only Gson model for one entry of the MenuPermissions list; Gson fills the fields from the
 * JSON keys in the annotations, not from the getter names.
 */
package com.talmero.emerald.server.responses.managerPermissions;

import com.google.gson.annotations.SerializedName;

public class MenuPermissionsItem {

	@SerializedName("menuename")
	private String menuename;

	/**
	 * A reply without this key leaves the flag false, so isHasPermission returns false.
	 */
	@SerializedName("haspermission")
	private boolean haspermission;

	@SerializedName("menuid")
	private int menuid;

	@SerializedName("menulname")
	private String menulname;

	@SerializedName("templateid")
	private int templateid;

	public String getMenuename() {
		return menuename;
	}

	/**
	 * Getter casing differs from the JSON keys; renaming getters does not affect parsing.
	 */
	public boolean isHasPermission() {
		return haspermission;
	}

	public int getMenuId() {
		return menuid;
	}

	public String getMenulname() {
		return menulname;
	}

	public int getTemplateid() {
		return templateid;
	}

}

/*
 * Holds the two permission lists parsed from the reply and shields callers from absent keys.
 */
package com.talmero.emerald.server.responses.managerPermissions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseDictionary {

	@SerializedName("MenuPermissions")
	private List<MenuPermissionsItem> menuPermissions;

	@SerializedName("DepartmentPermissions")
	private List<DepartmentPermissionsItem> departmentPermissions;

	/**
	 * When the key was absent this returns a new empty list, so loops need no null check, but
	 * additions to it are not kept here.
	 */
	public List<MenuPermissionsItem> getMenuPermissions() {
		if(menuPermissions == null)
			return new ArrayList<>();
		return menuPermissions;
	}

	public List<DepartmentPermissionsItem> getDepartmentPermissions() {
		if(departmentPermissions == null)
			return new ArrayList<>();
		return departmentPermissions;
	}

}

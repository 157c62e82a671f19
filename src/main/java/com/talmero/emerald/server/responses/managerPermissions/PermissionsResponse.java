/*
 * Top-level Gson model of the permissions reply, whose one field holds both permission lists.
 */
package com.talmero.emerald.server.responses.managerPermissions;

import com.google.gson.annotations.SerializedName;

public class PermissionsResponse {

	@SerializedName("ResponseDictionary")
	private ResponseDictionary responseDictionary;

	public ResponseDictionary getResponseDictionary() {
		return responseDictionary;
	}
}

/*
 * Base JSON body that holds only the session ID; subclasses serialize their own fields beside it.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class BaseRequest {

	@SerializedName("SessionID")
	private String mSessionId;

	public BaseRequest(String sessionId) {
		mSessionId = sessionId;
	}

}

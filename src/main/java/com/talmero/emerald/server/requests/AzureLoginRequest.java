/*
 * Gson body that pairs a user name with a login token; the platform field always starts as
 * "mobile", and there are no setters to change it.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.utils.LanguageHelper;

public class AzureLoginRequest {

	@SerializedName("userName")
	private String mUserName;
	
	@SerializedName("token")
	private String mToken;
	
	@SerializedName("platform")
	private String mPlatform = "mobile";
	
	@SerializedName("Lang")
	private String mLang;
	
	
	public AzureLoginRequest(String userName, String AzureToken) {
		super();
		mUserName = userName;
		mToken = AzureToken;
		// The language is read once here, so the request keeps whatever default was current when
		// it was built.
		mLang = LanguageHelper.getDefaultLanguage();
	}
}

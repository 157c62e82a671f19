/*
 * Gson writes the three constructor arguments, unchanged, under the keys userName, password and
 * Lang; the object has no getters or setters.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Body of JGetUserSessionID.
 */
public class LoginRequest {

    @SerializedName("userName")
    private String mUserName;
    @SerializedName("password")
    private String mPassword;
    @SerializedName("Lang")
    private String mLang;

    public LoginRequest(String userName, String password, String language) {
        mUserName = userName;
        mPassword = password;
        mLang = language;
    }
}

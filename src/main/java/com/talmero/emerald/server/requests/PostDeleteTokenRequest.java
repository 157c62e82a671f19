package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.utils.Consts;

/**
 * Removes the notification token of a user for this application (same application code as
 * PostTokenRequest).
 */
public class PostDeleteTokenRequest {

    @SerializedName("UserID")
    private int mUserID;
    @SerializedName("SessionID")
    private String mSessionID;
    @SerializedName("ApplicationCode")
    private int mAppCode;

    public PostDeleteTokenRequest(int userID, String sessionID) {
        mUserID = userID;
        mSessionID = sessionID;
        mAppCode = Consts.APPLICATION_CODE;
    }
}

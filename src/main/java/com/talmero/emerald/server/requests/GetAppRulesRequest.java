/*
 * JSON body with a session ID and a numeric user ID, sent when fetching app rules.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class GetAppRulesRequest {

    @SerializedName("SessionID")
    private String mSessionID;

    @SerializedName("UserID")
    private int mUserID;


    public GetAppRulesRequest(String sessionID, int userID) {
        mSessionID = sessionID;
        mUserID = userID;
    }
}

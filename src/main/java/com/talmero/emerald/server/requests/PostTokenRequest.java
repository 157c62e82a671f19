/*
 * Registers a token for a user and session, and sets the application code to
 * APPLICATION_CODE_FOR_NOTIFICATIONS at construction.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class PostTokenRequest {

    /**
     * Declared separately from the constant of the same name in NotificationHistoryRequest. Both
     * hold 1, and changing one does not change the other.
     */
    public static final int
            APPLICATION_CODE_FOR_NOTIFICATIONS = 1;

    @SerializedName("SessionID")
    private String mSessionID;
    @SerializedName("UserID")
    private int mUserID;
    @SerializedName("ApplicationCode")
    private int mAppCode;
    @SerializedName("Token")
    private String mToken;

    public PostTokenRequest(String sessionID, int userID, String token) {
        mSessionID = sessionID;
        mUserID = userID;
        mAppCode = APPLICATION_CODE_FOR_NOTIFICATIONS;
        mToken = token;
    }

    public String getmSessionID() {
        return mSessionID;
    }

    public void setmSessionID(String mSessionID) {
        this.mSessionID = mSessionID;
    }

    public int getmUserID() {
        return mUserID;
    }

    public void setmUserID(int mUserID) {
        this.mUserID = mUserID;
    }

    public int getmAppCode() {
        return mAppCode;
    }

    /**
     * Overrides the code set by the constructor; the last value set here is the one serialized
     * under ApplicationCode.
     */
    public void setmAppCode(int mAppCode) {
        this.mAppCode = mAppCode;
    }

    public String getmToken() {
        return mToken;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }
}

/*
 * Builds a request body from a session ID, a user id sent under the key sourceMachineID, and an
 * application code.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class NotificationHistoryRequest {
    public static final int
            APPLICATION_CODE_FOR_NOTIFICATIONS = 1;

    @SerializedName("SessionID")
    private String sessionID;
    @SerializedName("sourceMachineID")
    private int userId;
    @SerializedName("applicationID")
    private int mAppCode;

    public NotificationHistoryRequest(String sessionID, int userId) {
        this.sessionID = sessionID;
        this.userId = userId;
        this.mAppCode = APPLICATION_CODE_FOR_NOTIFICATIONS;
    }

    /**
     * Takes the same parameters in swapped order. Unlike the other constructor, it leaves mAppCode
     * at 0 instead of APPLICATION_CODE_FOR_NOTIFICATIONS.
     */
    public NotificationHistoryRequest(int userId, String sessionID) {
        this.sessionID = sessionID;
        this.userId = userId;
    }
}

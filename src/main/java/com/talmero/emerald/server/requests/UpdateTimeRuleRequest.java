/*
 * Sends a session id and a list of NotificationTimeRules. The list goes out under the same
 * NotificationRules key that UpdateRuleRequest uses, so the two bodies differ only in the element
 * type.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdateTimeRuleRequest {
    @SerializedName("SessionID")
    private String mSessionID;

    @SerializedName("NotificationRules")
    private ArrayList<NotificationTimeRules> notificationTimeRules;

    public UpdateTimeRuleRequest(String sessionID, ArrayList<NotificationTimeRules> notificationTimeRules) {
        this.mSessionID = sessionID;
        this.notificationTimeRules = notificationTimeRules;
    }
}

/*
 * A request body pairing a session id with a list of NotificationRules, serialized by Gson under
 * SessionID and NotificationRules. The constructor stores the caller's list reference as is.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdateRuleRequest {

    @SerializedName("SessionID")
    private String mSessionID;

    @SerializedName("NotificationRules")
    private ArrayList<NotificationRules> notificationRules;

    public UpdateRuleRequest(String sessionID, ArrayList<NotificationRules> NotificationRules) {
        this.mSessionID = sessionID;
        this.notificationRules = NotificationRules;
    }
}

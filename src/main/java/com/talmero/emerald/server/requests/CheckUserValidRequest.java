/*
 * Gson body combining an Azure unique ID, a template number, a user ID and a session ID for a
 * user-validity check.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class CheckUserValidRequest {
    @SerializedName("AzureUserUniqueID")
    private String azureUserUniqueID;
    @SerializedName("TemplateID")
    private int templateID;
    @SerializedName("UserID")
    private String userId;
    @SerializedName("SessionID")
    private String sessionID;

    /**
     * templateID is a primitive int, so it is always serialized, as 0 when the caller has nothing
     * better.
     */
    public CheckUserValidRequest(String azureUserUniqueID, int templateID, String userId, String sessionID) {
        this.azureUserUniqueID = azureUserUniqueID;
        this.templateID = templateID;
        this.userId = userId;
        this.sessionID = sessionID;
    }
}

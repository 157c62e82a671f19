/*
 * Wraps a session, a notification id and the report text for Gson. The description goes out under
 * AdditionalText, the same key PostTechnicianCallRequest uses for its description.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Body of UpdateServiceCallDescription: the report text of a service call.
 */
public class UpdateServiceCallDescriptionRequest {

    @SerializedName("SessionID")
    private String mSessionId;
    @SerializedName("NotificationID")
    private String mNotificationId;
    @SerializedName("AdditionalText")
    private String mDescription;

    public UpdateServiceCallDescriptionRequest(String sessionId, String notificationId, String description) {
        mSessionId = sessionId;
        mNotificationId = notificationId;
        mDescription = description;
    }
}

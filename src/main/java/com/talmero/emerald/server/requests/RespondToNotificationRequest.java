/*
 * Built once through its constructor and then serialized by Gson; there are no accessors, so every
 * value must be known when the response is sent. Sender and target each appear as both an id and a
 * name.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Body of NotificationResponse: a response (approve, decline, start, end, cancel) to a
 * notification or service call. The IDs are sent as JSON strings.
 */
public class RespondToNotificationRequest {

    @SerializedName("SessionID")
    private String mSessionId;
    @SerializedName("MachineID")
    private String mMachineId;
    @SerializedName("NotificationID")
    private String mNotificationId;
    /**
     * The response type, notification type and response target are int codes whose values come
     * from the caller; nothing here checks their range.
     */
    @SerializedName("ResponseType")
    private int mResponseType;
    @SerializedName("NotificationType")
    private int mNotificationType;
    @SerializedName("ResponseTarget")
    private int mResponseTarget;
    @SerializedName("SourceUserID")
    private String mSourceUserId;
    @SerializedName("SenderName")
    private String mSenderName;
    @SerializedName("TargetName")
    private String mTargetName;
    @SerializedName("TargetUserID")
    private String mTargetUserId;

    /**
     * Stores each argument in the field of the same position. The machine id, the notification id
     * and both user ids keep the caller's String form, so no number conversion happens here.
     */
    public RespondToNotificationRequest(String sessionId, String machineId, String notificationId, int responseType,
                                        int notificationType, int responseTarget, String sourceUserId,
                                        String senderName, String targetName, String targetUserId) {
        mSessionId = sessionId;
        mMachineId = machineId;
        mNotificationId = notificationId;
        mResponseType = responseType;
        mNotificationType = notificationType;
        mResponseTarget = responseTarget;
        mSourceUserId = sourceUserId;
        mSenderName = senderName;
        mTargetName = targetName;
        mTargetUserId = targetUserId;
    }
}

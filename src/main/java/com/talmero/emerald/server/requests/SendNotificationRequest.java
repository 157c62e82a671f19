package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Body of SendNotificationToOpApp: a chat message to the operator app of a machine.
 */
public class SendNotificationRequest {

    @SerializedName("MachineID")
    private int mMachineId;
    @SerializedName("Text")
    private String mText;
    @SerializedName("Title")
    private String mTitle;
    @SerializedName("SessionID")
    private String mSessionId;

    public SendNotificationRequest(int machineId, String text, String title, String sessionId) {
        mMachineId = machineId;
        mText = text;
        mTitle = title;
        mSessionId = sessionId;
    }
}

/*
 * Collects the fields of one technician call for Gson to serialize as the request body. Everything
 * is set once through the single constructor. There are no getters or setters, so the object only
 * ever passes to the serializer.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Body of CallForTechnicianNotification: a new service call from the user to a technician.
 */
public class PostTechnicianCallRequest {

    @SerializedName("SessionID")
    private String mSessionId;
    @SerializedName("MachineID")
    private int mMachineId;
    @SerializedName("Title")
    private String mTitle;
    @SerializedName("TargetUserID")
    private int mTargetUserId;
    @SerializedName("Text")
    private String mText;
    @SerializedName("SourceUserName")
    private String mSourceUserName;
    @SerializedName("TargetUserName")
    private String mTargetUserName;
    @SerializedName("SourceUserID")
    private String mSourceUserId;
    @SerializedName("AdditionalText")
    private String mAdditionalText;

    /**
     * The parameter names differ from the JSON keys: operatorName goes to Title, technicianId to
     * TargetUserID, body to Text and description to AdditionalText. The source user id is a
     * String, while the target user id is an int.
     */
    public PostTechnicianCallRequest(String sessionId, int machineId, String operatorName, int technicianId,
                                     String body, String userName, String technicianName, String userId,
                                     String description) {
        mSessionId = sessionId;
        mMachineId = machineId;
        mTitle = operatorName;
        mTargetUserId = technicianId;
        mText = body;
        mSourceUserName = userName;
        mTargetUserName = technicianName;
        mSourceUserId = userId;
        mAdditionalText = description;
    }
}

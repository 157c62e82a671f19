/*
 * Task query with three constructors: by machine, by task ID, or by session only; fields that a
 * constructor leaves unset keep their defaults.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class GetTaskRequest {
    @SerializedName("SessionID")
    private String mSessionId;

    @SerializedName("MachineID")
    private int mMachineID;

    @SerializedName("TaskID")
    private String mTaskID;


    @SerializedName("SourceTaskCreationPlatform")
    private int mPlatform = 2;


    /**
     * TaskID stays null here, so Gson leaves it out by default.
     */
    public GetTaskRequest(int mID, String sessionId) {
        mSessionId = sessionId;
        mMachineID = mID;
    }

    /**
     * MachineID is an int, so it is still sent, as 0, when the request is built this way.
     */
    public GetTaskRequest(String sessionId, String taskID) {
        mSessionId = sessionId;
        mTaskID = taskID;
    }

    public GetTaskRequest(String sessionId) {
        mSessionId = sessionId;
    }
}

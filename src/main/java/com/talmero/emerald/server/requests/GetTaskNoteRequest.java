/*
 * JSON body for one task's notes: a session, a task ID, and a platform number that is always
 * initialized to 2 here.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class GetTaskNoteRequest {

    @SerializedName("SessionID")
    private String mSessionId;

    @SerializedName("TaskID")
    private int taskId;

    @SerializedName("SourceTaskCreationPlatform")
    private int mPlatform = 2;

    public GetTaskNoteRequest(String mSessionId, int taskId) {
        this.mSessionId = mSessionId;
        this.taskId = taskId;
    }
}

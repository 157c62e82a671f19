/*
 * Holds one task note for Gson to turn into a JSON body; each field is written under its
 * @SerializedName key, so a Java field can be renamed without changing the JSON.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class CreateTaskNotesRequest {

    @SerializedName("SessionID")
    private String mSessionId;
    @SerializedName("TaskID")
    private int mTaskId;
    @SerializedName("NoteType")
    private int mNoteType;
    @SerializedName("UserID")
    private int mUserId;
    @SerializedName("Text")
    private String mNoteText;

    /**
     * Stores the arguments as given; the task id, note type and user id are primitive ints, so
     * they can never be null and default to 0.
     */
    public CreateTaskNotesRequest(String sessionId, int taskId, int noteType, int userId, String noteText) {
        mSessionId = sessionId;
        mTaskId = taskId;
        mNoteType = noteType;
        mUserId = userId;
        mNoteText = noteText;
    }
}

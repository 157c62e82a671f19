/*
 * A request body that sets the notes text for a job, sending the session id, the job id as a
 * nullable Long and the note under SessionID, jobID and notes.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class UpdateNoteRequest {

    @SerializedName("SessionID")
    private String mSessionID;

    @SerializedName("jobID")
    private Long mJobId;

    @SerializedName("notes")
    private String mNote;

    public UpdateNoteRequest(String sessionID, Long jobID, String note) {
        this.mSessionID = sessionID;
        this.mJobId = jobID;
        this.mNote = note;
    }
}

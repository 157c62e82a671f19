package com.talmero.emerald.server.responses.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.StandardResponse;

import java.util.ArrayList;

/**
 * Answer of GetTaskNotes: the notes (comments) of a task.
 */
public class TaskNotesResponse extends StandardResponse {

    @Expose
    @SerializedName("ResponseList")
    private ArrayList<TaskNote> mTaskNotes;

    /**
     * Never null: a response without the list gives an empty one.
     */
    public ArrayList<TaskNote> getTaskNotes() {
        if (mTaskNotes == null) {
            mTaskNotes = new ArrayList<>();
        }
        return mTaskNotes;
    }

    /**
     * One note: who wrote it, its text and when (server date text).
     */
    public static class TaskNote {

        @Expose
        @SerializedName("UserName")
        private String mUserName;
        @Expose
        @SerializedName("Text")
        private String mText;
        @Expose
        @SerializedName("CreateDate")
        private String mCreateDate;

        public String getUserName() {
            return mUserName;
        }

        public String getText() {
            return mText;
        }

        public String getCreateDate() {
            return mCreateDate;
        }
    }
}

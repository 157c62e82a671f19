package com.talmero.emerald.server.responses.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.StandardResponse;

import java.util.ArrayList;

/**
 * Answer of GetTaskFiles: the files (photos) attached to a task.
 */
public class TaskFileResponse extends StandardResponse {

    @Expose
    @SerializedName("ResponseList")
    private ArrayList<TaskFile> mTaskFiles;

    /**
     * Never null: a response without the list gives an empty one.
     */
    public ArrayList<TaskFile> getTaskFiles() {
        if (mTaskFiles == null) {
            mTaskFiles = new ArrayList<>();
        }
        return mTaskFiles;
    }

    /**
     * One attached file, by the URL it is shown from.
     */
    public static class TaskFile {

        @Expose
        @SerializedName("FileUrl")
        private String mFileUrl;

        public String getFileUrl() {
            return mFileUrl;
        }
    }
}

/*
 * Builds the body for uploading one file to a task: a session id, a nested task object under the
 * key task and file details under the key fu, which Gson serializes from the private inner
 * classes. The constructor always sends history id 0, file id 0 and quickDisplay false. Only the
 * session, task id, file name, extension and file content come from the caller.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class TaskFileRequest {

    private static final int CREATED_FROM_MOBILE = 2;

    @SerializedName("SessionID")
    private String mSessionId;

    @SerializedName("task")
    private TaskFoUpload mTask;

    @SerializedName("fu")
    private FileDetails mFileDetails;

    public TaskFileRequest(String sessionID, int taskId, String fileName, String fileExtension, String file) {
        mSessionId = sessionID;
        mTask = new TaskFoUpload(taskId, 0);
        mFileDetails = new FileDetails(0, false, fileName, fileExtension, file);
    }


    /**
     * Its field initializer tags every upload with CREATED_FROM_MOBILE as the source platform,
     * whatever the caller passes.
     */
    private class TaskFoUpload {
        @SerializedName("SourceTaskCreationPlatform")
        private int mSourceTaskCreationPlatform = CREATED_FROM_MOBILE;

        @SerializedName("TaskID")
        private int mTaskID;

        @SerializedName("HistoryID")
        private int mHistoryID;


        public TaskFoUpload(int taskID, int historyID) {
            mTaskID = taskID;
            mHistoryID = historyID;
        }
    }


    private class FileDetails {
        @SerializedName("ID")
        private int mID;

        @SerializedName("quickDisplay")
        private boolean mQuickDisplay;

        @SerializedName("FileName")
        private String mFileName;

        @SerializedName("FileExt")
        private String mFileExt;

        @SerializedName("base64String")
        private String mBase64String;


        public FileDetails(int mID, boolean quickDisplay, String fileName, String fileExt, String base64String) {
            this.mID = mID;
            this.mQuickDisplay = quickDisplay;
            // A name longer than 30 characters is cut to its first 30; for example, a 42-character
            // name keeps characters 0 to 29. A null name throws NullPointerException.
            this.mFileName = fileName.length() > 30 ? fileName.substring(0, 30) : fileName;
            this.mFileExt = fileExt;
            this.mBase64String = base64String;
        }
    }
}

/*
 * Builds a task-history entry for the server: a session ID plus a nested "task" object holding
 * user, task and status numbers. The constructor creates the nested object itself, so callers
 * never build a TaskHistory directly.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class CreateTaskHistoryRequest {
    @SerializedName("SessionID")
    private String mSessionId;

    @SerializedName("task")
    private TaskHistory mTaskHistory;

    public CreateTaskHistoryRequest(String sessionId, int userId, int taskID, int status) {
        mSessionId = sessionId;
        mTaskHistory = new TaskHistory(userId, taskID, status);
    }

    /**
     * Non-static inner class, so each instance exists only through an outer request.
     */
    public class TaskHistory {
        /**
         * Starts at 2 for every entry and changes only through setmPlatform.
         */
        @SerializedName("SourceTaskCreationPlatform")
        private int mPlatform = 2;

        @SerializedName("HistoryUser")
        private int mUserId;

        @SerializedName("TaskID")
        private int mTaskId;

        @SerializedName("Status")
        private int mStatus;


        public TaskHistory(int userId, int taskId, int status){
            mUserId = userId;
            mTaskId = taskId;
            mStatus = status;
        }


        public int getmPlatform() {
            return mPlatform;
        }

        public void setmPlatform(int mPlatform) {
            this.mPlatform = mPlatform;
        }

        /**
         * getmAssignee and setmAssignee read and write the field that is serialized as
         * HistoryUser.
         */
        public int getmAssignee() {
            return mUserId;
        }

        public void setmAssignee(int mUserId) {
            this.mUserId = mUserId;
        }

        public int getmTaskId() {
            return mTaskId;
        }

        public void setmTaskId(int mTaskId) {
            this.mTaskId = mTaskId;
        }

        public int getmStatus() {
            return mStatus;
        }

        public void setmStatus(int mStatus) {
            this.mStatus = mStatus;
        }
    }
}

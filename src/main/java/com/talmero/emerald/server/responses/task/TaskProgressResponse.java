/*
 * Wraps a standard server reply whose "ResponseDictionaryValues" object carries a "TaskProgress"
 * array. That array is deserialized into TaskProgress records, reached through
 * getmDictionaryDTResponse and then getmTasksList.
 */
package com.talmero.emerald.server.responses.task;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.ErrorResponse;
import com.talmero.emerald.server.responses.StandardResponse;

import java.util.ArrayList;

public class TaskProgressResponse extends StandardResponse {

    @SerializedName("ResponseDictionaryValues")
    private DictionaryDTResponse mDictionaryDTResponse;

    public TaskProgressResponse(boolean success, int statusCode, ErrorResponse errorResponse) {
        super(success, statusCode, errorResponse);
    }

    public DictionaryDTResponse getmDictionaryDTResponse() {
        return mDictionaryDTResponse;
    }

    public class DictionaryDTResponse {

        @SerializedName("TaskProgress")
        private ArrayList<TaskProgress> mTasksList;

        /**
         * Returns the list object itself, so changes made by callers show up here; null when the
         * key was absent.
         */
        public ArrayList<TaskProgress> getmTasksList() {
            return mTasksList;
        }

        public void setmTasksList(ArrayList<TaskProgress> mTasksList) {
            this.mTasksList = mTasksList;
        }
    }

}

package com.talmero.emerald.server.responses.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.StandardResponse;

import java.util.ArrayList;

/**
 * Answer of GetTaskSteps: the steps of a task.
 */
public class TaskStepResponse extends StandardResponse {

    @Expose
    @SerializedName("ResponseList")
    private ArrayList<TaskStep> mTaskSteps;

    /**
     * Never null: a response without the list gives an empty one.
     */
    public ArrayList<TaskStep> getTaskSteps() {
        if (mTaskSteps == null) {
            mTaskSteps = new ArrayList<>();
        }
        return mTaskSteps;
    }
}

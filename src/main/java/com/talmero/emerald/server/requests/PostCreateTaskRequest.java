/*
 * Wraps a TaskRequest under the JSON key task together with the session ID, so one object posts a
 * new task. Both constructors build the nested TaskRequest right away and always pass
 * CREATED_FROM_MOBILE. The setters then change that nested object rather than fields of this
 * class.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.task.TaskStep;

import java.util.ArrayList;

public class PostCreateTaskRequest {

    /**
     * Both constructors pass this as the thirteenth TaskRequest argument, between priorityId and a
     * literal 0.
     */
    private static final int CREATED_FROM_MOBILE = 2;

    @SerializedName("SessionID")
    private String mSessionId;
    @SerializedName("task")
    private TaskRequest mTaskRequest;

    public PostCreateTaskRequest(String sessionId, int mTaskId,
                                 int machineId, ArrayList<Integer> mAnotherMachinesId,
                                 String subject,
                                 int orderId, int quantity, int durationMinutes,
                                 int setupTimeMinutes, String startTime, String endTime,
                                 float priorityId, ArrayList<TaskStep> listSteps) {
        mSessionId = sessionId;
        mTaskRequest = new TaskRequest(0,
                mTaskId, machineId, mAnotherMachinesId, subject,
                orderId, quantity, durationMinutes, setupTimeMinutes, startTime,
                endTime, priorityId, CREATED_FROM_MOBILE, 0, listSteps);
    }

    /**
     * Same as the first constructor but without steps, so it calls the fourteen-argument
     * TaskRequest constructor.
     */
    public PostCreateTaskRequest(String sessionId, int mTaskId,
                                 int machineId, ArrayList<Integer> mAnotherMachinesId, String subject,
                                 int orderId, int quantity, int durationMinutes, int setupTimeMinutes,
                                 String startTime, String endTime,
                                 float priorityId) {
        mSessionId = sessionId;
        mTaskRequest = new TaskRequest(0, mTaskId, machineId, mAnotherMachinesId, subject,
                orderId, quantity, durationMinutes, setupTimeMinutes,
                startTime, endTime, priorityId, CREATED_FROM_MOBILE, 0);
    }

    /**
     * The constructors always set mTaskRequest, so these setters can be called right after
     * construction and before serialization.
     */
    public void setTaskId(int id) {
        mTaskRequest.setmTaskID(id);
    }

    public void setTaskHistoryId(int id) {
        mTaskRequest.setmTaskHistoryID(id);
    }

    public void setStatusId(int id) {
        mTaskRequest.setmStatus(id);
    }
}

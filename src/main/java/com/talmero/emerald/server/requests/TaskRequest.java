/*
 * A Gson request body describing a task to create or update: ids, subject and sub-subjects, text,
 * level, priority, assignee, target start and end times, estimated time, source platform, status
 * and steps. Three constructors fill it. The first takes everything, the second leaves the step
 * list null, and the third leaves sub-subjects null and derives the estimated time from the two
 * target time strings through calculateEstimatedTime. Task id, status and history id can be
 * changed after construction through setters.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.task.TaskStep;
import com.talmero.emerald.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskRequest {
    
    @SerializedName("ID")
    private int mTaskID;

    @SerializedName("CreateUser")
    private int mCreateUser;

    @SerializedName("Subject")
    private int mSubject;

    @SerializedName("Text")
    private String mText;

    @SerializedName("TaskLevel")
    private int mTaskLevel;

    @SerializedName("TaskLevelObjectID")
    private int mTaskLevelObjectID;

    @SerializedName("Priority")
    private int mPriority;

    @SerializedName("Assignee")
    private int mAssignee;

    @SerializedName("StartTimeTarget")
    private String mStartTimeTarget;

    @SerializedName("EndTimeTarget")
    private String mEndTimeTarget;

    @SerializedName("EstimatedExecutionTime")
    private float mEstimatedExecutionTime;

    @SerializedName("SourceTaskCreationPlatform")
    private int mSourceTaskCreationPlatform;

    @SerializedName("Status")
    private int mStatus;

    @SerializedName("TaskSteps")
    private ArrayList<TaskStep> mTaskStepList;

    @SerializedName("SubSubjects")
    private List<Integer> mSubSubject;

    @Expose
    @SerializedName("HistoryID")
    private Integer mHistoryID;

    public TaskRequest(int taskID, int createUser, int subject, ArrayList<Integer> subSubject, String text, int taskLevel,
                       int taskLevelObjectID, int Priority, int Assignee, String startTimeTarget, String endTimeTarget,
                       float estimatedExecutionTime, int sourceTaskCreationPlatform, int status, ArrayList<TaskStep> taskSteps) {
        mTaskID = taskID;
        mCreateUser = createUser;
        mSubject = subject;
        mSubSubject = subSubject;
        mText = text;
        mTaskLevel = taskLevel;
        mTaskLevelObjectID = taskLevelObjectID;
        mPriority = Priority;
        mAssignee = Assignee;
        mStartTimeTarget = startTimeTarget;
        mEndTimeTarget = endTimeTarget;
        mEstimatedExecutionTime = estimatedExecutionTime;
        mSourceTaskCreationPlatform = sourceTaskCreationPlatform;
        mStatus = status;
        mTaskStepList = taskSteps;
    }

    /**
     * Same as the first constructor but without steps, so mTaskStepList stays null.
     */
    public TaskRequest(int taskID, int createUser, int subject, ArrayList<Integer> subSubject, String text, int taskLevel,
                       int taskLevelObjectID, int Priority, int Assignee, String startTimeTarget, String endTimeTarget,
                       float estimatedExecutionTime, int sourceTaskCreationPlatform, int status) {
        mTaskID = taskID;
        mCreateUser = createUser;
        mSubject = subject;
        mSubSubject = subSubject;
        mText = text;
        mTaskLevel = taskLevel;
        mTaskLevelObjectID = taskLevelObjectID;
        mPriority = Priority;
        mAssignee = Assignee;
        mStartTimeTarget = startTimeTarget;
        mEndTimeTarget = endTimeTarget;
        mEstimatedExecutionTime = estimatedExecutionTime;
        mSourceTaskCreationPlatform = sourceTaskCreationPlatform;
        mStatus = status;
    }


    /**
     * This overload has no sub-subjects or estimate parameters; mSubSubject stays null.
     */
    public TaskRequest(int taskID, int createUser, int subject, String text, int taskLevel,
                       int taskLevelObjectID, int Priority, int Assignee, String startTimeTarget, String endTimeTarget,
                       int sourceTaskCreationPlatform, int status, ArrayList<TaskStep> mTaskStepList) {
        mTaskID = taskID;
        mCreateUser = createUser;
        mSubject = subject;
        mText = text;
        mTaskLevel = taskLevel;
        mTaskLevelObjectID = taskLevelObjectID;
        mPriority = Priority;
        mAssignee = Assignee;
        mStartTimeTarget = startTimeTarget;
        mEndTimeTarget = endTimeTarget;
        // Unlike in the other constructors, the estimate is computed from the target strings
        // instead of being passed in.
        mEstimatedExecutionTime = calculateEstimatedTime(startTimeTarget, endTimeTarget);
        mSourceTaskCreationPlatform = sourceTaskCreationPlatform;
        mStatus = status;
        this.mTaskStepList = mTaskStepList;
    }

    public int getmTaskID() {
        return mTaskID;
    }

    public void setmTaskID(int mTaskID) {
        this.mTaskID = mTaskID;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * Returns the whole number of hours between the two target times, or 0 when TimeUtils returns
     * null for either string.
     */
    private float calculateEstimatedTime(String mStartTimeTarget, String mEndTimeTarget) {

        float estimatedTime = 0;

        Date startDate = TimeUtils.convertDateStringToDate(mStartTimeTarget);

        Date endDate = TimeUtils.convertDateStringToDate(mEndTimeTarget);

        if (startDate != null && endDate != null){
            long diff = endDate.getTime() - startDate.getTime();

            // diff is a long and the divisor an int, so the division truncates toward zero before
            // widening to float. For example, 5,400,000 ms (1.5 h) gives 1.0, and an end 1.5 h
            // before the start gives -1.0.
            estimatedTime = diff / (60 * 60 * 1000);
        }

        return  estimatedTime;
    }

    /**
     * Boxes the int into the Integer field, so once this is called, the HistoryID key is
     * serialized.
     */
    public void setmTaskHistoryID(int mTaskHistoryID) {
        this.mHistoryID = mTaskHistoryID;
    }
}

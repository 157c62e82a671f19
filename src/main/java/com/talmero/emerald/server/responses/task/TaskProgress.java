/*
 * Models one task-progress record parsed from a server JSON reply, with each field bound to a JSON
 * key through Gson's @SerializedName; TaskProgressResponse holds a list of these records. The
 * getters smooth raw values for display: several string getters turn null into "", some int
 * getters map 0 to 1, and the date getters reshape timestamps. Two helpers build short initials
 * from display names. The nested enums map numeric status and priority codes to localized text
 * through Android resources.
 */
package com.talmero.emerald.server.responses.task;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.R;

import java.util.ArrayList;

/**
 * Fields whose keys are absent from the JSON keep Java defaults (0, null, false), which is why
 * many getters below substitute values.
 */
public class TaskProgress {

    @SerializedName("SubjectID")
    private int mSubjectID;

    @SerializedName("SubjectTransEng")
    private String mSubjectTrans;

    @SerializedName("SubSubjectID")
    private int mSubSubjectID;

    @SerializedName("ObjectID")
    private int mObjectID;

    @SerializedName("MaintenanceID")
    private int mMaintenanceID;

    @SerializedName("QCTest")
    private int mQCTest;

    @SerializedName("QCTestIdAfterRun")
    private int mQCTestIdAfterRun;

    @SerializedName("NotificationID")
    private int mNotificationID;

    @SerializedName("Text")
    private String mText;

    @SerializedName("CreateUserName")
    private String mCreateUserName;

    @SerializedName("CreateUserHName")
    private String mCreateUserHName;

    @SerializedName("TaskStartTimeTarget")
    private String mTaskStartTimeTarget;

    @SerializedName("TaskEndTimeTarget")
    private String mTaskEndTimeTarget;

    @SerializedName("AssigneeDisplayHName")
    private String mAssigneeDisplayHName;

    @SerializedName("AssigneeDisplayName")
    private String mAssigneeDisplayName;

    @SerializedName("TaskPriorityTrans")
    private String mTaskPriorityTrans;

    @SerializedName("HistoryDisplayHName")
    private String mHistoryDisplayHName;

    @SerializedName("HistoryDisplayName")
    private String mHistoryDisplayName;

    /**
     * Read from "EstimatedExecutionTime", in hours.
     */
    @SerializedName("EstimatedExecutionTime")
    private float mExecutionTime;

    @SerializedName("HistoryUser")
    private String mHistoryUser;

    @SerializedName("HistoryCreateDate")
    private String mHistoryCreateDate;

    @SerializedName("TaskID")
    private int mTaskID;

    @SerializedName("HistoryID")
    private int mHistoryID;

    @SerializedName("TaskStatus")
    private int mTaskStatus;

    @SerializedName("TaskCreateUser")
    private int mTaskCreateUser;

    @SerializedName("TaskPriorityID")
    private int mTaskPriorityID;

    @SerializedName("TaskCreateDate")
    private String mCreateDate;

    @SerializedName("Assignee")
    private int mAssignee;

    @SerializedName("TaskLevel")
    private int mTaskLevel;

    @SerializedName("LName")
    private String mLName;

    @SerializedName("EName")
    private String mEName;

    @SerializedName("NumOfOpenSubTasks")
    private int mNumOfOpenSubTasks;

    @SerializedName("IsSystem")
    private boolean mIsSystem;

    @SerializedName("color")
    private String mColor;

    /**
     * Null when "SubSubjects" is missing; getmSubSubject hands out this same list object.
     */
    @SerializedName("SubSubjects")
    private ArrayList<SubSubject> mSubSubject;

    public void setmHistoryID(int mHistoryID) {
        this.mHistoryID = mHistoryID;
    }

    public int getmSubSubjectID() {
        return mSubSubjectID;
    }

    public int getmNotificationID() {
        return mNotificationID;
    }

    public int getmMaintenanceID() {
        return mMaintenanceID;
    }

    public int getmQCTest() {
        return mQCTest;
    }

    public int getmQCTestIdAfterRun() {
        return mQCTestIdAfterRun;
    }

    public String getmColor() {
        return mColor;
    }

    public boolean getIsSystem() {
        return mIsSystem;
    }

    public ArrayList<SubSubject> getmSubSubject() {
        return mSubSubject;
    }

    public int getNumOfOpenSubTasks() {
        return mNumOfOpenSubTasks;
    }

    public String getmCreateUserName() {
        return mCreateUserName;
    }

    public String getmCreateUserHName() {
        return mCreateUserHName;
    }

    public String getmAssigneeDisplayName() {
        // Gives "" instead of null so callers can concatenate or compare without null checks.
        return mAssigneeDisplayName == null ? "" : mAssigneeDisplayName;
    }

    public String getmAssigneeDisplayHName() {
        return mAssigneeDisplayHName == null ? "" : mAssigneeDisplayHName;
    }

    public int getmTaskID() {
        return mTaskID;
    }

    public void setmTaskStatus(int status) {
        mTaskStatus = status;
    }

    public int getmHistoryID() {
        return mHistoryID;
    }

    public int getmTaskStatus() {
        // An unset 0 is reported as 1, the value of TaskStatus.OPEN; any other number, including
        // ones outside 1 to 5, passes through unchanged.
        return mTaskStatus == 0 ? 1 : mTaskStatus; // default is open status
    }

    public int getmTaskCreateUser() {
        return mTaskCreateUser;
    }

    public int getmAssignee() {
        return mAssignee;
    }

    public String getmCreateDate() {
        // Turns a timestamp shaped like "YYYY-MM-DDThh:mm:ss.fff" into "YYYY-MM-DD hh:mm:ss".
        // Every "T" becomes a space, then everything from the first "." on is cut off. A value
        // without "." is returned with only the "T" replaced, and null or empty is returned
        // unchanged.
        if(mCreateDate != null && mCreateDate.length() > 0) {
            String dbDateFormat = mCreateDate.replace("T", " ");
            if(dbDateFormat.contains(".")) {
                return dbDateFormat.substring(0, dbDateFormat.indexOf("."));
            }
            return dbDateFormat;
        }
        return mCreateDate;
    }

    public String getmTaskStartTimeTarget() {
        // Same reshaping as getmCreateDate, applied to the target start time.
        if(mTaskStartTimeTarget != null && mTaskStartTimeTarget.length() > 0) {
            String dbDateFormat = mTaskStartTimeTarget.replace("T", " ");
            if(dbDateFormat.contains(".")) {
                return dbDateFormat.substring(0, dbDateFormat.indexOf("."));
            }
            return dbDateFormat;
        }
        return mTaskStartTimeTarget;
    }

    public String getmTaskEndTimeTarget() {
        // Same reshaping as getmCreateDate, applied to the target end time.
        if(mTaskEndTimeTarget != null && mTaskEndTimeTarget.length() > 0) {
            String dbDateFormat = mTaskEndTimeTarget.replace("T", " ");
            if(dbDateFormat.contains(".")) {
                return dbDateFormat.substring(0, dbDateFormat.indexOf("."));
            }
            return dbDateFormat;
        }
        return mTaskEndTimeTarget;
    }

    public int getmSubjectID() {
        return mSubjectID;
    }

    public String getmSubjectTrans() {
        return mSubjectTrans == null ? "" : mSubjectTrans;
    }

    public String getmText() {
        return mText == null ? "" : mText;
    }

    public String getmTaskPriorityTrans() {
        return mTaskPriorityTrans;
    }

    public int getmTaskPriorityID() {
        // An absent or zero priority becomes 1, the value of TaskPriority.LOW; other numbers pass
        // through unchanged.
        return mTaskPriorityID == 0 ? 1 : mTaskPriorityID; // default is low priority
    }

    public String getmHistoryDisplayHName() {
        return mHistoryDisplayHName == null ? "" : mHistoryDisplayHName;
    }

    public String getmHistoryDisplayName() {
        return mHistoryDisplayName == null ? "" : mHistoryDisplayName;
    }

    public float getmExecutionTime() {
        return mExecutionTime;
    }

    public String getmHistoryUser() {
        return mHistoryUser;
    }

    public String getmHistoryCreateDate() {
        // Same reshaping as getmCreateDate, applied to the history entry's creation time.
        if(mHistoryCreateDate != null && mHistoryCreateDate.length() > 0) {
            String dbDateFormat = mHistoryCreateDate.replace("T", " ");
            if(dbDateFormat.contains(".")) {
                return dbDateFormat.substring(0, dbDateFormat.indexOf("."));
            }
            return dbDateFormat;
        }
        return mHistoryCreateDate;
    }

    public int getmTaskLevel() {
        // A missing or zero level is reported as 1; other values pass through.
        return mTaskLevel == 0 ? 1 : mTaskLevel;
    }

    public int getmObjectID() {
        return mObjectID;
    }

    public String getmLName() {
        return mLName == null ? "" : mLName;
    }

    public String getmEName() {
        return mEName == null ? "" : mEName;
    }

    /**
     * Builds initials from the history display name. With spaces, "ann lee" yields "AL": each word
     * contributes its upper-cased first letter, and empty pieces left by repeated spaces are
     * skipped. A single word yields only its first character, not upper-cased, so "ann" gives "a".
     */
    public String getHistoryDisplayName2Chars() {
        if(mHistoryDisplayName == null || mHistoryDisplayName.isEmpty()) {
            return "";
        }

        if(mHistoryDisplayName.contains(" ")) {
            String displayText = "";
            String[] siteNameToSplit = mHistoryDisplayName.split(" ");
            for(int i = 0; i < siteNameToSplit.length; ++i) {
                if(siteNameToSplit[i] != null && siteNameToSplit[i].length() > 0) {
                    displayText += String.valueOf(siteNameToSplit[i].charAt(0)).toUpperCase();
                }
            }
            return displayText;
        } else {
            return String.valueOf(mHistoryDisplayName.charAt(0));
        }
    }

    public String getAssigneeDisplayName2Chars() {
        // Prefers the H-name and falls back to the plain display name only when the H-name is null
        // or empty; returns "" when both are.
        String mAssigneeDisplayName = mAssigneeDisplayHName;
        if(mAssigneeDisplayName == null || mAssigneeDisplayName.isEmpty()) {
            // "this." is required because the local variable shadows the field of the same name.
            mAssigneeDisplayName = this.mAssigneeDisplayName;
            if(mAssigneeDisplayName == null || mAssigneeDisplayName.isEmpty()) {
                return "";
            }
        }

        // Initials are built exactly as in getHistoryDisplayName2Chars, from whichever name was
        // chosen above.
        if(mAssigneeDisplayName.contains(" ")) {
            String displayText = "";
            String[] siteNameToSplit = mAssigneeDisplayName.split(" ");
            for(int i = 0; i < siteNameToSplit.length; ++i) {
                if(siteNameToSplit[i] != null && siteNameToSplit[i].length() > 0) {
                    displayText += String.valueOf(siteNameToSplit[i].charAt(0)).toUpperCase();
                }
            }
            return displayText;
        } else {
            return String.valueOf(mAssigneeDisplayName.charAt(0));
        }
    }

    /**
     * Numeric codes in the same range as getmTaskStatus returns, which maps an unset 0 to OPEN.
     */
    public enum TaskStatus {
        OPEN(1),
        TODO(2),
        IN_PROGRESS(3),
        DONE(4),
        CANCELLED(5);

        private final int mValue;

        TaskStatus(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Reads index value - 1 of R.array.task_statuses, so that array must list statuses in code
         * order; IN_PROGRESS (3), for example, reads element 2.
         */
        public String getTextTranslated(final Context context) {
            String[] taskStatuses = context.getResources().getStringArray(R.array.task_statuses);
            return taskStatuses.length < getValue() - 1 ? "" : taskStatuses[getValue() - 1];
        }
    }

    public enum TaskPriority {
        LOW(1),
        MEDIUM(2),
        HIGH(3),
        VERY_HIGH(4);

        private final int mValue;

        TaskPriority(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Switches on the numeric value rather than the constant; each of the four constants has
         * its own case, so none of them reaches the empty default.
         */
        public String getText(final Context context) {
            switch (mValue) {
                case 1: return context.getResources().getString(R.string.low);
                case 2: return context.getResources().getString(R.string.medium);
                case 3: return context.getResources().getString(R.string.high);
                case 4: return context.getResources().getString(R.string.very_high);
                default: return "";
            }
        }
    }

}

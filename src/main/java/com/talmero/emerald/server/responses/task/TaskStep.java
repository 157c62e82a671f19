package com.talmero.emerald.server.responses.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One step (sub task) of a task: its text and whether it is still open. Read from the server and
 * sent back inside task requests, so its ids travel with it.
 */
public class TaskStep {

    @SerializedName("ID")
    @Expose
    private int iD;
    @SerializedName("TaskID")
    @Expose
    private int taskID;
    @SerializedName("Text")
    @Expose
    private String mText;
    @SerializedName("IsOpen")
    @Expose
    public boolean IsOpen;

    public boolean isOpen() {
        return IsOpen;
    }

    public void setOpen(boolean open) {
        IsOpen = open;
    }

    public String getText() {
        return mText;
    }

    public void setmText(String text) {
        mText = text;
    }
}

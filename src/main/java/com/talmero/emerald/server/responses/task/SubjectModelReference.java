package com.talmero.emerald.server.responses.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A task subject from the dictionary response. Inactive subjects are offered only to the task
 * that already has them.
 */
public class SubjectModelReference {

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;

    public Integer getId() {
        return iD;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return isActive;
    }
}

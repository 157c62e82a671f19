package com.talmero.emerald.server.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a task dictionary (priority, level, status): its id and display name.
 */
public class DictionaryItem {

    @Expose
    @SerializedName("ID")
    private int mId;
    @Expose
    @SerializedName("Name")
    private String mFullName;

    public int getId() {
        return mId;
    }

    public String getFullName() {
        return mFullName;
    }
}

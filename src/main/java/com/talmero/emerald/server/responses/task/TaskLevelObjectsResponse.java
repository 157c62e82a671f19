/*
 * Standard response whose ResponseDictionaryDT payload Gson parses into LevelObjects.
 */
package com.talmero.emerald.server.responses.task;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.ErrorResponse;
import com.talmero.emerald.server.responses.LevelObjects;
import com.talmero.emerald.server.responses.StandardResponse;

public class TaskLevelObjectsResponse extends StandardResponse {

    @SerializedName("ResponseDictionaryDT")
    private LevelObjects mDictionaryDTResponse;

    public TaskLevelObjectsResponse(boolean functionSucceed, int leaderRecordID, ErrorResponse mError) {
        super(functionSucceed, leaderRecordID, mError);
    }

    /**
     * Nothing in this class sets the field, so it stays null unless Gson filled it from the reply.
     */
    public LevelObjects getDictionaryDTResponse() {
        return mDictionaryDTResponse;
    }
}

/*
 * Reads a notification count from ResponseDictionaryValues.Count together with an optional error
 * object. The count object is null when its key is absent.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

public class NotificationsCountResponse {
    @SerializedName("ResponseDictionaryValues")
    CountObj countObj;

    @SerializedName("error")
    ErrorResponse mError;

    public class CountObj{
        @SerializedName("Count")
        int count;
        public int getCount() {
            return count;
        }
    }

    public CountObj getCountObj() {
        return countObj;
    }
    public ErrorResponse getmError() {
        return mError;
    }


}

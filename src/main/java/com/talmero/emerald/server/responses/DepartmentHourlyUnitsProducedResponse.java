/*
 * Response whose status parts go to StandardResponse through the constructor. Its payload is read
 * by Gson into responseDictionaryDT from the ResponseDictionaryDT key and is null when that key is
 * absent.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepartmentHourlyUnitsProducedResponse extends StandardResponse {

    @SerializedName("ResponseDictionaryDT")
    @Expose
    private ResponseDictionaryDT responseDictionaryDT;

    public DepartmentHourlyUnitsProducedResponse(final boolean isOnline, final int responseCode, final ErrorResponse errorsCasted) {
        super(isOnline, responseCode, errorsCasted);
    }

    public ResponseDictionaryDT getResponseDictionaryDT() {
        return responseDictionaryDT;
    }
}

/*
 * Base for Gson responses that may carry an error: the JSON key error is parsed into an
 * ErrorResponse, which is null when the key is absent.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

public class ErrorBaseRespone {

    @SerializedName("error")
    ErrorResponse mErrorResponse;

    public ErrorResponse getErrorResponse() {
        return mErrorResponse;
    }
}

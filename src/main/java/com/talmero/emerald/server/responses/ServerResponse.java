/*
 * A generic reply envelope that pairs an "Error" object with a "Result" of the caller's type T.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "WeakerAccess", "UnusedDeclaration" })
public class ServerResponse<T> {

    @SerializedName("Error")
    ErrorResponse mErrorResponse;
    // Gson can build T only when it is given the full parameterized type; with just the raw class
    // it produces generic maps.
    @SerializedName("Result")
    T mResult;

    public ErrorResponse getErrorResponse() {
        return mErrorResponse;
    }

    public void setErrorResponse(ErrorResponse mErrorResponse) {
        this.mErrorResponse = mErrorResponse;
    }

    public T getResult() {
        return mResult;
    }

    public void setResult(T mResult) {
        this.mResult = mResult;
    }


}

package com.talmero.emerald.server;

import android.util.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback that sends a call again when it fails on the network (an IOException of a
 * call that was not cancelled), up to TOTAL_RETRIES times. Any other failure, or the last network
 * failure, goes to onFinalFailure. Subclasses call super.onResponse after a good response.
 */
public abstract class RetryCallback<T> implements Callback<T> {

    private static final String LOG_TAG = "RetryCallback";
    private static final int TOTAL_RETRIES = 2;

    private final Call<T> mCall;
    private int mRetryCount = 0;

    public RetryCallback(Call<T> call) {
        mCall = call;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        mRetryCount = 0;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof IOException && !call.isCanceled() && mRetryCount < TOTAL_RETRIES) {
            mRetryCount++;
            Log.w(LOG_TAG, "retry " + mRetryCount + " of " + TOTAL_RETRIES + ": " + t.getMessage());
            // A Retrofit call runs only once, so a fresh copy of the original is sent.
            mCall.clone().enqueue(this);
        } else {
            onFinalFailure(call, t);
        }
    }

    public void onFinalFailure(Call<T> call, Throwable t) {
        Log.e(LOG_TAG, "request failed: " + (t != null ? t.getMessage() : null));
    }
}

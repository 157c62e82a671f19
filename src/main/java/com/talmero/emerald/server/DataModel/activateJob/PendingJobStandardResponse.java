/*
 * Extends StandardResponse with two lists that Gson fills from Headers and PendingJobs.
 */
package com.talmero.emerald.server.DataModel.activateJob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.StandardResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The pending jobs of a machine and the headers (columns) that describe their properties.
 */
public class PendingJobStandardResponse extends StandardResponse {

    /**
     * Both lists start empty, so when a key is missing from the JSON the getters return an empty
     * list rather than null.
     */
    @SerializedName("Headers")
    @Expose
    private List<Header> headers = new ArrayList<>();
    @SerializedName("PendingJobs")
    @Expose
    private List<PendingJob> pendingJobs = new ArrayList<>();

    /**
     * Returns the list itself rather than a copy, so any change made through it is seen by this
     * response.
     */
    public List<Header> getHeaders() {
        return headers;
    }

    public List<PendingJob> getPendingJobs() {
        return pendingJobs;
    }
}

/*
 * Carries a list of Job objects on top of the shared StandardResponse fields. Gson reads the list
 * from the JSON key Jobs, and Parcelable lets Android pass the whole object between components.
 */
package com.talmero.emerald.server.DataModel.activateJob;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.StandardResponse;

import java.util.ArrayList;
import java.util.List;

public class JobDetailsStandardResponse extends StandardResponse implements Parcelable {

    public static final String TAG = "JobDetailsStandardResponse";
    @SerializedName("Jobs")
    @Expose
    private List<Job> jobs = null;

    protected JobDetailsStandardResponse(Parcel in) {
        // The superclass fields are read first because writeToParcel writes them first; the list
        // follows in the same position.
        super(in);
        jobs = null;
        jobs = new ArrayList<>();
        // readList appends the parceled jobs to a fresh ArrayList, resolving their classes through
        // Job's class loader.
        in.readList(jobs, Job.class.getClassLoader());
    }

    public static final Creator<JobDetailsStandardResponse> CREATOR = new Creator<JobDetailsStandardResponse>() {
        @Override
        public JobDetailsStandardResponse createFromParcel(Parcel in) {
            return new JobDetailsStandardResponse(in);
        }

        @Override
        public JobDetailsStandardResponse[] newArray(int size) {
            return new JobDetailsStandardResponse[size];
        }
    };

    public JobDetailsStandardResponse(List<Job> jobs) {
        // Stores the given list by reference.
        this.jobs = jobs;
    }

    public List<Job> getJobs() {
        return jobs;
    }

    public void setJobs(List<Job> jobs) {
        this.jobs = jobs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(jobs);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

package com.talmero.emerald.server.responses.actualBarExtraResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * What happened on a machine in a time range, drawn over the actual bar of the zoom view:
 * inventory reports, notifications and service calls, quality tests and rejects.
 */
public class ActualBarExtraResponse {

    @SerializedName("Inventory")
    @Expose
    private List<Inventory> inventory = new ArrayList<>();
    @SerializedName("Notification")
    @Expose
    private List<Notification> notification = new ArrayList<>();
    @SerializedName("QualityTests")
    @Expose
    private List<QualityTest> qualityTests = new ArrayList<>();
    @SerializedName("Rejects")
    @Expose
    private List<Reject> rejects = new ArrayList<>();

    public List<Inventory> getInventory() {
        return inventory;
    }

    public List<Notification> getNotification() {
        return notification;
    }

    public List<QualityTest> getQualityTests() {
        return qualityTests;
    }

    public List<Reject> getRejects() {
        return rejects;
    }
}

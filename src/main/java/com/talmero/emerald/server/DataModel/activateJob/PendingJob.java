package com.talmero.emerald.server.DataModel.activateJob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A job waiting to be activated on a machine, described by its properties.
 */
public class PendingJob {

    @SerializedName("ID")
    @Expose
    private int iD;
    @SerializedName("Properties")
    @Expose
    private ArrayList<Property> properties = new ArrayList<>();

    public int getID() {
        return iD;
    }

    public ArrayList<Property> getProperties() {
        return properties;
    }
}

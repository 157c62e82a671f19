/*
 * Pairs a list of integer IDs with one Selected flag for Gson; the list is kept by reference, not
 * copied.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationRules {

    @SerializedName("ID")
    private ArrayList<Integer> iD;
    @SerializedName("Selected")
    private Boolean mSelected;

    public NotificationRules(ArrayList<Integer> iD, Boolean selected) {
        this.iD = iD;
        mSelected = selected;
    }
}

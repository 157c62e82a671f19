package com.talmero.emerald.server.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.notification.Notification;

import java.util.ArrayList;

/**
 * Notification history (or the chat of a machine), with the standard status.
 */
public class NotificationHistoryResponse extends StandardResponse {

    @Expose
    @SerializedName("Notifications")
    private ArrayList<Notification> mNotificationsList = new ArrayList<>();

    /**
     * Never null: a response without the list gives an empty one.
     */
    public ArrayList<Notification> getmNotificationsList() {
        if (mNotificationsList == null) {
            mNotificationsList = new ArrayList<>();
        }
        return mNotificationsList;
    }
}

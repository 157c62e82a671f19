/*
 * Holds a notification request body for Gson: a session ID plus either a display count or a
 * department ID, depending on which constructor is used. The setters can change any field
 * afterwards.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class NotificationRequest {

    @SerializedName("SessionID")
    private String sessionID;
    @SerializedName("NumberOfNotificationToDisplay")
    private int numberOfNotificationToDisplay;
    @SerializedName("DepartmentID")
    private int departmentID;

    /**
     * The two constructors differ only by parameter order. This one leaves departmentID at 0, and
     * the other leaves numberOfNotificationToDisplay at 0; because both are primitive ints, the 0
     * is still serialized.
     */
    public NotificationRequest(String sessionID, int numberOfNotificationToDisplay) {
        this.numberOfNotificationToDisplay = numberOfNotificationToDisplay;
        this.sessionID = sessionID;
    }

    public NotificationRequest(int departmentID, String sessionID) {
        this.departmentID = departmentID;
        this.sessionID = sessionID;
    }

    public void setNumberOfNotificationToDisplay(int num) {
        this.numberOfNotificationToDisplay = num;
    }

    public int getNumberOfNotificationToDisplay() {
        return this.numberOfNotificationToDisplay;
    }

    public void setSessionID(String id) {
        this.sessionID = id;
    }

    public String getSessionID() {
        return this.sessionID;
    }

    public int getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(int departmentID) {
        this.departmentID = departmentID;
    }
}

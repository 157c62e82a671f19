/*
 * Filled by Gson and read through getters. The id is a boxed Integer and is null when the JSON
 * leaves it out. The two type ids are primitives and are 0 when missing.
 */
package com.talmero.emerald.server.responses.actualBarExtraResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A notification or service call response on the machine. ResponseDate is
 * "yyyy-MM-ddTHH:mm:ss" text.
 */
public class Notification {

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("NotificationType")
    @Expose
    private int notificationType;
    @SerializedName("ResponseTypeID")
    @Expose
    private int responseTypeID;
    /**
     * Kept as a String, so no parsing happens here, and a malformed date shows up only where it is
     * parsed.
     */
    @SerializedName("ResponseDate")
    @Expose
    private String responseDate;
    @SerializedName("Text")
    @Expose
    private String text;

    public Integer getID() {
        return iD;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public int getResponseTypeID() {
        return responseTypeID;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public String getText() {
        return text;
    }
}

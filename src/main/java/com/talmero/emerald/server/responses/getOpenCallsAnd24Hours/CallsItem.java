/*
 * Holds one call entry as mapped from server JSON by Gson, with each field bound to its JSON key
 * through SerializedName, and lets the entry travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the same fields in the same order, so a change to
 * one must be mirrored in the other or every later field would be read from the wrong slot. The
 * expanded flag sits outside that pair: it carries no SerializedName and is never parceled, so it
 * acts as per-instance view state.
 */
package com.talmero.emerald.server.responses.getOpenCallsAnd24Hours;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CallsItem implements Parcelable {

    @SerializedName("AdditionalText")
    private String additionalText;

    @SerializedName("EventName")
    private String eventName;

    @SerializedName("ResponseDate")
    private String responseDate;

    @SerializedName("NotificationID")
    private int notificationID;

    @SerializedName("SenderUserDisplayHName")
    private String senderUserDisplayHName;

    @SerializedName("TextKeysValues")
    private String textKeysValues;

    @SerializedName("ResponseTypeEName")
    private String responseTypeEName;

    @SerializedName("MinutesPassedFromResponse")
    private int minutesPassedFromResponse;

    @SerializedName("SourceUserID")
    private int sourceUserID;

    @SerializedName("Title")
    private String title;

    @SerializedName("Text")
    private String text;

    @SerializedName("SourceUserName")
    private String sourceUserName;

    @SerializedName("ResponseType")
    private int responseType;

    @SerializedName("ResponseTypeLName")
    private String responseTypeLName;

    @SerializedName("SenderUserID")
    private int senderUserID;

    @SerializedName("SentTime")
    private String sentTime;

    @SerializedName("SenderUserDisplayName")
    private String senderUserDisplayName;

    @SerializedName("NotificationType")
    private int notificationType;

    @SerializedName("ID")
    private int iD;

    @SerializedName("TargetUserName")
    private String targetUserName;

    @SerializedName("Topic")
    private String topic;

    @SerializedName("SourceMachineID")
    private int sourceMachineID;

    @SerializedName("ResponseTypeID")
    private int responseTypeID;

    @SerializedName("TargetUserID")
    private int targetUserID;

    /**
     * The JSON key AllowCloseServiceCallNoInfo maps onto a field with a different name, so
     * renaming the field leaves parsing intact but changing the annotation's key does not.
     */
    @SerializedName("AllowCloseServiceCallNoInfo")
    private boolean isAllowToCloseServiceWithoutInfo;

    public boolean isIsAllowToCloseServiceWithoutInfo() {
        return isAllowToCloseServiceWithoutInfo;
    }

    public String getAdditionalText() {
        return additionalText;
    }

    public String getEventName() {
        return eventName;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public int getNotificationID() {
        return notificationID;
    }

    public String getSenderUserDisplayHName() {
        return senderUserDisplayHName;
    }

    /**
     * Typed as Object although the field is a String, so callers must cast or call toString to use
     * the text.
     */
    public Object getTextKeysValues() {
        return textKeysValues;
    }

    public String getResponseTypeEName() {
        return responseTypeEName;
    }

    public int getMinutesPassedFromResponse() {
        return minutesPassedFromResponse;
    }

    public int getSourceUserID() {
        return sourceUserID;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public int getResponseType() {
        return responseType;
    }

    public String getResponseTypeLName() {
        return responseTypeLName;
    }

    public int getSenderUserID() {
        return senderUserID;
    }

    public String getSentTime() {
        return sentTime;
    }

    public String getSenderUserDisplayName() {
        return senderUserDisplayName;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public int getID() {
        return iD;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    /**
     * Like getTextKeysValues, this hands back the String field typed as Object.
     */
    public Object getTopic() {
        return topic;
    }

    public int getSourceMachineID() {
        return sourceMachineID;
    }

    public int getResponseTypeID() {
        return responseTypeID;
    }

    public int getTargetUserID() {
        return targetUserID;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order here is the parcel format: the Parcel constructor reads these values
        // back in exactly this sequence, so inserting, removing or reordering a line here without
        // doing the same there shifts every later read onto the wrong field or type.
        dest.writeString(this.responseDate);
        dest.writeInt(this.notificationID);
        dest.writeString(this.senderUserDisplayHName);
        dest.writeString(this.textKeysValues);
        dest.writeString(this.responseTypeEName);
        dest.writeInt(this.minutesPassedFromResponse);
        dest.writeInt(this.sourceUserID);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.sourceUserName);
        dest.writeInt(this.responseType);
        dest.writeString(this.responseTypeLName);
        dest.writeInt(this.senderUserID);
        dest.writeString(this.sentTime);
        dest.writeString(this.senderUserDisplayName);
        dest.writeInt(this.notificationType);
        dest.writeInt(this.iD);
        dest.writeString(this.targetUserName);
        dest.writeString(this.topic);
        dest.writeInt(this.sourceMachineID);
        dest.writeInt(this.responseTypeID);
        dest.writeInt(this.targetUserID);
        dest.writeString(this.additionalText);
        dest.writeString(this.eventName);
        // The boolean is stored as a single byte, 1 for true and 0 for false, and the reader
        // treats any non-zero byte as true.
        dest.writeByte((byte) (this.isAllowToCloseServiceWithoutInfo ? 1 : 0));
    }

    /**
     * Android looks up this public static field by name to rebuild a CallsItem from a Parcel, or
     * to allocate an array of them through newArray.
     */
    public static final Creator<CallsItem> CREATOR = new Creator<CallsItem>() {
        @Override
        public CallsItem createFromParcel(Parcel source) {
            return new CallsItem(source);
        }

        @Override
        public CallsItem[] newArray(int size) {
            return new CallsItem[size];
        }
    };

    /**
     * Leaves every field at its default (null strings, zero ints, false) for Gson or callers to
     * fill in.
     */
    public CallsItem() {
    }

    /**
     * Rebuilds an item by reading each value in the order writeToParcel wrote it; for example, the
     * third read is senderUserDisplayHName because it was the third write.
     */
    protected CallsItem(Parcel in) {
        this.responseDate = in.readString();
        this.notificationID = in.readInt();
        this.senderUserDisplayHName = in.readString();
        this.textKeysValues = in.readString();
        this.responseTypeEName = in.readString();
        this.minutesPassedFromResponse = in.readInt();
        this.sourceUserID = in.readInt();
        this.title = in.readString();
        this.text = in.readString();
        this.sourceUserName = in.readString();
        this.responseType = in.readInt();
        this.responseTypeLName = in.readString();
        this.senderUserID = in.readInt();
        this.sentTime = in.readString();
        this.senderUserDisplayName = in.readString();
        this.notificationType = in.readInt();
        this.iD = in.readInt();
        this.targetUserName = in.readString();
        this.topic = in.readString();
        this.sourceMachineID = in.readInt();
        this.responseTypeID = in.readInt();
        this.targetUserID = in.readInt();
        this.additionalText = in.readString();
        this.eventName = in.readString();
        this.isAllowToCloseServiceWithoutInfo = in.readByte() != 0;
    }


    /**
     * This flag is neither written to nor read from the Parcel, so an item rebuilt from a Parcel
     * always starts with expanded false, whatever it held before.
     */
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

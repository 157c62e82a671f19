/*
 * Carries one server notification record that Gson fills from the annotated fields, that callers
 * then give a department, an open-call count and parsed dates, and that can be written to and
 * rebuilt from a Parcel. getmBody picks the display text: the raw Text when no TextKeysValues
 * arrived, otherwise NotificationText.getFullText, with the response type passed as the count for
 * technician notifications. writeToParcel and the Parcel constructor must list the fields in the
 * same order and types. Gson skips the transient department and open-call count, but they are
 * parcelled, so they survive a Parcel round trip.
 */
package com.talmero.emerald.server.responses.notification;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.utils.Consts;

import java.util.Date;

/**
 * A notification, chat message or technician (service) call, as the server sends it in the
 * notification history, the technician status and the open calls.
 */
public class Notification implements Parcelable {

    public static final String TAG = "Notification";

    /**
     * A primitive int, so an absent JSON key leaves 0 here, as in the other id and type fields.
     */
    @SerializedName("ID")
    private int mNotificationID;

    @SerializedName("SourceMachineID")
    private int mMachineId;

    @SerializedName("EventID")
    private int mEventID;

    @SerializedName("TargetUserID")
    private int mTargetUserId;

    @SerializedName("SourceUserID")
    private int mSourceUserID;

    @SerializedName("NotificationType")
    private int mNotificationType;

    /**
     * For technician notifications getmBody passes this value to getFullText as the call count, so
     * setmResponseType also changes the shown text.
     */
    @SerializedName("ResponseType")
    private int mResponseType;

    /**
     * Kept as the server's text; nothing in this class parses it, and callers store the parsed
     * value through setCallDate.
     */
    @SerializedName("SentTime")
    private String mSentTime;

    @SerializedName("ResponseDate")
    private String mResponseDate;

    @SerializedName("Title")
    private String mTitle;

    @SerializedName("Text")
    private String mBody;

    @SerializedName("Topic")
    private String mTopicName;

    @SerializedName("SourceUserName")
    private String mSender;

    @SerializedName("SenderUserDisplayName")
    private String mSenderUserDisplayName;

    @SerializedName("SenderUserDisplayHName")
    private String mSenderUserDisplayHName;

    @SerializedName("TargetUserName")
    private String mTargetName;

    @SerializedName("TargetUserDisplayName")
    private String mTargetUserDisplayName;

    @SerializedName("EventName")
    private String mEventName;

    @SerializedName("AdditionalText")
    private String mAdditionalText;

    @SerializedName("MachineName")
    private String mMachineName;

    /**
     * Stays false when the key is absent from the JSON.
     */
    @SerializedName("AllowCloseServiceCallNoInfo")
    private boolean mAllowToCloseServiceCallNoInfo;

    /**
     * The notification's text key and the values its text is filled with.
     */
    @SerializedName("TextKeysValues")
    private NotificationText mInsightBody;

    /**
     * Set locally: open technician calls of the machine, and the department of the machine.
     */
    private transient int mTotalOpenCalls;
    /**
     * Gson skips transient fields, so this stays null until setDepartmentName runs; unlike the
     * parse caches it is parcelled.
     */
    private transient String mDepartmentName;

    /**
     * Parse caches of the sent time and the response date.
     */
    private transient Date mCallDate;
    /**
     * Parsed form of mResponseDate, held apart from the text, which setmResponseDate does not
     * update.
     */
    private transient Date mResponseDateParsed;

    /**
     * Gson can build instances through this before filling the fields.
     */
    public Notification() {
    }

    /**
     * A new chat message to the operator of a machine.
     */
    public Notification(String text, int machineId) {
        // Every other field keeps its default, mInsightBody included, so getmBody returns this
        // text as given.
        mBody = text;
        mMachineId = machineId;
    }

    public int getmNotificationID() {
        return mNotificationID;
    }

    public int getmMachineId() {
        return mMachineId;
    }

    public int getEventID() {
        return mEventID;
    }

    public int getmTargetUserId() {
        return mTargetUserId;
    }

    /**
     * Changes only the id; mTargetName and the target display name are left as they were.
     */
    public void setmTargetUserId(int targetUserId) {
        mTargetUserId = targetUserId;
    }

    public int getmSourceUserID() {
        return mSourceUserID;
    }

    public int getmNotificationType() {
        return mNotificationType;
    }

    public int getmResponseType() {
        return mResponseType;
    }

    public void setmResponseType(int responseType) {
        mResponseType = responseType;
    }

    public int getTotalOpenCalls() {
        return mTotalOpenCalls;
    }

    public void setTotalOpenCalls(int totalOpenCalls) {
        mTotalOpenCalls = totalOpenCalls;
    }

    public String getmSentTime() {
        return mSentTime;
    }

    /**
     * Changes only the text; a Date already stored through setCallDate is not refreshed.
     */
    public void setmSentTime(String sentTime) {
        mSentTime = sentTime;
    }

    public String getmResponseDate() {
        return mResponseDate;
    }

    public void setmResponseDate(String responseDate) {
        mResponseDate = responseDate;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmTopicName() {
        return mTopicName;
    }

    public void setmTopicName(String topicName) {
        mTopicName = topicName;
    }

    public String getmSender() {
        return mSender;
    }

    public String getmTargetName() {
        return mTargetName;
    }

    public String getSenderUserDisplayName() {
        return mSenderUserDisplayName;
    }

    public String getSenderUserDisplayHName() {
        return mSenderUserDisplayHName;
    }

    public String getTargetUserDisplayName() {
        return mTargetUserDisplayName;
    }

    public void setTargetUserDisplayName(String targetUserDisplayName) {
        mTargetUserDisplayName = targetUserDisplayName;
    }

    public String getEventName() {
        return mEventName;
    }

    public String getAdditionalText() {
        return mAdditionalText;
    }

    public String getMachineName() {
        return mMachineName;
    }

    public String getDepartmentName() {
        return mDepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        mDepartmentName = departmentName;
    }

    public boolean isAllowToCloseServiceCallNoInfo() {
        return mAllowToCloseServiceCallNoInfo;
    }

    /**
     * The text as the server (or the sender) wrote it.
     */
    public String getBodyOriginalText() {
        return mBody;
    }

    /**
     * The text key and values of the notification; an empty NotificationText when it has none.
     */
    public NotificationText getmInsightBody() {
        if (mInsightBody == null) {
            // A new empty object is returned on every call and never stored: mInsightBody stays
            // null, edits to the result are lost, and getmBody keeps returning the raw text.
            return new NotificationText(null, null, null, null, null, null, null);
        }
        return mInsightBody;
    }

    /**
     * The display text. A notification with text keys and values gets the translated text of its
     * key (a technician call: the text of its response type) filled with its values; any other
     * keeps its own text.
     */
    public String getmBody(Context context) {
        // Without text keys the raw Text is shown as is, even when it is null.
        if (mInsightBody == null) {
            return mBody;
        }
        // Example: a technician notification with response type 3 passes 3; a notification of any
        // other type passes -1, whatever its response type.
        int techCallCount = mNotificationType == Consts.NOTIFICATION_TYPE_TECHNICIAN ? mResponseType : -1;
        return mInsightBody.getFullText(context, techCallCount);
    }

    public Date getCallDate() {
        return mCallDate;
    }

    public void setCallDate(Date callDate) {
        mCallDate = callDate;
    }

    public Date getResponseDate() {
        return mResponseDateParsed;
    }

    public void setResponseDate(Date responseDate) {
        mResponseDateParsed = responseDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor. The parse caches are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints first in field order, then the strings; a new field must go in at the same place in
        // the Parcel constructor.
        dest.writeInt(this.mNotificationID);
        dest.writeInt(this.mMachineId);
        dest.writeInt(this.mEventID);
        dest.writeInt(this.mTargetUserId);
        dest.writeInt(this.mSourceUserID);
        dest.writeInt(this.mNotificationType);
        dest.writeInt(this.mResponseType);
        dest.writeString(this.mSentTime);
        dest.writeString(this.mResponseDate);
        dest.writeString(this.mTitle);
        dest.writeString(this.mBody);
        dest.writeString(this.mTopicName);
        dest.writeString(this.mSender);
        dest.writeString(this.mSenderUserDisplayName);
        dest.writeString(this.mSenderUserDisplayHName);
        dest.writeString(this.mTargetName);
        dest.writeString(this.mTargetUserDisplayName);
        dest.writeString(this.mEventName);
        dest.writeString(this.mAdditionalText);
        dest.writeString(this.mMachineName);
        // The flag goes as byte 1 or 0 and is read back as true for any non-zero byte.
        dest.writeByte(this.mAllowToCloseServiceCallNoInfo ? (byte) 1 : (byte) 0);
        // A null mInsightBody is written as a null marker, so readParcelable gives null back and
        // getmBody keeps returning the raw text.
        dest.writeParcelable(this.mInsightBody, flags);
        // Transient fields are parcelled here, so the open-call count and the department survive a
        // round trip, while mCallDate and mResponseDateParsed come back null.
        dest.writeInt(this.mTotalOpenCalls);
        dest.writeString(this.mDepartmentName);
    }

    protected Notification(Parcel in) {
        // Reads must match writeToParcel one for one in order and type; a mismatch shifts every
        // later field.
        this.mNotificationID = in.readInt();
        this.mMachineId = in.readInt();
        this.mEventID = in.readInt();
        this.mTargetUserId = in.readInt();
        this.mSourceUserID = in.readInt();
        this.mNotificationType = in.readInt();
        this.mResponseType = in.readInt();
        this.mSentTime = in.readString();
        this.mResponseDate = in.readString();
        this.mTitle = in.readString();
        this.mBody = in.readString();
        this.mTopicName = in.readString();
        this.mSender = in.readString();
        this.mSenderUserDisplayName = in.readString();
        this.mSenderUserDisplayHName = in.readString();
        this.mTargetName = in.readString();
        this.mTargetUserDisplayName = in.readString();
        this.mEventName = in.readString();
        this.mAdditionalText = in.readString();
        this.mMachineName = in.readString();
        this.mAllowToCloseServiceCallNoInfo = in.readByte() != 0;
        // NotificationText's class loader lets the Parcel find that class and its CREATOR.
        this.mInsightBody = in.readParcelable(NotificationText.class.getClassLoader());
        this.mTotalOpenCalls = in.readInt();
        this.mDepartmentName = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild notifications and arrays of them from
     * a Parcel.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}

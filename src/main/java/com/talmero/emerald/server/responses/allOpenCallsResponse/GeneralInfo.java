/*
 * Read-only record describing one notification-style event: sender, source and target users,
 * machine, priority, response type, timing, title and text. It declares no constructor or setter,
 * so its fields can only be filled by reflective binding; anything left unset keeps the Java
 * default, 0 for every int and null for every String or Object. Callers read it through plain
 * getters, and nothing here validates or derives one field from another.
 */
package com.talmero.emerald.server.responses.allOpenCallsResponse;

public class GeneralInfo {

    /**
     * Fields typed Object, such as this one, carry no declared shape, so callers must test the
     * runtime type before casting.
     */
    private Object eventName;
    private String responseType;
    private Object machineLName;
    private String sentTime;
    private Object machineName;
    private String senderUserDisplayName;
    /**
     * Numeric fields are primitive ints, so a value that was never set reads as 0 and cannot be
     * told apart from a real zero.
     */
    private int notificationType;
    private int eventID;
    private Object targetUserName;
    private String targetUserDisplayHName;
    private int priorityID;
    private int sourceMachineID;
    private String sourceUserDisplayHName;
    private String senderUserDisplayHName;
    private String targetUserDisplayName;
    private String responseTypeEName;

    /**
     * Stored as a plain count of minutes; nothing here recomputes it from responseDate or
     * sentTime, so it is only as current as the moment the object was filled.
     */
    private int minutesPassedFromResponse;
    private int sourceUserID;
    private Object sourceUserName;
    private int senderUserID;
    private String sourceUserDisplayName;
    private Object priorityLName;
    private Object topicKey;
    /**
     * Spelled with a lower-case i and an upper-case D; getID is its only accessor, and any binding
     * that maps by field name sees the name iD, not ID.
     */
    private int iD;
    private Object topic;
    private int responseTypeID;
    private int templateID;
    /**
     * Dates and times stay raw strings with no parsing here, so their format is whatever the
     * source supplied.
     */
    private String responseDate;
    private int notificationID;
    private Object textKeysValues;
    private String title;
    private String text;
    private Object priorityEName;
    private Object additionalText;
    private String responseTypeLName;
    private int targetUserID;

    public String getSenderUserDisplayHName() {
        return senderUserDisplayHName;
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
    public Object getSourceUserName() {
        return sourceUserName;
    }
    public int getSenderUserID() {
        return senderUserID;
    }
    public String getSourceUserDisplayName() {
        return sourceUserDisplayName;
    }
    public Object getPriorityLName() {
        return priorityLName;
    }
    public Object getTopicKey() {
        return topicKey;
    }
    /**
     * Returns the iD field, which is 0 when it was never set.
     */
    public int getID() {
        return iD;
    }
    public Object getTopic() {
        return topic;
    }
    public int getResponseTypeID() {
        return responseTypeID;
    }
    public int getTargetUserID() {
        return targetUserID;
    }
    public String getResponseDate() {
        return responseDate;
    }
    public int getNotificationID() {
        return notificationID;
    }
    public Object getTextKeysValues() {
        return textKeysValues;
    }
    public String getTitle() {
        return title;
    }
    public String getText() {
        return text;
    }
    public Object getPriorityEName() {
        return priorityEName;
    }
    public Object getEventName() {
        return eventName;
    }

    public Object getAdditionalText() {
        return additionalText;
    }
    public String getResponseType() {
        return responseType;
    }
    public String getResponseTypeLName() {
        return responseTypeLName;
    }

    public Object getMachineLName() {
        return machineLName;
    }
    /**
     * Returned exactly as stored, with no conversion to a date type.
     */
    public String getSentTime() {
        return sentTime;
    }
    public Object getMachineName() {
        return machineName;
    }
    public String getSenderUserDisplayName() {
        return senderUserDisplayName;
    }
    public int getNotificationType() {
        return notificationType;
    }
    public int getEventID() {
        return eventID;
    }
    public Object getTargetUserName() {
        return targetUserName;
    }
    public String getTargetUserDisplayHName() {
        return targetUserDisplayHName;
    }
    public int getPriorityID() {
        return priorityID;
    }
    public int getTemplateID() {
        return templateID;
    }
    public int getSourceMachineID() {
        return sourceMachineID;
    }
    public String getSourceUserDisplayHName() {
        return sourceUserDisplayHName;
    }
    public String getTargetUserDisplayName() {
        return targetUserDisplayName;
    }
}

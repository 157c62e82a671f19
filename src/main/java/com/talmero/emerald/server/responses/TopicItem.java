/*
 * Describes one topic and its sub-topic by key and name, together with a parameter list that has
 * its own setter.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicItem {

    @SerializedName("TopicKey")
    private String mKey;

    @SerializedName("MessageTopic")
    private String mMessageTopic;

    @SerializedName("TopicName")
    private String mTopicName;

    @SerializedName("SubTopicKey")
    private String mSubTopicKey;

    @SerializedName("SubTopicName")
    private String mSubTopicName;

    /**
     * Starts as an empty list, so getParameterList returns non-null until setmParameterList is
     * given null. The setter keeps the passed list itself, not a copy.
     */
    private ArrayList<TopicParameter> mParameterList = new ArrayList<>();

    public ArrayList<TopicParameter> getParameterList() {
        return mParameterList;
    }

    public void setmParameterList(ArrayList<TopicParameter> mParameterList) {
        this.mParameterList = mParameterList;
    }

    public String getmKey() {
        return mKey;
    }

    public String getmMessageTopic() {
        return mMessageTopic;
    }

    public String getmTopicName() {
        return mTopicName;
    }

    public String getmSubTopicKey() {
        return mSubTopicKey;
    }

    public String getmSubTopicName() {
        return mSubTopicName;
    }
}

/*
 * A standard reply holding a topic list and a parameter dictionary. getParameters reads the
 * parameters through the dictionary and never returns null.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicsResponse extends StandardResponse {

    @SerializedName("ResponseList")
    private ArrayList<TopicItem> mTopicList = new ArrayList<>();

    @SerializedName("ResponseDictionaryDT")
    private ResponseDictionaryDT mResponseDictionary = new ResponseDictionaryDT();

    public TopicsResponse(boolean succeed, int resultCode, ErrorResponse mErrorResponse) {
        super(succeed, resultCode, mErrorResponse);
        mResponseDictionary.mParameters = new ArrayList<>();
    }

    public ArrayList<TopicItem> getTopicList() {
        return mTopicList;
    }

    public ArrayList<TopicParameter> getParameters() {
        // When the dictionary or its list is null, a fresh empty list is returned and not stored,
        // so adding to it changes nothing in the response.
        if (mResponseDictionary == null || mResponseDictionary.getmParameters() == null) {
            return new ArrayList<>();
        } else {
            return mResponseDictionary.getmParameters();
        }
    }

    public ArrayList<TopicItem> getmTopicList() {
        return mTopicList;
    }

    public ResponseDictionaryDT getmResponseDictionary() {
        return mResponseDictionary;
    }

    /**
     * Inside this file, this inner class shadows the top-level ResponseDictionaryDT, so
     * mResponseDictionary holds topic parameters, not units-produced items.
     */
    public class ResponseDictionaryDT {
        @SerializedName("Parameters")
        private ArrayList<TopicParameter> mParameters;

        public ArrayList<TopicParameter> getmParameters() {
            return mParameters;
        }
    }
}

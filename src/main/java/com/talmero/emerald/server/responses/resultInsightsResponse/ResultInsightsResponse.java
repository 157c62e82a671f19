/*
 * Top-level insights response that Gson reads: a success flag, the per-category insight lists, a
 * response dictionary, an error value and a leader record id. Through Parcelable only the category
 * lists and the success flag are carried, written and read in the same order.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultInsightsResponse implements Parcelable {
    @SerializedName("ResponseDictionary")
    private ResponseDictionary responseDictionary;

    @SerializedName("error")
    private Object error;

    @SerializedName("FunctionSucceed")
    private boolean functionSucceed;

    @SerializedName("insights")
    private List<CategoryInsights> categoryInsights;

    @SerializedName("LeaderRecordID")
    private int leaderRecordID;

    public List<CategoryInsights> getCategoryInsights() {
        return categoryInsights;
    }

    public ResponseDictionary getResponseDictionary() {
        return responseDictionary;
    }

    public int getLeaderRecordID() {
        return leaderRecordID;
    }

    public boolean isFunctionSucceed() {
        return functionSucceed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the category list and then the flag. responseDictionary, error and leaderRecordID are
     * not written, so after a round trip they come back as null, null and 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.categoryInsights);
        dest.writeByte(this.functionSucceed ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order as writeToParcel. Every other field keeps its Java default.
     */
    public ResultInsightsResponse(Parcel in) {
        this.categoryInsights = in.createTypedArrayList(CategoryInsights.CREATOR);
        this.functionSucceed = in.readByte() != 0;
    }

    public static final Creator<ResultInsightsResponse> CREATOR = new Creator<ResultInsightsResponse>() {
        @Override
        public ResultInsightsResponse createFromParcel(Parcel source) {
            return new ResultInsightsResponse(source);
        }

        @Override
        public ResultInsightsResponse[] newArray(int size) {
            return new ResultInsightsResponse[size];
        }
    };
}

package com.talmero.emerald.server.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The common answer of most server functions: a success flag, the record id the server touched
 * and an error object (null on success). Subclasses add their own data.
 */
public class StandardResponse implements Parcelable {

    public enum RESPONSE_STATE {
        LOADING, SUCCESS, ERROR
    }

    @Expose
    @SerializedName("FunctionSucceed")
    private boolean mFunctionSucceed;
    @Expose
    @SerializedName("LeaderRecordID")
    private int mLeaderRecordID;
    @Expose
    @SerializedName("error")
    private ErrorResponse mError;

    /**
     * UI state of a screen waiting for this response; not part of the JSON.
     */
    private transient RESPONSE_STATE mResponseState;

    public StandardResponse() {
    }

    public StandardResponse(boolean functionSucceed, int leaderRecordID, ErrorResponse error) {
        mFunctionSucceed = functionSucceed;
        mLeaderRecordID = leaderRecordID;
        mError = error;
    }

    public boolean isFunctionSucceed() {
        return mFunctionSucceed;
    }

    public ErrorResponse getmError() {
        return mError;
    }

    public void setmError(ErrorResponse error) {
        mError = error;
    }

    public RESPONSE_STATE getResponseState() {
        return mResponseState;
    }

    public void setResponseState(RESPONSE_STATE responseState) {
        mResponseState = responseState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses write their own fields after calling this, and read them after super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.mFunctionSucceed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mLeaderRecordID);
        dest.writeParcelable(this.mError, flags);
    }

    protected StandardResponse(Parcel in) {
        this.mFunctionSucceed = in.readByte() != 0;
        this.mLeaderRecordID = in.readInt();
        this.mError = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static final Creator<StandardResponse> CREATOR = new Creator<StandardResponse>() {
        @Override
        public StandardResponse createFromParcel(Parcel source) {
            return new StandardResponse(source);
        }

        @Override
        public StandardResponse[] newArray(int size) {
            return new StandardResponse[size];
        }
    };
}

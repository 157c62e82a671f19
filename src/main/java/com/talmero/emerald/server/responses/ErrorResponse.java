/*
 * Carries a server error code and its two texts. It is either filled by Gson from the server's
 * error object or built by the app from a single message. It is then passed between components as
 * a Parcelable.
 */
package com.talmero.emerald.server.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's error object. Codes the app knows: 101 credentials mismatch, 104 treated as
 * success by the login callback, 405 Azure user no longer valid.
 */
public class ErrorResponse implements Parcelable {

    @Expose
    @SerializedName("ErrorCode")
    private int mErrorCode;
    @Expose
    @SerializedName("ErrorDescription")
    private String mErrorDesc;
    @Expose
    @SerializedName("ErrorMessage")
    private String mErrorMessage;

    /**
     * Used by Gson; the code stays 0 and the texts null until the JSON fills them.
     */
    public ErrorResponse() {
    }

    /**
     * An error made by the app itself; the message serves as description and message.
     */
    public ErrorResponse(String message) {
        // The error code stays 0, which matches none of the codes listed above, so code checks
        // treat an app-made error as unknown.
        mErrorDesc = message;
        mErrorMessage = message;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDesc() {
        return mErrorDesc;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * Only the message can be changed; the description keeps its old text, so after this call the
     * two can differ.
     */
    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, String, String, and it must match the Parcel constructor. writeString
        // accepts null, and readString gives null back, so missing texts stay missing.
        dest.writeInt(this.mErrorCode);
        dest.writeString(this.mErrorDesc);
        dest.writeString(this.mErrorMessage);
    }

    protected ErrorResponse(Parcel in) {
        this.mErrorCode = in.readInt();
        this.mErrorDesc = in.readString();
        this.mErrorMessage = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, for example when StandardResponse
     * reads its nested error with readParcelable.
     */
    public static final Creator<ErrorResponse> CREATOR = new Creator<ErrorResponse>() {
        @Override
        public ErrorResponse createFromParcel(Parcel source) {
            return new ErrorResponse(source);
        }

        @Override
        public ErrorResponse[] newArray(int size) {
            return new ErrorResponse[size];
        }
    };
}

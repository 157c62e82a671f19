/*
 * Carries the department-machine list from the server with error code, description and message
 * strings, on top of the status fields passed to StandardResponse. The constructor fills only the
 * server-side fields. The site id and original site name are attached afterwards through their
 * setters.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DepartmentsMachinesResponse extends StandardResponse {


    @SerializedName("DepartmentMachine")
    private ArrayList<SettingsDepMachineResponse> mDepMachine;
    @SerializedName("ErrorCode")
    private String mErrorCode;
    @SerializedName("ErrorDescription")
    private String mErrorDescription;
    @SerializedName("ErrorMessage")
    private String mErrorMessage;

    private String mSiteId;
    private String mOriginalSiteName;

    public DepartmentsMachinesResponse(boolean mHasError, int mHttpCode, ErrorResponse mError, ArrayList<SettingsDepMachineResponse> mDepMachine, String mErrorCode, String mErrorDescription, String mErrorMessage) {
        super(mHasError, mHttpCode, mError);
        this.mDepMachine = mDepMachine;
        this.mErrorCode = mErrorCode;
        this.mErrorDescription = mErrorDescription;
        this.mErrorMessage = mErrorMessage;
    }

    public ArrayList<SettingsDepMachineResponse> getmDepMachine() {
        return mDepMachine;
    }

    public String getmErrorCode() {
        return mErrorCode;
    }

    public String getmErrorDescription() {
        return mErrorDescription;
    }

    public String getmErrorMessage() {
        return mErrorMessage;
    }

    public String getmSiteId() {
        return mSiteId;
    }

    public void setmSiteId(String mSiteId) {
        this.mSiteId = mSiteId;
    }

    public String getmOriginalSiteName() {
        return mOriginalSiteName;
    }

    public void setmOriginalSiteName(String mOriginalSiteName) {
        this.mOriginalSiteName = mOriginalSiteName;
    }
}

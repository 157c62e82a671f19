package com.talmero.emerald.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A factory (site) the user signed in to, as stored on the device (a Gson list of sites). It
 * holds what the user typed (display name, URL, user name and secret) and what the login answered
 * (session, user id, template, original site name and server version).
 */
public class Site {

    public static final String TAG = "Site";

    // First server version with user permissions (task data, per-department filtering, ...).
    private static final float NEW_VERSION = 2.1f;

    @Expose
    @SerializedName("SiteID")
    private String mSiteId;
    @Expose
    @SerializedName("SiteName")
    private String mSiteName;
    @Expose
    @SerializedName("OriginalSiteName")
    private String mOriginalSiteName;
    @Expose
    @SerializedName("SiteUrl")
    private String mSiteUrl;
    @Expose
    @SerializedName("UserName")
    private String mUserName;
    @Expose
    @SerializedName("Password")
    private String mPassword;
    @Expose
    @SerializedName("SessionID")
    private String mSessionId;
    @Expose
    @SerializedName("UserID")
    private String mUserId;
    @Expose
    @SerializedName("ClientID")
    private String mClientId;
    @Expose
    @SerializedName("TemplateID")
    private int mTemplateId;
    @Expose
    @SerializedName("IsAzure")
    private boolean mIsAzure;
    @Expose
    @SerializedName("Version")
    private double mVersionNumber;

    public Site() {
    }

    public String getSiteId() {
        return mSiteId;
    }

    public void setSiteId(String siteId) {
        mSiteId = siteId;
    }

    public String getSiteName() {
        return mSiteName;
    }

    public void setSiteName(String siteName) {
        mSiteName = siteName;
    }

    /**
     * The site's name on the server (the display name may be changed by the user).
     */
    public String getOriginalSiteName() {
        return mOriginalSiteName;
    }

    public void setOriginalSiteName(String originalSiteName) {
        mOriginalSiteName = originalSiteName;
    }

    public String getSiteUrl() {
        return mSiteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        mSiteUrl = siteUrl;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    /**
     * The password, or the Azure ID token of an Azure site.
     */
    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    /**
     * Null when the site needs a new login.
     */
    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    /**
     * The numeric user id as text.
     */
    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * The Azure account id of an Azure site.
     */
    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
    }

    public int getTemplateId() {
        return mTemplateId;
    }

    public void setTemplateId(int templateId) {
        mTemplateId = templateId;
    }

    public boolean isAzure() {
        return mIsAzure;
    }

    public void setAzure(boolean azure) {
        mIsAzure = azure;
    }

    public double getmVersionNumber() {
        return mVersionNumber;
    }

    public void setmVersionNumber(double versionNumber) {
        mVersionNumber = versionNumber;
    }

    /**
     * Compared as floats, so a server version of 1.9 is not smaller than 1.9f.
     */
    public boolean isVersionSmallerThanVersion(float version) {
        return (float) mVersionNumber < version;
    }

    public boolean isNewVersion() {
        return !isVersionSmallerThanVersion(NEW_VERSION);
    }
}

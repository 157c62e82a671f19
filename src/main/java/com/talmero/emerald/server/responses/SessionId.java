/*
 * Carries login session data: the session token, the user and template IDs, the site name and
 * version, and whether the user may manage tasks.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

public class SessionId {

    @SerializedName("session")
    private String mSessionId;

    /**
     * A primitive, so it reads false when "ManageTasks" is absent; mTemplateID likewise reads 0.
     */
    @SerializedName("ManageTasks")
    private boolean isTaskManager;

    @SerializedName("UserID")
    private String mUserID;

    @SerializedName("TemplateID")
    private int mTemplateID;

    @SerializedName("SiteName")
    private String mSiteName;

    @SerializedName("Version")
    private String mSiteVersion;

    public int getTemplateID() {
        return mTemplateID;
    }

    public String getmSiteName() {
        return mSiteName;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getmUserID() {
        return mUserID;
    }

    public boolean isTaskManager() { return isTaskManager; }

    public String getmSiteVersion() {

        // An absent "Version" yields "1.8" on every call, and the field is not changed.
        if (mSiteVersion == null) {
            return "1.8";
        }

        return mSiteVersion;
    }
}

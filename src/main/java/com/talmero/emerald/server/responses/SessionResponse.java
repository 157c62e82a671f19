package com.talmero.emerald.server.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the user/password login: {"GetUserSessionIDResult": {"SessionIds": [...], "error": ...}}.
 * The Azure login answers with the bare GetUserSessionIDResult.
 */
public class SessionResponse extends ErrorBaseRespone {

    @Expose
    @SerializedName("GetUserSessionIDResult")
    private GetUserSessionIDResult mGetUserSessionIDResult;

    public SessionResponse() {
    }

    public SessionResponse(GetUserSessionIDResult getUserSessionIDResult) {
        mGetUserSessionIDResult = getUserSessionIDResult;
    }

    public GetUserSessionIDResult getGetUserSessionIDResult() {
        return mGetUserSessionIDResult;
    }

    /**
     * The sessions of the user (the first one is used); the inherited error is set instead when
     * the login failed (101 = credentials mismatch).
     */
    public static class GetUserSessionIDResult extends ErrorBaseRespone {

        @Expose
        @SerializedName("SessionIds")
        private List<SessionId> mSessionIds;

        public List<SessionId> getSessionIds() {
            return mSessionIds;
        }
    }
}

/*
 * Maps a reply listing user positions, each with an ID and two names, alongside an error value of
 * any shape.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserPositionResponse {

    /**
     * Typed as Object, so Gson accepts any JSON here, producing maps, lists, strings, numbers or
     * booleans. Callers must check the type before using it.
     */
    @SerializedName("error")
    private Object mError;

    @SerializedName("ResponseList")
    private List<PositionList> mPositionList;

    public List<PositionList> getPositionList() {
        return mPositionList;
    }

    public Object getmError() {
        return mError;
    }

    public class PositionList {

        @SerializedName("ID")
        private Integer mId;

        public Integer getmId() {
            return mId;
        }

        public String getmLName() {
            return mLName;
        }

        public String getmEName() {
            return mEName;
        }

        @SerializedName("LName")
        private String mLName;

        @SerializedName("EName")
        private String mEName;

    }


}

/*
 * Maps a job definitions reply into an error object, a boxed success flag and a list of
 * definitions, each pairing an ID, a name and a color with whatever it inherits from Filters.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.dialogs.Filters;

import java.util.ArrayList;

public class ResponseJobDefinitions {

    @SerializedName("error")
    ErrorResponse mError;
    @SerializedName("FunctionSucceed")
    Boolean isFunctionSucceed;
    @SerializedName("JobDefinitions")
    ArrayList<JobDefinition> mJobDefinitionsList;

    public ErrorResponse getmError() {
        return mError;
    }

    public Boolean getFunctionSucceed() {
        return isFunctionSucceed;
    }

    public ArrayList<JobDefinition> getmJobDefinitionsList() {
        return mJobDefinitionsList;
    }

    public class JobDefinition extends Filters {

        @SerializedName("ID")
        int mId;

        public int getmId() {
            return mId;
        }

        /**
         * A null or empty color is replaced by "#00FFFFFF" and written back into the field, so
         * every later call returns that value.
         */
        public String getmColor() {

            if (mColor == null || mColor.equals("")) {
                mColor = "#00FFFFFF";
            }

            return mColor;
        }

        public String getmName() {
            return mName;
        }
        @SerializedName("Name")
        String mName;

        @SerializedName("Color")
        String mColor;

    }

}

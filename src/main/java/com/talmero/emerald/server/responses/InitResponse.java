/*
 * Parses the init reply's ResponseDictionaryValues array into key/value pairs, on top of the
 * status fields passed to StandardResponse.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InitResponse extends StandardResponse {

    @SerializedName("ResponseDictionaryValues")
    private ArrayList<ResponseKeysAndValues> mKeyValueList;

    public InitResponse(boolean mHasError, int mHttpCode, ErrorResponse mError) {
        super(mHasError, mHttpCode, mError);
    }

    public ArrayList<ResponseKeysAndValues> getKeyValueList() {
        return mKeyValueList;
    }


    public class ResponseKeysAndValues {

        @SerializedName("Key")
        private String mKey;

        /**
         * Declared as Object, so Gson picks the Java type from the JSON: strings become String,
         * numbers Double, booleans Boolean, and objects and arrays become its map and list types.
         */
        @SerializedName("Value")
        private Object mValue;

        public String getmKey() {
            return mKey;
        }

        public Object getValue() {
            return mValue;
        }
    }
}

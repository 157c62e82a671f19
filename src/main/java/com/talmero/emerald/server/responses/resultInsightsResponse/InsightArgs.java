/*
 * Holds one key and value string pair, mapped from lowercase "key" and "value" JSON entries, and
 * can be passed between Android components as a Parcelable. AdditionalArgsItem lists these under
 * its "Value" entry. writeToParcel writes value and then key, and the Parcel constructor reads
 * them back in that same order.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InsightArgs implements Parcelable {

    @SerializedName("value")
    private String value;

    @SerializedName("key")
    private String key;

    /**
     * Sets only the key. The value stays null until it is filled in, and only Gson or a Parcel can
     * fill it because there is no setter.
     */
    public InsightArgs(String key) {
        this.key = key;
    }

    public InsightArgs(String key, String value) {
        this.value = value;
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Value is written before key. The Parcel constructor depends on this order, and swapping it
     * on one side would exchange the two strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.key);
    }

    public InsightArgs() {
    }

    protected InsightArgs(Parcel in) {
        this.value = in.readString();
        this.key = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays of InsightArgs from a Parcel.
     */
    public static final Parcelable.Creator<InsightArgs> CREATOR = new Parcelable.Creator<InsightArgs>() {
        @Override
        public InsightArgs createFromParcel(Parcel source) {
            return new InsightArgs(source);
        }

        @Override
        public InsightArgs[] newArray(int size) {
            return new InsightArgs[size];
        }
    };
}

/*
 * Holds a field name and display name for one x-axis choice. It is parceled as two strings, and
 * InsightsItem keeps one as its selected x-axis. No setters are declared, so the two values are
 * fixed once the object is built.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class XAxisItem implements Parcelable {

    @NonNull
    @SerializedName("FieldName")
    private final String fieldName;

    @NonNull
    @SerializedName("DisplayName")
    private final String DisplayName;

    /**
     * This is the only constructor declared. It reads fieldName and then DisplayName, the same
     * order writeToParcel writes them, and both are final, so nothing reassigns them afterwards.
     */
    protected XAxisItem(Parcel in) {
        fieldName = in.readString();
        DisplayName = in.readString();
    }

    public static final Creator<XAxisItem> CREATOR = new Creator<XAxisItem>() {
        @Override
        public XAxisItem createFromParcel(Parcel in) {
            return new XAxisItem(in);
        }

        @Override
        public XAxisItem[] newArray(int size) {
            return new XAxisItem[size];
        }
    };

    public String getFieldName() {
        return fieldName;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldName);
        dest.writeString(DisplayName);
    }
}

/*
 * Holds a column name and value pair read from JSON, and parcels it as two strings.
 * ResponseDictionary uses it for its KPIs and UnitsProduced lists, and InsightsItem for its
 * selected KPI.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class KPIsItem implements Parcelable {
    @SerializedName("ColumnName")
    private String columnName;

    @SerializedName("Value")
    private String value;

    /**
     * Reads columnName and then value, matching writeToParcel. Changing the order in only one of
     * them would swap the two fields.
     */
    protected KPIsItem(Parcel in) {
        columnName = in.readString();
        value = in.readString();
    }

    public static final Creator<KPIsItem> CREATOR = new Creator<KPIsItem>() {
        @Override
        public KPIsItem createFromParcel(Parcel in) {
            return new KPIsItem(in);
        }

        @Override
        public KPIsItem[] newArray(int size) {
            return new KPIsItem[size];
        }
    };

    public String getColumnName() {
        return columnName;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(columnName);
        dest.writeString(value);
    }
}

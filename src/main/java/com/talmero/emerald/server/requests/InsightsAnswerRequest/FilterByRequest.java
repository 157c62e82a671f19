/*
 * Carries one named filter and its list of string values, which Gson serializes under the keys
 * FilterName and FilterValues and which Android components pass to each other as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order: the values list first,
 * then the name.
 */
package com.talmero.emerald.server.requests.InsightsAnswerRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterByRequest implements Parcelable {

    @SerializedName("FilterValues")
    private List<String> filterValues;

    @SerializedName("FilterName")
    private String filterName;

    public FilterByRequest(String filterName, List<String> filterValues) {
        this.filterName = filterName;
        this.filterValues = filterValues;
    }

    public List<String> getFilterValues() {
        return filterValues;
    }

    public String getFilterName() {
        return filterName;
    }

    @Override
    public String toString() {
        return "FilterByRequest{" +
                "filterValues=" + filterValues +
                ", filterName='" + filterName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the name, and the Parcel constructor reads in this same
        // order, so reordering either side corrupts every unparcelled object.
        dest.writeStringList(this.filterValues);
        dest.writeString(this.filterName);
    }

    protected FilterByRequest(Parcel in) {
        // createStringArrayList rebuilds the list written by writeStringList as a new ArrayList.
        this.filterValues = in.createStringArrayList();
        this.filterName = in.readString();
    }

    /**
     * The Android framework uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<FilterByRequest> CREATOR = new Creator<FilterByRequest>() {
        @Override
        public FilterByRequest createFromParcel(Parcel source) {
            return new FilterByRequest(source);
        }

        @Override
        public FilterByRequest[] newArray(int size) {
            return new FilterByRequest[size];
        }
    };
}

/*
 * Bundles the filter settings for an insights query, a list of FilterByRequest entries plus five
 * boolean switches, and passes them between Android components as a Parcelable. The parcel layout
 * is a presence byte for the list, then the list itself when present, then one byte per flag in
 * the order static limit, only working shifts, end line, compare, deviations removed.
 * writeToParcel and the Parcel constructor must agree on this layout byte for byte, or every field
 * after the first mismatch is read wrongly.
 */
package com.talmero.emerald.server.requests.InsightsAnswerRequest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FilterInsights implements Parcelable {

    /**
     * Starts empty, so getFilterRequestByName can iterate without a null check; the setter, the
     * full constructor and unparcelling can still set it to null.
     */
    private ArrayList<FilterByRequest> mFilterByRequests = new ArrayList<>();
    private boolean mCompare;
    /**
     * With the no-argument constructor, the static limit, deviations removed and only working
     * shifts switches start true, while compare and end line start false.
     */
    private boolean mStaticLimit = true;
    private boolean mDeviationsRemoved = true;
    private boolean mOnlyWorkingShifts = true;
    private boolean mIsEndLine = false;

    public FilterInsights() {
    }

    /**
     * The argument order differs from the field order: the only-working-shifts flag comes second,
     * before compare.
     */
    public FilterInsights(ArrayList<FilterByRequest> mFilterByRequests, boolean mOnlyWorkingShifts, boolean mCompare,
                          boolean mStaticLimit, boolean mDeviationsRemoved, boolean mIsEndLine) {
        this.mFilterByRequests = mFilterByRequests;
        this.mOnlyWorkingShifts = mOnlyWorkingShifts;
        this.mCompare = mCompare;
        this.mStaticLimit = mStaticLimit;
        this.mDeviationsRemoved = mDeviationsRemoved;
        this.mIsEndLine = mIsEndLine;
    }

    public boolean ismIsEndLine() {
        return mIsEndLine;
    }

    public ArrayList<FilterByRequest> getFilterByRequests() {
        return mFilterByRequests;
    }

    public boolean isOnlyWorkingShifts() {
        return mOnlyWorkingShifts;
    }

    public boolean isCompare() {
        return mCompare;
    }

    public void setCompare(boolean compare) {
        this.mCompare = compare;
    }

    public boolean isStaticLimit() {
        return mStaticLimit;
    }

    public boolean isDeviationRemoved() {
        return mDeviationsRemoved;
    }

    public void setmStaticLimit(boolean mStaticLimit) {
        this.mStaticLimit = mStaticLimit;
    }

    public void setFilterByRequests(ArrayList<FilterByRequest> mFilterByRequests) {
        this.mFilterByRequests = mFilterByRequests;
    }

    public void setmDeviationsRemoved(boolean mDeviationsRemoved) {
        this.mDeviationsRemoved = mDeviationsRemoved;
    }

    public void setmOnlyWorkingShifts(boolean mOnlyWorkingShifts) {
        this.mOnlyWorkingShifts = mOnlyWorkingShifts;
    }

    public void setmIsEndLine(boolean mIsEndLine) {
        this.mIsEndLine = mIsEndLine;
    }

    /**
     * A linear search that returns the first entry whose name equals the argument, or null when
     * none matches or the list is empty. A null list throws NullPointerException, and so does an
     * entry with a null name.
     */
    public FilterByRequest getFilterRequestByName(String name) {
        for (FilterByRequest filterByRequest : mFilterByRequests) {
            if (filterByRequest.getFilterName().equals(name)) {
                return filterByRequest;
            }
        }
        return null;
    }

    protected FilterInsights(Parcel in) {
        // A leading 0x01 means the list was written; 0x00 restores a null list rather than an
        // empty one.
        if (in.readByte() == 0x01) {
            mFilterByRequests = new ArrayList<FilterByRequest>();
            // readList needs the FilterByRequest class loader to recreate the elements that
            // writeList stored.
            in.readList(mFilterByRequests, FilterByRequest.class.getClassLoader());
        } else {
            mFilterByRequests = null;
        }
        // Any nonzero byte reads as true; these reads follow exactly the order used in
        // writeToParcel.
        this.mStaticLimit = in.readByte() != 0x00;
        this.mOnlyWorkingShifts = in.readByte() != 0x00;
        this.mIsEndLine = in.readByte() != 0x00;
        this.mCompare = in.readByte() != 0x00;
        this.mDeviationsRemoved = in.readByte() != 0x00;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mFilterByRequests == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mFilterByRequests);
        }
        // Each boolean is written as one byte, 0x01 for true and 0x00 for false, in the order the
        // constructor reads them back.
        dest.writeByte((byte) (mStaticLimit ? 0x01 : 0x00));
        dest.writeByte((byte) (mOnlyWorkingShifts ? 0x01 : 0x00));
        dest.writeByte((byte) (mIsEndLine ? 0x01 : 0x00));
        dest.writeByte((byte) (mCompare ? 0x01 : 0x00));
        dest.writeByte((byte) (mDeviationsRemoved ? 0x01 : 0x00));
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<FilterInsights> CREATOR = new Parcelable.Creator<FilterInsights>() {
        @Override
        public FilterInsights createFromParcel(Parcel in) {
            return new FilterInsights(in);
        }

        @Override
        public FilterInsights[] newArray(int size) {
            return new FilterInsights[size];
        }
    };
}

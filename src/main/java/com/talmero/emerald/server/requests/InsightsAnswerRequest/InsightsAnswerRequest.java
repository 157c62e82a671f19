/*
 * Holds the parameters of an insights query and carries them two ways: Gson turns the annotated
 * fields into JSON under their @SerializedName keys, and the Parcelable methods pass the same
 * fields between Android components. The constructor fixes the session, day and reference date.
 * Filters, the compare flag, the top count and extra arguments are added later through setters.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order,
 * because a Parcel carries no field names.
 */
package com.talmero.emerald.server.requests.InsightsAnswerRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.server.responses.resultInsightsResponse.InsightArgs;

import java.util.ArrayList;
import java.util.List;

public class InsightsAnswerRequest implements Parcelable {

    @SerializedName("referenceDate")
    private String ReferenceDate;

    @SerializedName("SessionID")
    private String mSessionID;

    @SerializedName("filterBy")
    ArrayList<FilterByRequest> filterByRequests;

    @SerializedName("compare")
    boolean mCompare;

    @SerializedName("IsWorkingFilter")
    private boolean IsWorkingFilter;

    @SerializedName("top")
    private String mSelectedNum;

    @SerializedName("mergePC")
    private String mergePC;


    @SerializedName("insightArg")
    String mInsightArg;

    @SerializedName("additionalArgs")
    private List<InsightArgs> additionalArgs;

    @SerializedName("day")
    private int mDay;


    /**
     * Every other field keeps its Java default: the lists and strings are null, and the compare
     * and working-filter flags are false.
     */
    public InsightsAnswerRequest(String mSessionID, int mDay, String referenceDate) {
        this.mSessionID = mSessionID;
        this.mDay = mDay;
        this.ReferenceDate = referenceDate;
    }

    /**
     * Sets the filter list and the two flags that go with it in one call. The one-argument
     * overload further down changes only the list and leaves both flags as they were.
     */
    public void setFilterByRequests(ArrayList<FilterByRequest> filterByRequests, boolean isWorkingFilter, boolean isCompare) {
        this.filterByRequests = filterByRequests;
        IsWorkingFilter = isWorkingFilter;
        mCompare = isCompare;
    }


    public void setInsightArg(String mInsightArg) {
        this.mInsightArg = mInsightArg;
    }

    /**
     * Writes the same value to both the top and mergePC keys. Use setmSelectedNum or setMergePC to
     * change only one of them.
     */
    public void setTop(String mSelectedNum) {
        this.mSelectedNum = mSelectedNum;
        this.mergePC = mSelectedNum;

    }

    public String getmSessionID() {
        return mSessionID;
    }

    public void setmSessionID(String mSessionID) {
        this.mSessionID = mSessionID;
    }

    public int getmDay() {
        return mDay;
    }

    public void setmDay(int mDay) {
        this.mDay = mDay;
    }

    public String getReferenceDate() {
        return ReferenceDate;
    }

    public void setReferenceDate(String referenceDate) {
        ReferenceDate = referenceDate;
    }

    public ArrayList<FilterByRequest> getFilterByRequests() {
        return filterByRequests;
    }

    public void setFilterByRequests(ArrayList<FilterByRequest> filterByRequests) {
        this.filterByRequests = filterByRequests;
    }

    public boolean ismCompare() {
        return mCompare;
    }

    public void setmCompare(boolean mCompare) {
        this.mCompare = mCompare;
    }

    public String getmInsightArg() {
        return mInsightArg;
    }

    public void setmInsightArg(String mInsightArg) {
        this.mInsightArg = mInsightArg;
    }

    public boolean isWorkingFilter() {
        return IsWorkingFilter;
    }

    public void setWorkingFilter(boolean workingFilter) {
        IsWorkingFilter = workingFilter;
    }

    public String getmSelectedNum() {
        return mSelectedNum;
    }

    public void setmSelectedNum(String mSelectedNum) {
        this.mSelectedNum = mSelectedNum;
    }

    public String getMergePC() {
        return mergePC;
    }

    public void setMergePC(String mergePC) {
        this.mergePC = mergePC;
    }

    public List<InsightArgs> getAdditionalArgs() {
        return additionalArgs;
    }

    public void setAdditionalArgs(List<InsightArgs> additionalArgs) {
        this.additionalArgs = additionalArgs;
    }

    public static Creator<InsightsAnswerRequest> getCREATOR() {
        return CREATOR;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order here is the wire format: session, day, reference date, filters, compare,
        // insight arg, working filter, top, mergePC, extra args. The Parcel constructor reads them
        // back one for one in this order. Booleans are written as one byte, 1 for true.
        parcel.writeString(mSessionID);
        parcel.writeInt(mDay);
        parcel.writeString(ReferenceDate);
        parcel.writeList(filterByRequests);
        parcel.writeByte(mCompare ? (byte) 1 : (byte) 0);
        parcel.writeString(mInsightArg);
        parcel.writeByte(IsWorkingFilter ? (byte) 1 : (byte) 0);
        parcel.writeString(mSelectedNum);
        parcel.writeString(mergePC);
        parcel.writeList(additionalArgs);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; getCREATOR returns this same
     * object.
     */
    public static final Creator<InsightsAnswerRequest> CREATOR = new Creator<InsightsAnswerRequest>() {
        @Override
        public InsightsAnswerRequest createFromParcel(Parcel in) {
            return new InsightsAnswerRequest(in);
        }

        @Override
        public InsightsAnswerRequest[] newArray(int size) {
            return new InsightsAnswerRequest[size];
        }
    };

    protected InsightsAnswerRequest(Parcel in) {
        mSessionID = in.readString();
        mDay = in.readInt();
        ReferenceDate = in.readString();
        // A fresh list is created before reading, so filterByRequests is never null after
        // unparceling. additionalArgs comes from readArrayList, which returns null when a null
        // list was written.
        filterByRequests = new ArrayList<>();
        in.readList(filterByRequests, FilterByRequest.class.getClassLoader());
        mCompare = in.readByte() != 0;
        mInsightArg = in.readString();
        IsWorkingFilter = in.readByte() != 0;
        mSelectedNum = in.readString();
        mergePC = in.readString();
        additionalArgs = in.readArrayList(InsightArgs.class.getClassLoader());
    }
}

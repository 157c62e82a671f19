/*
 * Describes a dashboard template that either comes from the server through Gson or is made locally
 * for one of the two built-in ids, and is passed on as a Parcelable. The static factories create a
 * template with only the id and an empty structure list. wrap then puts that template into a
 * successful StructureThumbnailsResponse, so a built-in template is handled like a server answer.
 * The transient shown flag is skipped by Gson but kept across parcelling.
 */
package com.talmero.emerald.server.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An insights dashboard template: its id, names and the thumbs (structure) it shows. Ids 754 and
 * 759 are the two built-in templates of a department.
 */
public class TemplateData implements Parcelable {

    public static final int DEPARTMENT_ANALYSIS_TEMPLATE_ID = 754;
    public static final int AVAILABILITY_ANALYSIS_TEMPLATE_ID = 759;

    @Expose
    @SerializedName("ID")
    private int mId;
    @Expose
    @SerializedName("EName")
    private String mEName;
    @Expose
    @SerializedName("LName")
    private String mLName;
    @Expose
    @SerializedName("Structure")
    private ArrayList<InsightThumbStructure> mStructure;

    /**
     * UI flag: the thumb of this template is the selected one.
     */
    private transient boolean mIsShown;

    /**
     * Used by Gson; mStructure stays null unless the JSON has a Structure key, unlike the private
     * constructor, which starts it empty.
     */
    public TemplateData() {
    }

    /**
     * The names stay null for built-in templates until seteName or setlName sets them.
     */
    private TemplateData(int id) {
        mId = id;
        mStructure = new ArrayList<>();
    }

    public static TemplateData getDepartmentAnalysisTemplate() {
        return new TemplateData(DEPARTMENT_ANALYSIS_TEMPLATE_ID);
    }

    public static TemplateData getAvailabilityAnalysisTemplate() {
        return new TemplateData(AVAILABILITY_ANALYSIS_TEMPLATE_ID);
    }

    /**
     * The built-in structure of a template, wrapped as the server would answer it.
     */
    public static StructureThumbnailsResponse getDepartmentAnalysisStructure() {
        return wrap(getDepartmentAnalysisTemplate());
    }

    public static StructureThumbnailsResponse getAvailabilityAnalysisStructure() {
        return wrap(getAvailabilityAnalysisTemplate());
    }

    private static StructureThumbnailsResponse wrap(TemplateData templateData) {
        // A successful result: true, record id 0 and a null error, the same shape a server success
        // would have.
        StructureThumbnailsResponse response = new StructureThumbnailsResponse(true, 0, null);
        // A new list on every call, so each wrapped response holds its own single, newly made
        // template.
        response.templateData = new ArrayList<>();
        response.templateData.add(templateData);
        return response;
    }

    public int getId() {
        return mId;
    }

    public String geteName() {
        return mEName;
    }

    public void seteName(String eName) {
        mEName = eName;
    }

    public String getlName() {
        return mLName;
    }

    public void setlName(String lName) {
        mLName = lName;
    }

    /**
     * Returns the list itself, not a copy; it is null for a template parsed from JSON with no
     * Structure key, and empty for the built-in ones.
     */
    public ArrayList<InsightThumbStructure> getStructure() {
        return mStructure;
    }

    public boolean isShown() {
        return mIsShown;
    }

    public void setShown(boolean shown) {
        mIsShown = shown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeString(this.mEName);
        dest.writeString(this.mLName);
        // writeTypedList accepts a null list, and createTypedArrayList then returns null, so a
        // missing structure stays null after parcelling.
        dest.writeTypedList(this.mStructure);
        // The UI flag is parcelled even though Gson skips it, so the selection survives passing
        // the object between components.
        dest.writeByte(this.mIsShown ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the write order: id, the two names, the structure, then the flag.
     */
    protected TemplateData(Parcel in) {
        this.mId = in.readInt();
        this.mEName = in.readString();
        this.mLName = in.readString();
        this.mStructure = in.createTypedArrayList(InsightThumbStructure.CREATOR);
        this.mIsShown = in.readByte() != 0;
    }

    public static final Creator<TemplateData> CREATOR = new Creator<TemplateData>() {
        @Override
        public TemplateData createFromParcel(Parcel source) {
            return new TemplateData(source);
        }

        @Override
        public TemplateData[] newArray(int size) {
            return new TemplateData[size];
        }
    };
}

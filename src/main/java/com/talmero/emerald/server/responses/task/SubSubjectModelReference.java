/*
 * Parcelable Gson model of a selectable sub-subject: an id, the subject it belongs to and a
 * display name, which TaskObjectsResponse groups by subject id. The parcel layout is a presence
 * byte plus int for iD, the same for subjectId, then the name, and the Parcel constructor reads
 * them back in exactly that order.
 */
package com.talmero.emerald.server.responses.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubSubjectModelReference implements Parcelable {

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("SubjectID")
    @Expose
    private Integer subjectId;
    @SerializedName("DisplayName")
    @Expose
    private String displayName;


    public SubSubjectModelReference(Integer iD, Integer subjectId, String displayName) {
        this.iD = iD;
        this.subjectId = subjectId;
        this.displayName = displayName;
    }

    protected SubSubjectModelReference(Parcel in) {
        if (in.readByte() == 0) {
            iD = null;
        } else {
            iD = in.readInt();
        }
        if (in.readByte() == 0) {
            subjectId = null;
        } else {
            subjectId = in.readInt();
        }
        displayName = in.readString();
    }

    public static final Creator<SubSubjectModelReference> CREATOR = new Creator<SubSubjectModelReference>() {
        @Override
        public SubSubjectModelReference createFromParcel(Parcel in) {
            return new SubSubjectModelReference(in);
        }

        @Override
        public SubSubjectModelReference[] newArray(int size) {
            return new SubSubjectModelReference[size];
        }
    };

    /**
     * Returns int by unboxing iD, so a null id, such as one rebuilt from a 0 presence byte, throws
     * NullPointerException.
     */
    public int getId() {
        return iD;
    }

    /**
     * Kept as Integer; callers that compare it with an int unbox it and likewise fail on null.
     */
    public Integer getSubjectId() {
        return subjectId;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (iD == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(iD);
        }
        if (subjectId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(subjectId);
        }
        dest.writeString(displayName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

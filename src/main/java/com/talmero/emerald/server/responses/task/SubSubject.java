/*
 * Parcelable Gson model linking a task to a subject and a sub-subject, with a text. The Parcel
 * constructor and writeToParcel share one layout: for each of the four Integer ids, a presence
 * byte (0 for null, 1 for set), then the int when set, and finally the text. Reordering one side
 * only makes every later field misread.
 */
package com.talmero.emerald.server.responses.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubSubject implements Parcelable {

    public static final Creator<SubSubject> CREATOR = new Creator<SubSubject>() {
        @Override
        public SubSubject createFromParcel(Parcel in) {
            return new SubSubject(in);
        }

        @Override
        public SubSubject[] newArray(int size) {
            return new SubSubject[size];
        }
    };
    @SerializedName("TaskSubSubjectID")
    @Expose
    private Integer taskSubSubjectID;
    @SerializedName("SubjectID")
    @Expose
    private Integer subjectId;
    @SerializedName("SubSubjectID")
    @Expose
    private Integer subSubjectId;
    @SerializedName("TaskID")
    @Expose
    private Integer taskID;
    @SerializedName("Text")
    @Expose
    private String text;

    /**
     * Leaves taskSubSubjectID and taskID null, so a parcel of such an object writes a single 0
     * byte for each of them.
     */
    public SubSubject(Integer subjectId, Integer subSubjectId, String text) {
        this.subjectId = subjectId;
        this.subSubjectId = subSubjectId;
        this.text = text;
    }


    protected SubSubject(Parcel in) {
        // Reads the presence byte first. A 0 means no int was written, so reading one here would
        // consume the next field's bytes.
        if (in.readByte() == 0) {
            taskSubSubjectID = null;
        } else {
            taskSubSubjectID = in.readInt();
        }
        if (in.readByte() == 0) {
            subjectId = null;
        } else {
            subjectId = in.readInt();
        }
        if (in.readByte() == 0) {
            subSubjectId = null;
        } else {
            subSubjectId = in.readInt();
        }
        if (in.readByte() == 0) {
            taskID = null;
        } else {
            taskID = in.readInt();
        }
        text = in.readString();
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    /**
     * Unboxes the Integer field, so it throws NullPointerException when subSubjectId is null; the
     * Parcel constructor produces that state from a 0 presence byte.
     */
    public int getSubSubjectId() {
        return subSubjectId;
    }

    public String getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (taskSubSubjectID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(taskSubSubjectID);
        }
        if (subjectId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(subjectId);
        }
        if (subSubjectId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(subSubjectId);
        }
        if (taskID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(taskID);
        }
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Carries one file upload for Gson: the session, the file content as a base64 string, its ID, name
 * and extension, the object it is attached to, and a quick-display flag. Every field has a getter
 * and a setter, so callers can adjust the body after construction.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class PostImageRequest {

    @SerializedName("SessionID")
    private String mSessionId;
    /**
     * Sent under base64String; the caller does the encoding, not this class.
     */
    @SerializedName("base64String")
    private String mImageBase64;
    @SerializedName("FileID")
    private String mFileID;
    @SerializedName("FileName")
    private String mFileName;
    @SerializedName("FileExt")
    private String mFileExt;
    @SerializedName("FileObjectRelation")
    private int mFileObjectRelation;
    @SerializedName("objectID")
    private int mObjectID;
    @SerializedName("quickDisplay")
    private String mQuickDisplay;

    /**
     * The parameter order differs from the field order: objectID comes before quickDisplay, and
     * fileObjectRelation is last, so positional calls must follow this signature.
     */
    public PostImageRequest(String sessionId, String imageBase64, String fileID, String fileName,
                            String fileExt, int objectID, boolean quickDisplay, int fileObjectRelation) {
        mSessionId = sessionId;
        mImageBase64 = imageBase64;
        mFileID = fileID;
        mFileName = fileName;
        mFileExt = fileExt;
        mFileObjectRelation = fileObjectRelation;
        mObjectID = objectID;
        // The boolean is stored as the text "true" or "false", so the value under quickDisplay is
        // a JSON string, not a JSON boolean.
        mQuickDisplay = quickDisplay ? "true" : "false";
    }

    public String getmSessionId() {
        return mSessionId;
    }

    public void setmSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    public String getmImageBase64() {
        return mImageBase64;
    }

    public void setmImageBase64(String mImageBase64) {
        this.mImageBase64 = mImageBase64;
    }

    public String getmFileID() {
        return mFileID;
    }

    public void setmFileID(String mFileID) {
        this.mFileID = mFileID;
    }

    public String getmFileName() {
        return mFileName;
    }

    public void setmFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public String getmFileExt() {
        return mFileExt;
    }

    public void setmFileExt(String mFileExt) {
        this.mFileExt = mFileExt;
    }

    public int getmFileObjectRelation() {
        return mFileObjectRelation;
    }

    public void setmFileObjectRelation(int mFileObjectRelation) {
        this.mFileObjectRelation = mFileObjectRelation;
    }

    public int getmObjectID() {
        return mObjectID;
    }

    public void setmObjectID(int mObjectID) {
        this.mObjectID = mObjectID;
    }

    public String getmQuickDisplay() {
        return mQuickDisplay;
    }

    /**
     * Takes any string unchanged, so a value other than "true" or "false" set here is sent as
     * given.
     */
    public void setmQuickDisplay(String mQuickDisplay) {
        this.mQuickDisplay = mQuickDisplay;
    }
}

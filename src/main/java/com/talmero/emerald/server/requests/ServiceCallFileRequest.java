package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Body of UpdateServiceCallFilesMobile: one file attached to a service call, with its content as
 * Base64 text (keys as in PostImageRequest).
 */
public class ServiceCallFileRequest {

    @SerializedName("SessionID")
    private String mSessionId;
    @SerializedName("objectID")
    private int mServiceCallId;
    @SerializedName("base64String")
    private String mFileBase64;
    @SerializedName("FileID")
    private int mFileId;
    @SerializedName("FileName")
    private String mFileName;
    @SerializedName("FileExt")
    private String mFileExt;
    @SerializedName("FileObjectRelation")
    private int mFileObjectRelation;

    /**
     * The order follows RequestsManager.postFilesForServiceCall: content, then name, then extension.
     */
    public ServiceCallFileRequest(String sessionId, int serviceCallId, String fileBase64, int fileId,
                                  String fileName, String fileExt, int fileObjectRelation) {
        mSessionId = sessionId;
        mServiceCallId = serviceCallId;
        mFileBase64 = fileBase64;
        mFileId = fileId;
        mFileName = fileName;
        mFileExt = fileExt;
        mFileObjectRelation = fileObjectRelation;
    }
}

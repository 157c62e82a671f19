/*
 * A request body that Gson serializes with thumbId under the StructureID key and the session id
 * under SessionID; both are fixed at construction.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class StructureThumbByIdRequest {

    @SerializedName("StructureID")
    private int thumbId;

    @SerializedName("SessionID")
    private String sessionID;

    public StructureThumbByIdRequest(int thumbId, String sessionID) {
        this.thumbId = thumbId;
        this.sessionID = sessionID;
    }
}

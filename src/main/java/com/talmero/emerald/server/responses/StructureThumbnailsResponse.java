/*
 * A standard reply that adds the template data list read from "TemplateData". The constructor
 * passes the success flag, code and error straight to StandardResponse.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StructureThumbnailsResponse extends StandardResponse {

    @SerializedName("TemplateData")
    ArrayList<TemplateData> templateData;

    public StructureThumbnailsResponse(boolean succeed, int code, ErrorResponse mErrorResponse) {
        super(succeed, code, mErrorResponse);
    }

    public ArrayList<TemplateData> getTemplateData() {
        return templateData;
    }
}

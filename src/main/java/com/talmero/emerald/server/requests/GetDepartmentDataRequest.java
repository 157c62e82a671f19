/*
 * Extends the session-only base with a list of requested departments; Gson serializes the
 * inherited SessionID alongside ReqDepartment.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDepartmentDataRequest extends BaseRequest {

    @SerializedName("ReqDepartment")
    public List<ReqDepartment> reqDepartment;


    /**
     * The list is stored by reference, so changes the caller makes before sending appear in the
     * JSON.
     */
    public GetDepartmentDataRequest(String sessionId, List<ReqDepartment> departmentIDs) {
        super(sessionId);
        this.reqDepartment = departmentIDs;

    }

    public void setReqDepartment(List<ReqDepartment> reqDepartment) {
        this.reqDepartment = reqDepartment;
    }
}

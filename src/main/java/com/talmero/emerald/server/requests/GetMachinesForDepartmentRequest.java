/*
 * Paged machine lookup for one department: index and numOfRecordToReturn select which slice of
 * records comes back.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class GetMachinesForDepartmentRequest extends BaseRequest {

    @SerializedName("DepartmentID")
    private int mDepartmentID;

    @SerializedName("index")
    private int mIndex;

    @SerializedName("numOfRecordToReturn")
    private int mNumOfRecordToReturn;

    /**
     * The last parameter, despite its m prefix, is a plain argument copied into
     * numOfRecordToReturn.
     */
    public GetMachinesForDepartmentRequest(String sessionId, int departmentID, int index, int mItemsPerPage) {
        super(sessionId);
        this.mDepartmentID = departmentID;
        this.mIndex = index;
        this.mNumOfRecordToReturn = mItemsPerPage;
    }
}

package com.talmero.emerald.server.requests;

/**
 * Body of GetDepartmentsMachines: only the SessionID inherited from BaseRequest.
 */
public class DepartmentsMachinesRequest extends BaseRequest {

    public DepartmentsMachinesRequest(String sessionId) {
        super(sessionId);
    }
}

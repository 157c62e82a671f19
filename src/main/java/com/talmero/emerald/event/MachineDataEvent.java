/*
 * Event wrapping a list of ApiDepartmentResponse; the field has no setter, but the getter returns
 * the same list that was passed in.
 */
package com.talmero.emerald.event;

import com.talmero.emerald.server.responses.ApiDepartmentResponse;

import java.util.ArrayList;

public class MachineDataEvent {

    private ArrayList<ApiDepartmentResponse> departmentResponses;

    public MachineDataEvent(ArrayList<ApiDepartmentResponse> departmentResponses) {
        this.departmentResponses = departmentResponses;
    }

    public ArrayList<ApiDepartmentResponse> getDepartmentResponses() {
        return departmentResponses;
    }
}

/*
 * Bundles several server response objects and lists into one holder, with the site's SiteModel
 * kept alongside them. Getters return the stored references directly, so a caller that adds to a
 * returned list changes this object's contents.
 */
package com.talmero.emerald.server.DataModel;

import com.talmero.emerald.models.SiteModel;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.FactoryServerDataResponse;
import com.talmero.emerald.server.responses.GetOeePeeDataResponse;
import com.talmero.emerald.server.responses.ServerVersion;
import com.talmero.emerald.server.responses.graph.GraphColor;
import com.talmero.emerald.server.responses.shiftData.Department;

import java.util.ArrayList;
import java.util.List;

public class SiteFullData {

    /**
     * Starts as null and has no setter in this class, unlike the list fields, which start empty.
     */
    private List<ServerVersion> serverVersions;
    private FactoryServerDataResponse factoryServerData;
    private GetOeePeeDataResponse oeePeeData;
    /**
     * List fields start as empty lists, so their getters return non-null until a setter is passed
     * null.
     */
    private ArrayList<ApiDepartmentResponse> onlineDepartments = new ArrayList<>();
    private ArrayList<GraphColor> graphColors = new ArrayList<>();
    private ArrayList<Department> ShiftDepartments = new ArrayList<>();
    private SiteModel siteModel;

    public List<ServerVersion> getServerVersions() {
        return serverVersions;
    }

    public FactoryServerDataResponse getFactoryServerData() {
        return factoryServerData;
    }

    public void setFactoryServerData(FactoryServerDataResponse factoryServerData) {
        this.factoryServerData = factoryServerData;
    }

    public GetOeePeeDataResponse getOeePeeData() {
        return oeePeeData;
    }

    public void setOeePeeData(GetOeePeeDataResponse oeePeeData) {
        this.oeePeeData = oeePeeData;
    }

    public ArrayList<ApiDepartmentResponse> getOnlineDepartments() {
        return onlineDepartments;
    }

    public void setOnlineDepartments(ArrayList<ApiDepartmentResponse> onlineDepartments) {
        this.onlineDepartments = onlineDepartments;
    }

    public ArrayList<Department> getShiftDepartments() {
        return ShiftDepartments;
    }

    /**
     * Replaces the list reference instead of copying its elements, so the caller's list becomes
     * this object's list.
     */
    public void setShiftDepartments(ArrayList<Department> shiftDepartments) {
        ShiftDepartments = shiftDepartments;
    }

    public SiteModel getSiteModel() {
        return siteModel;
    }

    /**
     * The SiteModel has no default, so getSiteModel returns null until this is called.
     */
    public void setSiteModel(SiteModel siteModel) {
        this.siteModel = siteModel;
    }

    public ArrayList<GraphColor> getGraphColors() {
        return graphColors;
    }

    public void setGraphColors(ArrayList<GraphColor> graphColors) {
        this.graphColors = graphColors;
    }
}

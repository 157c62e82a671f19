/*
 * Holds one department's KPI summary as Gson reads it, plus departmentName and departmentKpis, the
 * only fields with setters.
 */
package com.talmero.emerald.server.responses.kpi;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DepartmentData {

	@SerializedName("DepartmentID")
	private int departmentID;

	@SerializedName("NumberOfKPIs")
	private int numberOfKPIs;
	@SerializedName("IsResultValid")
	private boolean isResultValid;

	@SerializedName("FormulaName")
	private String formulaName;

	@SerializedName("Result")
	private Object result;

	@SerializedName("DisplayType")
	private int displayType;

	@SerializedName("MinValue")
	private Double minValue;

	@SerializedName("MaxValue")
	private Double maxValue;

	private String departmentName;

	private ArrayList<KpiItem> departmentKpis;

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public ArrayList<KpiItem> getDepartmentKpis() {
		return departmentKpis;
	}

	public void setDepartmentKpis(ArrayList<KpiItem> departmentKpis) {
		this.departmentKpis = departmentKpis;
	}

	public int getNumberOfKPIs() {
		return numberOfKPIs;
	}

	public String getFormulaName() {
		return formulaName;
	}

	public int getDepartmentID() {
		return departmentID;
	}

	public boolean isResultValid() {
		return isResultValid;
	}

	public Double getMinValue() {
		return minValue;
	}

	public Double getMaxValue() {
		return maxValue;
	}

	public int getDisplayType() {
		return displayType;
	}

	/**
	 * Returns result when it is a Double and 0 otherwise: JSON 42.5 arrives as Double 42.5 and
	 * comes back as 42.5, while a missing value gives 0 and text such as "n/a" fails the cast and
	 * gives 0.
	 */
	public double getResult() {
		try{
			return (result == null) ? (0D): (Double)result;
		}catch(ClassCastException ex){
			return 0d;
		}
 	}
}

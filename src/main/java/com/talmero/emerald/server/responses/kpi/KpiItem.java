/*
 * One KPI as Gson reads it: formula, display settings, department, flags and a result with
 * optional bounds. A constructor lets code build an item with only the display type, validity,
 * result and bounds set.
 */
package com.talmero.emerald.server.responses.kpi;

import com.google.gson.annotations.SerializedName;

public class KpiItem{
	@SerializedName("Formula")
	private String formula;

	@SerializedName("DisplayOrder")
	private int displayOrder;

	@SerializedName("DisplayType")
	private int displayType;
	
	@SerializedName("DisplayTypeName")
	private String displayTypeName;

	@SerializedName("FormulaName")
	private String formulaName;

	@SerializedName("MainKPI")
	private boolean mainKPI;

	@SerializedName("DepartmentID")
	private int departmentID;

	@SerializedName("IsResultValid")
	private boolean isResultValid;

	@SerializedName("IsActive")
	private boolean isActive;

	@SerializedName("Result")
	private Object result;

	/**
	 * Boxed, so null when the reply gives no bound.
	 */
	@SerializedName("MinValue")
	private Double minValue;

	@SerializedName("MaxValue")
	private Double maxValue;

	/**
	 * Other fields keep their defaults (null, 0, false); getResult only unwraps a Double, so an
	 * Integer 5 passed as result reads back as 0, while 5.0 reads back as 5.0.
	 */
	public KpiItem(int displayType, boolean isResultValid, Object result, Double minValue, Double maxValue) {
		this.displayType = displayType;
		this.isResultValid = isResultValid;
		this.result = result;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public String getFormula() {
		return formula;
	}

	public int getDisplayOrder() {
		return displayOrder;
	}

	public int getDisplayType() {
		return displayType;
	}

	public String getDisplayTypeName() { 
   return displayTypeName; 
 } 

	public String getFormulaName() {
		return formulaName;
	}

	public boolean isMainKPI() {
		return mainKPI;
	}

	public int getDepartmentID() {
		return departmentID;
	}

	public boolean isResultValid() {
		return isResultValid;
	}

	public boolean isActive() {
		return isActive;
	}

	/**
	 * Null or any non-Double value gives 0 rather than an exception.
	 */
	public double getResult() {
		try {
			return (result == null) ? (0D): (Double)result;
		} catch (ClassCastException ex) {
			return 0d;
		}
	}

	public Double getMinValue() {
		return minValue;
	}

	public Double getMaxValue() {
		return maxValue;
	}
}

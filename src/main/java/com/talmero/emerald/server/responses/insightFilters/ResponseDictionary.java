/*
 * Groups the lists of the insight-filters reply: production lines, machines, departments, shift
 * definitions, filters and ERP job definitions. Gson fills each list from its key and leaves it
 * null when the key is absent; getters hand out the stored list itself and setters replace it.
 */
package com.talmero.emerald.server.responses.insightFilters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseDictionary {
	@SerializedName("ProductionLines")
	private List<ProductionLineItem> productionLines;

	/**
	 * Top-level machine list, held apart from the per-department lists inside DepartmentItem;
	 * nothing here keeps the two in step.
	 */
	@SerializedName("Machines")
	private List<MachinesItem> machines;

	@SerializedName("Departments")
	private List<DepartmentItem> departments;

	@SerializedName("ShiftDef")
	private List<ShiftDefItem> shiftDef;

	@SerializedName("Filters")
	private List<FiltersItem> filters;

	@SerializedName("ERPJobDef")
	private List<ERPJobDefItem> eRPJobDef;

	/**
	 * This pair and getERPJobDef/setERPJobDef read and write the same eRPJobDef field.
	 */
	public List<ERPJobDefItem> geteRPJobDef() {
		return eRPJobDef;
	}

	public void seteRPJobDef(List<ERPJobDefItem> eRPJobDef) {
		this.eRPJobDef = eRPJobDef;
	}

	public List<ProductionLineItem> getProductionLines() {
		return productionLines;
	}

	public void setProductionLines(List<ProductionLineItem> productionLines) {
		this.productionLines = productionLines;
	}

	public List<FiltersItem> getFilters() {
		return filters;
	}

	public void setFilters(List<FiltersItem> filters) {
		this.filters = filters;
	}

	public List<ShiftDefItem> getShiftDef() {
		return shiftDef;
	}

	public void setShiftDef(List<ShiftDefItem> shiftDef) {
		this.shiftDef = shiftDef;
	}

	public List<MachinesItem> getMachines() {
		return machines;
	}

	public void setMachines(List<MachinesItem> machines) {
		this.machines = machines;
	}

	public List<ERPJobDefItem> getERPJobDef() {
		return eRPJobDef;
	}

	public void setERPJobDef(List<ERPJobDefItem> eRPJobDef) {
		this.eRPJobDef = eRPJobDef;
	}

	public List<DepartmentItem> getDepartments() {
		return departments;
	}

	public void setDepartments(List<DepartmentItem> departments) {
		this.departments = departments;
	}
}

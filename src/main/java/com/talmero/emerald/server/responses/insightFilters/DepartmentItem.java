/*
 * Holds one department together with the machines under it, as Gson fills them from the
 * "Department" and "Machines" keys of a reply.
 */
package com.talmero.emerald.server.responses.insightFilters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepartmentItem {
	@SerializedName("Department")
	private Department department;

	@SerializedName("Machines")
	private List<MachinesItem> machines = null;

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public List<MachinesItem> getMachines() {
		return machines;
	}

	public void setMachines(List<MachinesItem> machines) {
		this.machines = machines;
	}
}

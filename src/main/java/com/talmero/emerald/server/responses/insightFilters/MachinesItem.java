/*
 * Describes one machine with its line, machine group and machine type, built either by Gson from a
 * reply or by the nine-argument constructor in code. Every field has a getter and a setter that
 * read or write it directly, with nothing derived.
 */
package com.talmero.emerald.server.responses.insightFilters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MachinesItem {
	@SerializedName("ID")
	private int ID = -1;

	@Expose
	@SerializedName("MachineName")
	private String machineName;

	@Expose
	@SerializedName("MachineLName")
	private String machineLName;

	@Expose
	@SerializedName("LineID")
	private Integer lineID;

	@Expose
	@SerializedName("LineLName")
	private String lineLName;

	@Expose
	@SerializedName("LineEName")
	private String lineEName;

	@Expose
	@SerializedName("MachineGroupID")
	private Integer machineGroupID;

	@Expose
	@SerializedName("MachineGroupName")
	private String machineGroupName;

	@Expose
	@SerializedName("MachineGroupLName")
	private String machineGroupLName;

	@Expose
	@SerializedName("MachineType")
	private Integer machineType;

	@Expose
	@SerializedName("MachineTypeName")
	private String machineTypeName;

	/**
	 * Used by Gson; leaves ID at -1 and every other field null.
	 */
	public MachinesItem() {}

	/**
	 * Does not touch machineType or machineTypeName, which stay null; ID is unboxed into an int,
	 * so passing null throws a NullPointerException.
	 */
	public MachinesItem(Integer ID, String machineName, String machineLName, Integer lineID, String lineLName, String lineEName, Integer machineGroupID, String machineGroupName, String machineGroupLName) {
		this.ID = ID;
		this.machineName = machineName;
		this.machineLName = machineLName;
		this.lineID = lineID;
		this.lineLName = lineLName;
		this.lineEName = lineEName;
		this.machineGroupID = machineGroupID;
		this.machineGroupName = machineGroupName;
		this.machineGroupLName = machineGroupLName;
	}

	/**
	 * Boxes the int field, so the result is never null.
	 */
	public Integer getId() {
		return ID;
	}

	/**
	 * Unboxes into the int field; a null argument throws a NullPointerException.
	 */
	public void setID(Integer ID) {
		this.ID = ID;
	}

	public String getMachinename() {
		return machineName;
	}

	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	public String getMachinelname() {
		return machineLName;
	}

	public void setMachineLName(String machineLName) {
		this.machineLName = machineLName;
	}

	public Integer getLineID() {
		return lineID;
	}

	public void setLineID(Integer lineID) {
		this.lineID = lineID;
	}

	public String getLineLName() {
		return lineLName;
	}

	public void setLineLName(String lineLName) {
		this.lineLName = lineLName;
	}

	public String getLineEName() {
		return lineEName;
	}

	public void setLineEName(String lineEName) {
		this.lineEName = lineEName;
	}

	public Integer getMachineGroupID() {
		return machineGroupID;
	}

	public void setMachineGroupID(Integer machineGroupID) {
		this.machineGroupID = machineGroupID;
	}

	public String getMachineGroupName() {
		return machineGroupName;
	}

	public void setMachineGroupName(String machineGroupName) {
		this.machineGroupName = machineGroupName;
	}

	public String getMachineGroupLName() {
		return machineGroupLName;
	}

	public void setMachineGroupLName(String machineGroupLName) {
		this.machineGroupLName = machineGroupLName;
	}

	public Integer getMachineType() {
		return machineType;
	}

	public void setMachineType(Integer machineType) {
		this.machineType = machineType;
	}

	public String getMachineTypeName() {
		return machineTypeName;
	}

	public void setMachineTypeName(String machineTypeName) {
		this.machineTypeName = machineTypeName;
	}

}

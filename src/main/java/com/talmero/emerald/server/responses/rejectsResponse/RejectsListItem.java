/*
 * Holds one entry of the rejects list in a server reply, filled by Gson from the capitalised JSON
 * keys named on each field. It is read-only: it has getters and no setters.
 */
package com.talmero.emerald.server.responses.rejectsResponse;

import com.google.gson.annotations.SerializedName;

public class RejectsListItem{

	@SerializedName("MachineID")
	private int machineID;

	/**
	 * Typed as Object, so Gson stores whatever JSON type arrives here, such as a String, a Double,
	 * a map or null.
	 */
	@SerializedName("MachineName")
	private Object machineName;

	@SerializedName("Amount")
	private float amount;

	@SerializedName("AffectMachineNames")
	private String affectMachineNames;

	@SerializedName("ReasonID")
	private int reasonID;

	@SerializedName("Name")
	private String name;

	public int getMachineID(){
		return machineID;
	}

	public Object getMachineName(){
		return machineName;
	}

	public float getAmount(){
		return amount;
	}

	public String getAffectMachineNames(){
		return affectMachineNames;
	}

	public int getReasonID(){
		return reasonID;
	}

	public String getName(){
		return name;
	}
}

/*
 * Adds a fixed status (regular, stopped or in deviation) to a machine parameter. The status is set
 * only at construction and has no setter.
 */
package com.talmero.emerald.models;

import com.talmero.emerald.server.responses.ApiMachineParamsResponse;

public class MachineStatusParameter extends MachineParameter
{
	public enum MachineParameterStatus
	{
		REGULAR, STOPPED, IN_DEVIATION
	}

	private MachineParameterStatus mMachineParameterStatus;

	public MachineStatusParameter(ApiMachineParamsResponse machineParamsResponse, MachineParameterStatus machineParameterStatus)
	{
		// Relies on the package-private parent constructor, which copies the name, values, limits
		// and default-mobile flag from the response.
		super(machineParamsResponse);
		mMachineParameterStatus = machineParameterStatus;
	}

	public MachineStatusParameter(String paramName, String standardValue, String currentValue, MachineParameterStatus machineParameterStatus)
	{
		super(paramName, standardValue, currentValue);
		mMachineParameterStatus = machineParameterStatus;
	}

	public MachineParameterStatus getMachineParameterStatus()
	{
		return mMachineParameterStatus;
	}
}

/*
 * Holds one machine parameter as display strings (name, standard value and current value) along
 * with numeric high and low limits and a default-mobile flag. It is built either from three
 * strings or from an ApiMachineParamsResponse.
 */
package com.talmero.emerald.models;

import com.talmero.emerald.server.responses.ApiMachineParamsResponse;

public class MachineParameter
{
	private String mParamName;
	private String mStandardValue;
	private String mCurrentValue;
	private double mHighLimit;
	private double mLowLimit;
	private boolean mIsDefaultMobile;

	/**
	 * With this constructor, both limits stay 0.0 and the default-mobile flag stays false.
	 */
	public MachineParameter(String paramName, String standardValue, String currentValue)
	{
		mParamName = paramName;
		mStandardValue = standardValue;
		mCurrentValue = currentValue;
	}

	/**
	 * This constructor is package-private, so only code in this package, such as
	 * MachineStatusParameter, can build from a response. The standard and current values are
	 * turned into text with String.valueOf.
	 */
	MachineParameter(ApiMachineParamsResponse machineParamsResponse)
	{
		mParamName = machineParamsResponse.getFieldEName();
		mStandardValue = String.valueOf(machineParamsResponse.getStandardValue());
		mCurrentValue = String.valueOf(machineParamsResponse.getCurrentValue());
		mIsDefaultMobile = machineParamsResponse.isDefaultMobile();
		mHighLimit = machineParamsResponse.getHighLimit();
		mLowLimit = machineParamsResponse.getLowLimit();
	}

	public String getParamName()
	{
		return mParamName;
	}

	public String getStandardValue()
	{
		return mStandardValue;
	}
	
	public String getCurrentValue()
	{
		return mCurrentValue;
	}

	public double getHighLimit()
	{
		return mHighLimit;
	}

	public void setHighLimit(double highLimit)
	{
		mHighLimit = highLimit;
	}

	public double getLowLimit()
	{
		return mLowLimit;
	}

	public void setLowLimit(double lowLimit)
	{
		mLowLimit = lowLimit;
	}
	public boolean isIsDefaultMobile()
	{
		return mIsDefaultMobile;
	}
	public void setIsDefaultMobile(boolean isDefaultMobile)
	{
		mIsDefaultMobile = isDefaultMobile;
	}
}

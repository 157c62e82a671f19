/*
 * Gson model for the departments lookup: a success flag, a leader record ID, the department list
 * and several untyped error and machine fields. It is not Parcelable and cannot be changed after
 * binding.
 */
package com.talmero.emerald.server.responses.getDepartmens;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepartmentsListResponse {

	@SerializedName("FunctionSucceed")
	private boolean functionSucceed;

	@SerializedName("LeaderRecordID")
	private int leaderRecordID;

	@SerializedName("ErrorCode")
	private Object errorCode;

	@SerializedName("error")
	private Object error;

	@SerializedName("DepartmentMachine")
	private Object departmentMachine;

	@SerializedName("ErrorMessage")
	private Object errorMessage;

	@SerializedName("departments")
	private List<DepartmentsItem> departments;

	@SerializedName("ErrorDescription")
	private Object errorDescription;

	public Object getErrorDescription(){
		return errorDescription;
	}

	public Object getDepartmentMachine(){
		return departmentMachine;
	}

	public Object getErrorCode(){
		return errorCode;
	}

	/**
	 * Null when the departments key is absent or null, so callers should check before iterating.
	 */
	public List<DepartmentsItem> getDepartments(){
		return departments;
	}

	public int getLeaderRecordID(){
		return leaderRecordID;
	}

	public Object getError(){
		return error;
	}

	public Object getErrorMessage(){
		return errorMessage;
	}

	/**
	 * False when FunctionSucceed is absent, so a missing flag reads as failure.
	 */
	public boolean isFunctionSucceed(){
		return functionSucceed;
	}
}

/*
 * Top-level reply for the rejects request, which Gson maps from JSON. The entries of its list are
 * RejectsListItem objects, and the flag and error fields report whether the call worked.
 */
package com.talmero.emerald.server.responses.rejectsResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RejectsResponse{

	/**
	 * Declared as Object so any JSON shape, including null, can be stored without a type mismatch.
	 */
	@SerializedName("error")
	private Object error;

	@SerializedName("LeaderRecordID")
	private int leaderRecordID;

	@SerializedName("RejectsList")
	private List<RejectsListItem> rejectsList;

	@SerializedName("FunctionSucceed")
	private boolean functionSucceed;

	public List<RejectsListItem> getRejectsList(){
		return rejectsList;
	}

	public Object getError(){
		return error;
	}

	public int getLeaderRecordID(){
		return leaderRecordID;
	}

	public boolean isFunctionSucceed(){
		return functionSucceed;
	}
}

/*
 * Gson builds this reply from JSON, matching each field to the JSON key named in its annotation;
 * the nested DepMachine, DepartmentMachine and JobDatum types are filled in the same single parse.
 * The getters and setters only read or write fields, with no checks.
 */
package com.talmero.emerald.server.responses.JoshData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMachineJoshDataResponse {

  @SerializedName("DepMachine")
  private List<DepMachine> mDepMachine;
  /**
   * Typed Object, so Gson fills it with whatever JSON shape arrives, such as a string or a map;
   * callers must test its type before use.
   */
  @SerializedName("error")
  private Object mError;
  /**
   * Boxed Boolean stays null when the key is absent, so unboxing it directly would throw.
   */
  @SerializedName("FunctionSucceed")
  private Boolean mFunctionSucceed;
  @SerializedName("LeaderRecordID")
  private Long mLeaderRecordID;

  /**
   * 
   * @return
   *     The DepMachine
   */
  public List<DepMachine> getDepMachine() {
    return mDepMachine;
  }

  /**
   * 
   * @param DepMachine
   *     The DepMachine
   */
  public void setDepMachine(List<DepMachine> DepMachine) {
    this.mDepMachine = DepMachine;
  }

  /**
   * 
   * @return
   *     The error
   */
  public Object getError() {
    return mError;
  }

  /**
   * 
   * @param error
   *     The error
   */
  public void setError(Object error) {
    this.mError = error;
  }

  /**
   * 
   * @return
   *     The FunctionSucceed
   */
  public Boolean getFunctionSucceed() {
    return mFunctionSucceed;
  }

  /**
   * 
   * @param FunctionSucceed
   *     The FunctionSucceed
   */
  public void setFunctionSucceed(Boolean FunctionSucceed) {
    this.mFunctionSucceed = FunctionSucceed;
  }

  /**
   * 
   * @return
   *     The LeaderRecordID
   */
  public Long getLeaderRecordID() {
    return mLeaderRecordID;
  }

  /**
   * 
   * @param LeaderRecordID
   *     The LeaderRecordID
   */
  public void setLeaderRecordID(Long LeaderRecordID) {
    this.mLeaderRecordID = LeaderRecordID;
  }

}

package com.talmero.emerald.server.responses.JoshData;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one job entry. Every field is a boxed or reference type, so an absent key gives
 * null rather than 0 or an empty string.
 */
public class JobDatum {

  @SerializedName("DepartmentID")
  private Long mDepartmentID;
  /**
   * Unlike the Object-typed names in DepMachine, this is String. Gson reads a JSON number here as
   * its text but fails on an object or array.
   */
  @SerializedName("EName")
  private String mEName;
  @SerializedName("JobID")
  private Long mJobID;
  @SerializedName("JoshID")
  private Long mJoshID;
  @SerializedName("LName")
  private String mLName;
  @SerializedName("MachineID")
  private Long mMachineID;
  @SerializedName("ProductID")
  private Long mProductID;
  /**
   * This keeps the raw text the server sent. No date parsing happens here, so callers must parse
   * it themselves.
   */
  @SerializedName("StartTime")
  private String mStartTime;

  /**
   * 
   * @return
   *     The DepartmentID
   */
  public Long getDepartmentID() {
    return mDepartmentID;
  }

  /**
   * 
   * @param DepartmentID
   *     The DepartmentID
   */
  public void setDepartmentID(Long DepartmentID) {
    this.mDepartmentID = DepartmentID;
  }

  /**
   * 
   * @return
   *     The EName
   */
  public String getEName() {
    return mEName;
  }

  /**
   * 
   * @param EName
   *     The EName
   */
  public void setEName(String EName) {
    this.mEName = EName;
  }

  /**
   * 
   * @return
   *     The JobID
   */
  public Long getJobID() {
    return mJobID;
  }

  /**
   * 
   * @param JobID
   *     The JobID
   */
  public void setJobID(Long JobID) {
    this.mJobID = JobID;
  }

  /**
   * 
   * @return
   *     The JoshID
   */
  public Long getJoshID() {
    return mJoshID;
  }

  /**
   * 
   * @param JoshID
   *     The JoshID
   */
  public void setJoshID(Long JoshID) {
    this.mJoshID = JoshID;
  }

  /**
   * 
   * @return
   *     The LName
   */
  public String getLName() {
    return mLName;
  }

  /**
   * 
   * @param LName
   *     The LName
   */
  public void setLName(String LName) {
    this.mLName = LName;
  }

  /**
   * 
   * @return
   *     The MachineID
   */
  public Long getMachineID() {
    return mMachineID;
  }

  /**
   * 
   * @param MachineID
   *     The MachineID
   */
  public void setMachineID(Long MachineID) {
    this.mMachineID = MachineID;
  }

  /**
   * 
   * @return
   *     The ProductID
   */
  public Long getProductID() {
    return mProductID;
  }

  /**
   * 
   * @param ProductID
   *     The ProductID
   */
  public void setProductID(Long ProductID) {
    this.mProductID = ProductID;
  }

  /**
   * 
   * @return
   *     The StartTime
   */
  public String getStartTime() {
    return mStartTime;
  }

  /**
   * 
   * @param StartTime
   *     The StartTime
   */
  public void setStartTime(String StartTime) {
    this.mStartTime = StartTime;
  }

}

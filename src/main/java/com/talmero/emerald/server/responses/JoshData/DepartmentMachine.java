package com.talmero.emerald.server.responses.JoshData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepartmentMachine {

  @SerializedName("DisplayOrder")
  private Long mDisplayOrder;
  @SerializedName("Id")
  private Long mId;
  @SerializedName("JobData")
  private List<JobDatum> mJobData;
  @SerializedName("MachineName")
  private Object mMachineName;
  /**
   * This is boxed, so a missing or null key leaves it null, and unboxing it to long then throws
   * NullPointerException.
   */
  @SerializedName("MachineStatus")
  private Long mMachineStatus;


  /**
   * 
   * @return
   *     The DisplayOrder
   */
  public Long getDisplayOrder() {
    return mDisplayOrder;
  }

  /**
   * 
   * @param DisplayOrder
   *     The DisplayOrder
   */
  public void setDisplayOrder(Long DisplayOrder) {
    this.mDisplayOrder = DisplayOrder;
  }

  /**
   * 
   * @return
   *     The Id
   */
  public Long getId() {
    return mId;
  }

  /**
   * 
   * @param Id
   *     The Id
   */
  public void setId(Long Id) {
    this.mId = Id;
  }

  /**
   * 
   * @return
   *     The JobData
   */
  public List<JobDatum> getJobData() {
    // This returns the list it holds, not a copy, so caller changes show up here. It is null when
    // the key is absent.
    return mJobData;
  }

  /**
   * 
   * @param JobData
   *     The JobData
   */
  public void setJobData(List<JobDatum> JobData) {
    this.mJobData = JobData;
  }

  /**
   * 
   * @return
   *     The MachineName
   */
  public Object getMachineName() {
    return mMachineName;
  }

  /**
   * 
   * @param MachineName
   *     The MachineName
   */
  public void setMachineName(Object MachineName) {
    this.mMachineName = MachineName;
  }

  /**
   * 
   * @return
   *     The MachineStatus
   */
  public Long getMachineStatus() {
    return mMachineStatus;
  }

  /**
   * 
   * @param MachineStatus
   *     The MachineStatus
   */
  public void setMachineStatus(Long MachineStatus) {
    this.mMachineStatus = MachineStatus;
  }

  /**
   * 
   * @return
   *     The mDisplayOrder
   */
  public Long getmDisplayOrder() {
    // The getm/setm accessors read and write the same fields as the plain ones above, so a value
    // set through either pair is seen by both.
    return mDisplayOrder;
  }

  /**
   * 
   * @param mDisplayOrder
   *     The mDisplayOrder
   */
  public void setmDisplayOrder(Long mDisplayOrder) {
    this.mDisplayOrder = mDisplayOrder;
  }

  /**
   * 
   * @return
   *     The mId
   */
  public Long getmId() {
    return mId;
  }

  /**
   * 
   * @param mId
   *     The mId
   */
  public void setmId(Long mId) {
    this.mId = mId;
  }

  /**
   * 
   * @return
   *     The mJobData
   */
  public List<JobDatum> getmJobData() {
    return mJobData;
  }

  /**
   * 
   * @param mJobData
   *     The mJobData
   */
  public void setmJobData(List<JobDatum> mJobData) {
    this.mJobData = mJobData;
  }

  /**
   * 
   * @return
   *     The mMachineName
   */
  public Object getmMachineName() {
    return mMachineName;
  }

  /**
   * 
   * @param mMachineName
   *     The mMachineName
   */
  public void setmMachineName(Object mMachineName) {
    this.mMachineName = mMachineName;
  }

  /**
   * 
   * @return
   *     The mMachineStatus
   */
  public Long getmMachineStatus() {
    return mMachineStatus;
  }

  /**
   * 
   * @param mMachineStatus
   *     The mMachineStatus
   */
  public void setmMachineStatus(Long mMachineStatus) {
    this.mMachineStatus = mMachineStatus;
  }

}

package com.talmero.emerald.server.responses.JoshData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepMachine {

  @SerializedName("DepartmentMachines")
  private List<DepartmentMachine> mDepartmentMachines;
  @SerializedName("EName")
  private Object mEName;
  @SerializedName("Id")
  private Long mId;
  @SerializedName("LName")
  private Object mLName;

  /**
   * 
   * @return
   *     The DepartmentMachines
   */
  public List<DepartmentMachine> getDepartmentMachines() {
    return mDepartmentMachines;
  }

  /**
   * 
   * @param DepartmentMachines
   *     The DepartmentMachines
   */
  public void setDepartmentMachines(List<DepartmentMachine> DepartmentMachines) {
    this.mDepartmentMachines = DepartmentMachines;
  }

  /**
   * 
   * @return
   *     The EName
   */
  public Object getEName() {
    return mEName;
  }

  /**
   * 
   * @param EName
   *     The EName
   */
  public void setEName(Object EName) {
    this.mEName = EName;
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
   *     The LName
   */
  public Object getLName() {
    return mLName;
  }

  /**
   * 
   * @param LName
   *     The LName
   */
  public void setLName(Object LName) {
    this.mLName = LName;
  }

}

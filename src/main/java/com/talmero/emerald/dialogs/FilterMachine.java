/*
 * Holds one machine entry for a filter list: its id and names, plus the id and name of its line
 * and of its machine group. Every field is set once in the constructor and only read afterwards.
 */
package com.talmero.emerald.dialogs;

public class FilterMachine extends Filters {
    private int machineID;
    private String name, machineLName;
    /**
     * lineID and machineGroupID are boxed and may be null. getLineID and getMachineGroupID unbox
     * them to int, so either getter throws NullPointerException when its field is null.
     */
    private Integer lineID;
    private String lineEName;
    private Integer machineGroupID;
    private String machineGroupName, machineGroupLName;

    public FilterMachine(int machineID, String name, String machineLName, Integer lineID, String lineEName, Integer machineGroupID, String machineGroupName, String machineGroupLName) {
        this.machineID = machineID;
        this.name = name;
        this.machineLName = machineLName;
        this.lineID = lineID;
        this.lineEName = lineEName;
        this.machineGroupID = machineGroupID;
        this.machineGroupName = machineGroupName;
        this.machineGroupLName = machineGroupLName;
    }

    public int getMachineID() {
        return machineID;
    }

    public String getName() {
        return name;
    }

    public String getMachineLName() {
        return machineLName;
    }

    public int getLineID() {
        return lineID;
    }

    public String getLineEName() {
        return lineEName;
    }

    public int getMachineGroupID() {
        return machineGroupID;
    }

    public String getMachineGroupName() {
        return machineGroupName;
    }

    public String getMachineGroupLName() {
        return machineGroupLName;
    }
}

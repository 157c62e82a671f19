package com.talmero.emerald.server.responses;

/**
 * Element of MachinesParametersResponse's DepartmentMachinePC list; no member is read yet.
 */
public class DepartmentMachinePC {
}

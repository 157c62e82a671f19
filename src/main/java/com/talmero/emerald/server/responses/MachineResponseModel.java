package com.talmero.emerald.server.responses;

/**
 * Element of MachinesParametersBySiteResponse's machine list; no member is read yet.
 */
public class MachineResponseModel {
}

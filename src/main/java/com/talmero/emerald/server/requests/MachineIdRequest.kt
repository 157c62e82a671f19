/*
 * Request body for Gson that carries a machine ID and a session ID under the keys "MachineID" and
 * "SessionID".
 */
package com.talmero.emerald.server.requests

import com.google.gson.annotations.SerializedName

data class MachineIdRequest(
    @field:SerializedName("MachineID")
    val machineId: String?=null,
    @field:SerializedName("SessionID")
    val sessionId: String?=null
)

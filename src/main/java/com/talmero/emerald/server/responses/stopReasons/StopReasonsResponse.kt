/*
 * Gson model of the stop-reasons reply: event groups plus untyped error and events, each null
 * unless supplied.
 */
package com.talmero.emerald.server.responses.stopReasons

import com.google.gson.annotations.SerializedName

data class StopReasonsResponse(
    @SerializedName("EventsAndGroups")
    val eventsAndGroups: List<EventsAndGroupsItem>? = null,
    @SerializedName("error")
    val error: Any? = null,
    @SerializedName("events")
    val events: List<Any?>? = null
)
